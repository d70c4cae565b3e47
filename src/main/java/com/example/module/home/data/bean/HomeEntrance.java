/*
 * Fixed title and image resource id for one home grid entrance, read by HomeEntranceAdapter when
 * it binds a cell.
 */
package com.example.module.home.data.bean;

/**
 * 首页入口：标题和图标
 */
public class HomeEntrance {
    private String title;
    private int imageId;

    public HomeEntrance(String title, int imageId) {
        this.title = title;
        this.imageId = imageId;
    }

    public String getTitle() {
        return title;
    }

    public int getImageId() {
        return imageId;
    }
}
