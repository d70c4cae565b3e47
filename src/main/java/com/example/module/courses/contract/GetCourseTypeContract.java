/*
 * Pairs a view that receives the list of course types or an error message with a presenter that
 * requests those types.
 */
package com.example.module.courses.contract;

import com.example.module.common.base.BasePresenter;
import com.example.module.common.base.BaseView;
import com.example.module.common.bean.CoursePlayType;

import java.util.List;

public interface GetCourseTypeContract {

    interface View extends BaseView<Presenter> {

        void getDataSuccess(List<CoursePlayType> list);

        void getDataError(String message);
    }

    interface Presenter extends BasePresenter {
        /**
         * 获取课程类型
         */
        void getCoursePlayType();
    }
}
