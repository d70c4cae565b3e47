/*
 * Pairs a view and a presenter for the course audio screen. The View methods mirror the success
 * and error callbacks of Mp3Interface one for one, so a presenter can pass each result through
 * unchanged.
 */
package com.example.module_video.listener;

import com.example.module.common.base.BasePresenter;
import com.example.module.common.base.BaseView;
import com.example.module_video.bean.CourseInfo;

import java.util.List;

public interface Mp3ViewContract {
    interface View extends BaseView<Presenter>{
        void onListSuccess(List<CourseInfo> CourseList,int TotalCount,String LearnEndCourse);
        void onListError(int errorCode,String info);
        void onDetailsSuccess(CourseInfo courseinfo);
        void onDetailsError(int errorCode,String info);
        void onTimeSuccess();
        void onTimeError(int errorCode,String info);
        void onThumbsUpCreateSuccess(String thumbsUpCount,String courseId);
        void onThumbsUpCreateError(int errorCode,String info);
        void onThumbsUpCancleSuccess(String thumbsUpCount,String courseId);
        void onThumbsUpCancleError(int errorCode,String info);
    }
    /**
     * Presenter methods take the same arguments as Mp3Interface minus the callback, since the
     * presenter supplies it and routes results to the View.
     */
    interface Presenter extends BasePresenter{
        void getMp3List(int page);
        void getMp3Details(String CourseId);
        void upDataMp3Time(String TimeNode,String CourseId);
        public void thumbsUpCreate(String CourseId);
        public void thumbsUpCancle(String CourseId);
    }
}
