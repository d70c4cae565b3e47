/*
 * Response wrapper for banner links: an integer type, a message and the list of LinkBean entries.
 */
package com.example.module.home.data.bean;

import java.util.List;

/**
 * 轮播链接列表
 */
public class LinkListBean {
    private int Type;
    private String Message;
    private List<LinkBean> Data;

    public int getType() {
        return Type;
    }

    public String getMessage() {
        return Message;
    }

    public List<LinkBean> getData() {
        return Data;
    }
}
