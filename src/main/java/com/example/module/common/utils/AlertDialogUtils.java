/*
 * Static helpers that build the app's custom alert dialogs. Each helper can close an earlier
 * dialog, then creates a fresh AlertDialog, shows it, fills its window with a layout and wires the
 * buttons. The session-expired dialog and the logout confirm both open the login route. Logout
 * also runs LoginOut, which sets a local logged-out flag, posts the device MAC and session sign to
 * the server, and resets the shared User whether the request succeeds or fails. A static flag
 * stops the session-expired dialog from being opened twice at once.
 */
package com.example.module.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module.common.R;
import com.example.module.common.bean.HttpResult;
import com.example.module.common.bean.User;
import com.example.module.common.config.BaseConstants;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 统一处理alert提示框
 */
public class AlertDialogUtils {

  /**
   * 是否正在弹出有一个登录失效对话框
   */
  public static boolean is401DialogShow = false;


  /**
   * Throws so the class can't be instantiated, even by reflection; every member is static.
   */
  private AlertDialogUtils() {
    throw new UnsupportedOperationException("u can't instantiate me...");
  }

  /**
   * Shows a single-button notice with the given title. Passing the dialog shown before closes it
   * first so notices don't stack, and null skips that step. The new dialog ignores outside taps
   * but back still closes it, and the confirm button only dismisses it.
   */
  public static void showDialogTitleConfirm(AlertDialog alertDialog, Context context,
      String title) {
    if (alertDialog != null) {
      alertDialog
          .dismiss();
    }
    final AlertDialog dialog = new AlertDialog.Builder(context).create();
    dialog
        .setCanceledOnTouchOutside(false); // 设置点击屏幕Dialog不消失
    dialog.show();
    //注意：重写dialog的show方法，需要放在window设置属性之前；否则不生效
    Window window = dialog.getWindow();
    window.setContentView(R.layout.dialog_title_con);
    TextView dialog_title_tv = (TextView) window.findViewById(R.id
        .dialog_title_tv);
    dialog_title_tv.setText(title);
    Button btn_confirm = (Button) window.findViewById(R.id.dialog_confirm_btn);

    btn_confirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
  }


