/*
 * Read-only attachment record holding a file URL and a name.
 */
package com.example.module.home.data.bean;

/**
 * 附件
 */
public class EnclosureFileInfo {
    private String Url;
    private String Name;

    public String getUrl() {
        return Url;
    }

    public String getName() {
        return Name;
    }
}
