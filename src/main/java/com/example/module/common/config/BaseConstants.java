/*
 * Holds shared constants: the base API address, a file host, a cache path, login callback values,
 * and endpoint URLs made by appending paths to the base address.
 */
package com.example.module.common.config;

public class BaseConstants {
    public static final String DEFAULTPREFIX = "http://portal.example/api/";
    public static final String FILE_HEAD = "http://portal.example/";
    public static final String CACHEDIR  ="/data/data/com.jyzx.tongxin/cache/";
    public static final String LOGIN_CALLBACK = "login_callback";
    /**
     * All parts are compile-time constants, so Java inlines these joined URLs into classes that
     * use them, and changing DEFAULTPREFIX needs those classes recompiled.
     */
    public static final String GetGroupList=BaseConstants.DEFAULTPREFIX +"mobile/GetGroupList";
    public static final String GetGroupTreeList=BaseConstants.DEFAULTPREFIX +"mobile/GetGroupTreeList";
    public static final int LOGIN_REQUEST_CODE = 101;
    public static final String ROBOTVERITFY =BaseConstants.DEFAULTPREFIX+"mobile/robotVerify";
    public static final String LOGIN_OUT = BaseConstants.DEFAULTPREFIX + "mobile/LoginOut";
    public static final String UPLOAD_ATTACHMENT = BaseConstants.DEFAULTPREFIX + "AppFile/UploadAttachment";
}
