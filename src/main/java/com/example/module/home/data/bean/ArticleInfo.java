/*
 * Holds one article record as plain mutable fields, each with a getter and setter. It implements
 * the marquee library's IMarqueeItem, so a list of these objects can go straight to a marquee
 * view, which scrolls each entry's title. No method checks or converts values, so whatever a
 * caller sets comes back unchanged.
 */
package com.example.module.home.data.bean;

import com.sunfusheng.marqueeview.IMarqueeItem;

/**
 * 文章信息
 */

public class ArticleInfo implements IMarqueeItem {
    private int ArticleId;
    /**
     * The counts are kept as text rather than numbers. Arithmetic or sorting on ClickCount or
     * Rcount needs a parse first, and the caller must handle a null or non-numeric value.
     */
    private String ClickCount;
    private String Rcount;
    private String Tag;
    private String Description;
    private String ArticleAuthor;
    private String ArticleImg;
    private String ArticleCreateDate;
    private String ArticleContent;
    private int ArticleChannel;
    private String ArticleTitle;
    private String Keywords;

    public String getKeywords() {
        return Keywords;
    }

    /**
     * Leaves every field at its default: null for the strings and 0 for ArticleId and
     * ArticleChannel.
     */
    public ArticleInfo() {
    }
    public void setKeywords(String keywords) {
        Keywords = keywords;
    }

    /**
     * Sets only the title, which is all marqueeMessage reads, so an object built this way is
     * enough to fill a marquee. All other fields stay null or 0.
     */
    public ArticleInfo( String  articleTitle) {
        ArticleTitle = articleTitle;
    }

    public int getArticleId() {
        return ArticleId;
    }

    public void setArticleId(int articleId) {
        ArticleId = articleId;
    }

    public String getClickCount() {
        return ClickCount;
    }

    public void setClickCount(String clickCount) {
        ClickCount = clickCount;
    }

    public String getRcount() {
        return Rcount;
    }

    public void setRcount(String rcount) {
        Rcount = rcount;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String tag) {
        Tag = tag;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getArticleAuthor() {
        return ArticleAuthor;
    }

    public void setArticleAuthor(String articleAuthor) {
        ArticleAuthor = articleAuthor;
    }

    public String getArticleImg() {
        return ArticleImg;
    }

    public void setArticleImg(String articleImg) {
        ArticleImg = articleImg;
    }

    public String getArticleCreateDate() {
        return ArticleCreateDate;
    }

    public void setArticleCreateDate(String articleCreateDate) {
        ArticleCreateDate = articleCreateDate;
    }

    public String getArticleContent() {
        return ArticleContent;
    }

    public void setArticleContent(String articleContent) {
        ArticleContent = articleContent;
    }

    public int getArticleChannel() {
        return ArticleChannel;
    }

    public void setArticleChannel(int articleChannel) {
        ArticleChannel = articleChannel;
    }

    public String getArticleTitle() {
        return ArticleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        ArticleTitle = articleTitle;
    }


    /**
     * Returns the title as it is; if the title was never set, the marquee receives null.
     */
    @Override
    public CharSequence marqueeMessage() {
        return ArticleTitle;
    }
}
