/*
 * Lets the signed-in user change their email address. initViews checks the email cached on the
 * User singleton: if there is none, it hides the old-email row and sets noOldEmail. The submit
 * listener checks the fields in order and stops at the first problem with a toast; only when every
 * check passes does setUserEmail post the old and new addresses. A reply of type 1 writes the new
 * email to User, saves it and closes the screen. Type 401 goes to AlertDialogUtils, and any other
 * type shows the server message if there is one.
 */
package com.example.module.me.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.module.common.base.BaseActivity;
import com.example.module.common.bean.HttpResult;
import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.common.utils.AlertDialogUtils;
import com.example.module.common.utils.ToastUtils;
import com.example.module.common.utils.Validator;
import com.example.module.me.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 「修改邮箱」
 */
public class ModifyEmailActivity extends BaseActivity {

    private RelativeLayout modifyEmailBackRl;//返回

    private Button submitBtn;// 提交

    private EditText oldEmail_Et;//原始邮箱输入框

    private EditText newEmail_Et;//新邮箱输入框

    private EditText againEmail_Et;//重复新邮箱输入框
    /**
     * Set once in initViews from the cached email; when true, the submit handler skips all three
     * old-email checks.
     */
    private boolean noOldEmail = false;//是否没有原始邮箱

    /**
     * Row holding the old-email field; it is hidden when the cached email is null or empty.
     */
    private LinearLayout oleEmail_Ll;
    AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_email);
        initViews();
        initClickListeners();
    }

    public void initViews() {
        modifyEmailBackRl = (RelativeLayout) findViewById(R.id.modifyEmailBackRl);
        submitBtn = (Button) findViewById(R.id.submitBtn);
        oldEmail_Et = (EditText) findViewById(R.id.oldEmail_Et);
        newEmail_Et = (EditText) findViewById(R.id.newEmail_Et);
        againEmail_Et = (EditText) findViewById(R.id.againEmail_Et);
        oleEmail_Ll = (LinearLayout) findViewById(R.id.oleEmail_Ll);
        // Null and empty both count as no email, so a user whose cached email is "" sees only the
        // two new-email fields.
        if (User.getInstance().getEmail() == null || User.getInstance().getEmail().equals("")) {
            noOldEmail = true;
            oleEmail_Ll.setVisibility(View.GONE);
        } else {
            noOldEmail = false;
            oleEmail_Ll.setVisibility(View.VISIBLE);
        }
    }

    public void initClickListeners() {
        modifyEmailBackRl.setOnClickListener(new View.OnClickListener() {//返回
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//提交
                String oldEmail = oldEmail_Et.getText().toString();
                String newEmail = newEmail_Et.getText().toString();
                String againEmail = againEmail_Et.getText().toString();
                // Old-email checks run in order (non-empty, format, equal to the cached email),
                // each returning with its own toast.
                if (!noOldEmail) {
                    if (TextUtils.isEmpty(oldEmail)) {
                        ToastUtils.showShortToast("请输入原始邮箱");
                        return;
                    }
                    if (!Validator.isEmail(oldEmail)) {
                        ToastUtils.showShortToast("原始邮箱格式不正确");
                        return;
                    }
                    if (!User.getInstance().getEmail().equals(oldEmail)) {
                        ToastUtils.showShortToast("原始邮箱错误");
                        return;
                    }
                }

                if (TextUtils.isEmpty(newEmail)) {
                    ToastUtils.showShortToast( "请输入新邮箱");
                    return;
                }
                if(!Validator.isEmail(newEmail)){
                    ToastUtils.showShortToast( "新邮箱格式不正确");
                    return;
                }
                if (TextUtils.isEmpty(againEmail)) {
                    ToastUtils.showShortToast( "请再次输入新邮箱");
                    return;
                }
                // The repeat is format-checked before the equality test, so a repeat that is both
                // malformed and different gets the format toast, not the mismatch toast.
                if(!Validator.isEmail(againEmail)){
                    ToastUtils.showShortToast( "再次输入新邮箱格式不正确");
                    return;
                }
                if(!newEmail.equals(againEmail)){
                    ToastUtils.showShortToast("两次输入不一致");
                    return;
                }
                // Reached only after every check passes; when noOldEmail is true, oldEmail is the
                // hidden field's text.
                setUserEmail(oldEmail,newEmail);
            }
        });
    }
	    /**
     * 设置个人邮箱
     */
    public void setUserEmail(final String oldEmail, final String newEmail) {
        final String url = "http://api.example/api/mobile/SetUserEmail";
        Map<String, String> map = new HashMap<>();
        // The user's sign is sent in the ASPXAUTH header; string concatenation turns a null sign
        // into the text "null".
        map.put("ASPXAUTH", "" + User.getInstance().getSign());
        Map<String, String> params = new HashMap<>();
        params.put("OldEmail", oldEmail);
        params.put("Email", newEmail);

        OkHttpUtil.Builder().build(this).doPostAsync(
                HttpInfo.Builder().setUrl(url).addHeads(map).
                        addParams(params).setRequestType(HttpInfo.POST).build(), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        // The reply body is parsed into HttpResult, and its type picks the branch:
                        // 401, 1, or anything else.
                        HttpResult result = JsonUitl.stringToObject(info.getRetDetail(), HttpResult.class);
                        if (401 == result.getType()) {
                            AlertDialogUtils.show401Dialog(alertDialog, ModifyEmailActivity.this, true);
                            return;
                        }
                        // On success the cached email becomes newEmail and is saved, so the next
                        // initViews shows the old-email row.
                        if (result.getType() == 1) {
                            showToast("修改成功");
                            User.getInstance().setEmail(newEmail);
                            User.getInstance().save();
                            finish();

                        } else {
                            // Other types show the server message only when it is non-null;
                            // otherwise the user sees nothing.
                            if (result != null && result.getMessage() != null) {
                                ToastUtils.showShortToast(result.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        ToastUtils.showShortToast("网络请求失败，请稍后重试");
                    }
                }
        );
    }

    @Override
	 public void onDestroy() {
        super.onDestroy();
	// The dialog is dismissed only if one was set.
	if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }
}
