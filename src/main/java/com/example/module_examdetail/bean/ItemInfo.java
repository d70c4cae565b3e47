/*
 * An immutable option of a test question: the flag and title are set once in the constructor and
 * only read afterwards.
 */
package com.example.module_examdetail.bean;

/**
 * 试题的选项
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
