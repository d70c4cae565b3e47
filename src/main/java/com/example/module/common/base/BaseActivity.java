package com.example.module.common.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.example.module.common.utils.ToastUtils;

/**
 * Base for the module's activities. onCreate prepares a ProgressDialog in the shared dialog field;
 * it shows a loading message and cannot be dismissed by an outside touch. onCreate also registers
 * the activity with ViewManager. onDestroy dismisses that dialog if it is showing, so it does not
 * stay attached to a destroyed window, and unregisters the activity before the superclass call. It
 * also offers a short toast and hides the soft keyboard for whichever view has focus.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * 加载中对话框
     */
    protected Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中...");
        progressDialog.setCanceledOnTouchOutside(false);
        dialog = progressDialog;
        ViewManager.getInstance().addActivity(this);
    }

    public void showToast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (imm != null && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        ViewManager.getInstance().finishActivity(this);
        super.onDestroy();
    }
}
