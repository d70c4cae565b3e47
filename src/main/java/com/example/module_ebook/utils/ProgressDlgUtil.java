/*
 * Builds a spinner-style progress dialog showing the given message, displays it at once, and
 * returns it so the caller can dismiss it later.
 */
package com.example.module_ebook.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDlgUtil {

    /**
     * 创建并显示加载进度条
     */
    public static ProgressDialog showPD(Context context, String message) {
        ProgressDialog pd = new ProgressDialog(context);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setCancelable(true);
        // The back key can cancel the dialog, but touches outside it are ignored.
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage(message);
        pd.show();
        return pd;
    }
}
