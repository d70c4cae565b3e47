/*
 * Immutable event naming which filter panel it concerns and whether that panel should be shown
 * (true) or hidden (false).
 */
package com.example.module.trainclass.event;

/**
 * 筛选面板打开或关闭
 */
public class Screenevent {
    private String type;
    private boolean show;

    public Screenevent(String type, boolean show) {
        this.type = type;
        this.show = show;
    }

    public String getType() {
        return type;
    }

    public boolean isShow() {
        return show;
    }
}
