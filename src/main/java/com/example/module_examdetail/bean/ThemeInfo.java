/*
 * A test question whose id, title, type and score are fixed by the constructor. The option list is
 * set separately and stays null until setItemInfoList is called.
 */
package com.example.module_examdetail.bean;

import java.util.List;

/**
 * 试题
 */
public class ThemeInfo {
    private int ThemeId;
    private String ThemeTitle;
    private String ThemeType;
    private double ThemeScore;
    /**
     * Null until setItemInfoList runs, so getItemInfoList can return null.
     */
    private List<ItemInfo> ItemInfoList;

    public ThemeInfo(int themeId, String themeTitle, String themeType, double themeScore) {
        ThemeId = themeId;
        ThemeTitle = themeTitle;
        ThemeType = themeType;
        ThemeScore = themeScore;
    }

    public int getThemeId() {
        return ThemeId;
    }

    public String getThemeTitle() {
        return ThemeTitle;
    }

    public String getThemeType() {
        return ThemeType;
    }

    public List<ItemInfo> getItemInfoList() {
        return ItemInfoList;
    }

    public void setItemInfoList(List<ItemInfo> itemInfoList) {
        // Stores the given list reference itself, so later changes to that list show through this
        // object.
        ItemInfoList = itemInfoList;
    }
}
