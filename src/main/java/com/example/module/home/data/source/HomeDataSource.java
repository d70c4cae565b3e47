/*
 * Declares the contract for loading the home screen's data. Each request method returns void and
 * reports its outcome only by calling into a matching nested callback interface. Most callbacks
 * follow one pattern with three methods: success carries the parsed data, failure carries an int
 * code and a message, and error carries only a message. RobotCallBack is the exception: its
 * failure and error methods take no arguments.
 */
package com.example.module.home.data.source;

import com.example.module.common.bean.CourseInfoBean;
import com.example.module.home.data.bean.ArticleInfo;
import com.example.module.home.data.bean.ConcentricTreeRoomInfo;
import com.example.module.home.data.bean.LinkListBean;
import com.example.module.home.data.bean.NoticeInfo;
import com.example.module.home.data.bean.RobotBean;
import com.example.module.home.data.bean.SpecialListBean;
import com.example.module.teacher.bean.TeacherListBean;
import com.example.module_ebook.bean.BookInfo;

import java.util.List;

/**
 * 首页数据
 */

public interface HomeDataSource {

    /**
     * 基础文章列表回调接口
     */

    interface BaseCallback {
        void onGetBaseSuccess(List<ArticleInfo> list);

        /**
         * Failure carries a numeric code as well as a message, while error below carries a message
         * alone, so callers can branch on a code only in the failure case.
         */
        void onGetBaseFailure(int failtureCode, String failtureMsg);

        void onGetBaseError(String errorMsg);
    }

    void requestBaseList(BaseCallback baseCallback);

    /**
     * getPeaceWorldRequest reports through this callback, and the list it delivers holds
     * ConcentricTreeRoomInfo entries, which are Parcelable.
     */
    interface PeaceWorldListCallBack{
        void showPeaceWorldList(List<ConcentricTreeRoomInfo> data);

        void showPeaceWorldListFail(int failCode, String failMsg);

        void showPeaceWorldListError(String errorMsg);
    }

    void getPeaceWorldRequest(PeaceWorldListCallBack callBack);

    /**
     * 教师文章列表
     */

    interface TeacherCallback {
        /**
         * Although it is named for teachers, this callback receives ArticleInfo items.
         * TeacherNewCallback below is the one that delivers TeacherListBean entries.
         */
        void onGetTeacherSuccess(List<ArticleInfo> list);

        void onGetTeacherFailure(int failtureCode, String failtureMsg);

        void onGetTeacherError(String errorMsg);
    }

    /**
     * 请求教师文章列表数据
     */
    void requestTeacherList(TeacherCallback teacherCallback);

    /**
     * 教师列表
     */

    interface TeacherNewCallback {
        void onGetTeacherSuccess(List<TeacherListBean> list);

        void onGetTeacherFailure(int failtureCode, String failtureMsg);

        void onGetTeacherError(String errorMsg);
    }

    void requestTeacherNew(TeacherNewCallback teacherCallback);


    /**
     * 通知列表的回调接口
     */
    interface NoticeCallback {
        void onGetNoticeSuccess(List<NoticeInfo> list);

        void onGetNoticeFailure(int failtureCode, String failtureMsg);

        void onGetNoticeError(String errorMsg);
    }

    void requestNoticeList(NoticeCallback NoticeCallback);


    /**
     * 首页轮播图
     */

    interface RollCallback {
        /**
         * Unlike the other success methods, this one receives a single LinkListBean rather than a
         * list.
         */
        void onGetRollSuccess(LinkListBean linkList);

        void onGetRollFailure(int failtureCode, String failtureMsg);

        void onGetRollError(String errorMsg);
    }

    /**
     * 根据请求类型（这里是首页轮播图）请求数据
     */
    void requestRollList(RollCallback rollCallback);


    /**
     * 首页推荐课程
     */

    interface RecommendCourseCallback {
        void onGetRecommendCourseSuccess(List<CourseInfoBean> list);

        void onGetRecommendCourseFailure(int failtureCode, String failtureMsg);

        void onGetRecommendCourseError(String errorMsg);
    }

    /**
     * 请求首页推荐课程数据
     */
    void requestRecommendCourse(RecommendCourseCallback recommendCourseCallback);


    /**
     * 首页教授课程
     */

    interface TeacherCourseCallback {
        void onGetTeacherCourseSuccess(List<CourseInfoBean> list);

        void onGetTeacherCourseFailure(int failtureCode, String failtureMsg);

        void onGetTeacherCourseError(String errorMsg);
    }

    /**
     * 请求首页教授课程数据
     */
    void requestTeacherCourse(TeacherCourseCallback teacherCourseCallback);

    interface RobotCallBack {
        /**
         * Success hands over one RobotBean. The failure and error methods below take no arguments,
         * so no code or message reaches the caller.
         */
        void onGetRobotSuccess(RobotBean robot);

        void onGetRobotFailure();

        void onGetRobotError();
    }

    void requestRobot(RobotCallBack callback);


    /**
     * 电子书列表请求
     */

    interface BookListCallBack{
        void onGetBookListSuccess(List<BookInfo> data);

        /**
         * An implementing class must declare these methods with exactly the names onGeBookListFail
         * and onGeBookListError, or the override will not compile.
         */
        void onGeBookListFail(int failCode, String failMsg);

        void onGeBookListError(String errorMsg);
    }
    /**
     * 专题列表请求
     */

    interface SpecialListCallBack{
        /**
         * requestSpecialList reports through this callback and takes its page as a String, whereas
         * getBookList takes an int page. Callers must convert page numbers to match each request.
         */
        void showSpecialList(List<SpecialListBean> data);

        void showSpecialListFail(int failCode, String failMsg);

        void showSpecialListError(String errorMsg);
    }
    /**
     * The page string is passed through as given; the result is reported only through the
     * callback.
     */
    void requestSpecialList(String page,SpecialListCallBack specialListCallBack);
    /**
     * Asks for the given page of books of the type bookTypeId, and the results come back through
     * BookListCallBack.
     */
    void getBookList(int currentPage,int bookTypeId,BookListCallBack bookListCallBack);
}
