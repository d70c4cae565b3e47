/*
 * Runs the SMS-code login screen: the user enters a phone number, requests a verification code,
 * then logs in with that code through the login presenter. On start it loads the saved user name
 * and save-password flag. If fingerprint login is enabled for that user, it shows a tip dialog and
 * logs in with the stored password once a fingerprint matches. Both login paths show the inherited
 * dialog before calling requestLogin, and the presenter's success or failure callback dismisses
 * it. On success the activity either returns RESULT_OK to its caller or opens MainActivity.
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
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module.common.Loading.TipDialog;
import com.example.module.common.activity.WebActivity;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.base.ViewManager;
import com.example.module.common.bean.User;
import com.example.module.common.event.EventChangeFragmnet;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.utils.CountDownTimerUtilspass;
import com.example.module.common.utils.FingerprintUtil;
import com.example.module.common.utils.MacUtil;
import com.example.module.common.utils.SaveDataUtil;
import com.example.module.common.utils.ToastUtils;
import com.example.module.common.utils.Validator;
import com.example.module.main.Login.presenter.LoginPresenter;
import com.example.module.main.MainActivity;
import com.example.module.main.ModifythePasswordActivity;
import com.example.module.main.MyClickSpan;
import com.example.module.main.R;
import com.example.module.main.register.RegisterActivity;
import com.example.module.main.version.CheckVersion;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered with ARouter under this path, so other modules can open the screen by path without
 * referencing the class. It also serves as the presenter's view through LoginContract.View and as
 * the click listener for the login button, save checkbox, forgot-password link and tip dialog.
 */
@Route(path = "/main/MessageLoginActivity")
public class MessageLoginActivity extends BaseActivity implements LoginContract.View , View.OnClickListener {

    /**
     * Created in loadDatas and replaced whenever setPresenter is called; both login paths call
     * requestLogin on it.
     */
    LoginContract.Presenter mLoginPresenter;

    Button loginBtn;
    EditText userNameEt;
    EditText passwordEt;

    Button login_bt_regin;

    Button login_iponelogin;

    private Context mContext;

    private CheckBox checkbox;
    private CheckBox agreePrivacyCheckbox;
    /**
     * Mirrors the persisted save-password preference; loadDatas reads it and the checkbox click
     * handler updates it together with storage.
     */
    boolean isSavePw = false;

    private TipDialog tipDialog;
    /**
     * Per-user flag read for the saved user name; when true, loadDatas starts the fingerprint
     * flow.
     */
    private boolean IsFingerprint = false;
    private String strTip="";
    /**
     * Created only when fingerprint login is enabled, so every use of it checks for null first.
     */
    private FingerprintUtil fingerprintUtil;
    /**
     * Holds the most recently started countdown so onDestroy can cancel it.
     */
    private CountDownTimerUtilspass countDownTimer;
    /**
     * Saved user name, reused as the account for fingerprint login and as the key when the
     * fingerprint flag is cleared.
     */
    private String un = "";
    private String pw = "";
    private TextView Forgotpassword,Codebt;
    /**
     * Set to true by login() and false by the fingerprint path; onLoginSuccess saves the typed
     * user name only when it is true.
     */
    private boolean isClickLogin = false;
    SaveDataUtil saveDataUtil;

    AlertDialog alertDialog;
    /**
     * Time of the last back press that showed the exit hint; starting at 0 means the first press
     * always shows the hint.
     */
    private long mExitTime=0;
    private RelativeLayout iconBackRat;
    private TextView titleTv;

