/*
 * Exercises the password login screen under Robolectric. Each test fills the user name and
 * password fields, clicks login, and checks what follows: a toast, a dialog, a started activity,
 * the User singleton or the saved preferences. setUp calls AppTest.server(), grants
 * READ_PHONE_STATE and builds a fresh LoginActivity, so every test begins on a created, resumed
 * screen. Outcomes that need the server's answer are polled with AppTest.waitFor. Input checks are
 * asserted straight after the click.
 */
package com.example.module.main;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.module.AppTest;
import com.example.module.common.bean.User;
import com.example.module.main.Login.view.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity activity;

    @Before
    public void setUp() {
        AppTest.server();
        // Granted before setupActivity so the permission is already in place while the activity is
        // created and resumed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        activity = Robolectric.setupActivity(LoginActivity.class);
    }

    /**
     * Only sets the two fields and clicks login. It never ticks the privacy checkbox (checkbox1),
     * so callers tick it first unless they are testing the refusal.
     */
    private void login(String user, String password) {
        ((EditText) activity.findViewById(R.id.login_userName_Et)).setText(user);
        ((EditText) activity.findViewById(R.id.login_password_Et)).setText(password);
        activity.findViewById(R.id.login_Btn).performClick();
    }

    @Test
    public void rightPasswordOpensMainAndKeepsTheSession() {
        ((CheckBox) activity.findViewById(R.id.checkbox1)).setChecked(true);
        // checkbox1 is ticked first; the toast test shows that without it a login with valid
        // fields stops at the privacy-agreement prompt.
        login("demo", "demo123");
        // peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity call
        // below still finds it.
        AppTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(User.getInstance().isLogin());
        assertEquals("演示学员", User.getInstance().getUsername());
        assertNotNull(User.getInstance().getSign());
    }

    @Test
    public void checksAndServerMessagesShowAsToasts() {
        // Both fields are valid here, so the toast can only come from checkbox1 being unticked.
        login("demo", "demo123");
        assertEquals("请先同意用户隐私政策协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) activity.findViewById(R.id.checkbox1)).setChecked(true);
        // Empty name and empty password are rejected without a wait, so their toasts are read
        // right after the click.
        login("", "demo123");
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        login("demo", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        login("demo", "wrong");
        // A wrong password needs the server's reply, so the test polls for its error toast and
        // then checks the User singleton stayed logged out.
        AppTest.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(User.getInstance().isLogin());
    }

    @Test
    public void rememberedPasswordIsFilledInNextTime() {
        ((CheckBox) activity.findViewById(R.id.checkbox1)).setChecked(true);
        // Clicked rather than setChecked so the checkbox's click listener runs and turns on the
        // saving that this test reads back.
        activity.findViewById(R.id.checkbox).performClick();
        login("zhangsan", "zs123456");
        // The screen finishes once login completes. Only then is a second LoginActivity built to
        // read the saved values into its fields.
        AppTest.waitFor(() -> activity.isFinishing());
        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        assertEquals("zhangsan", ((EditText) again.findViewById(R.id.login_userName_Et)).getText().toString());
        assertEquals("zs123456", ((EditText) again.findViewById(R.id.login_password_Et)).getText().toString());
        // The stored passWord entry in login_data must be non-empty yet must not contain the plain
        // password. The assert message prints the stored value if this fails.
        String stored = activity.getSharedPreferences("login_data", Context.MODE_PRIVATE).getString("passWord", "");
        assertFalse(stored, stored.isEmpty() || stored.contains("zs123456"));
    }

    @Test
    public void mustChangePasswordShowsItsDialog() {
        ((CheckBox) activity.findViewById(R.id.checkbox1)).setChecked(true);
        // This account leads to a dialog instead of MainActivity. The wait ends when the dialog's
        // content view exists.
        login("newuser", "123456");
        AppTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.dialog_content) != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您的密码为初始密码，请先修改密码",
                ((TextView) dialog.getWindow().findViewById(R.id.dialog_content)).getText().toString());
        dialog.getWindow().findViewById(R.id.btn_confim).performClick();
        assertFalse(activity.isFinishing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backTwiceLeavesTheApp() {
        // The first back press only shows the exit hint. The second comes with no time passing in
        // between and finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(activity.getString(R.string.app_exit_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
