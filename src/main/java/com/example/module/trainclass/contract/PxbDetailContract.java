/*
 * Declares the view and presenter pair for a training-class detail screen. Each presenter request
 * (detail lookup, sign-in with code and location, paged sign-in list, joining and leaving a class)
 * has a matching view success callback, and failures come back through onError with a type and
 * message.
 */
package com.example.module.trainclass.contract;

import com.example.module.common.base.BasePresenter;
import com.example.module.common.base.BaseView;
import com.example.module.trainclass.bean.PxbInfo;
import com.example.module.trainclass.bean.SignData;

import java.util.List;

public interface PxbDetailContract {

    interface View extends BaseView<Presenter> {
        void loadDetailsInfoSuccess(PxbInfo pxbInfo);
        void onSignSuccess();
        void loadSignInfoSuccess(List<SignData> signDataList) ;
        void onStudentUpSuccess();
        void onStudentDownSuccess();
        void onError(int errorType, String msg);
    }

    interface Presenter extends BasePresenter {
        void getPxbDetailInfo(int id);
        void onSign(int id, final String SignCode, final double Latitude, final double Longitude, String Address);
        void getSignListInfo(int id, boolean isforce,int page, int rows);
        void onStudentUp(int id);
        void onStudentDown(int id);
    }
}
