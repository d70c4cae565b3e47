/*
 * Asynchronous data access for hot search history and course lists. Both requests report through
 * one shared callback type whose methods cover the history outcomes, a re-login signal and the
 * course list outcomes.
 */
package com.example.module_article.data;

import com.example.module.common.bean.CourseInfoBean;
import com.example.module_article.bean.HotSearchHistory;

import java.util.List;

public interface HotSearchHistorySource  {
    interface HotSearchHistoryCallback {
        void onGetHotSearchHistorySuccess(List<HotSearchHistory> data);

        void onGetHotSearchHistoryFailure();

        void onGetHotSearchHistoryError();

        void reLogin();
        void getDataSuccess(List<CourseInfoBean> data);

        void getDataError(String message);
    }
    void getHotSearchHistory(HotSearchHistoryCallback callback);
    void getCourseGroupinfoList(String keyword, String teacherName, int page, int rows, String channelId
            , String courseType, HotSearchHistorySource.HotSearchHistoryCallback callBack);
}