  /**
   * Shows the session-expired notice at most once at a time. With needCallBack true, login is
   * opened for a result, so context must then be an Activity or the cast throws
   * ClassCastException; with false it just navigates.
   */
  public static void show401Dialog(AlertDialog alertDialog, final Context context,
      final boolean needCallBack) {
    // The flag stays set while the notice is up, so a second 401 that arrives before the user
    // confirms returns here and shows nothing more.
    if (is401DialogShow) {
      return;
    }

    is401DialogShow = true;

    if (alertDialog != null) {
      alertDialog.dismiss();
    }
    final AlertDialog dialog = new AlertDialog.Builder(context).create();
    dialog.setCanceledOnTouchOutside(false);
    // Neither back nor an outside tap can close this dialog, so the confirm button is the path
    // that clears is401DialogShow again.
    dialog.setCancelable(false);
    dialog.show();
    //注意：重写dialog的show方法，需要放在window设置属性之前；否则不生效
    Window window = dialog.getWindow();
    window.setContentView(R.layout.dialog_title_con);
    TextView dialog_title_tv = (TextView) window.findViewById(R.id.dialog_title_tv);
    dialog_title_tv.setText(R.string.exitLogin);
    Button dialog_confirm_btn = (Button) window.findViewById(R.id.dialog_confirm_btn);
    dialog_confirm_btn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
        // Cleared before navigating so that a later expiry can show the notice again.
        is401DialogShow = false;
        if (needCallBack) {
          // Starts login with LOGIN_REQUEST_CODE and login_callback set to true, so the login
          // result is delivered back to the calling Activity under that request code.
          ARouter.getInstance().build("/main/LoginActivity")
              .withBoolean(
                  "login_callback", needCallBack).navigation((Activity) context, BaseConstants.LOGIN_REQUEST_CODE);
        } else {
          ARouter.getInstance().build("/main/LoginActivity")
              .navigation(context);
        }

        //清空用户信息
        User.getInstance().reset();
      }
    });
  }


  /**
   * Asks the user to confirm logging out; an outside tap or the cancel button just closes the
   * dialog.
   */
  public static void showExitLogin(AlertDialog alertDialog, final Context context) {
    if (alertDialog != null) {
      alertDialog.dismiss();
    }
    final AlertDialog dialog = new AlertDialog.Builder(context).create();
    dialog.setCanceledOnTouchOutside(true);
    dialog.show();
    //注意：重写dialog的show方法，需要放在window设置属性之前；否则不生效
    Window window = dialog.getWindow();
    window.setContentView(R.layout.dialog_title_cont_can_con);
    TextView dialog_title_tv = (TextView) window.findViewById(R.id.dialog_title_tv);
    dialog_title_tv.setText(R.string.dialog_title);
    TextView dialog_content = (TextView) window.findViewById(R.id.dialog_content_tv);
    dialog_content.setText(R.string.dialog_exit_login_content);
    Button btn_cancel = (Button) window.findViewById(R.id.dialog_cancel_btn);
    Button btn_confirm = (Button) window.findViewById(R.id.dialog_confirm_btn);

    btn_cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();
      }
    });
    btn_confirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();
        //退出登录
        LoginOut(MacUtil.getAdresseMAC(context), User.getInstance().getSign(), context);
        // LoginOut only queues an asynchronous request, so this navigation happens at once, before
        // the server answers.
        ARouter.getInstance().build("/main/LoginActivity").navigation(context);
      }
    });
  }

  /**
   * Shows the QR-code layout in a translucent dialog style; there are no buttons, so an outside
   * tap or back closes it.
   */
  public static void showQRCode(AlertDialog alertDialog, final Context context) {
    if (alertDialog != null) {
      alertDialog.dismiss();
    }
    final AlertDialog dialog = new AlertDialog.Builder(context, R.style.TranslucentDialog)
        .create();
    dialog.setCanceledOnTouchOutside(true);
    dialog.show();
    //注意：重写dialog的show方法，需要放在window设置属性之前；否则不生效
    Window window = dialog.getWindow();
    window.setContentView(R.layout.dialog_qr_code);
  }

  /**
   * Confirms cache clearing; on confirm a progress dialog shows for 1500 ms, then a toast reports
   * the cache cleared.
   */
  public static void showClearCacheDialog(AlertDialog alertDialog, final Context context) {
    if (alertDialog != null) {
      alertDialog.dismiss();
    }
    final AlertDialog dialog = new AlertDialog.Builder(context).create();
    dialog.setCanceledOnTouchOutside(true);
    dialog.show();
    //注意：重写dialog的show方法，需要放在window设置属性之前；否则不生效
    Window window = dialog.getWindow();
    window.setContentView(R.layout.dialog_title_cont_can_con);
    TextView dialog_title_tv = (TextView) window.findViewById(R.id.dialog_title_tv);
    dialog_title_tv.setText(R.string.dialog_clear_cache_title);
    TextView dialog_content_tv = (TextView) window.findViewById(R.id.dialog_content_tv);
    dialog_content_tv.setText(R.string.dialog_clear_cache_content);
    Button btn_cancel = (Button) window.findViewById(R.id.dialog_cancel_btn);
    Button btn_confirm = (Button) window.findViewById(R.id.dialog_confirm_btn);

    btn_confirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();
        //清除缓存
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在清除缓存...");
        progressDialog.show();
        // The click runs on the main thread, so this Handler posts back to it; the runnable fires
        // 1500 ms later to close the progress dialog and show the toast.
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            progressDialog.dismiss();
            Toast.makeText(context, "缓存已清除", Toast.LENGTH_SHORT).show();
          }
        }, 1500);
      }
    });

    btn_cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();
      }
    });
  }

  /**
   * Shows the contact prompt; confirm closes it and opens the dialer with the fixed number.
   */
  public static void showContactUs(AlertDialog alertDialog, final Context context) {
    final AlertDialog dialog = new AlertDialog.Builder(context).create();
    dialog.setCanceledOnTouchOutside(true);
    dialog.show();
    //注意：重写dialog的show方法，需要放在window设置属性之前；否则不生效
    Window window = dialog.getWindow();
    window.setContentView(R.layout.dialog_title_cont_can_con);
    TextView dialog_title_tv = (TextView) window.findViewById(R.id.dialog_title_tv);
    dialog_title_tv.setText(R.string.dialog_contact_title);
    TextView dialog_content = (TextView) window.findViewById(R.id.dialog_content_tv);
    dialog_content.setText(R.string.dialog_contact_content);
    Button btn_cancel = (Button) window.findViewById(R.id.dialog_cancel_btn);
    Button btn_confirm = (Button) window.findViewById(R.id.dialog_confirm_btn);

    btn_cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();
      }
    });
    btn_confirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();
        //拨打电话
        AlertDialogUtils.call("0000-00000000", context);
      }
    });
  }


  /**
   * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call,
   * so no call permission is needed.
   */
  private static void call(String phone, Context context) {
    Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
    context.startActivity(dialIntent);
  }

  /**
   * Logs out on the server with a POST: imei goes as the Mac form field and sign as the ASPXAUTH
   * header. The local out-login flag is set before the request, so it holds even if the request
   * fails.
   */
  public static void LoginOut(String imei, String sign, final Context context) {
    SaveDataUtil saveDataUtil = new SaveDataUtil(context);

    saveDataUtil.setOutLogin(true);

    String url = "http://courses.example/api/mobile/LoginOut";

    Map<String, String> stringMap = new HashMap<String, String>();
    stringMap.put("Mac", imei);

    Map<String, String> map = new HashMap<>();
    map.put("ASPXAUTH", sign);

    // doAsync returns at once; the callbacks below run later with the response.
    OkHttpUtil.getDefault(context).doAsync(HttpInfo.Builder()
            .addHeads(map).addParams(stringMap).setUrl(url).setRequestType(HttpInfo.POST).build(),
        new Callback() {
          @Override
          public void onFailure(HttpInfo info) throws IOException {
            // On failure the in-memory User is still reset, so the client treats itself as logged
            // out either way.
            User.getInstance().reset();
          }

          @Override
          public void onSuccess(HttpInfo info) throws IOException {
            JsonUitl.stringToObject(info.getRetDetail(), HttpResult.class);
            // Success resets the User, then calls save() on that reset instance, so whatever
            // save() writes reflects the logged-out state.
            User.getInstance().reset();
            User.getInstance().save();
          }
        });
  }
}
