/*
 * Shared string constants for the courses module: course type codes, sort field names, completion
 * filter codes and the request endpoints used to call the course service.
 */
package com.example.module.courses;

public interface Constants {

    /**
     * Course type codes are case-sensitive strings, so a plain equals check treats "Mp4" and "MP4"
     * as different.
     */
    String COURSETYPE_MP4 = "Mp4"; //视频
    String COURSETYPE_MP3 = "Mp3"; //音频
    String COURSETYPE_OFFICE = "Office";//文档
    String COURSETYPE_H5 = "H5"; //h5
    String COURSETYPE_VR = "VR"; //VR
    String COURSETYPE_JYSCORM = "JYScorm"; //SCORM
    String COURSETYPE_JYAICC = "JYAicc"; //AICC
    String COURSETYPE_RICH_COURSE = "H5RichCourse"; //h5富文本课件
    String COURSETYPE_NATIVE_RICH_COURSE = "NativeRichCourse"; //native富文本课件


    String BAOMING_COURSE = "338";


    /**
     * Sort options, held as field-name strings such as "CreateDate", so spelling and case must
     * stay exactly as written.
     */
    String COURSE_BEST = "CommentScore";
    String COURSE_NEWEST = "CreateDate";
    String COURSE_HOTTEST = "ClickCount";

    /**
     * Completion filter codes are kept as strings rather than ints: "1" finished, "0" unfinished,
     * "2" all.
     */
    String COURSE_FINISH = "1";
    String COURSE_UNFINISH = "0";
    String COURSE_ALL = "2";

    /**
     * 获取课程类型接口
     */
    String GET_COURSE_TYPE = "http://courses.example/api/mobile/GetCoursePlayType";

    /**
     * 获取课程列表
     */
    String GET_COURSE_LIST = "http://courses.example/api/mobile/GetCourseInfoList";
    /**
     * 获取专题列表
     */
    String GET_SPECIAL_LIST = "http://courses.example/api/mobile/courseinfo/GetSpecialCourseChannelList";

    /**
     * 获取课程详情
     */
    String GET_COURSE_DETAIL = "http://courses.example/api/mobile/GetCourseDetail";

    /**
     * 上传学习进度
     */
    String UpdateUserCourse = "http://courses.example/api/UpdateUserCourse";

    /**
     * 获取文章列表
     */
    String GET_ARTICLE_LIST = "http://courses.example/api/mobile/getArticleInfoList";

    /**
     * 获取专题频道列表
     */
    String GET_CHANNELINFO_LIST = "http://courses.example/api/getChannelInfoList";

    /**
     * 获取课程通道列表
     */
    String GET_CHANNEL_GROUP_INFO_LIST = "http://courses.example/api/mobile/GetCourseGroupInfoList";

    /**
     * 获取课程通道分组下的课程列表
     */
    String GET_CHANNEL_INFO_LIST = "http://courses.example/api/mobile/GetChannelInfoList";

}
