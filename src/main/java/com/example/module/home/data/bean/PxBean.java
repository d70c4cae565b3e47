/*
 * Pairs a display name with an int image id, both set together through the constructor and
 * changeable later through the setters.
 */
package com.example.module.home.data.bean;

public class PxBean {

    private String pxName;
    private int imageResourceId;

    public PxBean(String pxName, int imageResourceId) {
        this.pxName = pxName;
        this.imageResourceId = imageResourceId;
    }

    public String getPxName() {
        return pxName;
    }

    public void setPxName(String pxName) {
        this.pxName = pxName;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }

    public void setImageResourceId(int imageResourceId) {
        this.imageResourceId = imageResourceId;
    }
}
