/*
 * Declares one asynchronous login request and the callback through which a source reports either a
 * parsed user or a failure type with a message.
 */
package com.example.module.main.Login.module;

import com.example.module.common.bean.UserInfo;

public interface LoginDataSource {

    void requestLogin(String userName, String passWord, String smsValidateCode, String mac, LoginCallback callback);

    interface LoginCallback {
        void onLoginSuccess(UserInfo userInfo);

        void onLoginFailure(int type, String message);
    }
}
