/*
 * Holds the module's shared string constants: three section keys and the portal endpoint URLs for
 * article channels, article lists, search history, block links and their click counts, courses and
 * notices. Callers read them statically; nothing here builds a request.
 */
package com.example.module_article;

/**
 * Most URLs end in "?", so callers can append query parameters directly; GetUserSearchHistory,
 * GET_BLOCK_LIST, GET_COURSE_LIST and BLOCK_CLICK_COUNT do not.
 */
public class Constants {


    //资讯
    public static final String ORDINARY = "ordinary";
    //资讯
    public static final String NEWS_HOT = "newsHot";
    //干部教育资讯
    public static final String CADRE_EDUCATION_NEWS = "cadreEducationNews";
    //获取文章频道
    public static final String GET_ARTICLE_CHANNEL_LIST="http://portal.example/api/mobile/GetArticleChannelInfoList?";
    //获取文章列表
    public static final String GET_ARTICLE_LIST="http://portal.example/api/mobile/GetArticleInfoList?";
    //获取热词排行
    public static final String GET_HOT_SEARCH_HISTORY="http://portal.example/api/appguid/GetHotSearchHistory?";
    //获取用户搜索历史记录
    public static final String GetUserSearchHistory="http://portal.example/api/appguid/GetUserSearchHistory";
    //清除搜索当前用户的所有搜索记录
    public static final String DelUserAllSearchHistory="http://portal.example/api/appguid/DelUserAllSearchHistory?";

    //区块链接
    public static final String GET_BLOCK_LIST="http://portal.example/api/mobile/link/list";
    //课程列表
    public static String GET_COURSE_LIST="http://portal.example/api/mobile/GetCourseInfoList";
    //区块链接点击量
    public static final String BLOCK_CLICK_COUNT="http://portal.example/api/appcourseinfo/BlockClickCount";
    //公告列表
    public static final String GET_NOTICE_LIST="http://portal.example/api/mobile/GetNoticeInfoList?";
}
