/*
 * Callback-based exam list lookup whose error callback carries no message or code.
 */
package com.example.module.me.model;

import com.example.module.me.bean.ExamInfoBean;

import java.util.List;

public interface TrainExamDataSource {
    interface LoadExamCallback {
        void onExamLoaded(List<ExamInfoBean> examInfoBeans);

        void onExamLoadedError();
    }

    void getExamList(LoadExamCallback callback);
}
