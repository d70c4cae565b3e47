package com.example.module_ebook.bean;

/**
 * 图书分类
 */
public class BookSort {
    /**
     * A read-only book category record with an integer id and a name.
     */
    private int Id;
    private String Name;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }
}
