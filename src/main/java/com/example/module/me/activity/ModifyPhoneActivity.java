/*
 * Phone-number change screen confirmed by an SMS code. On start the refresh spinner runs while
 * UserInfoPresenter fetches the profile. responseUserInfo then stops the spinner and either fills
 * in the old number or hides its row and sets noOldmobile. Codebt validates the numbers and calls
 * getMySendMsg, which sends a code to the new number and starts a countdown on Codebt when the
 * reply is type 1. modify_bt runs the same checks plus a non-empty code, then getMyUpdateMobile
 * posts the old number, new number and code. The countdown started last is cancelled in onDestroy.
 */
package com.example.module.me.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.module.common.base.BaseActivity;
import com.example.module.common.bean.HttpResult;
import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.common.utils.ToastUtils;
import com.example.module.common.utils.Validator;
import com.example.module.me.R;
import com.example.module.me.bean.UserInfoBean;
import com.example.module.me.contract.UserInfoInterface;
import com.example.module.me.presenter.UserInfoPresenter;
import com.example.module.me.util.CountDownTimerUtilsphone;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements UserInfoInterface so the presenter can deliver the profile through responseUserInfo.
 */
public class ModifyPhoneActivity extends BaseActivity implements UserInfoInterface {
    /**
     * Used here only as a loading indicator: refreshing is turned on in initView and off in
     * responseUserInfo.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView Codebt;//倒计时
    private RelativeLayout backRat;//返回
    private EditText oldphone;//原始手机号
    private EditText newphone;//新号码
    private EditText VerificationCode;//验证码
    private Button modify_bt;//修改按钮
    private RelativeLayout oldmobile_layout;//原始手机号
    /**
     * Stays false until the profile reply shows an empty mobile, so before that reply both
     * handlers require the old number.
     */
    private boolean noOldmobile = false;
    /**
     * Replaced by a new timer on each successful send; only the latest one is kept and cancelled
     * in onDestroy.
     */
    private CountDownTimerUtilsphone countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifyphone);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy so it stops updating Codebt after the
        // screen goes away.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void initView() {
        swipeRefreshLayout = findViewById(R.id.message_swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(Color.RED);
        // The spinner starts before the profile request that initData sends.
        swipeRefreshLayout.setRefreshing(true);
        Codebt = (TextView) findViewById(R.id.Codebt);
        backRat = (RelativeLayout) findViewById(R.id.backRat);
        oldphone = (EditText) findViewById(R.id.oldphone);
        newphone = (EditText) findViewById(R.id.newphone);
        newphone.setInputType(InputType.TYPE_CLASS_PHONE);
        modify_bt = (Button) findViewById(R.id.modify_bt);
        VerificationCode = (EditText) findViewById(R.id.VerificationCode);
        // 原始（旧）手机号
        oldmobile_layout = (RelativeLayout) findViewById(R.id.oldmobile_layout);
        backRat = (RelativeLayout) findViewById(R.id.backRat);
        backRat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        // The presenter gets this activity as both context and callback; its result comes back
        // through responseUserInfo.
        UserInfoPresenter userInfoPresenter = new UserInfoPresenter(this, this);
        userInfoPresenter.getUserInfoRequest();
        //发送短信并且倒计时
        Codebt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneone = oldphone.getText().toString();
                String phonetwo = newphone.getText().toString();
                // The old number is only checked for presence and format here; it is not compared
                // with the profile number.
                if (!noOldmobile) {
                    if (TextUtils.isEmpty(phoneone)) {
                        ToastUtils.showShortToast("请输入原始手机号");
                        return;
                    }
                    if (!Validator.isMobile(phoneone)) {
                        Toast.makeText(ModifyPhoneActivity.this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (TextUtils.isEmpty(phonetwo)) {
                    ToastUtils.showShortToast( "请输入手机号");
                    return;
                }
                if (!Validator.isMobile(phonetwo)) {
                    Toast.makeText(ModifyPhoneActivity.this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The code is requested for the new number only.
                getMySendMsg(phonetwo);
            }
        });

        modify_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifybt();
            }
        });
    }


    /**
     * 功    能：发送短信
     */
    public void getMySendMsg(String mobileNo) {
        String url = "http://api.example/api/mobile/SendMsg?";
        Map<String, String> map = new HashMap<>();
        // The user's sign goes in the ASPXAUTH header, as in the update request.
        map.put("ASPXAUTH", "" + User.getInstance().getSign());
        Map<String, String> params = new HashMap<>();
        params.put("MobileNo", mobileNo);
        OkHttpUtil.Builder().build(this).doPostAsync(
                HttpInfo.Builder().setUrl(url).addHeads(map).
                        addParams(params).build(), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        HttpResult result = JsonUitl.stringToObject(info.getRetDetail(), HttpResult.class);
                        // On type 1 the timer gets Codebt, a 60000 ms total and a 1000 ms step,
                        // which is 60 one-second steps.
                        if (result.getType() == 1) {
                            showToast("短信已发送");
                            countDownTimer = new CountDownTimerUtilsphone(Codebt, 60000, 1000);
                            countDownTimer.start();
                        }
                        // The server message is shown for any type when present, so a successful
                        // send can show two toasts in a row.
                        if (result.getMessage() != null) {
                            ToastUtils.showShortToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        // The reply detail is logged under the method's tag before the user-facing
                        // toast.
                        Log.e("getMySendMsg", info.getRetDetail());
                        showToast("验证码发送失败，请稍后重试");
                    }
                }
        );
    }

    /**
     * 功    能：修改点击事件
     */
    private void modifybt() {
        String phoneone = oldphone.getText().toString();
        String phonetwo = newphone.getText().toString();
        String Code = VerificationCode.getText().toString();
        // Repeats the Codebt checks in the same order, then also requires a non-empty code; it
        // does not check that a code was requested.
        if (!noOldmobile) {
            if (TextUtils.isEmpty(phoneone)) {
                ToastUtils.showShortToast("请输入原始手机号");
                return;
            }
            if (!Validator.isMobile(phoneone)) {
                Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (TextUtils.isEmpty(phonetwo)) {
            ToastUtils.showShortToast( "请输入手机号");
            return;
        }
        if (!Validator.isMobile(phonetwo)) {
            Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(Code)) {
            ToastUtils.showShortToast( "请输入验证码");
            return;
        }
        // When noOldmobile is true, phoneone is the text of the hidden field.
        getMyUpdateMobile(phoneone, phonetwo, Code);
    }

    /**
     * 功    能：修改手机号
     */
    public void getMyUpdateMobile(String phoneone, String phonetwo, String Code) {
        String url = "http://api.example/api/mobile/UpdateMobile?";
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", "" + User.getInstance().getSign());
        Map<String, String> params = new HashMap<>();
        params.put("OldMobile", phoneone);
        params.put("NewMobile", phonetwo);
        params.put("SmgCode", Code);
        OkHttpUtil.Builder().build(this).doPostAsync(
                HttpInfo.Builder().setUrl(url).addHeads(map).
                        addParams(params).build(), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        HttpResult result = JsonUitl.stringToObject(info.getRetDetail(), HttpResult.class);
                        // Success only toasts and finishes; no field of the local User is changed
                        // here.
                        if (result.getType() == 1) {
                            showToast("修改成功");
                            finish();
                        } else {
                            // Other types show the server message only when it is non-null.
                            if (result.getMessage() != null) {
                                String message = result.getMessage();
                                Toast.makeText(ModifyPhoneActivity.this, message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        showToast("修改失败");
                    }
                }
        );
    }

    @Override
    public void responseUserInfo(UserInfoBean userInfoBean) {
        // The spinner stops even when the bean is null, in which case nothing else changes.
        swipeRefreshLayout.setRefreshing(false);
        if (userInfoBean != null) {
            String mobile = userInfoBean.getMobile();
			// Null, empty or a single space counts as no number; for example " " hides the row,
			// while two spaces would fill the field instead.
			if (TextUtils.isEmpty(mobile) || "".equals(mobile) || " ".equals(mobile)) {
                // 表示本来没有手机号或者手机号为null，则隐藏一个控件
                oldmobile_layout.setVisibility(View.GONE);
                noOldmobile = true;
            } else {
                // The old-number field is pre-filled from the profile, so the user does not have
                // to type it.
                oldphone.setText(userInfoBean.getMobile());
            }
        }
    }

    @Override
    public void responseLoginOut() {

    }
}
