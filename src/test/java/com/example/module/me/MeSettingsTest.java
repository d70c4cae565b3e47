/*
 * Tests the settings screens and the must-change-password path from login. The settings screens
 * are the settings list, personal info, and the password, phone and email changes. Most tests log
 * in an account of their own through MeTest.login, so what the stub server stores for one test
 * stays apart from the others. Helpers read text and type into fields by id. press clicks a
 * dialog's positive button and then drains the main looper, so anything the click posted has run
 * before the next assertion. Results are checked both on screen and in the stub server's stored
 * user and profile data.
 */
package com.example.module.me;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.module.AppTest;
import com.example.module.common.activity.WebActivity;
import com.example.module.common.bean.User;
import com.example.module.main.Login.view.LoginActivity;
import com.example.module.me.activity.ChangeUserInfoActivity;
import com.example.module.me.activity.ModifyEmailActivity;
import com.example.module.me.activity.ModifyPasswordActivity;
import com.example.module.me.activity.ModifyPhoneActivity;
import com.example.module.me.activity.SetActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.AccountRoutes;

import static com.example.module.me.MeTest.next;
import static com.example.module.me.MeTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeSettingsTest {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Dialog button handlers can post work to the main thread; idling the looper runs it so the
     * chosen value is on screen when press returns.
     */
    private static void press(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsOpenTheirScreensAndClearTheCache() {
        MeTest.login("demo");
        SetActivity set = Robolectric.setupActivity(SetActivity.class);
        // rows and screens are parallel arrays: the i-th row must start the i-th activity.
        int[] rows = {R.id.changeUserInfoRat, R.id.modifyphone, R.id.modifypassword};
        Class<?>[] screens = {ChangeUserInfoActivity.class, ModifyPhoneActivity.class, ModifyPasswordActivity.class};
        for (int i = 0; i < rows.length; i++) {
            set.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), next());
        }
        set.findViewById(R.id.privacyRat).performClick();
        Intent privacy = shadowOf(set).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("隐私政策", privacy.getStringExtra("Title"));

        // Clearing the cache first shows a dialog. Advancing the main looper by 1.5 seconds lets
        // the delayed step run and show the cleared toast.
        set.findViewById(R.id.setClearCacheRat).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("缓存已清除", toast());

        // Log-out here uses the same confirm dialog as the personal tab and returns to
        // LoginActivity.
        set.findViewById(R.id.setLoginOutRat).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.dialog_confirm_btn).performClick();
        assertEquals(LoginActivity.class.getName(), next());
    }

    @Test
    public void personalInfoIsPrefilledPickedCheckedAndSaved() {
        MeTest.login("meinfo");
        ChangeUserInfoActivity info = Robolectric.setupActivity(ChangeUserInfoActivity.class);
        // Waiting on the grade text makes sure the fetched profile is on screen before the other
        // fields are read.
        AppTest.waitFor(() -> "中级".equals(text(info, R.id.Grade_userinfo)));
        assertEquals("演示学员", text(info, R.id.name_userinfo));
        assertEquals("硕士", text(info, R.id.Degree_userinfo));
        assertEquals("1990-01-01", text(info, R.id.Birthday_userinfo));
        assertTrue(((RadioButton) info.findViewById(R.id.boy_userinfo)).isChecked());

        // The click is repeated inside the wait until a dialog exists, since the grade choices may
        // not be loaded at the first click.
        AppTest.waitFor(() -> {
            info.findViewById(R.id.userinfo_Gradelayout).performClick();
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        AlertDialog wheel = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) shadowOf(wheel).getView()).setValue(2);
        // Picker value 2 shows the third grade, and after saving the server stores Grade as 3, so
        // the shown index is one less than the stored value.
        press(wheel);
        assertEquals("高级", text(info, R.id.Grade_userinfo));
        info.findViewById(R.id.userinfo_birthlayout).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 4 is shown and saved as 05.
        date.updateDate(1992, 4, 20);
        press(date);
        assertEquals("1992-05-20", text(info, R.id.Birthday_userinfo));

        // 12345 fails the ID card check. Clearing the field afterwards shows it may stay empty,
        // since the next submit fails only on the email.
        type(info, R.id.IdCard_userinfo, "12345");
        info.findViewById(R.id.submitBT).performClick();
        assertEquals("身份证格式不正确", toast());
        type(info, R.id.IdCard_userinfo, "");
        type(info, R.id.Email_userinfo, "meinfo@");
        info.findViewById(R.id.submitBT).performClick();
        assertEquals("电子邮箱格式不正确", toast());
        type(info, R.id.Email_userinfo, "meinfo@example.com");
        type(info, R.id.name_userinfo, "李四");
        info.findViewById(R.id.submitBT).performClick();
        AppTest.waitFor(info::isFinishing);
        assertEquals("修改成功", toast());
        // Birthday is saved with a midnight time part appended to the chosen date.
        JsonObject profile = MeTest.server.data("me").getAsJsonObject().getAsJsonObject("profiles").getAsJsonObject("meinfo");
        assertEquals("3", profile.get("Grade").getAsString());
        assertEquals("1992-05-20 00:00:00", profile.get("Birthday").getAsString());
        assertEquals("李四", MeTest.serverUser("meinfo").get("Username").getAsString());
    }

    @Test
    public void personalInfoWithoutAGradeIsStillFilledIn() {
        MeTest.login("menograde");
        // Blanking Grade before the screen opens checks that the other fields still fill. The wait
        // is on Birthday because Grade has nothing to show.
        MeTest.server.data("me").getAsJsonObject().getAsJsonObject("profiles").getAsJsonObject("menograde").addProperty("Grade", "");
        ChangeUserInfoActivity info = Robolectric.setupActivity(ChangeUserInfoActivity.class);
        AppTest.waitFor(() -> "1990-01-01".equals(text(info, R.id.Birthday_userinfo)));
        assertEquals("硕士", text(info, R.id.Degree_userinfo));
    }

    @Test
    public void passwordChecksThenTheNextLoginUsesTheNewOne() {
        MeTest.login("mepwd");
        ModifyPasswordActivity pw = Robolectric.setupActivity(ModifyPasswordActivity.class);
        // Each step is old, new, repeat, expected toast. The checks run in that order: old
        // missing, old wrong, new missing, repeat missing, mismatch.
        String[][] steps = {{"", "", "", "请输入原始密码"}, {"wrong", "", "", "原始密码错误"}, {"demo123", "", "", "请输入新密码"},
                {"demo123", "new123", "", "请再次输入新密码"}, {"demo123", "new123", "new456", "两次密码不一致"}};
        for (String[] step : steps) {
            type(pw, R.id.oldPw_Et, step[0]);
            type(pw, R.id.newPw_Et, step[1]);
            type(pw, R.id.againNewPw_Et, step[2]);
            pw.findViewById(R.id.submitPwBtn).performClick();
            assertEquals(step[3], toast());
        }
        // Only the repeat field changes. Old and new stay from the last step, so this submit
        // passes every check.
        type(pw, R.id.againNewPw_Et, "new123");
        pw.findViewById(R.id.submitPwBtn).performClick();
        AppTest.waitFor(pw::isFinishing);
        assertEquals("修改成功", toast());
        // A successful change opens LoginActivity and logs the user out. Logging in again then
        // lets the test read the new password from the server.
        assertEquals(LoginActivity.class.getName(), next());
        assertFalse(User.getInstance().isLogin());
        MeTest.login("mepwd");
        assertEquals("new123", MeTest.serverUser("mepwd").get("Password").getAsString());
    }

    @Test
    public void mustChangePasswordDialogOpensTheScreenAndBackReturnsToLogin() {
        AppTest.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.checkbox1)).setChecked(true);
        type(login, R.id.login_userName_Et, "newuser");
        type(login, R.id.login_password_Et, "123456");
        login.findViewById(R.id.login_Btn).performClick();
        AppTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.btn_confim) != null);
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.btn_confim).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ModifyPasswordActivity.class.getName(), open.getComponent().getClassName());
        // TYPE LOGIN marks the screen as opened from the login dialog. Its back view then starts
        // LoginActivity as well as finishing.
        assertEquals("LOGIN", open.getStringExtra("TYPE"));

        // With the User's stored password cleared, even the initial password is reported wrong,
        // right after the click and without any wait.
        User.getInstance().setPassWord(null);
        ModifyPasswordActivity pw = Robolectric.buildActivity(ModifyPasswordActivity.class, open).setup().get();
        type(pw, R.id.oldPw_Et, "123456");
        pw.findViewById(R.id.submitPwBtn).performClick();
        assertEquals("原始密码错误", toast());
        pw.findViewById(R.id.modifyPwBackRl).performClick();
        assertEquals(LoginActivity.class.getName(), next());
        assertTrue(pw.isFinishing());
    }

    @Test
    public void phoneChecksSendsACodeAndStoresTheNewNumber() {
        MeTest.login("mephone");
        // The current mobile is read from the stub first, and the wait shows the screen loads it
        // into oldphone.
        String old = MeTest.serverUser("mephone").get("Mobile").getAsString();
        ModifyPhoneActivity phone = Robolectric.setupActivity(ModifyPhoneActivity.class);
        AppTest.waitFor(() -> old.equals(text(phone, R.id.oldphone)));
        type(phone, R.id.newphone, "1380000");
        phone.findViewById(R.id.Codebt).performClick();
        assertEquals("手机号格式不正确", toast());
        type(phone, R.id.newphone, "13912345678");
        // Submitting without a code is refused right after the click. The code button is then
        // pressed to start the countdown before the code is typed.
        phone.findViewById(R.id.modify_bt).performClick();
        assertEquals("请输入验证码", toast());
        phone.findViewById(R.id.Codebt).performClick();
        AppTest.waitFor(() -> text(phone, R.id.Codebt).endsWith("秒后重新获取"));
        type(phone, R.id.VerificationCode, AccountRoutes.codeFor("13912345678"));
        phone.findViewById(R.id.modify_bt).performClick();
        AppTest.waitFor(phone::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("13912345678", MeTest.serverUser("mephone").get("Mobile").getAsString());
    }

    @Test
    public void emailChecksThenStoresTheNewAddress() {
        MeTest.login("meemail");
        ModifyEmailActivity email = Robolectric.setupActivity(ModifyEmailActivity.class);
        type(email, R.id.oldEmail_Et, "other@example.com");
        email.findViewById(R.id.submitBtn).performClick();
        assertEquals("原始邮箱错误", toast());
        type(email, R.id.oldEmail_Et, "demo@example.com");
        type(email, R.id.newEmail_Et, "me@example.com");
        type(email, R.id.againEmail_Et, "me2@example.com");
        email.findViewById(R.id.submitBtn).performClick();
        assertEquals("两次输入不一致", toast());
        type(email, R.id.againEmail_Et, "me@example.com");
        email.findViewById(R.id.submitBtn).performClick();
        AppTest.waitFor(email::isFinishing);
        // A successful change updates both the User singleton and the Email stored in the stub
        // server.
        assertEquals("me@example.com", User.getInstance().getEmail());
        assertEquals("me@example.com", MeTest.serverUser("meemail").get("Email").getAsString());
    }
}
