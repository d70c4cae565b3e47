/*
 * Loads a training exam's questions by training and exam id and submits the saved answers. Each
 * operation reports through its own callback as success, a failure with a type code and message,
 * or an error message. submitExam declares JSONException, so its callers must handle that case.
 */
package com.example.module_examdetail.model;

import com.example.module_examdetail.bean.AnSwerInfo;
import com.example.module_examdetail.bean.SaveQuestionInfo;

import java.util.List;

import org.json.JSONException;

public interface TrainAssessDataSource {
    interface ExamCallback {
        void onGetExamSuccess(List<AnSwerInfo> list);

        void onGetExamFailure(int type, String message);

        void onGetExamError(String message);
    }

    interface SubmitExamCallback {
        void onSubmitExamSuccess();

        void onSubmitFailure(int type, String message);

        void onSubmitError(String message);
    }

    void requestExam(String trainingId, String examId, ExamCallback callback);

    void submitExam(List<SaveQuestionInfo> list, String examId, String trainingId, SubmitExamCallback callback) throws JSONException;
}
