/*
 * Read-only course record in which every field is a string, including credit, user count, duration
 * and the required and selected flags. Callers parse numbers and compare flag text themselves.
 */
package com.example.module.trainclass.bean;

/**
 * 培训班课程，Duration 为分钟数
 */
public class CourseInfo {
    private String CourseId;
    private String CourseName;
    private String CourseImg;
    private String CourseType;
    /**
     * A flag stored as text, not a boolean, so callers compare its string value; SelectFlag below
     * works the same way.
     */
    private String RequiredFlag;
    private String Credit;
    private String UserCount;
    private String SelectFlag;
    /**
     * Text that must be parsed before use; for example "90" becomes 90 minutes, or 1.5 hours.
     */
    private String Duration;
    private String OnlineUrl;

    public String getCourseId() {
        return CourseId;
    }

    public String getCourseName() {
        return CourseName;
    }

    public String getCourseImg() {
        return CourseImg;
    }

    public String getCourseType() {
        return CourseType;
    }

    public String getRequiredFlag() {
        return RequiredFlag;
    }

    public String getCredit() {
        return Credit;
    }

    public String getUserCount() {
        return UserCount;
    }

    public String getSelectFlag() {
        return SelectFlag;
    }

    public String getDuration() {
        return Duration;
    }

    public String getOnlineUrl() {
        return OnlineUrl;
    }
}
