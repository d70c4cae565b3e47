/*
 * Declares how exam data is fetched asynchronously: a paged, filtered list request and a
 * single-exam request, each reporting back through its own callback with separate paths for
 * success, server-reported failure and transport error.
 */
package com.example.module.exam.data;

import com.example.module.exam.bean.ExamInfoBean;

import java.util.List;

public interface ExamDataSource {
    interface LoadExamCallback {
        void onExamLoaded(List<ExamInfoBean> examInfoBeans);

        void onExamLoadedFail(String errorCode, String message);

        void onDataNotAvailable();
    }

    interface ExamCallback {
        void onGetExamSuccess(ExamInfoBean info, String message);

        void onGetExamFailure(String errorCode, String message);

        void onGetExamError(String message);
    }

    void getExamList(int page, int rows, String type, String examType, String keyWord, LoadExamCallback callback);

    void requestExam(String id, ExamCallback callback);
}
