/*
 * Read-only banner link entry with a type, icon, name, URL, extra data string and date, all held
 * as strings.
 */
package com.example.module.home.data.bean;

/**
 * 轮播链接
 */
public class LinkBean {
    private String Type;
    private String Icon;
    private String Name;
    private String Url;
    private String OtherData;
    private String Date;

    public String getType() {
        return Type;
    }

    public String getIcon() {
        return Icon;
    }

    public String getName() {
        return Name;
    }

    public String getUrl() {
        return Url;
    }

    public String getOtherData() {
        return OtherData;
    }

    public String getDate() {
        return Date;
    }
}
