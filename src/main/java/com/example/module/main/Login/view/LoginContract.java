/*
 * Pairs the login view with its presenter: the presenter takes credentials, an SMS code and a MAC,
 * and the view receives either success or a failure type with a message.
 */
package com.example.module.main.Login.view;

import com.example.module.common.base.BasePresenter;
import com.example.module.common.base.BaseView;

public interface LoginContract {
    interface View extends BaseView<Presenter> {

        void onLoginSuccess();

        void showLoginFailure(int type, String message);
    }

    interface Presenter extends BasePresenter {
        void requestLogin(String userName, String passWord, String smsValidateCode, String mac);
    }
}
