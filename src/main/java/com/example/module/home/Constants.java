/*
 * Holds string constants shared across the home module: server endpoint addresses, course-type
 * keys, content-category codes, a banner video address and banner type, and the type keys of
 * home-page entry links. Endpoints ending in '?' or '?id=' are prefixes meant to have a query
 * string or an id concatenated after them. Those ending in neither are complete addresses.
 */
package com.example.module.home;

/**
 * Every field here is implicitly public, static and final, so each one is a compile-time constant
 * that can be read through the interface without an instance.
 */
public interface Constants {
    // 文章列表
    String GET_ARTICLE_LIST = "http://portal.example/api//mobile/GetArticleInfoList?";
    // 文章详情
    String GET_ARTICLEDETAIL = "http://portal.example/api//mobile/GetArticleDetail?id=";

    /**
     * Book list address; like the article list, it ends in '?', so request parameters are appended
     * directly to it.
     */
    String GET_BOOK_LIST = "http://portal.example/api/mobile/GetBookInfoList?";

    // 书籍章节
    String GET_BOOK_CHAPTER = "http://portal.example/api/mobile/GetBookChapterInfoList?";

    // 通知公告
    String GET_NOTICE_LIST = "http://portal.example/api/mobile/GetNoticeInfoList?";

    // 通知公告详情
    String Get_NoticeInfoContent = "http://portal.example/api/mobile/GetNoticeInfoContent?id=";

    // 获取T+R
    String GET_LINK = "http://portal.example/api/mobile/GetLink";

    // 点赞、评论、收藏
    String DISCUSS_LIST = "http://portal.example/api/mobile/DiscussList?";
    /**
     * Falls under the like, comment and favourite comment above, together with DISCUSS_LIST, and
     * is likewise a '?'-terminated prefix.
     */
    String ADD_DISCUSS = "http://portal.example/api/mobile/AddDiscuss?";

    // 获取历史记录接口
    String GET_HISTORY_COURSE = "http://portal.example/api/mobile/GetHistoryCourse?";


    // 讲师列表
    String teacherlist = "http://portal.example/api/mobile/teacher/list";

    // 优秀人物列表
    String GET_FINE_PERSONS = "http://portal.example/api/appcourseinfo/GetFinePersons";

    // 一级分类标题
    String GET_CHANNEL_LIST = "http://portal.example/api/mobile/GetChannelOneList";

    // 一级分类课程信息
    String GET_COURSE_INFO_LIST = "http://portal.example/api/mobile/GetCourseInfoList";


    // 消息中心
    String GET_MESSAGE_CENTER = "http://portal.example/api/mobile/GetMessageCenter?";

    // 专辑信息列表
    String GET_SPECIAL_INFO_LIST = "http://portal.example/api/mobile/courseinfo/GetSpecialCourseChannelList";
    // 模块字典列表
    String GET_BLOCK_LIST = "http://portal.example/api/mobile/link/list";

    // 课程类型
    String COURSETYPE_H5 = "H5";
    String COURSETYPE_OFFICE = "Office";
    String COURSETYPE_JYSCORM = "JYScorm";
    String COURSETYPE_MP4 = "Mp4";
    String COURSETYPE_MP3 = "Mp3";
    String COURSETYPE_RICH_COURSE = "H5RichCourse";
    String COURSETYPE_NATIVE_RICH_COURSE = "NativeRichCourse";
    String COURSETYPE_JYAICC = "JYAicc";
    String COURSETYPE_VR = "VR";

    // 政策法规
    String POLICIES_REGULATIONS = "zcfg";
    // 科学人文
    String SCIENCE_HUMANITIES = "kxrw";
    // 业务知识
    String BUSINESS_KNOWLEDGE = "ywzs";

    //视频链接
    public static final String BANNER_VIDEO_URL = "http://media.example:8080/update/fenmiaoanquan/fenmiao.mp4";
    //轮播界面清单字段
    String BANNER_TYPE_VIDEO = "bannerVideo";

    //首页入口导航对应的type
    String Link_Article ="Article";
    String Link_ArticleList ="ArticleList";
    String Link_ArticleLink ="ArticleLink";
    String Link_Course ="Course";
    String Link_CourseList ="CourseList";
    String Link_Common ="Common";
    String Link_Book ="Book";
    String Link_BookList ="BookList";
    String Link_Topic ="Topic";
    String Link_TopicList ="TopicList";
    String Link_Exam ="Exam";
    String Link_ExamList ="ExamList";
    /**
     * Unlike the other link types, this value is all upper case, so a case-sensitive comparison
     * has to use it exactly as written.
     */
    String Link_Native="NATIVE";
}
