package com.example.module.me.bean;

/**
 * 答题用的选项
 */
public class AnswerItem {
    private String themeItemFlag;
    private String themeItemTitle;

    public void setThemeItemFlag(String themeItemFlag) {
        this.themeItemFlag = themeItemFlag;
    }

    public void setThemeItemTitle(String themeItemTitle) {
        this.themeItemTitle = themeItemTitle;
    }
}
