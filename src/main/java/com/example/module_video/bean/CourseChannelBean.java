/*
 * Holds one course channel's id, name, parent id, image URL and course count, with a name-only
 * constructor and a no-argument one for filling fields through setters.
 */
package com.example.module_video.bean;

public class CourseChannelBean {

    private int ChannelId;
    private String ChannelName;
    private int ParentId;
    private String ImgUrl;
    /**
     * Kept as a String, unlike the int ids, so a count must be parsed before any arithmetic.
     */
    private String CourseCount;

    /**
     * Leaves ChannelId and ParentId at 0 and the other Strings null.
     */
    public CourseChannelBean(String channelName) {
        ChannelName = channelName;
    }

    public CourseChannelBean() {
    }

    public int getChannelId() {
        return ChannelId;
    }

    public void setChannelId(int ChannelId) {
        this.ChannelId = ChannelId;
    }

    public String getChannelName() {
        return ChannelName;
    }

    public void setChannelName(String ChannelName) {
        this.ChannelName = ChannelName;
    }

    public int getParentId() {
        return ParentId;
    }

    public void setParentId(int ParentId) {
        this.ParentId = ParentId;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
    }

    public String getCourseCount() {
        return CourseCount;
    }

    public void setCourseCount(String CourseCount) {
        this.CourseCount = CourseCount;
    }

    /**
     * Prints all five fields; a null String field shows as 'null', the same as the literal text.
     */
    @Override
    public String toString() {
        return "CourseChannelBean{" +
                "ChannelId=" + ChannelId +
                ", ChannelName='" + ChannelName + '\'' +
                ", ParentId='" + ParentId + '\'' +
                ", ImgUrl='" + ImgUrl + '\'' +
                ", CourseCount='" + CourseCount + '\'' +
                '}';
    }
}
