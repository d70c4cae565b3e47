/*
 * Holds one course channel's id, name and parent id as read-only values exposed through getters.
 */
package com.example.module.courses.data.bean;

/**
 * 课程频道
 */
public class CourseChannelBean {
    private int ChannelId;
    private String ChannelName;
    private int ParentId;

    public int getChannelId() {
        return ChannelId;
    }

    public String getChannelName() {
        return ChannelName;
    }

    public int getParentId() {
        return ParentId;
    }
}
