/*
 * Read-only holder of a channel's numeric id, name and image string; nothing in the class sets the
 * fields.
 */
package com.example.module_video.bean;

public class ChannelBean {
    private int Id;
    private String Name;
    private String Img;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getImg() {
        return Img;
    }
}
