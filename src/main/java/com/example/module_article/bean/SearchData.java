/*
 * A local search record holding one text entry. The no-argument constructor leaves content null.
 */
package com.example.module_article.bean;

/**
 * 本地搜索记录：字段为空的记录用作条件时匹配全部
 */
public class SearchData {
    public String content;

    public SearchData() {
    }

    public SearchData(String content) {
        this.content = content;
    }
}
