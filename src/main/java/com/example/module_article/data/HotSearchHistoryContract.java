/*
 * Pairs a presenter that requests hot search history and a filtered course list with a view that
 * receives each outcome: success lists for both, an error message for courses, failure or error
 * signals for history, and a re-login request.
 */
package com.example.module_article.data;

import com.example.module.common.base.BasePresenter;
import com.example.module.common.base.BaseView;
import com.example.module.common.bean.CourseInfoBean;
import com.example.module_article.bean.HotSearchHistory;

import java.util.List;

public interface HotSearchHistoryContract {
    interface Persenter extends BasePresenter {
        void getHotSearchHistory();
        void getCourseInfoList(String keyword, String teacherName, int page, int rows, String channelId, String courseType);
    }

    interface View extends BaseView<Persenter> {
            void getCourseInfoDataSuccess(List<CourseInfoBean> data);
            void getCourseInfoDataError(String message);


        void onGetHotSearchHistorySuccess(List<HotSearchHistory> data);

        void onGetHotSearchHistoryFailure();

        void onGetHotSearchHistoryError();

        void reLogin();
    }
}
