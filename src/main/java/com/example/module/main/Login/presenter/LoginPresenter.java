/*
 * Connects the login view to the remote data source. It forwards the view's credentials; on
 * success it copies the returned UserInfo into the shared User singleton, saves it and notifies
 * the view. A failure is passed to the view unchanged.
 */
package com.example.module.main.Login.presenter;

import com.example.module.common.bean.User;
import com.example.module.common.bean.UserInfo;
import com.example.module.main.Login.module.LoginDataSource;
import com.example.module.main.Login.module.RemoteLoginDataSource;
import com.example.module.main.Login.view.LoginContract;

public class LoginPresenter implements LoginContract.Presenter {
    private LoginContract.View mView;
    private LoginDataSource mLoginDataSource;

    /**
     * The constructor hands itself to the view through setPresenter, so the view holds this
     * instance as soon as it is created.
     */
    public LoginPresenter(LoginContract.View view) {
        mView = view;
        mLoginDataSource = new RemoteLoginDataSource();
        mView.setPresenter(this);
    }

    public void start() {
    }

    public void requestLogin(final String userName, final String passWord, String smsValidateCode,String mac) {
        mLoginDataSource.requestLogin(userName, passWord, smsValidateCode, mac, new LoginDataSource.LoginCallback() {

            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                // reset clears the previous session's values before the new ones are set, and save
                // is called only after every setter has run.
                User.getInstance().reset();
                User.getInstance().setUserAccount(userInfo.getUserAccount());
                User.getInstance().setSign(userInfo.getSign());
                User.getInstance().setUsername(userInfo.getUsername());
                // The password comes from the request parameter, captured as final, rather than
                // from UserInfo.
                User.getInstance().setPassWord(passWord);
                User.getInstance().setLogin(true);
                User.getInstance().setGroupId(userInfo.getGroupId());
                User.getInstance().setEmail(userInfo.getEmail());
                User.getInstance().setUserId(userInfo.getUserId());
                User.getInstance().setRoles(userInfo.getRoles());
                User.getInstance().setUserPhoto(userInfo.getUserPhoto());
                User.getInstance().setMobile(userInfo.getMobile());
                User.getInstance().setUrl(userInfo.getUrl());
                // The token is filled from getZsSign, a separate field from the header sign set a
                // few lines above.
                User.getInstance().setToken(userInfo.getZsSign());
                User.getInstance().save();
                mView.onLoginSuccess();
            }

            @Override
            public void onLoginFailure(int type, String message) {
                mView.showLoginFailure(type, message);
            }
        });
    }

}
