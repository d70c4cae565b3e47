/*
 * Tests the SMS-code login screen, its fingerprint login and the forgot-password link on both
 * login screens. setUp follows the password login test: AppTest.server(), READ_PHONE_STATE, then a
 * fresh MessageLoginActivity. The click helper reuses the login field ids for phone and code and
 * returns the latest toast, so each local check fits on one line. Valid codes come from
 * AccountRoutes.codeFor rather than being written into the test.
 */
package com.example.module.main;

import android.Manifest;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.module.AppTest;
import com.example.module.common.bean.User;
import com.example.module.common.utils.SaveDataUtil;
import com.example.module.main.Login.view.LoginActivity;
import com.example.module.main.Login.view.MessageLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageLoginActivityTest {
    private MessageLoginActivity activity;

    @Before
    public void setUp() {
        AppTest.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        activity = Robolectric.setupActivity(MessageLoginActivity.class);
    }

    /**
     * Puts the phone into login_userName_Et and the code into login_password_Et, then clicks the
     * given button: Codebt to request a code, login_Btn to log in. It returns the newest toast,
     * which may be left over from an earlier click if this one showed none.
     */
    private String click(int id, String phone, String code) {
        ((EditText) activity.findViewById(R.id.login_userName_Et)).setText(phone);
        ((EditText) activity.findViewById(R.id.login_password_Et)).setText(code);
        activity.findViewById(id).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void smsCodeLogsInAndOpensMain() {
        ((CheckBox) activity.findViewById(R.id.checkbox1)).setChecked(true);
        // Clicked so its listener runs and turns on the saving that the end of this test reads
        // back on a new LoginActivity.
        activity.findViewById(R.id.checkbox).performClick();
        // Requesting a code checks only the phone: first empty, then a seven-digit number that
        // fails the format check.
        assertEquals("请输入手机号", click(R.id.Codebt, "", ""));
        assertEquals("手机号格式不正确", click(R.id.Codebt, "1380000", ""));
        // Logging in checks the phone first, then the code.
        assertEquals("手机号不能为空", click(R.id.login_Btn, "", "123456"));
        assertEquals("验证码不能为空", click(R.id.login_Btn, "13800000001", ""));

        TextView codeBt = activity.findViewById(R.id.Codebt);
        // A valid request starts the resend countdown. The wait ends when the button text ends
        // with the seconds-left suffix, and by then the button must not be clickable.
        click(R.id.Codebt, "13800000001", "");
        AppTest.waitFor(() -> codeBt.getText().toString().endsWith("秒后重新获取"));
        assertFalse(codeBt.isClickable());
        // Uses the code that AccountRoutes gives for this number, so the login succeeds and
        // MainActivity opens.
        click(R.id.login_Btn, "13800000001", AccountRoutes.codeFor("13800000001"));
        AppTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("演示学员", User.getInstance().getUsername());

        // the remembered login keeps the phone, not the used code as a password
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        assertEquals("13800000001", ((EditText) login.findViewById(R.id.login_userName_Et)).getText().toString());
        assertEquals("", ((EditText) login.findViewById(R.id.login_password_Et)).getText().toString());
    }

    @Test
    public void aTouchedFingerprintLogsInWithTheSavedAccount() {
        // Before any screen exists, the test sets up every fingerprint condition: the saved demo
        // account flagged for fingerprint, the device feature, detected hardware, one enrolled
        // print and a secure keyguard.
        Application app = RuntimeEnvironment.getApplication();
        SaveDataUtil saved = new SaveDataUtil(app);
        saved.setUserAndPw("demo", "demo123");
        saved.setIsFingerprint("demo", true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager fingerprint = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprint.setIsHardwareDetected(true);
        fingerprint.setDefaultFingerprints(1);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        // A new screen is built because the one from setUp was created before fingerprint support
        // was configured.
        MessageLoginActivity screen = Robolectric.setupActivity(MessageLoginActivity.class);
        // Reports a successful touch to the authentication the screen started. The saved account
        // is then logged in and MainActivity opens.
        fingerprint.authenticationSucceeds();
        AppTest.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(User.getInstance().isLogin());
    }

    @Test
    public void forgotPasswordFromBothLoginScreens() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // Both the password screen and the SMS screen must start ModifythePasswordActivity from
        // their Forgotpassword view.
        for (android.app.Activity screen : new android.app.Activity[]{login, activity}) {
            screen.findViewById(R.id.Forgotpassword).performClick();
            assertEquals(ModifythePasswordActivity.class.getName(),
                    shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
        // A plain ModifythePasswordActivity is built here; the started intents are not reused. Its
        // title must read as forgot password.
        ModifythePasswordActivity forgot = Robolectric.setupActivity(ModifythePasswordActivity.class);
        assertEquals("忘记密码", ((TextView) forgot.findViewById(R.id.titleTv)).getText().toString());
        // icon_back finishes the screen.
        forgot.findViewById(R.id.icon_back).performClick();
        assertTrue(forgot.isFinishing());
    }
}
