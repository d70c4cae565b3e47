package com.example.module_video.utils;

import android.content.Context;
import android.provider.Settings;

public class ImeiUtils {

    /**
     * 设备标识: the IMEI needs a privileged permission from Android 10, so the device's Android id
     * stands for it.
     */
    public static String getImei(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
