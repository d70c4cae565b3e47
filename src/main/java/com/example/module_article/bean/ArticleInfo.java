/*
 * A read-only article record that exposes title, creation date, image, content, click count and
 * description through getters. Every field is a String, including the click count and date, so
 * callers get them unparsed.
 */
package com.example.module_article.bean;

public class ArticleInfo {
    private String ArticleTitle;
    private String ArticleCreateDate;
    private String ArticleImg;
    private String ArticleContent;
    private String ClickCount;
    private String Description;

    public String getArticleTitle() {
        return ArticleTitle;
    }

    public String getArticleCreateDate() {
        return ArticleCreateDate;
    }

    public String getArticleImg() {
        return ArticleImg;
    }

    public String getArticleContent() {
        return ArticleContent;
    }

    public String getClickCount() {
        return ClickCount;
    }

    public String getDescription() {
        return Description;
    }
}
