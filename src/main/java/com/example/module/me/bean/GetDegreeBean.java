/*
 * Read-only pair of a numeric id and its display name, with no setters.
 */
package com.example.module.me.bean;

/**
 * 等级、学历选项
 */
public class GetDegreeBean {
    private int Id;
    private String Name;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }
}
