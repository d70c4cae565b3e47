/*
 * Read-only list item: title, description and image as text, with read and like counts as ints
 * that are zero when never set.
 */
package com.example.module.teacher.bean;

/**
 * 案例库、基地库列表项
 */
public class CaseBaseBean {

    private String Title;
    private String Description;
    private String Image;
    private int ReadCount;
    private int LikeCount;

    public String getTitle() {
        return Title;
    }

    public String getDescription() {
        return Description;
    }

    public String getImage() {
        return Image;
    }

    public int getReadCount() {
        return ReadCount;
    }

    public int getLikeCount() {
        return LikeCount;
    }
}
