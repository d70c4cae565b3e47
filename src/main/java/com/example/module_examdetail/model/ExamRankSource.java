/*
 * Loads one page of an exam's ranking; the callback gets the rows plus the user's own rank, a
 * failure with a type code and message, or an error message.
 */
package com.example.module_examdetail.model;

import com.example.module_examdetail.bean.ExamRankListBean;

import java.util.List;

public interface ExamRankSource {
    interface ExamRankCallback {
        void onGetExamRankSuccess(List<ExamRankListBean> list, int myRank);

        void onGetExamRankFailure(int type, String message);

        void onGetExamRankError(String message);
    }

    void requestExamRank(String examId, int page, ExamRankCallback callback);
}
