/*
 * Connects the exam view to a remote data source: the constructor registers itself with the view,
 * then each request is forwarded to the source and the asynchronous callback is routed back to the
 * view. The isRefresh flag captured by each call decides whether results replace the view's list
 * or are appended, and whether some outcomes are shown at all.
 */
package com.example.module.exam.data;

import com.example.module.exam.bean.ExamInfoBean;

import java.util.ArrayList;
import java.util.List;

public class ExamFragmentPresenter implements ExamFragmentContract.Presenter {
    private ExamFragmentContract.View mView;
    private ExamDataSource mExamDataSource;

    public ExamFragmentPresenter(ExamFragmentContract.View view) {
        this.mView = view;
        this.mExamDataSource = new RemoteExamDataSource();
        // Both fields are set before this, so the view can use the presenter at once.
        this.mView.setPresenter(this);
    }

    @Override
    public void getExamListRequest(int page, int rows, String type, String examType, String keyWord, final boolean isRefresh) {
        mExamDataSource.getExamList(page, rows, type, examType, keyWord, new ExamDataSource.LoadExamCallback() {
            @Override
            public void onExamLoaded(List<ExamInfoBean> examInfoBeans) {
                if (isRefresh) {
                    mView.refresh(examInfoBeans);
                } else {
                    mView.load(examInfoBeans);
                }
            }

            @Override
            public void onExamLoadedFail(String errorCode, String message) {
                mView.showLoadedFail(errorCode, message);
            }

            @Override
            public void onDataNotAvailable() {
                // A transport failure while paging is dropped; only a refresh shows the error
                // state.
                if (isRefresh) {
                    mView.showError();
                }
            }
        });
    }

    @Override
    public void start() {
        // Initial load is the first page of 20 with no type, exam type or keyword filter, as a
        // refresh.
        getExamListRequest(1, 20, "", "", "", true);
    }

    @Override
    public void requestExamDetail(String id, final boolean isRefresh) {
        mExamDataSource.requestExam(id, new ExamDataSource.ExamCallback() {
            @Override
            public void onGetExamSuccess(ExamInfoBean info, String message) {
                // The single exam is wrapped in a one-element list so it can reuse refresh; with
                // isRefresh false a success does nothing.
                if (isRefresh) {
                    List<ExamInfoBean> data = new ArrayList<>();
                    data.add(info);
                    mView.refresh(data);
                }
            }

            @Override
            public void onGetExamFailure(String errorCode, String message) {
                mView.showLoadedFail(errorCode, message);
            }

            @Override
            public void onGetExamError(String message) {
                // Transport errors carry no server code, so an empty code is passed.
                mView.showLoadedFail("", message);
            }
        });
    }
}
