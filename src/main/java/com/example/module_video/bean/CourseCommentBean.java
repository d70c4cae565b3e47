/*
 * Read-only holder of a comment's author name, text and creation date, which the comment list rows
 * display.
 */
package com.example.module_video.bean;

/**
 * 课程评论
 */
public class CourseCommentBean {
    private String UserName;
    private String Content;
    private String CreateDate;

    public String getUserName() {
        return UserName;
    }

    public String getContent() {
        return Content;
    }

    public String getCreateDate() {
        return CreateDate;
    }
}
