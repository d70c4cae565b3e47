/*
 * Collects free-text feedback and posts it asynchronously as a single Content parameter, with the
 * user's sign in the ASPXAUTH header. Control passes from the submit button's validation to
 * addMessage. The callback in addMessage reads the parsed result and then closes the screen, asks
 * the user to log in again, or only shows a toast.
 */
package com.example.module.me.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.bean.HttpResult;
import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.common.utils.AlertDialogUtils;
import com.example.module.common.utils.ToastUtils;
import com.example.module.me.R;

import java.util.Collections;

/**
 * 问题反馈：写下意见提交给平台
 */
@Route(path = "/me/FeedbackActivity")
public class FeedbackActivity extends BaseActivity {
    private EditText feedbackEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        feedbackEt = findViewById(R.id.feedbackEt);
        findViewById(R.id.backRat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.submitBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming before the check makes whitespace-only input count as empty, so it
                // never reaches the network.
                String content = feedbackEt.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入反馈内容");
                    return;
                }
                addMessage(content);
            }
        });
    }

    private void addMessage(String content) {
        OkHttpUtil.Builder().build(this).doPostAsync(HttpInfo.Builder()
                .setUrl("http://api.portal.example/api/mobile/AddMessage")
                .addHead("ASPXAUTH", "" + User.getInstance().getSign())
                .addParams(Collections.singletonMap("Content", content))
                .build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) {
                // The reply body is parsed into HttpResult. Type 401 opens the shared 401 dialog,
                // 1 counts as accepted, and any other type shows the server's own message.
                HttpResult result = JsonUitl.stringToObject(info.getRetDetail(), HttpResult.class);
                if (result.getType() == 401) {
                    AlertDialogUtils.show401Dialog(null, FeedbackActivity.this, false);
                } else if (result.getType() == 1) {
                    showToast("提交成功，感谢您的反馈");
                    finish();
                } else {
                    ToastUtils.showShortToast(result.getMessage());
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                // On failure the typed text stays in the field, so the user can submit it again.
                ToastUtils.showShortToast("网络异常，请稍后重试");
            }
        });
    }
}
