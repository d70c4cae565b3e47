package com.example.module.me.bean;

/**
 * 问卷题目的选项
 */
public class ItemInfo {
    private String ThemeItemFlag;
    private String ThemeItemTitle;

    public ItemInfo(String themeItemFlag, String themeItemTitle) {
        ThemeItemFlag = themeItemFlag;
        ThemeItemTitle = themeItemTitle;
    }

    public String getThemeItemFlag() {
        return ThemeItemFlag;
    }

    public String getThemeItemTitle() {
        return ThemeItemTitle;
    }
}
