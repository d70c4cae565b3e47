/*
 * Pairs the home screen's view and presenter interfaces. For most content sections the View has a
 * trio: a success method taking the parsed data, a Fail method taking a numeric Type and a
 * message, and an Error method taking only a message. The Presenter has a matching request method
 * whose result ends in one of these. The robot section's Fail and Error take no arguments, and the
 * channel tab list has only a success method.
 */
package com.example.module.home.presenter;

import com.example.module.common.base.BasePresenter;
import com.example.module.common.base.BaseView;
import com.example.module.common.bean.CourseInfoBean;
import com.example.module.home.data.bean.ArticleInfo;
import com.example.module.home.data.bean.ConcentricTreeRoomInfo;
import com.example.module.home.data.bean.LinkListBean;
import com.example.module.home.data.bean.NoticeInfo;
import com.example.module.home.data.bean.RobotBean;
import com.example.module.home.data.bean.SpecialListBean;
import com.example.module.teacher.bean.TeacherListBean;
import com.example.module_ebook.bean.BookInfo;
import com.example.module_video.bean.CourseChannelBean;

import java.util.List;

public interface HomeFragmentContract {

    /**
     * HomeFragmentPresenter's constructor calls setPresenter on this view, so the view receives
     * its presenter as soon as one is built.
     */
    interface View extends BaseView<Presenter> {
        void showRollList(LinkListBean linkListBeans);

        void showRollListFail(int Type, String message);

        void showRollListError(String message);

        void showTeacherCourseList(List<TeacherListBean> teacherList);

        void showTeacherCourseListFail(int Type, String message);

        void showTeacherCourseListError(String message);

        void showNoticeList(List<NoticeInfo> noticeInfoList);

        void showNoticeListFail(int Type, String message);

        void showNoticeListError(String message);

        void showTeacherList(List<ArticleInfo> articleInfoList);

        void showTeacherListFail(int Type, String message);

        void showTeacherListError(String message);

        void showBaseList(List<ArticleInfo> articleInfoList);

        void showBaseListFail(int Type, String message);

        void showBaseListError(String message);

        void showRecommendCourseList(List<CourseInfoBean> courseInfoBeanList);

        void showRecommendCourseListFail(int Type, String message);

        void showRecommendCourseListError(String message);

        boolean isActive();

        void showSpecialList(List<SpecialListBean> list);

        void showSpecialListFail(int Type, String message);

        void showSpecialListError(String message);

        void showPeaceWorldList(List<ConcentricTreeRoomInfo> peaceWorldInfoList);

        void showPeaceWorldListFail(int Type, String message);

        void showPeaceWorldListError(String message);

        void showRobot(RobotBean sign);

        void showRobotFail();

        void showRobotError();

        void showTabChannelList(List<CourseChannelBean> channelList);

        void onGetBookListSuccess(List<BookInfo> bookLists);
        void onGeBookListFail(int Type, String message);
        void onGeBookListError(String detailmessage);
    }

    /**
     * HomeFragmentPresenter's start issues seven of these requests; getBaseListRequest,
     * getRobotRequest and getBookList run only when called directly.
     */
    interface Presenter extends BasePresenter {
        void getRollListRequest();

        void getRecommendCourseListRequest();

        void getTeacherCourseListRequest();

        void getNoticeListRequest();

        void getTeacherListRequest();

        void getBaseListRequest();

        void getSpecialListRequest();

        void getPeaceWorldRequest();

        void getRobotRequest();

        /**
         * Both arguments are passed unchanged to the data source.
         */
        void getBookList(int currentPage,int bookTypeId);
    }

}