    private TextView tvUserPrivacyAgreement;
    boolean needCallback;//是否需要回调

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // loadDatas must run after initViews, because it writes into the EditTexts and checkbox
        // that initViews looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messagelogin);
        mContext = this;
        new CheckVersion(this).startCheck();
        initVariables();
        initViews();
        initListener();
        loadDatas();
    }

    public void initViews()
    {
        titleTv            = (TextView)        findViewById(R.id.titleTv);
        titleTv.setText("验证码登录");
        iconBackRat        = (RelativeLayout)  findViewById(R.id.icon_back);
        login_iponelogin   = (Button)          findViewById(R.id.login_iponelogin);
        Codebt             = (TextView)        findViewById(R.id.Codebt);
        login_bt_regin     = (Button)          findViewById(R.id.login_bt_regin);
        userNameEt         = (EditText)        findViewById(R.id.login_userName_Et);
        passwordEt         = (EditText)        findViewById(R.id.login_password_Et);
        loginBtn           = (Button)          findViewById(R.id.login_Btn);
        checkbox           = (CheckBox)        findViewById(R.id.checkbox);
        agreePrivacyCheckbox = (CheckBox)  findViewById(R.id.checkbox1);
        Forgotpassword     = (TextView)        findViewById(R.id.Forgotpassword);
        tvUserPrivacyAgreement = findViewById(R.id.user_privacy_agreement);
        String text = getResources().getString(R.string.user_privacy_agreement);
        tvUserPrivacyAgreement.setText(richText(text));
        tvUserPrivacyAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        // Validates the phone number before requesting a code. An empty field or a number that
        // Validator.isMobile rejects shows a toast and sends nothing.
        Codebt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = userNameEt.getText().toString();
                if(TextUtils.isEmpty(phone)){
                    ToastUtils.showShortToast("请输入手机号");
                    return;
                }else {
                    if(!Validator.isMobile(phone)){
                        Toast.makeText(MessageLoginActivity.this,"手机号格式不正确",Toast.LENGTH_SHORT).show();
                        return;
                    }else {
                        getMySendMsg(phone);
                    }
                }



            }
        });

        login_iponelogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The back icon returns to an existing MainActivity by clearing the activities above it,
        // then posts EventChangeFragmnet(0) so that screen changes to the fragment with index 0.
        iconBackRat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(MessageLoginActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                EventBus.getDefault().post(new EventChangeFragmnet(0));


            }
        });

        login_bt_regin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MessageLoginActivity.this, RegisterActivity.class);
                MessageLoginActivity.this.startActivity(intent);
            }
        });
    }


    /**
     * Makes everything from character index 7 to the end clickable and blue; the click opens
     * WebActivity titled with the privacy policy. The string resource must be at least 7
     * characters long, or setSpan throws IndexOutOfBoundsException.
     */
    private SpannableString richText(String content) {
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new MyClickSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageLoginActivity.this.startActivity(new Intent(MessageLoginActivity.this, WebActivity.class)
                        .putExtra("URL", "http://book.vendor.example:8080/update/app/zc.html")
                        .putExtra("Title", "隐私政策"));
            }
        }), 7, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLUE);
        spannableString.setSpan(colorSpan, 7, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Callers pass login_callback=true to get RESULT_OK back instead of being sent to MainActivity
     * after login.
     */
    public void initVariables()
    {
        needCallback = getIntent().getBooleanExtra("login_callback",false);

    }

    /**
     * Reads the stored preferences and fills the form; the fingerprint flag is looked up with the
     * saved user name, so an empty name uses the empty-name key.
     */
    public void loadDatas()
    {
        mLoginPresenter = new LoginPresenter(this);

        saveDataUtil = new SaveDataUtil(this);

        isSavePw = saveDataUtil.getIsSavePw();
         un = saveDataUtil.getUserName();

        IsFingerprint = saveDataUtil.getIsFingerprint(un);

        userNameEt.setText(un);
        if (isSavePw) {
            passwordEt.setText(pw);
            checkbox.setChecked(isSavePw);
        } else {
            checkbox.setChecked(isSavePw);
        }
        // The tip dialog hides its yes button and cannot be cancelled by touching outside, so its
        // tv_no button, handled in onClick, is the only way to close it. tipDialog and
        // fingerprintUtil must both exist before Fingerprint() runs, because its callbacks use
        // both.
        if (IsFingerprint) {
            TipDialog.Builder builder = new TipDialog.Builder(mContext).
                    setClickListener(this).
                    setCancelOutside(false).
                    setYES_STR_VISIBLE(View.GONE);
            tipDialog = builder.create();
            tipDialog.setBuilder(builder);
            tipDialog.show();
            fingerprintUtil = new FingerprintUtil(mContext);
            Fingerprint();
        }

    }

    /**
     * Sends an asynchronous POST whose only parameter is telephone. The resend countdown starts
     * only on success; a failure shows a toast and leaves the button available for another try.
     */
    public void getMySendMsg(String phoneNum) {
        String url = "http://api.customer.example/api/sms/sendVerificationCode?";
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("telephone", phoneNum);
        OkHttpUtil.getDefault(this).doAsync(HttpInfo.Builder().addParams(stringMap).setUrl(url).setRequestType(HttpInfo.POST).build(), new Callback() {

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                Log.e("info",info.getRetDetail());
                ToastUtils.showShortToast("验证码发送失败，请稍后重试");
            }

            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                Log.e("info",info.getRetDetail());
                // Runs for 60000 ms with 1000 ms ticks, that is 60 ticks, on the Codebt view.
                countDownTimer = new CountDownTimerUtilspass(Codebt, 60000, 1000);
                countDownTimer.start();
            }
        });


    }



    public void initListener()
    {

        loginBtn.setOnClickListener(this);
        checkbox.setOnClickListener(this);
        Forgotpassword.setOnClickListener(this);
    }

    //登录失败处理
    @Override
    public void showLoginFailure(int type,String message)
    {
        dialog.dismiss();
        if (null != tipDialog && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        Log.e("sx","message=="+message);
        if(type == 15){
            showChangePwdDialog((Activity) this,message);
        }else {
            ToastUtils.showShortToast(message);
        }
        
    }

    /**
     * The dialog cannot be cancelled, so the confirm button is the only exit. That button routes
     * to the module_me password screen with TYPE=LOGIN.
     */
    public void showChangePwdDialog(Activity context, String content) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(false);
        // show() is called before setContentView on the window, because the dialog's window
        // content is replaced only after the dialog is shown.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_playnextnode);
        TextView tv_title = (TextView) window.findViewById(R.id.dialog_title);
        tv_title.setText("温馨提示");
        TextView tv_content = (TextView) window.findViewById(R.id.dialog_content);
        tv_content.setText("" + content);
        Button btn_confim = (Button) window.findViewById(R.id.btn_confim);
        btn_confim.setText("确定");
        btn_confim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                ARouter.getInstance().build("/module_me/ModifyPasswordActivity").withString("TYPE","LOGIN").navigation();
            }
        });
    }


    //登录成功处理
    @Override
    public void onLoginSuccess() {
        dialog.dismiss();
        if (null != tipDialog && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }

        // Only a manual login overwrites the stored account, saving the typed user name with an
        // empty password. A fingerprint login leaves the stored password untouched, because the
        // next fingerprint login reads it.
        if (isClickLogin) {
            saveDataUtil.setUserAndPw(userNameEt.getText().toString(), "");

        }
        // Clears the logged-out flag in storage after a successful login.
        saveDataUtil.setOutLogin(false);

        if( needCallback){
            setResult(Activity.RESULT_OK);
            finish();
        }else{
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();//关闭登录界面

        }


    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter)
    {
        // Overwrites the presenter created in loadDatas.
        mLoginPresenter = presenter;
    }

    /**
     * Colours only the last three characters of str; a string shorter than 3 characters makes the
     * span start negative, and setSpan throws.
     */
    private void initRichText(TextView tv,String str){
        SpannableString textSpanned1 = new SpannableString(str);
        textSpanned1.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.online_text1)), str.length()-3, str.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(textSpanned1);

    }

    @Override
    public void onClick(View view) {
        // Login requires the privacy checkbox. READ_PHONE_STATE is requested next, and login()
        // runs whether it is granted or denied; a denial only adds a warning toast.
        if (view.getId() == R.id.login_Btn){
            if (agreePrivacyCheckbox.isChecked()){
                //申请读取手机状态权限后登录，拒绝时也继续登录
                XXPermissions.with(this)
                        .permission(Manifest.permission.READ_PHONE_STATE)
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



            }else {
                ToastUtils.showShortToast("请先同意用户隐私政策协议");
            }

        }else if (view.getId() == R.id.checkbox){
            // Each toggle is written to storage at once, so the choice persists even if login is
            // never attempted.
            if (checkbox.isChecked()) {
                isSavePw = true;
                saveDataUtil.setIsSavePw(true);
            } else {
                isSavePw = false;
                saveDataUtil.setIsSavePw(false);
            }

        }else if (view.getId() == R.id.Forgotpassword){
            Intent intent = new Intent(this, ModifythePasswordActivity.class);
            startActivity(intent);

        }else if (view.getId() == R.id.tv_no) {
            if (fingerprintUtil != null) {
                fingerprintUtil.cancel();
            }
            tipDialog.dismiss();
        }

    }

    /**
     * Checks only that the fields are non-empty after trimming; unlike the send-code button, it
     * does not check the phone format. The code goes in the third argument of requestLogin with an
     * empty second argument, while the fingerprint path fills the second argument and leaves the
     * third empty.
     */
    private void login(){
        isClickLogin = true;
        String userName = userNameEt.getText().toString().trim();
        String code = passwordEt.getText().toString().trim();
        if (TextUtils.isEmpty(userName))
        {
            ToastUtils.showShortToast("手机号不能为空");
            return;
        }

        if (TextUtils.isEmpty(code))
        {
            ToastUtils.showShortToast("验证码不能为空");
            return;
        }

        dialog.show();
        mLoginPresenter.requestLogin(userName,"",code, MacUtil.getAdresseMAC(this));
    }


    /**
     * Shows the dialog_forgetpwd layout; it closes either from its confirm button or from a touch
     * outside.
     */
    private void showDialog() {

        AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();// 创建消息提示框
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_forgetpwd);
        TextView btn_confim = (TextView) window.findViewById(R.id.btn_confimm);
        btn_confim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // When nobody is logged in, back behaves like the title-bar back icon. When a user is
        // logged in, two presses within 2000 ms exit the app. Example: a press at t=5000 with
        // mExitTime=0 gives 5000>2000, so the hint shows and mExitTime=5000. A second press at
        // t=6500 gives 1500≤2000, so exitApp closes every activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            if(!User.getInstance().isLogin()){
                Intent intent=new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                EventBus.getDefault().post(new EventChangeFragmnet(0));
                return true;
            }
            if ((System.currentTimeMillis() - mExitTime) > 2000)
            {
                ToastUtils.showShortToast(getString(R.string.app_exit_hint));
                mExitTime = System.currentTimeMillis();


            }
            else
            {
                //关闭所有Activity
                ViewManager.getInstance().exitApp(this);
            }
            // Consuming the event stops the default finish(), so this screen never closes itself
            // on back.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    //指纹解锁
    public void Fingerprint() {
        // Each callback rewrites the tip dialog text and its single button label.
        fingerprintUtil.callFingerPrint(new FingerprintUtil.OnCallBackListenr() {
            @Override
            public void onSupportFailed() {
                strTip = "本机系统不支持指纹识别";
                tipDialog.setStrContent(strTip);
                tipDialog.setStrNo("确定");
                // Failures caused by the device's setup (no support, no screen lock, no enrolled
                // fingerprint) clear this user's fingerprint flag, so the dialog is not offered on
                // the next launch. Authentication errors and failed matches only change the text
                // and leave the flag set.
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
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                strTip = errString.toString();
                tipDialog.setStrContent(strTip);
                tipDialog.setStrNo("确定");
            }
            @Override
            public void onAuthenticationFailed() {
                strTip = "验证失败,请重新触摸指纹";
                tipDialog.setStrContent(strTip);
                tipDialog.setStrNo("确定");
            }
            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {


                strTip = "指纹验证成功,正在登录，请稍后";
                tipDialog.setStrContent(strTip);
                tipDialog.setStrNo("确定");
                // Marks this as a non-manual login so onLoginSuccess does not overwrite the stored
                // credentials. The request uses the saved user name and stored password instead of
                // the form fields.
                isClickLogin = false;
                dialog.show();
                mLoginPresenter.requestLogin(un, saveDataUtil.getPassWord(), "", MacUtil.getAdresseMAC(MessageLoginActivity.this));
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup stops the dialog, the fingerprint listener and the countdown, so none of them
        // calls back into views of a destroyed activity.
        if (null != tipDialog && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        if (fingerprintUtil != null) {
            fingerprintUtil.cancel();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
