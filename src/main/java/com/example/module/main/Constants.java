/*
 * Holds shared string constants for the main module: portal API endpoints, a main-status key and
 * value, the APK save path and course type names. Fields of an interface are implicitly public,
 * static and final, so the explicit modifiers on some of them change nothing. APK_SAVE_PATH is
 * evaluated once, when Constants is first initialized, by appending a fixed relative path to the
 * external storage root.
 */
package com.example.module.main;

import android.os.Environment;

public interface Constants {


    /**
     * Callers append the notice id, since the URL ends with id=.
     */
    public static final String Get_NoticeInfoContent="http://portal.example/api/GetNoticeInfoContent?id=";

    String MAIN_STATUS = "mainStatus";
    public static final String LOGIN_QR_CODE = "http://portal.example/api/appauth/LoginQRCode";

    /**
     * 发送验证码
     */
    public static final String sendVerificationCode = "http://portal.example/api/sms/sendVerificationCode?";

    /**
     * 注册
     */
    public static final String GetRegister = "http://portal.example/api/mobile/Register?";


    /**
     * Endpoints ending in ? expect the caller to append the query string.
     */
    public static final String GetGradeList = "http://portal.example/api/mobile/GetGradeList?";

    /**
     * 登录
     */
    public static final String LOGIN = "http://portal.example/api/mobile/ValidateUser";


    /**
     * 获取用户信息
     */
    public static final String GET_USER_INFO = "http://portal.example/api/mobile/GetUserInfo";

    /**
      * 检查党组织信息是否完全
      *
     */
    public static final String CHECK_PARTY_DATE = "http://portal.example/api/AppEnum/CheckPartyDate?";

    /**
     * 检查用户信息是否完善
     */
    public static final String CHECK_FIGURE_DATE = "http://portal.example/api/AppEnum/CheckFigureDate?";

    /**
     * 发送短信
     */
    public static final String SEND_MSG = "http://portal.example/api/mobile/SendMsg";

    /**
     * apk保存path
     */
    String APK_SAVE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/snc/fmaq.apk";

    /**
     * Course type names are stored as plain strings. The two rich course values differ:
     * H5RichCourse versus NativeRichCourse.
     */
    public static final String COURSETYPE_VR="VR";
    public static final String COURSETYPE_H5="H5";
    //音频课程
    public static final String COURSETYPE_MP3="Mp3";
    //视频课程
    public static final String COURSETYPE_MP4="Mp4";
    public static final String COURSETYPE_RICH_COURSE= "H5RichCourse";
    public static final String COURSETYPE_NATIVE_RICH_COURSE = "NativeRichCourse";

    public static final String COURSETYPE_OFFICE= "Office";

    public static final String COURSETYPE_JYSCORM = "JYScorm";
    public static final String COURSETYPE_JYAICC = "JYAicc";
    String MAIN_STATUS_NO_LOGIN = "noLogin";
}
