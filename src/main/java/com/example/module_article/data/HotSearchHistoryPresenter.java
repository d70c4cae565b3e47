/*
 * Connects a HotSearchHistoryContract.View to a RemoteHotSearchHistorySource and forwards each
 * source callback to the matching view method. The constructor creates the source and then
 * registers itself with the view, and start() triggers a hot search history load. Each request
 * builds its own callback that forwards only the events belonging to that request and ignores the
 * rest, so history results never reach the course methods and the other way round.
 */
package com.example.module_article.data;

import com.example.module.common.bean.CourseInfoBean;
import com.example.module_article.bean.HotSearchHistory;

import java.util.List;

public class HotSearchHistoryPresenter implements HotSearchHistoryContract.Persenter  {
    private HotSearchHistorySource mSource;
    private HotSearchHistoryContract.View mView;
    public HotSearchHistoryPresenter(HotSearchHistoryContract.View mView) {
        this.mView = mView;

        // The source is assigned before setPresenter, so any call the view makes on the presenter
        // during registration already has a source to use.
        mSource = new RemoteHotSearchHistorySource();
        mView.setPresenter(this);
    }

    @Override
    public void getHotSearchHistory() {
        mSource.getHotSearchHistory(new HotSearchHistorySource.HotSearchHistoryCallback() {
            @Override
            public void onGetHotSearchHistorySuccess(List<HotSearchHistory> hotSearchHistories) {
                mView.onGetHotSearchHistorySuccess(hotSearchHistories);
            }

            @Override
            public void onGetHotSearchHistoryFailure() {
                mView.onGetHotSearchHistoryFailure();
            }

            @Override
            public void onGetHotSearchHistoryError() {
                mView.onGetHotSearchHistoryError();
            }

            @Override
            public void reLogin() {
                mView.reLogin();
            }

            // Course list events do not belong to the history request and are dropped here.
            @Override
            public void getDataSuccess(List<CourseInfoBean> courseInfoList) {

            }

            @Override
            public void getDataError(String message) {

            }
        });
    }

    @Override
    public void start() {
        getHotSearchHistory();
    }
    /**
     * The arguments pass through unchanged; the source decides which filters reach the request.
     */
    @Override
    public void getCourseInfoList(String keyword, String teacherName, int page, int rows, String channelId, String courseType) {
        mSource.getCourseGroupinfoList(keyword, teacherName, page, rows, channelId, courseType, new HotSearchHistorySource.HotSearchHistoryCallback() {
            @Override
            public void onGetHotSearchHistorySuccess(List<HotSearchHistory> hotSearchHistories) {

            }

            @Override
            public void onGetHotSearchHistoryFailure() {

            }

            @Override
            public void onGetHotSearchHistoryError() {

            }

            @Override
            public void reLogin() {

            }

            // Only these two events are forwarded for a course request.
            @Override
            public void getDataSuccess(List<CourseInfoBean> courseInfoList) {
                mView.getCourseInfoDataSuccess(courseInfoList);
            }

            @Override
            public void getDataError(String message) {
                mView.getCourseInfoDataError(message);
            }
        });
    }
}
