/*
 * Builds and immediately shows a spinner progress dialog with the given message, returning it so
 * the caller can dismiss it later.
 */
package com.example.module_video.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDlgUtil {

    public static ProgressDialog showPD(Context context, String msg) {
        ProgressDialog pd = new ProgressDialog(context);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setCancelable(true);
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage(msg);
        pd.show();
        return pd;
    }
}
