package com.example.module.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登录相关的本地设置：记住密码、账号密码、指纹登录、是否已退出
 */
public class SaveDataUtil {
    private final SharedPreferences sp;

    public SaveDataUtil(Context context) {
        sp = context.getSharedPreferences("login_data", Context.MODE_PRIVATE);
    }

    public boolean getIsSavePw() {
        return sp.getBoolean("isSavePw", false);
    }

    public void setIsSavePw(boolean isSavePw) {
        sp.edit().putBoolean("isSavePw", isSavePw).apply();
    }

    public String getUserName() {
        return sp.getString("userName", "");
    }

    public String getPassWord() {
        return sp.getString("passWord", "");
    }

    public void setUserAndPw(String userName, String passWord) {
        sp.edit().putString("userName", userName).putString("passWord", passWord).apply();
    }

    public boolean getIsFingerprint(String userName) {
        return sp.getBoolean("fingerprint_" + userName, false);
    }

    public void setIsFingerprint(String userName, boolean isFingerprint) {
        sp.edit().putBoolean("fingerprint_" + userName, isFingerprint).apply();
    }

    public void setOutLogin(boolean outLogin) {
        sp.edit().putBoolean("outLogin", outLogin).apply();
    }
}
