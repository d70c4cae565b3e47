/*
 * Holds the server endpoint strings used by the "me" module, plus course-type names and status
 * codes. As interface fields they are implicitly public static final, so any class can read them
 * through the interface name or by implementing it.
 */
package com.example.module.me;

public interface Constants {


    //更换头像
    String SET_USER_PHOTO = "http://portal.example/api/mobile/SetUserPhoto";
    //个人信息
    String GET_USER_INFO = "http://portal.example/api/mobile/GetUserInfo";
    //设置邮箱
    String SET_USER_EMAIL = "http://portal.example/api/mobile/SetUserEmail";
    //设置密码
    String SET_USER_PASSWORD = "http://portal.example/api/mobile/SetUserPassword";
    //补充个人信息
    String UPDATE_USER_INFO = "http://portal.example/api/mobile/UpdateUserInfo";

    //退出登录
    String LOGIN_OUT = "http://portal.example/api/LoginOut?";
    //添加留言
    String AddMessage = "http://portal.example/api//mobile/AddMessage?";
    /**
     * Endpoints that end in "?" expect the caller to append a query string, while those without it
     * are used as complete paths; the double slash here and in AddMessage is sent as written.
     */
    String CommentType = "http://portal.example/api//mobile/CommentType?";
    String GetDegreeList = "http://portal.example/api/mobile/GetDegreeList?";
    String GetGradeList = "http://portal.example/api/mobile/GetGradeList?";
    String GetGroupList = "http://portal.example/api/mobile/GetGroupList?";
    String GetQuestionNaireQuestions = "http://portal.example/api/mobile/GetQuestionNaireQuestions?";
    String GET_QUESTION_NAIRES = "http://portal.example/api/mobile/GetQuestionNaires?";
    String InsertQuestionNaireResults = "http://portal.example/api/mobile/InsertQuestionNaireResults?";
    //查询列表
    String GET_USER_COURSE_INFO_LIST = "http://portal.example/api/mobile/GetUserCourseInfoList";

    //我的工作，排名信息
    String GET_RANK_INFO_LIST = "http://portal.example/api/mobile/GetRankInfoList";

    //上传附件
    String UPLOAD_ATTACHMENT = "http://portal.example/api/appmfile/ToLead";
    /**
     * Differs from UPDATE_USER_INFO only in its trailing "?", so callers pick whichever matches
     * how they add parameters.
     */
    String UpdateMobile="http://portal.example/api/mobile/UpdateMobile?";
    String UpdateUserInfo="http://portal.example/api/mobile/UpdateUserInfo?";
    String PortalList="http://portal.example/api/common/Portal/List";

    /**
     * Ends with "token=", so the caller appends a token value; it points at a web page route, not
     * an API method.
     */
    String Get_VANINDEX="http://portal.example/wechat/#/myGrowthIndex?token=";

    //指导书
    String Guide="https://www.academy.example/article/padarticle.aspx?id=90";
    //问题反馈
    String Question="https://www.academy.example/article/padarticle.aspx?id=82";

    String SendMsg="http://portal.example/api/mobile/SendMsg?";
    /**
     * Course type names kept as the literal strings for each type of course content.
     */
    String COURSETYPE_MP4 = "Mp4";
    String COURSETYPE_OFFICE = "Office";
    String COURSETYPE_JYSCORM = "JYScorm";
    String COURSETYPE_JYAICC = "JYAicc";
    String COURSETYPE_MP3 = "Mp3";
    String COURSETYPE_H5 = "H5";
    String COURSETYPE_RICH_COURSE = "H5RichCourse";
    String COURSETYPE_NATIVE_RICH_COURSE = "NativeRichCourse";
    String COURSETYPE_VR = "VR";
    //头像路径
    String AVATAR_HEAD="http://portal.example/Content/Upload/Image/User/";


    /**
     * These idea endpoints share one controller path and cover list, detail, create, edit and
     * delete.
     */
    String GET_MY_IDEO_LIST="http://portal.example/api/AppIdeo/MyIdeoPageList";
    String GET_MY_IDEO_DETAIL="http://portal.example/api/AppIdeo/IdeoDetail";
    String ADD_MY_IDEO="http://portal.example/api/AppIdeo/IdeoCreate";
    String EDIT_MY_IDEO="http://portal.example/api/AppIdeo/IdeoEdit";
    String DEL_MY_IDEO="http://portal.example/api/AppIdeo/IdeoDelete";
    String GET_MY_TRAININGCLASS="http://portal.example/api/mobile/GetMyTrainingClass";

    /**
     * Status codes are strings, not ints, so they must be compared with string values such as "1".
     */
    String STATUS_STUDENT="1";
    String STATUS_COURSE="2";
    String STATUS_GROUP="3";
}
