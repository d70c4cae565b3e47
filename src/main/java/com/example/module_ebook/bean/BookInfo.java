/*
 * Data holder for one book from the list reply, built from JSON by the list source and read by the
 * adapter; every field is public and also has a getter and setter.
 */
package com.example.module_ebook.bean;

import java.io.Serializable;

public class BookInfo implements Serializable {
    /**
     * Numeric id, which the adapter turns into a string id for the reader.
     */
    public int    BookNameId;
    public String BookName;
    public String BookType;
    public String AutoName;
    /**
     * Starts false unless a setter or the parsed data changes it.
     */
    public boolean isFromSD = false;
    public String Content;
    public String CreateTime;
    /**
     * Cover image URL; when it is empty, the adapter shows the text name label.
     */
    public String BookImg;
    public String ClickCount;
    public String KeyName;
    /**
     * URL handed to the PDF screen when the format type is "2".
     */
    public String Attachment;
    public String getAttachment() {
        return Attachment;
    }
    public void setAttachment(String attachment) {
        Attachment = attachment;
    }

    public String getFormatType() {
        return FormatType;
    }

    public void setFormatType(String formatType) {
        FormatType = formatType;
    }

    /**
     * Chooses what a tap opens in the adapter: "1" opens the reader, "2" the PDF screen, and any
     * other value nothing.
     */
    public String FormatType;

    public int getBookNameId() {
        return BookNameId;
    }

    public void setBookNameId(int bookNameId) {
        BookNameId = bookNameId;
    }

    public String getBookName() {
        return BookName;
    }

    public void setBookName(String bookName) {
        BookName = bookName;
    }

    public String getBookType() {
        return BookType;
    }

    public void setBookType(String bookType) {
        BookType = bookType;
    }

    public String getAutoName() {
        return AutoName;
    }

    public void setAutoName(String autoName) {
        AutoName = autoName;
    }

    public boolean isFromSD() {
        return isFromSD;
    }

    public void setFromSD(boolean fromSD) {
        isFromSD = fromSD;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getBookImg() {
        return BookImg;
    }

    public void setBookImg(String bookImg) {
        BookImg = bookImg;
    }

    public String getClickCount() {
        return ClickCount;
    }

    public void setClickCount(String clickCount) {
        ClickCount = clickCount;
    }

    public String getKeyName() {
        return KeyName;
    }

    public void setKeyName(String keyName) {
        KeyName = keyName;
    }
}
