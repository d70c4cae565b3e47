/*
 * Shows the launch screen, makes sure the user has accepted the privacy notice, then moves on to
 * the login or main screen. On first launch onCreate shows a TipDialog whose text links to the
 * privacy policy page. Accepting initializes Bugly, stores the readPermissis flag and starts the
 * timer, and declining closes the activity. Later launches find the flag stored, skip the dialog
 * and start the timer directly. The timer task picks the next screen from the login state and
 * finishes this activity two seconds after starting it.
 */
package com.example.module.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module.common.Loading.TipDialog;
import com.example.module.common.activity.WebActivity;
import com.example.module.common.bean.User;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.bugly.Bugly;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LaunchingActivity extends AppCompatActivity implements View.OnClickListener {

    private static final int LOGIN_REDIRECT_OUTSIDE = 500;
    /**
     * Mirrors the stored flag of the same name and is read once in onCreate.
     */
    private boolean readPermissis = false;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    private TipDialog tipDialog;//提示弹框


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_welcome);
        ImmersionBar.with(this).statusBarColor(R.color.white).init();


        // Outside taps cannot close the dialog, so the user must pick one of the two buttons, both
        // handled in this activity's onClick.
        TipDialog.Builder builder = new TipDialog.Builder(this)
                .setClickListener(this)
                .setCancelOutside(false)
                .setStrTitle("温馨提示")
                .setStrYes("同意并继续")
                .setStrNo("不同意");
        tipDialog = builder.create();
        tipDialog.getTv_no().setTextColor(Color.parseColor("#999999"));
        setTextHighLightWithClick(
                tipDialog.getTv_content(), "    欢迎使用示例网络学院！《隐私政策》将帮助您了解如何保护您的个人信息和隐私，以及示例网络学院如何收集、处理您的个人信息。\n" +
                        "1.为向您提供在线学习、培训和考核相关基本功能，我们会收集、使用必要的信息；\n" +
                        "2.基于您的明示授权，我们可能会调用您的重要设备权限。我们将在首次调用时逐项询问您是否允许使用该权限，您有权拒绝或取消授权；\n" +
                        "3.我们会采取业界先进的安全措施保护您的信息安全；\n" +
                        "4.未经您同意，我们不会从第三方处获取、共享或向其提供您的信息；\n" +
                        "5.您可以查询、更正、删除您的个人信息，我们也提供账户注销的渠道。\n"
                , "《隐私政策》", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        startActivity(new Intent(LaunchingActivity.this, WebActivity.class)
                                .putExtra("URL",
                                        "http://update.example:8080/update/app/zc.html")
                                .putExtra("Title", "隐私政策"));
                    }
                });
        // The preferences file is named after the package with a _preference suffix. readPermissis
        // defaults to false, so a fresh install shows the dialog.
        sharedPreferences = getSharedPreferences(getPackageName() + "_preference", Context.MODE_MULTI_PROCESS);
        editor = sharedPreferences.edit();
        readPermissis = sharedPreferences.getBoolean("readPermissis", false);
        if (readPermissis) {
            timer = new Timer();
            // The launch screen stays for three seconds before the task runs.
            timer.schedule(task, 3000);
        } else {
            tipDialog.show();

        }
    }


    /**
     * Makes each match of keyWord in text clickable and routes clicks to listener. keyWord is
     * compiled as a regular expression, so characters such as . or ( would act as pattern syntax.
     * The privacy keyword used above has none and occurs once, giving one span.
     */
    public static void setTextHighLightWithClick(TextView tv, String text, String keyWord, View.OnClickListener listener) {
        tv.setClickable(true);
        tv.setHighlightColor(Color.TRANSPARENT);
        // Without LinkMovementMethod the TextView would not pass touches to the click spans. The
        // transparent highlight color hides the press highlight.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString s = new SpannableString(text);
        Pattern p = Pattern.compile(keyWord);
        Matcher m = p.matcher(s);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            // Exclusive on both ends, so text inserted at a span's edge does not become part of
            // the link.
            s.setSpan(new MyClickSpan(listener), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setGravity(Gravity.LEFT | Gravity.TOP);
        tv.setText(s);
    }

    Timer timer;
    /**
     * Runs on the Timer's own thread, not the main thread. It is scheduled once per activity,
     * either in onCreate or after acceptance, never both.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {

            if (!User.getInstance().isLogin()) {
                ARouter.getInstance().build("/main/LoginActivity").navigation();
            } else {
                Intent intent = new Intent(LaunchingActivity.this, MainActivity.class);
                startActivity(intent);
            }

            // finish is posted to the main looper two seconds after the next screen is requested,
            // so this screen stays beneath it while the new one starts. With the three-second
            // delay, that is five seconds after onCreate or after acceptance.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 2000);

        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling drops the pending task, so leaving within the first three seconds starts
        // neither the login nor the main screen.
        if (timer != null) {
            timer.cancel();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // On accept, the SDK is initialized first, then commit writes the flag synchronously
        // before the timer starts.
        if (v.getId() == R.id.tv_yes) {
            //同意
            //初始化第三方sdk

            initSdk();
            tipDialog.dismiss();
            editor.putBoolean("readPermissis", true);
            editor.commit();
            timer = new Timer();
            timer.schedule(task, 3000);
        } else if (v.getId() == R.id.tv_no) {
            tipDialog.dismiss();
            // Declining stores nothing, so the dialog appears again on the next launch.
            finish();
        }
    }

    /**
     * 第三方SDK的初始化
     */
    public void initSdk() {
        // 初始化崩溃上报，debug 模式开启
        Bugly.init(this, "YOUR_BUGLY_APP_ID", true);
    }


}
