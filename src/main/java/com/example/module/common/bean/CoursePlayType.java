/*
 * Filter option for course play type. Name and code are fixed at construction, and callers toggle
 * the select flag through setSelect.
 */
package com.example.module.common.bean;

/**
 * 课程播放类型（筛选项）
 */
public class CoursePlayType {
    private String Name;
    private String Code;
    private boolean select;

    public CoursePlayType(String name, String code, boolean select) {
        Name = name;
        Code = code;
        this.select = select;
    }

    public String getName() {
        return Name;
    }

    public String getCode() {
        return Code;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
