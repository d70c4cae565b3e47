/*
 * Declares exam loading and submission, each with its own callback. Every callback reports
 * success, a server failure with type and message, or an error with a message. requestExam
 * delivers the question list plus a message. submitExam sends the answers with exam id and ticket
 * and delivers an ExamResultBean.
 */
package com.example.module_examdetail.model;

import com.example.module_examdetail.bean.AnSwerInfo;
import com.example.module_examdetail.bean.SaveQuestionInfo;
import com.example.module_examdetail.bean.examresult.ExamResultBean;

import java.util.List;

import org.json.JSONException;

public interface ExamDataSource {
    interface ExamCallback {
        void onGetExamSuccess(List<AnSwerInfo> list, String message);

        void onGetExamFailure(int type, String message);

        void onGetExamError(String message);
    }

    interface SubmitExamCallback {
        void onSubmitExamSuccess(ExamResultBean result);

        void onSubmitFailure(int type, String message);

        void onSubmitError(String message);
    }

    void requestExam(String examId, ExamCallback callback);

    /**
     * Declares JSONException, so every caller must handle it in addition to the callback's failure
     * and error paths.
     */
    void submitExam(List<SaveQuestionInfo> list, String examId, String ticket, SubmitExamCallback callback) throws JSONException;
}
