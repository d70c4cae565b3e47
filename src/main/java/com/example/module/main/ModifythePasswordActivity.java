/*
 * Displays the forgot-password layout with its title set, and a back icon that closes this
 * activity.
 */
package com.example.module.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.module.common.base.BaseActivity;

/**
 * 忘记密码
 */
public class ModifythePasswordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ((TextView) findViewById(R.id.titleTv)).setText("忘记密码");
        findViewById(R.id.icon_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
