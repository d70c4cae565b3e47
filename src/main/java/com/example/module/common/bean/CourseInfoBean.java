/*
 * Holds one course record as a mutable, serializable bean made mostly of text fields, each read
 * and written through a plain getter and setter with no checks or conversion. Numbers, dates,
 * flags and URLs are all kept as strings, so parsing and validation fall to callers. The only
 * non-string state is the node list and the selection flag. No setter reads or changes another
 * field, so they may be called in any order.
 */
package com.example.module.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure; adding,
 * removing or retyping a field makes bytes written with the old shape fail to deserialize.
 */
public class CourseInfoBean implements Serializable{

    /**
     * Accessor names are formed from these capitalized field names, e.g. getActiveDate for
     * ActiveDate; fields with no modifier are also visible to other classes in this package, which
     * can read or write them without the accessors.
     */
    String ActiveDate;//活动日期
    String AvgScore;//平均分数
    String BrowseScore;
    String ChannelId;
    String ChannelName;
    String ClickCount;
    String CommentCredit;//评论
    String CourseId;
    String CourseImg;
    String CourseName;//课程名称
    String CourseSize;//课程大小
    String CourseType;
    String CreateDate;
    String Credit;
    String Description;
    String DownloadUrl;
    String DownloadUrlLow;
    String Duration;
    String EndTime;
    String ExamId;//考试id
    String ExamString;
    String Index;
    String LastLocation;
    String LastNodeId;
    String TeacherName;
    String Type;
    String UserCount;
    String RequiredFlag;//必修
    String SelectFlag;
    private String Remainder;
    /**
     * Stays null until setNodeList is called; serializing the bean also writes this list and every
     * NodeBean in it, and throws NotSerializableException if any of them cannot be serialized.
     */
    private List<NodeBean> NodeList;
    private String extensionName;//扩展名
    /**
     * A new bean starts with false here, and unlike the string fields this value can never be
     * null.
     */
    private boolean choosed;//是否选中
    String courseName;

    public String getClickCount() {
        return ClickCount;
    }

    /**
     * Setters store the argument exactly as given, so null or an empty string is kept and later
     * returned unchanged by the matching getter.
     */
    public void setClickCount(String clickCount) {
        ClickCount = clickCount;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getActiveDate() {
        return ActiveDate;
    }

    public void setActiveDate(String activeDate) {
        ActiveDate = activeDate;
    }

    public String getRemainder() {
        return Remainder;
    }

    public void setRemainder(String remainder) {
        Remainder = remainder;
    }

    public String getAvgScore() {
        return AvgScore;
    }

    public void setAvgScore(String avgScore) {
        AvgScore = avgScore;
    }

    /**
     * The boolean getter uses the is prefix, as the JavaBeans convention allows for primitive
     * boolean properties.
     */
    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    public String getRequiredFlag() {
        return RequiredFlag;
    }

    public void setRequiredFlag(String requiredFlag) {
        RequiredFlag = requiredFlag;
    }

    public String getExamId() {
        return ExamId;
    }

    public void setExamId(String examId) {
        ExamId = examId;
    }

    public String getCommentCredit() {
        return CommentCredit;
    }

    public void setCommentCredit(String commentCredit) {
        CommentCredit = commentCredit;
    }

    public String getSelectFlag() {
        return SelectFlag;
    }

    public void setSelectFlag(String selectFlag) {
        SelectFlag = selectFlag;
    }

    public String getUserCount() {
        return UserCount;
    }

    public void setUserCount(String userCount) {
        UserCount = userCount;
    }

    public String getChannelName() {
        return ChannelName;
    }

    public void setChannelName(String channelName) {
        ChannelName = channelName;
    }

    public String getCourseSize() {
        return CourseSize;
    }

    public void setCourseSize(String courseSize) {
        CourseSize = courseSize;
    }

    public String getExtensionName() {
        return extensionName;
    }

    public void setExtensionName(String extensionName) {
        this.extensionName = extensionName;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes through it show
     * up in this bean; the result is null if no list was ever set.
     */
    public List<NodeBean> getNodeList() {
        return NodeList;
    }

    /**
     * Keeps the caller's reference, so later edits the caller makes to that same list also change
     * this bean's nodes.
     */
    public void setNodeList(List<NodeBean> nodeList) {
        NodeList = nodeList;
    }

    public String getIndex() {
        return Index;
    }

    public void setIndex(String index) {
        Index = index;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String courseId) {
        CourseId = courseId;
    }

    public String getCourseName() {
        return CourseName;
    }

    /**
     * The parameter shadows the lowercase courseName field, so the bare name here is the argument,
     * and the assignment stores it in CourseName.
     */
    public void setCourseName(String courseName) {
        CourseName = courseName;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getCourseType() {
        return CourseType;
    }

    public void setCourseType(String courseType) {
        CourseType = courseType;
    }

    public String getCredit() {
        return Credit;
    }

    public void setCredit(String credit) {
        Credit = credit;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getBrowseScore() {
        return BrowseScore;
    }

    public void setBrowseScore(String browseScore) {
        BrowseScore = browseScore;
    }

    public String getLastLocation() {
        return LastLocation;
    }

    public void setLastLocation(String lastLocation) {
        LastLocation = lastLocation;
    }

    public String getLastNodeId() {
        return LastNodeId;
    }

    public void setLastNodeId(String lastNodeId) {
        LastNodeId = lastNodeId;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        DownloadUrl = downloadUrl;
    }

    public String getDownloadUrlLow() {
        return DownloadUrlLow;
    }

    public void setDownloadUrlLow(String downloadUrlLow) {
        DownloadUrlLow = downloadUrlLow;
    }

    /**
     * OnlineUrl is declared at the end of the class; where a field sits among the members does not
     * affect access to it from methods.
     */
    public String getOnlineUrl() {
        return OnlineUrl;
    }

    public void setOnlineUrl(String onlineUrl) {
        OnlineUrl = onlineUrl;
    }

    public String getExamString() {
        return ExamString;
    }

    public void setExamString(String examString) {
        ExamString = examString;
    }

    public String getChannelId() {
        return ChannelId;
    }

    public void setChannelId(String channelId) {
        ChannelId = channelId;
    }

    public String getCourseImg() {
        return CourseImg;
    }

    public void setCourseImg(String courseImg) {
        CourseImg = courseImg;
    }

    String OnlineUrl;//在线


}
