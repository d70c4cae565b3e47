/*
 * Builds and shows a spinner progress dialog with the given message that back can cancel but
 * outside taps cannot, returning it so the caller can dismiss it.
 */
package com.example.module.common.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDlgUtil {
  public static ProgressDialog showPD(Context context, String msg){
    ProgressDialog progressDialog = new ProgressDialog(context);
    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); //设置进度条风格
    progressDialog.setCancelable(true);
    progressDialog.setCanceledOnTouchOutside(false);
    progressDialog.setMessage(msg);
    progressDialog.show();
    return progressDialog;
  }
}
