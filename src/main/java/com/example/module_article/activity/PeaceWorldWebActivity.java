/*
 * Opens the web page through WebActivity. When the Id extra is a non-empty string of digits, it
 * also reports a click for that block through RemoteConcentricTreeListSource. The outcome of the
 * report is ignored.
 */
package com.example.module_article.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.example.module.common.activity.WebActivity;
import com.example.module_article.sourse.ConcentricTreeListSource;
import com.example.module_article.sourse.RemoteConcentricTreeListSource;

/**
 * 链接详情：打开链接网页，并上报该区块链接（extra Id）的点击量
 */
public class PeaceWorldWebActivity extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass runs first, so the page opens whether or not a click is reported.
        super.onCreate(savedInstanceState);
        String id = getIntent().getStringExtra("Id");
        // A missing, empty or non-numeric Id only skips the report.
        if (TextUtils.isEmpty(id) || !TextUtils.isDigitsOnly(id)) {
            return;
        }
        new RemoteConcentricTreeListSource().getBlockClickCountPageList(Integer.parseInt(id),
                new ConcentricTreeListSource.BlockClickCountListCallback() {
                    // All three outcomes are empty, so a failed report changes nothing on screen.
                    @Override
                    public void getBlockClickCountListSuccess() {
                    }

                    @Override
                    public void getBlockClickCountListFailure(int errorCode, String msg) {
                    }

                    @Override
                    public void getBlockClickCountListError(String msg) {
                    }
                });
    }
}
