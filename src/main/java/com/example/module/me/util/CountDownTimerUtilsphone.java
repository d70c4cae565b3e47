/*
 * Adds no behavior of its own: the constructor passes the text view, duration and interval
 * unchanged to the inherited countdown.
 */
package com.example.module.me.util;

import android.widget.TextView;

import com.example.module.common.utils.CountDownTimerUtilspass;

/**
 * 获取短信验证码按钮的倒计时（与找回密码的倒计时相同）
 */
public class CountDownTimerUtilsphone extends CountDownTimerUtilspass {

    public CountDownTimerUtilsphone(TextView textView, long millisInFuture, long countDownInterval) {
        super(textView, millisInFuture, countDownInterval);
    }
}
