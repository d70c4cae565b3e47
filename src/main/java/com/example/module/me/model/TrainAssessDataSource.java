/*
 * requestExam loads an exam's questions by id, and submitExam sends saved answers for that id.
 * Each callback separates success, a typed failure with a message, and an error string. submitExam
 * also declares JSONException, so callers must handle it.
 */
package com.example.module.me.model;

import com.example.module_examdetail.bean.AnSwerInfo;
import com.example.module_examdetail.bean.SaveQuestionInfo;

import java.util.List;

import org.json.JSONException;

public interface TrainAssessDataSource {
    interface ExamCallback {
        void onGetExamSuccess(List<AnSwerInfo> answerInfoList);

        void onGetExamFailure(int type, String message);

        void onGetExamError(String error);
    }

    interface SubmitExamCallback {
        void onSubmitExamSuccess();

        void onSubmitFailure(int type, String message);

        void onSubmitError(String error);
    }

    void requestExam(String examId, ExamCallback callback);

    void submitExam(List<SaveQuestionInfo> saveQuestionInfoList, String examId, SubmitExamCallback callback) throws JSONException;
}
