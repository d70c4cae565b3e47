/*
 * Holds shared string constants: course display names, course type codes with Chinese labels, a
 * meeting contact list endpoint and request signing settings in a nested class. Interface fields
 * are implicitly public static final.
 */
package com.example.module.common;

public interface Constants {

    /**
     * Each of these eight values is its own identifier spelled as a string.
     */
    public static final String MicroCourse = "MicroCourse";
    public static final String ThreeScreenCourse = "ThreeScreenCourse";
    public static final String SingleCourse = "SingleCourse";
    public static final String H5Course = "H5Course";
    public static final String VRCourse = "VRCourse";
    public static final String AudioCourse = "AudioCourse";
    public static final String RichCourse = "RichCourse";
    public static final String OfficeCourse = "OfficeCourse";

    /**
     * Type codes are matched as exact strings, so JYScorm and Scorm are separate codes even though
     * both are labelled as SCORM courseware.
     */
    public static final String COURSETYPE_H5 = "H5";//H5课件
    public static final String COURSETYPE_MP4 = "Mp4";//Mp4视频
    public static final String COURSETYPE_SCORM = "Scorm";//SCORM课件
    public static final String COURSETYPE_MP3 = "Mp3";//音频课件
    public static final String COURSETYPE_RICH_COURSE = "H5RichCourse";//富媒体
    public static final String COURSETYPE_OFFICE = "Office";//office文档
    public static final String COURSETYPE_VR = "VR";//VR
    public static final String COURSETYPE_NATIVE_RICH_COURSE = "NativeRichCourse";
    public static final String COURSETYPE_JYSCORM = "JYScorm";//SCORM课件
    public static final String COURSETYPE_JYAICC = "JYAicc";//AICC课件

    public static final String GET_NOTICE_CONTACT_LIST = "http://service.example/api/AppMeet/UserList";

    /**
     * Unlike the interface constants, these fields are static but not final, so code can replace
     * the account, key and signature version at run time.
     */
    public class SignInfo {

        /**
         * 请求客户端帐号
         */
        public static String appid = "YOUR_APP_ID";
        /**
         * 密钥key（请求客户端帐号密钥）
         */
        public static String privateKey = "YOUR_PRIVATE_KEY";
        /*
        *签名版本
         */
        public static String version = "20190617";

    }
}
