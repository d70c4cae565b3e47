/*
 * Read-only portal record holding a display name, a domain and an image string.
 */
package com.example.module.me.bean;

/**
 * 分院（门户）
 */
public class PortalList {
    private String Name;
    private String Domain;
    private String Img;

    public String getName() {
        return Name;
    }

    public String getDomain() {
        return Domain;
    }

    public String getImg() {
        return Img;
    }
}
