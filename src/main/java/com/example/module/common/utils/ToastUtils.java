/*
 * Shows short or long toasts through the application context, so callers need no Activity; as with
 * any Toast, calls must come from a thread with a Looper.
 */
package com.example.module.common.utils;

import android.widget.Toast;

import com.example.module.common.base.BaseApplication;

public class ToastUtils {

    public static void showShortToast(String msg) {
        Toast.makeText(BaseApplication.getIns(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String msg) {
        Toast.makeText(BaseApplication.getIns(), msg, Toast.LENGTH_LONG).show();
    }
}
