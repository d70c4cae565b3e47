/*
 * Shows the password-login screen and drives two login paths through LoginPresenter. The manual
 * path takes its values from the form fields. The fingerprint path runs when fingerprint login is
 * enabled for the saved account: it opens a tip dialog at startup and, once a finger is accepted,
 * logs in with the stored username and password. Both paths end in onLoginSuccess or
 * showLoginFailure, and isClickLogin tells them apart so that only a manual login rewrites the
 * stored credentials. onCreate runs initViews before initListener and loadDatas because both use
 * the views, and loadDatas creates the presenter that the fingerprint path calls.
 */
package com.example.module.main.Login.view;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module.common.Loading.TipDialog;
import com.example.module.common.activity.WebActivity;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.base.ViewManager;
import com.example.module.common.bean.User;
import com.example.module.common.event.EventChangeFragmnet;
import com.example.module.common.utils.FingerprintUtil;
import com.example.module.common.utils.MacUtil;
import com.example.module.common.utils.SaveDataUtil;
import com.example.module.common.utils.ToastUtils;
import com.example.module.main.Login.presenter.LoginPresenter;
import com.example.module.main.MainActivity;
import com.example.module.main.ModifythePasswordActivity;
import com.example.module.main.MyClickSpan;
import com.example.module.main.R;
import com.example.module.main.register.RegisterActivity;
import com.example.module.main.version.CheckVersion;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * App用户 登录页面
 */
