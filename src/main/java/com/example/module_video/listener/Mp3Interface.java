/*
 * Declares an asynchronous data source for course audio: a paged course list, one course's
 * details, reporting a time node for a course, and adding or cancelling a thumbs-up. Each
 * operation takes its own callback type with one success method and one error method that receives
 * an int errorCode and an info string.
 */
package com.example.module_video.listener;

import com.example.module_video.bean.CourseInfo;

import java.util.List;

public interface Mp3Interface {
    void getMp3List(int page, GetMp3List callBack);

    void getMp3Details(String courseId, GetMp3Details callBack);

    void upDataMp3Time(String TimeNode, String CourseId, GetUpDataMp3Time callBack);

    void thumbsUpCreate(String courseId, GetThumbsUpCreate callBack);

    void thumbsUpCancle(String courseId, GetThumbsUpCancle callBack);

    interface GetMp3List{
        void onListSuccess(List<CourseInfo> CourseList,int TotalCount,String LearnEndCourse);
        void onListError(int errorCode,String info);
    }
    interface GetMp3Details{
        void onDetailsSuccess(CourseInfo courseinfo);
        void onDetailsError(int errorCode,String info);
    }
    interface GetUpDataMp3Time{
        void onTimeSuccess();
        void onTimeError(int errorCode,String info);
    }

    interface GetThumbsUpCreate{
        /**
         * The success result carries the new thumbs-up count as a string together with the course
         * id it belongs to.
         */
        void onThumbsUpCreateSuccess(String thumbsUpCount,String courseId);
        void onThumbsUpCreateError(int errorCode,String info);
    }

    interface GetThumbsUpCancle{
        void onThumbsUpCancleSuccess(String thumbsUpCount,String courseId);
        void onThumbsUpCancleError(int errorCode,String info);
    }


}
