/*
 * Connects an Mp3ViewContract.View to an Mp3InterfaceSource. Each presenter method calls the
 * matching source method with an anonymous callback that forwards the success or error result to
 * the view without changing it. The presenter keeps no state beyond the view and the source, so no
 * call order is required once it is constructed.
 */
package com.example.module_video.presenter;

import com.example.module_video.bean.CourseInfo;
import com.example.module_video.listener.Mp3Interface;
import com.example.module_video.listener.Mp3ViewContract;
import com.example.module_video.source.Mp3InterfaceSource;

import java.util.List;

public class Mp3ViewPresenter implements Mp3ViewContract.Presenter{
    private Mp3ViewContract.View mView;
    private Mp3InterfaceSource source;
    /**
     * The view is handed this presenter before source is created, so a view must not call
     * presenter methods from inside setPresenter; source would still be null there.
     */
    public Mp3ViewPresenter(Mp3ViewContract.View mView){
        this.mView=mView;
        mView.setPresenter(this);
        source=new Mp3InterfaceSource();
    }


    /**
     * Does nothing; no data loads until the view calls one of the get or update methods.
     */
    @Override
    public void start() {

    }

    @Override
    public void getMp3List(int mPage) {
        // mPage goes to the source unchanged; the list, total count and LearnEndCourse string
        // reach the view as the source delivers them.
        source.getMp3List(mPage,new Mp3Interface.GetMp3List() {
            @Override
            public void onListSuccess(List<CourseInfo> CourseList, int TotalCount, String LearnEndCourse) {
                mView.onListSuccess(CourseList,TotalCount,LearnEndCourse);
            }

            @Override
            public void onListError(int errorCode, String info) {
                mView.onListError(errorCode,info);
            }
        });
    }

    @Override
    public void getMp3Details(String CourseId) {
        source.getMp3Details(CourseId,new Mp3Interface.GetMp3Details() {
            @Override
            public void onDetailsSuccess(CourseInfo courseinfo) {
                mView.onDetailsSuccess(courseinfo);
            }

            @Override
            public void onDetailsError(int errorCode, String info) {
                mView.onDetailsError(errorCode,info);
            }
        });
    }
    @Override
    public void upDataMp3Time(String TimeNode, String CourseId) {
        // Only success or failure is reported back; the time node and course id are not echoed to
        // the view.
        source.upDataMp3Time(TimeNode, CourseId, new Mp3Interface.GetUpDataMp3Time() {
            @Override
            public void onTimeSuccess() {
                mView.onTimeSuccess();
            }

            @Override
            public void onTimeError(int errorCode, String info) {
                mView.onTimeError(errorCode,info);

            }
        });
    }

    @Override
    public void thumbsUpCreate(String CourseId) {
        // The course id passed to the view comes from the source's success callback, so the view
        // can tell which course the new count belongs to.
        source.thumbsUpCreate(CourseId, new Mp3Interface.GetThumbsUpCreate() {
            @Override
            public void onThumbsUpCreateSuccess(String thumbsUpCount,String courseId) {
                mView.onThumbsUpCreateSuccess(thumbsUpCount,courseId);
            }

            @Override
            public void onThumbsUpCreateError(int errorCode, String info) {
                mView.onThumbsUpCreateError(errorCode,info);
            }
        });
    }

    @Override
    public void thumbsUpCancle(String CourseId) {
        source.thumbsUpCancle(CourseId, new Mp3Interface.GetThumbsUpCancle() {
            @Override
            public void onThumbsUpCancleSuccess(String thumbsUpCount,String courseId) {
                mView.onThumbsUpCancleSuccess(thumbsUpCount,courseId);
            }

            @Override
            public void onThumbsUpCancleError(int errorCode, String info) {
                mView.onThumbsUpCancleError(errorCode,info);
            }
        });
    }

}
