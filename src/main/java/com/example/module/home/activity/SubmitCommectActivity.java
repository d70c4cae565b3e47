/*
 * Lets the user type a comment and post it as a discussion entry. The submit button rejects empty
 * text with a toast and otherwise calls submitComment. That method sends a POST with the text,
 * both ids set to 0 and the user's sign header. When the reply's Type is 1, it hides the keyboard,
 * shows the server message and closes the screen. Any other Type, or a request failure, only shows
 * a toast and leaves the typed text in place.
 */
package com.example.module.home.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.example.module.common.base.BaseActivity;
import com.example.module.common.bean.HttpResult;
import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.common.utils.ToastUtils;
import com.example.module.home.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SubmitCommectActivity extends BaseActivity {

    EditText commectEt;
    Button submitBtn;
    RelativeLayout backRat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_commect);
        initViews();
        initListener();
    }

    public void initViews() {
        commectEt = (EditText) findViewById(R.id.commectEt);
        submitBtn = (Button) findViewById(R.id.submitBtn);
        backRat = (RelativeLayout) findViewById(R.id.backRat);

    }


    public void initListener() {

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comtent = commectEt.getText().toString();
                // TextUtils.isEmpty only catches a null or zero-length string, so text made only
                // of spaces is still sent.
                if (TextUtils.isEmpty(comtent)) {
                    showToast("请输入内容");
                    return;
                }

                submitComment(comtent);

            }
        });

        backRat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /**
     * Hides the soft keyboard for whichever view has focus. It does nothing when the input method
     * is inactive, when no view has focus, or when the focused view has no window token, so a null
     * token is never passed on.
     */
    public static void hideKeyboard(Activity activity) {


        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm.isActive()) {
            if (activity.getCurrentFocus() != null) {
                if (activity.getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(activity
                            .getCurrentFocus().getWindowToken(), 2);
                }
            }

        }


    }


    public void submitComment(final String content) {
        String url = "https://api.example/api/mobile/AddDiscuss?";
        Map<String, String> Params = new HashMap<>();
        Params.put("Content", content);
        // ParentId and mainId are fixed at 0 for every comment sent from this screen.
        Params.put("ParentId", "0");
        Params.put("mainId", "0");

        Map<String, String> Heads = new HashMap<>();
        Heads.put("ASPXAUTH", User.getInstance().getSign() + "");
        OkHttpUtil.getDefault(SubmitCommectActivity.this).doAsync(HttpInfo.Builder()
                .addParams(Params)
                .addHeads(Heads)
                .setUrl(url).setRequestType(HttpInfo.POST).build(), new Callback() {
            @Override
            public void onFailure(HttpInfo info) throws IOException {
                String result = info.getRetDetail();
                // On failure, the raw response detail itself becomes the toast text.
                showToast(result);

            }

            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                String result = info.getRetDetail();
                HttpResult httpResult = JsonUitl.stringToObject(result, HttpResult.class);
                if (httpResult.getType() == 1) {
                    // The keyboard is hidden before finish, while this activity's focused view is
                    // still present.
                    hideKeyboard(SubmitCommectActivity.this);
                    showToast(httpResult.getMessage());
                    finish();
                } else {
                    ToastUtils.showShortToast(httpResult.getMessage());
                }

            }
        });
    }


}