@Route(path = "/main/LoginActivity")
public class LoginActivity extends BaseActivity implements LoginContract.View, View.OnClickListener {
    private CheckBox checkbox;
    private CheckBox agreePrivacyCheckbox;
    EditText userNameEt;
    EditText passwordEt;
    Button loginBtn;
    private RelativeLayout iconBackRat;
    private TextView titleTv;
    Button login_iponelogin,login_bt_regin;//手机号登录
    private TextView Forgotpassword;//忘记密码
    private TextView tvUserPrivacyAgreement;//用户协议与隐私政策
    LoginContract.Presenter mLoginPresenter;
    SaveDataUtil saveDataUtil;
    /**
     * Mirrors the remember-password checkbox; it is written to storage every time the box is
     * clicked.
     */
    boolean isSavePw = false;
    AlertDialog alertDialog;
    /**
     * When the launching intent sets login_callback, a successful login returns RESULT_OK to the
     * caller instead of opening MainActivity.
     */
    boolean needCallback;
    /**
     * Read per saved username, so each account has its own fingerprint setting.
     */
    private boolean IsFingerprint = false; // 是否开启指纹验证
    private TipDialog tipDialog;// 判断指纹开启弹窗
    private Context mContext;// 上下文
    private FingerprintUtil fingerprintUtil;// 指纹操作类
    private String strTip = "";
    /**
     * The saved username and password are read in loadDatas, and the fingerprint path logs in with
     * them rather than with the text fields.
     */
    private String un = "";
    private String pw = "";
    /**
     * True for a login started by the button and false for a fingerprint login; onLoginSuccess
     * stores the field contents only when it is true.
     */
    private boolean isClickLogin = false;//判断是否点击登录

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mContext = this;
        new CheckVersion(this).startCheck();
        initVariables();
        initViews();
        initListener();
        loadDatas();
    }

    public void initViews() {
        titleTv = (TextView) findViewById(R.id.titleTv);
        titleTv.setText("登录");
        iconBackRat = (RelativeLayout) findViewById(R.id.icon_back);
        login_iponelogin = (Button) findViewById(R.id.login_iponelogin);
        login_bt_regin = (Button) findViewById(R.id.login_bt_regin);
        userNameEt = (EditText) findViewById(R.id.login_userName_Et);
        passwordEt = (EditText) findViewById(R.id.login_password_Et);
        loginBtn = (Button) findViewById(R.id.login_Btn);
        checkbox = (CheckBox) findViewById(R.id.checkbox);
        agreePrivacyCheckbox=(CheckBox) findViewById(R.id.checkbox1);
        Forgotpassword = (TextView) findViewById(R.id.Forgotpassword);
        tvUserPrivacyAgreement = findViewById(R.id.user_privacy_agreement);
        String content = getResources().getString(R.string.user_privacy_agreement);

        tvUserPrivacyAgreement.setText(richText(content));
        // LinkMovementMethod is needed for the clickable span in the agreement text to receive
        // taps.
        tvUserPrivacyAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        // The back icon starts hidden. When clicked, it returns to MainActivity with CLEAR_TOP,
        // which removes the screens above it, and posts EventChangeFragmnet(0).
        iconBackRat.setVisibility(View.GONE);
        iconBackRat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                EventBus.getDefault().post(new EventChangeFragmnet(0));
            }
        });
        login_bt_regin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);// 注册
                startActivity(intent);
            }
        });
        login_iponelogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(LoginActivity.this,MessageLoginActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 用户隐私指南
     */
    private SpannableString richText(String text) {
        // Everything from index 7 to the end of the resource string is made red and clickable, so
        // the first seven characters stay plain; for example, a 12-character string gets spans on
        // characters 7 to 11. The string must be at least 7 characters long, or setSpan throws.
        SpannableString spannableString = new SpannableString(text);
        MyClickSpan termOfUseSpan = new MyClickSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, WebActivity.class)
                        .putExtra("URL", "http://docs.example:8080/update/privacy/zc.html")
                        .putExtra("Title", "隐私政策"));
            }
        });
        spannableString.setSpan(termOfUseSpan, 7, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
        spannableString.setSpan(colorSpan, 7, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public void initVariables() {
        needCallback = getIntent().getBooleanExtra("login_callback", false);
    }

    public void loadDatas() {
        // The presenter's constructor calls setPresenter with the same object, so both assignments
        // end with one instance.
        mLoginPresenter = new LoginPresenter(this);
        saveDataUtil = new SaveDataUtil(this);
        isSavePw = saveDataUtil.getIsSavePw();
        un = saveDataUtil.getUserName();
        pw = saveDataUtil.getPassWord();
        IsFingerprint = saveDataUtil.getIsFingerprint(un);
        userNameEt.setText(un);
        // The saved password is filled in only when remember-password is on, while the checkbox
        // always shows the stored flag.
        if (isSavePw) {
            passwordEt.setText(pw);
            checkbox.setChecked(isSavePw);
        } else {
            checkbox.setChecked(isSavePw);
        }
        if (IsFingerprint) {// 判断是否开启了指纹登录
            // The dialog's click listener is this activity, so its cancel button arrives in
            // onClick as R.id.tv_no. The dialog cannot be closed by touching outside it, and its
            // yes button is hidden.
            TipDialog.Builder builder = new TipDialog.Builder(mContext)
                    .setClickListener(this)
                    .setCancelOutside(false)
                    .setYES_STR_VISIBLE(View.GONE);
            tipDialog = builder.create();
            tipDialog.setBuilder(builder);
            tipDialog.show();
            fingerprintUtil = new FingerprintUtil(mContext);// 指纹识别
            // fingerprintUtil must exist before Fingerprint() runs, because that method calls it
            // straight away.
            Fingerprint();// 指纹登录
        }
    }

    public void initListener() {
        loginBtn.setOnClickListener(this);
        checkbox.setOnClickListener(this);
        Forgotpassword.setOnClickListener(this);
    }

    @Override
    public void showLoginFailure(int type, String message) {
        // Closes the request dialog and any open fingerprint tip dialog, since a failure can come
        // from either path.
        dialog.dismiss();
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        Log.e("sx", "message==" + message);
        // Type 15 opens the change-password prompt with the server's message. Every other failure
        // becomes a short toast, including the 401 used for network and parse errors.
        if (type == 15) {
            showChangePwdDialog(this, message);
        } else {
            ToastUtils.showShortToast(message);
        }
    }

    public void showChangePwdDialog(Activity context, String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The dialog cannot be cancelled, so the only way out is the confirm button, which opens
        // the modify-password route with TYPE set to LOGIN.
        AlertDialog changePwdDialog = builder.create();
        changePwdDialog.setCancelable(false);
        changePwdDialog.show();
        Window window = changePwdDialog.getWindow();
        // The layout is installed on the window after show(), replacing the dialog's default
        // content, so child views are looked up through the window.
        window.setContentView(R.layout.dialog_playnextnode);
        TextView dialogTitle = window.findViewById(R.id.dialog_title);
        dialogTitle.setText("温馨提示");
        TextView contentTv = window.findViewById(R.id.dialog_content);
        contentTv.setText(content + "");
        Button btn_confim = window.findViewById(R.id.btn_confim);
        btn_confim.setText("确定");
        btn_confim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePwdDialog.dismiss();
                ARouter.getInstance().build("/module_me/ModifyPasswordActivity")
                        .withString("TYPE", "LOGIN").navigation();
            }
        });
    }

    @Override
    public void onLoginSuccess() {
        dialog.dismiss();
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        // Only a button login saves the text fields to storage; a fingerprint login leaves the
        // stored pair as it was.
        if (isClickLogin) {
            saveDataUtil.setUserAndPw(userNameEt.getText().toString(), passwordEt.getText().toString());
        }
        saveDataUtil.setOutLogin(false);
        // A caller that asked for a result gets RESULT_OK and this screen closes; otherwise
        // MainActivity is started before this screen finishes.
        if (needCallback) {
            setResult(RESULT_OK);
            finish();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        mLoginPresenter = presenter;
    }

    private void initRichText(TextView tv, String text) {
        SpannableString spannableString = new SpannableString(text);
        // Only the last three characters are coloured; text shorter than three characters makes
        // the start index negative, and setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.online_text1)),
                text.length() - 3, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.login_Btn) {
            // The privacy checkbox must be ticked before a permission request or login is
            // attempted.
            if (!agreePrivacyCheckbox.isChecked()){
                ToastUtils.showShortToast("请先同意用户隐私政策协议");
                return;
            }
            // Login goes ahead whether READ_PHONE_STATE is granted or denied; a denial only adds a
            // long toast first.
            XXPermissions.with(this).permission(Manifest.permission.READ_PHONE_STATE)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            login();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            ToastUtils.showLongToast("你已拒绝电话权限，可能会造成个人学分异常，如需开启，请前往手机设置界面打开电话权限");
                            login();
                        }
                    });
        } else if (view.getId() == R.id.checkbox) {//是否记住密码
            // The remember-password flag is saved to storage on each click, not at login time.
            if (checkbox.isChecked()) {
                isSavePw = true;
                saveDataUtil.setIsSavePw(true);
            } else {
                isSavePw = false;
                saveDataUtil.setIsSavePw(false);

            }
        } else if (view.getId() == R.id.Forgotpassword) {//忘记密码
            Intent intent = new Intent(this, ModifythePasswordActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.tv_no) {// 取消
            // R.id.tv_no belongs to the TipDialog, whose listener is this activity; the
            // fingerprint scan is cancelled before the dialog closes.
            if (fingerprintUtil != null) {
                fingerprintUtil.cancel();
            }
            tipDialog.dismiss();

        }
    }

    private void login() {
        // The flag is set before the fields are checked, so it is already true if an empty field
        // stops this attempt; it only matters when a success arrives later.
        isClickLogin = true;
        final String userName = userNameEt.getText().toString().trim();
        String passWord = passwordEt.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showShortToast("用户名不能为空");
            return;
        }
        if (TextUtils.isEmpty(passWord)) {
            ToastUtils.showShortToast("密码不能为空");
            return;
        }
        dialog.show();
        // An empty SMS code is passed, and the remote source leaves it out of the form, so this is
        // a password login; the MAC comes from MacUtil.
        mLoginPresenter.requestLogin(userName, passWord, "",MacUtil.getAdresseMAC(this));

    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_forgetpwd);
        TextView btn_confim = window.findViewById(R.id.btn_confimm);
        btn_confim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

    }

    private long mExitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!User.getInstance().isLogin()) {
                // Two back presses within 2000 ms exit the app, whether or not the user is logged
                // in. For example, presses at 0 ms and 1500 ms exit, while a second press at 2500
                // ms only shows the hint again and restarts the window.
                if ((System.currentTimeMillis() - mExitTime) > 2000) {
                    ToastUtils.showShortToast(getString(R.string.app_exit_hint));
                    mExitTime = System.currentTimeMillis();
                } else {
                    ViewManager.getInstance().exitApp(this);
                }
                // Returning true consumes the key, so the back key never falls through to the
                // default handling on this screen.
                return true;
            } else {
                if ((System.currentTimeMillis() - mExitTime) > 2000) {
                    ToastUtils.showShortToast(getString(R.string.app_exit_hint));
                    mExitTime = System.currentTimeMillis();
                } else {
                    ViewManager.getInstance().exitApp(this);
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 指纹登录：在提示弹窗中显示识别状态，验证成功后用保存的账号密码登录
     */
    public void Fingerprint() {
        fingerprintUtil.callFingerPrint(new FingerprintUtil.OnCallBackListenr() {

            @Override
            public void onSupportFailed() {
                // Each of the three setup failures turns fingerprint login off for the saved
                // username, so the next launch does not open the prompt.
                strTip = "本机系统不支持指纹识别";
                tipDialog.setStrContent(strTip);
                tipDialog.setStrNo("确定");
                saveDataUtil.setIsFingerprint(un, false);
            }

            @Override
            public void onInsecurity() {
                strTip = "请确保本机系统中已添加屏幕锁";
                tipDialog.setStrContent(strTip);
                tipDialog.setStrNo("确定");
                saveDataUtil.setIsFingerprint(un, false);

            }

            @Override
            public void onEnrollFailed() {
                strTip = "请确保本机系统中已添加指纹";
                tipDialog.setStrContent(strTip);
                tipDialog.setStrNo("确定");
                saveDataUtil.setIsFingerprint(un, false);

            }

            @Override
            public void onAuthenticationStart() {
                strTip = "请触摸指纹，进行登录";
                tipDialog.setStrContent(strTip);
                tipDialog.setStrNo("取消");
            }

            @Override
            public void onAuthenticationError(int errMsgId,
                                              final CharSequence errString) {
                // The system's error text is shown as it is, and the button label changes to a
                // confirm label.
                strTip = errString.toString();
                tipDialog.setStrContent(strTip);
                tipDialog.setStrNo("确定");
            }

            // Help messages leave the dialog text unchanged.
            @Override
            public void onAuthenticationHelp(int helpMsgId,
                                             CharSequence helpString) {
            }

            @Override
            public void onAuthenticationFailed() {
                strTip = "验证失败,请重新触摸指纹";
                tipDialog.setStrContent(strTip);
                tipDialog.setStrNo("确定");
            }

            @Override
            public void onAuthenticationSucceeded(
                    FingerprintManagerCompat.AuthenticationResult result) {
                strTip = "指纹验证成功,正在登录，请稍后";
                tipDialog.setStrContent(strTip);
                tipDialog.setStrNo("确定");
                // isClickLogin is cleared so onLoginSuccess does not overwrite the stored
                // credentials with the text fields. The request uses the stored un and pw, which
                // loadDatas reads even when remember-password is off.
                isClickLogin = false;
                dialog.show();
                mLoginPresenter.requestLogin(un, pw, "",MacUtil.getAdresseMAC(LoginActivity.this));
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the tip dialog and cancelling the scan ensure that neither outlives the
        // activity.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        if (fingerprintUtil != null) {
            fingerprintUtil.cancel();
        }
    }
}
