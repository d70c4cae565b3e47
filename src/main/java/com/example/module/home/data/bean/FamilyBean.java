/*
 * Wraps the image resource id of one party emblem shown in the home grid.
 */
package com.example.module.home.data.bean;

/**
 * 党派标志
 */
public class FamilyBean {
    private int imageId;

    public FamilyBean(int imageId) {
        this.imageId = imageId;
    }

    public int getImageId() {
        return imageId;
    }
}
