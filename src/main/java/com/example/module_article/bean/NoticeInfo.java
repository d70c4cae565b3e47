/*
 * Plain data holder for one notice (id, title, content, a content id, creation date, image,
 * author, attachment and description), with a getter and setter for each field and no other logic.
 * RemoteNoticeDataSource builds a list of these from the entries of the response's Data.List array
 * through JsonUitl.stringToList.
 */
package com.example.module_article.bean;

public class NoticeInfo {
    /**
     * The integer ids default to 0 when the source data leaves them unset; the String fields
     * default to null.
     */
    private int NoticeId;
    private String NoticeTitle;
    private String NoticeContent;
    private int  ContentId;
    private String NoticeCreateDate;
    private String NoticeImg;
    private String NoticeAuthor;
    private String Attachment;

    public int getNoticeId() {
        return NoticeId;
    }

    public void setNoticeId(int noticeId) {
        NoticeId = noticeId;
    }

    public String getNoticeTitle() {
        return NoticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        NoticeTitle = noticeTitle;
    }

    public String getNoticeContent() {
        return NoticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        NoticeContent = noticeContent;
    }

    public int getContentId() {
        return ContentId;
    }

    public void setContentId(int contentId) {
        ContentId = contentId;
    }

    public String getNoticeCreateDate() {
        return NoticeCreateDate;
    }

    public void setNoticeCreateDate(String noticeCreateDate) {
        NoticeCreateDate = noticeCreateDate;
    }

    public String getNoticeImg() {
        return NoticeImg;
    }

    public void setNoticeImg(String noticeImg) {
        NoticeImg = noticeImg;
    }

    public String getNoticeAuthor() {
        return NoticeAuthor;
    }

    public void setNoticeAuthor(String noticeAuthor) {
        NoticeAuthor = noticeAuthor;
    }

    public String getAttachment() {
        return Attachment;
    }

    public void setAttachment(String attachment) {
        Attachment = attachment;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    /**
     * Declared after its accessors but behaves like the other fields, so its getter returns null
     * until it is set.
     */
    private String Description;
}
