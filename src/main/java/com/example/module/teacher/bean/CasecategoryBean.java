/*
 * Category value built through its constructor. The id is a string, not a number, so comparisons
 * use equals.
 */
package com.example.module.teacher.bean;

/**
 * 案例分类
 */
public class CasecategoryBean {

    private String Id;
    private String Name;
    private int Sort;

    public CasecategoryBean(String id, String name, int sort) {
        Id = id;
        Name = name;
        Sort = sort;
    }

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }
}
