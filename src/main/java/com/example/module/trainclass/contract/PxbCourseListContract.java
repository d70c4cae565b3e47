/*
 * Declares the view and presenter pair for a paged course list: the presenter fetches one page of
 * courses for a class id, and the view receives the list or an error.
 */
package com.example.module.trainclass.contract;

import com.example.module.common.base.BasePresenter;
import com.example.module.common.base.BaseView;
import com.example.module.trainclass.bean.CourseInfo;

import java.util.List;

public interface PxbCourseListContract {

    interface View extends BaseView<Presenter> {
        void loadCourseListSuccess(List<CourseInfo> courseInfos);
        void onError(int errorType, String msg);
    }

    interface Presenter extends BasePresenter {
        void getPxbCourseList(int classId,int page, int rows);
    }
}
