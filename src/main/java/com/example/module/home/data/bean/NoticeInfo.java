/*
 * Holds one notice record as plain mutable fields with getters and setters. It implements
 * IMarqueeItem so notices can feed a marquee view that scrolls each notice's title. There is no
 * declared constructor, so Java's default one leaves the strings null and the ints 0 until the
 * setters run.
 */
package com.example.module.home.data.bean;

import com.sunfusheng.marqueeview.IMarqueeItem;

/**
 * 通知信息
 */

public class NoticeInfo implements IMarqueeItem {
    /**
     * The ids are ints and default to 0 when a record never sets them, so a 0 cannot be told apart
     * from a missing value.
     */
    private int NoticeId;
    private String NoticeTitle;
    private String NoticeContent;
    private int ContentId;
    private String NoticeCreatedate;
    private String NoticeImg;//通知头像
    private String NoticeAuthor;//发布人
    private String Attachment;
    private String Description;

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

    public String getNoticeCreatedate() {
        return NoticeCreatedate;
    }

    public void setNoticeCreatedate(String noticeCreatedate) {
        NoticeCreatedate = noticeCreatedate;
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
     * Only the title reaches the marquee; content, author and the other fields are ignored here.
     * An unset title yields null.
     */
    @Override
    public CharSequence marqueeMessage() {
        return NoticeTitle;
    }
}
