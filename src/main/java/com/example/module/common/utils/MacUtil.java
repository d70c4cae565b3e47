/*
 * Returns the device's Settings.Secure.ANDROID_ID and substitutes an empty string when there is
 * none, so callers never get null.
 */
package com.example.module.common.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备标识，登录和退出时上报
 */
public class MacUtil {

    public static String getAdresseMAC(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
