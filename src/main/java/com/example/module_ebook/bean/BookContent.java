package com.example.module_ebook.bean;

/**
 * 章节内容（HTML）
 */
public class BookContent {
    /**
     * The chapter body as received, exposed read-only.
     */
    private String Content;

    public String getContent() {
        return Content;
    }
}
