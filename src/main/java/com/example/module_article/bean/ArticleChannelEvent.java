/*
 * Carries a channel ID and an optional channel code together as one message object; the fields are
 * public and are also exposed through getters and setters, and the one-argument constructor leaves
 * the code null.
 */
package com.example.module_article.bean;

public class ArticleChannelEvent {
    public String mCurrentChannelID;
    public String  mCurrentChannelCode;
    /**
     * The no-argument constructor leaves both fields null until they are set.
     */
    public ArticleChannelEvent(){}
    public ArticleChannelEvent(String mCurrentChannelID){
        this.mCurrentChannelID=mCurrentChannelID;
    }
    public ArticleChannelEvent(String mCurrentChannelID, String  mCurrentChannelCode){
        this.mCurrentChannelID=mCurrentChannelID;
        this.mCurrentChannelCode=mCurrentChannelCode;
    }
    public String getmCurrentChannelID() {
        return mCurrentChannelID;
    }
    public void setmCurrentChannelID(String mCurrentChannelID) {
        this.mCurrentChannelID = mCurrentChannelID;
    }
    public String getmCurrentChannelCode() {
        return mCurrentChannelCode;
    }
    public void setmCurrentChannelCode(String  mCurrentChannelCode) {
        this.mCurrentChannelCode = mCurrentChannelCode;
    }
}
