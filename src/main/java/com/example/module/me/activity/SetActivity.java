/*
 * Settings screen whose rows open the profile, phone and password editors and a privacy-policy web
 * page, start a cache-clear prompt, or log out. This activity is the click listener for every row
 * except back and tells them apart by view id in onClick. Logout is confirmed through
 * AlertDialogUtils and sent through UserInfoPresenter with the device MAC and the user's sign.
 * responseLoginOut then finishes it by wiping the stored user and routing to the login screen.
 */
package com.example.module.me.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module.common.activity.WebActivity;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.bean.User;
import com.example.module.common.utils.AlertDialogUtils;
import com.example.module.common.utils.MacUtil;
import com.example.module.me.R;
import com.example.module.me.bean.UserInfoBean;
import com.example.module.me.contract.UserInfoInterface;
import com.example.module.me.presenter.UserInfoPresenter;

public class SetActivity extends BaseActivity implements View.OnClickListener, UserInfoInterface {
    RelativeLayout backRat, changeUserInfoRat, modifyphone, modifypassword, loginOutRat;
    RelativeLayout setClearCacheRat, privacyRat;
    /**
     * Passed to AlertDialogUtils, and dismissed after logout when it is not null.
     */
    AlertDialog alertDialog;
    private UserInfoPresenter userInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        initViews();
    }

    public void initViews() {
        privacyRat = findViewById(R.id.privacyRat);
        setClearCacheRat = (RelativeLayout) findViewById(R.id.setClearCacheRat);
        changeUserInfoRat = (RelativeLayout) findViewById(R.id.changeUserInfoRat);
        modifyphone = (RelativeLayout) findViewById(R.id.modifyphone);
        modifypassword = (RelativeLayout) findViewById(R.id.modifypassword);
        loginOutRat = (RelativeLayout) findViewById(R.id.setLoginOutRat);
        changeUserInfoRat.setOnClickListener(this);
        modifyphone.setOnClickListener(this);
        modifypassword.setOnClickListener(this);
        setClearCacheRat.setOnClickListener(this);
        privacyRat.setOnClickListener(this);
        //返回
        backRat = (RelativeLayout) findViewById(R.id.backRat);
        backRat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetActivity.this.finish();
            }
        });
        loginOutRat.setOnClickListener(this);
        // Built once here, before any click can reach the tv_yes branch that uses it.
        userInfoPresenter = new UserInfoPresenter(this, this);
    }

    @Override
    public void onClick(View view) {

        // Separate if checks rather than else-if; each compares against a different id, so at most
        // one branch runs per click.
        if (view.getId() == R.id.changeUserInfoRat) {
            Intent intent = new Intent(SetActivity.this, ChangeUserInfoActivity.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.modifyphone) {
            Intent intent = new Intent(SetActivity.this, ModifyPhoneActivity.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.modifypassword) {
            Intent intent = new Intent(SetActivity.this, ModifyPasswordActivity.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.setClearCacheRat) {
            clearCache();
        }
        if (view.getId() == R.id.setLoginOutRat) {
            AlertDialogUtils.showExitLogin(alertDialog, this);
        }
        // Runs only when a view with id tv_yes has this activity as its click listener, and sends
        // the logout request with the device MAC address and the user's sign.
        if (view.getId() == R.id.tv_yes) {
            userInfoPresenter.loginOut(MacUtil.getAdresseMAC(SetActivity.this), User.getInstance().getSign());
        }
        if (view.getId() == R.id.privacyRat) {
            // Opens the shared WebActivity and passes the page address and title in the URL and
            // Title extras.
            startActivity(new Intent(SetActivity.this, WebActivity.class).putExtra("URL", "http://learning.example:8080/update/privacy/zc.html").putExtra("Title", "隐私政策"));
        }

    }

    public void clearCache() {
        final ProgressDialog progressDialog = new ProgressDialog(SetActivity.this);
        progressDialog.setMessage("正在清除缓存...");
        progressDialog.show();
        // The Handler posts to the looper of the calling thread, here the main thread from
        // onClick, so the dialog is dismissed and the toast shown on the UI thread after 1500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                Toast.makeText(SetActivity.this, "缓存已清除", Toast.LENGTH_SHORT).show();
            }
        }, 1500);
    }

    @Override
    public void responseUserInfo(UserInfoBean userInfoBean) {

    }

    @Override
    public void responseLoginOut() {
        // Resets the singleton user and saves it, so the cleared state is stored before the login
        // screen opens.
        User.getInstance().reset();
        User.getInstance().save();
        ARouter.getInstance().build("/main/LoginActivity").navigation();
        // Finishing removes this screen from the back stack, so going back from login does not
        // return here.
        finish();
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }
}
