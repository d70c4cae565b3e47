/*
 * Pairs a course channel view, which is told either the channel list or an error message, with a
 * presenter whose getCourseChannal starts the request.
 */
package com.example.module.courses.contract;

import com.example.module.common.base.BasePresenter;
import com.example.module.common.base.BaseView;
import com.example.module.courses.data.bean.CourseChannelBean;

import java.util.List;

public interface GetCourseChannalContract {

    interface View extends BaseView<GetCourseInfoListContract.Presenter> {

        void getChannalDataSuccess(List<CourseChannelBean> channelList);

        void getChannalDataError(String message);
    }

    interface Presenter extends BasePresenter {
        /**
         * 获取课程频道
         */
        void getCourseChannal();
    }
}
