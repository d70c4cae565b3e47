/*
 * Shows the re-login prompt for an expired session by handing off entirely to
 * AlertDialogUtils.show401Dialog.
 */
package com.example.module.common.utils;

import android.content.Context;

/**
 * 登录失效（Type 401）时的重新登录提示
 */
public class DialogShowUtils {

    public static void showLoginOutDialog(Context context) {
        AlertDialogUtils.show401Dialog(null, context, false);
    }
}
