/*
 * Event carrying a category id, a status filter and an optional SwipeRefreshLayout for the
 * receiver. With the two-argument constructor the layout stays null, so receivers must check it
 * before use.
 */
package com.example.module.trainclass.event;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 通知培训班列表按分类和报名状态重新加载
 */
public class Pxevent {
    private int typeId;
    private String status;
    private SwipeRefreshLayout swipeRefreshLayout;

    public Pxevent(int typeId, String status) {
        this.typeId = typeId;
        this.status = status;
    }

    public Pxevent(int typeId, String status, SwipeRefreshLayout swipeRefreshLayout) {
        this(typeId, status);
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getStatus() {
        return status;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }
}
