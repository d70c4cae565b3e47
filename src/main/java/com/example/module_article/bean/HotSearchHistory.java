/*
 * A read-only hot-search entry that exposes only its text content.
 */
package com.example.module_article.bean;

public class HotSearchHistory {
    private String Content;

    public String getContent() {
        return Content;
    }
}
