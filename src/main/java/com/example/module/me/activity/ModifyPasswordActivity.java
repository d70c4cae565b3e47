/*
 * Password-change screen, registered under a router path. The "TYPE" extra from the launching
 * intent decides what leaving does: with "LOGIN", the back button, the back key and a successful
 * change all open the login route. Submit first compares the old password with the one cached on
 * User, then requires the new value and its repeat to be non-empty and equal, and only then does
 * setUserPassword post both. On a type-1 reply the account and new password are stored through
 * SaveDataUtil. User is then reset, the login screen is opened and this screen finishes.
 */
package com.example.module.me.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.bean.HttpResult;
import com.example.module.common.bean.User;
import com.example.module.common.config.BaseConstants;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.common.utils.AlertDialogUtils;
import com.example.module.common.utils.SaveDataUtil;
import com.example.module.common.utils.ToastUtils;
import com.example.module.me.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

@Route(path = "/module_me/ModifyPasswordActivity")
public class ModifyPasswordActivity extends BaseActivity {
    private RelativeLayout modifyPwBackRl;//返回

    private Button submitPwBtn;// 提交

    private EditText oldPw_Et;//原始密码输入框

    private EditText newPw_Et;//新密码输入框

    private EditText againNewPw_Et;//重复新密码输入框
AlertDialog alertDialog;
    /**
     * Replaced in onCreate by the intent extra, which is null when the extra is absent; every use
     * compares it with "LOGIN".
     */
    private String type = "";

    /**
     * Created in onCreate before the listeners are set, so the success callback can store the new
     * credentials.
     */
    SaveDataUtil saveDataUtil;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        type = getIntent().getStringExtra("TYPE");
        saveDataUtil = new SaveDataUtil(this);
        initViews();
        initOnClickListeners();
    }

    public void initViews() {
        modifyPwBackRl = (RelativeLayout) findViewById(R.id.modifyPwBackRl);
        oldPw_Et = (EditText) findViewById(R.id.oldPw_Et);
        newPw_Et = (EditText) findViewById(R.id.newPw_Et);
        againNewPw_Et = (EditText) findViewById(R.id.againNewPw_Et);
        submitPwBtn = (Button) findViewById(R.id.submitPwBtn);
    }

    public void initOnClickListeners() {
        modifyPwBackRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When opened with TYPE "LOGIN", leaving opens the login route before closing;
                // otherwise the screen just closes.
                if (type != null && "LOGIN".equals(type)) {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                }
                finish();
            }
        });

        submitPwBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//提交
                String oldPw = oldPw_Et.getText().toString();
                String newPw = newPw_Et.getText().toString();
                String againNewPw = againNewPw_Et.getText().toString();
                if (TextUtils.isEmpty(oldPw)) {
                    ToastUtils.showShortToast("请输入原始密码");
                    return;
                }
                // The old password is checked locally against the cached User password, before any
                // request is made.
                if (!oldPw.equals(User.getInstance().getPassWord())) {
                    ToastUtils.showShortToast("原始密码错误");
                    return;
                }
                // The new password is only required to be non-empty; no length or format rule is
                // applied here.
                if (TextUtils.isEmpty(newPw)) {
                    ToastUtils.showShortToast("请输入新密码");
                    return;
                }
                if (TextUtils.isEmpty(againNewPw)) {
                    ToastUtils.showShortToast("请再次输入新密码");
                    return;
                }
                // Exact comparison, so "abc123" and "abc123 " with a trailing space count as
                // different.
                if (!newPw.equals(againNewPw)) {
                    ToastUtils.showShortToast("两次密码不一致");
                    return;
                }
                setUserPassword(oldPw,newPw);
            }
        });
    }

    /**
     * 设置个人密码
     */
    public void setUserPassword(final String oldpass, final String newpass) {
        final String url = "http://api.example/api/mobile/SetUserPassword";
        Map<String, String> map = new HashMap<>();
        // The user's sign goes in the ASPXAUTH header; a null sign becomes the text "null".
        map.put("ASPXAUTH", "" + User.getInstance().getSign());
        Map<String, String> params = new HashMap<>();
        params.put("OldPassword", oldpass);
        params.put("Password", newpass);

        OkHttpUtil.Builder().build(this).doPostAsync(
                HttpInfo.Builder().setUrl(url).addHeads(map).
                        addParams(params).setRequestType(HttpInfo.POST).build(), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        HttpResult result = JsonUitl.stringToObject(info.getRetDetail(), HttpResult.class);
                        // A 401 type is handed to AlertDialogUtils and stops further handling.
                        if (401 == result.getType()) {
                            AlertDialogUtils.show401Dialog(alertDialog, ModifyPasswordActivity.this, true);
                            return;
                        }
                        if (result.getType() == 1) {
                            // Account and new password are saved first, because the account is
                            // read from User before reset() is called on it.
                            saveDataUtil.setUserAndPw(User.getInstance().getUserAccount(), newpass);
                            showToast("修改成功");
                            User.getInstance().reset();
                            // With TYPE "LOGIN" the login route opens plainly; otherwise it is
                            // launched for a result with LOGIN_REQUEST_CODE from this activity.
                            if (type != null && "LOGIN".equals(type)) {
                                ARouter.getInstance().build("/main/LoginActivity").navigation();
                            } else {
                                ARouter.getInstance().build("/main/LoginActivity").navigation(ModifyPasswordActivity.this, BaseConstants.LOGIN_REQUEST_CODE);
                            }
                            // Runs after the navigation call on both paths, so this screen leaves
                            // the stack once login is opened.
                            finish();
                        } else {
                            // Non-success types show the server message only when it is present.
                            if (result != null && result.getMessage() != null) {
                                 ToastUtils.showShortToast(result.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        ToastUtils.showShortToast("修改失败，请检查网络");
                    }
                }
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }
    /**
     * The back key behaves like the back button and returns true to consume the event; other keys
     * go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (type != null && "LOGIN".equals(type)) {
                ARouter.getInstance().build("/main/LoginActivity").navigation();
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
