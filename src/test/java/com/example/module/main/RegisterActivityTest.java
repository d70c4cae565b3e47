/*
 * Walks one registration from start to finish. It covers field validation toasts, picking a
 * department through GroupActivity, a refusal for an existing account and a successful sign-up. It
 * ends with a first login on the password screen using the new account. The register helper fills
 * all four fields, clicks register_Btn and returns the latest toast. The department is chosen in a
 * GroupActivity built from the intent RegisterActivity started for a result, and the chosen name
 * then shows on the register screen.
 */
package com.example.module.main;

import android.Manifest;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.module.AppTest;
import com.example.module.common.activity.GroupActivity;
import com.example.module.common.bean.User;
import com.example.module.main.Login.view.LoginActivity;
import com.example.module.main.register.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private RegisterActivity activity;

    @Before
    public void setUp() {
        AppTest.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        activity = Robolectric.setupActivity(RegisterActivity.class);
    }

    /**
     * Fields in order: account (phone), password, confirmation, real name. The returned toast may
     * be an older one if this click showed none.
     */
    private String register(String account, String pw, String confirm, String name) {
        ((EditText) activity.findViewById(R.id.reg_accountEt)).setText(account);
        ((EditText) activity.findViewById(R.id.reg_userPwEt)).setText(pw);
        ((EditText) activity.findViewById(R.id.reg_confirmPwEt)).setText(confirm);
        ((EditText) activity.findViewById(R.id.reg_nameEt)).setText(name);
        activity.findViewById(R.id.register_Btn).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void registerWithPickedDepartmentThenLogIn() {
        // Each invalid case changes one field and leaves the rest valid: empty phone, a
        // three-character password, mismatched confirmation, empty name.
        assertEquals("请输入手机号码", register("", "abc12345", "abc12345", "李四"));
        assertEquals("密码长度必须为 6~16个字符", register("13900000009", "abc", "abc", "李四"));
        assertEquals("两次输入的密码不一致", register("13900000009", "abc12345", "abc12346", "李四"));
        assertEquals("请输入姓名", register("13900000009", "abc12345", "abc12345", ""));
        // A non-numeric account gets past the other checks and fails only the phone format check.
        assertEquals("手机号格式不正确", register("lisi", "abc12345", "abc12345", "李四"));

        activity.findViewById(R.id.reg_departTv).performClick();
        // The picker was started for a result. Its own intent is used to build GroupActivity so
        // that screen gets the same extras.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(GroupActivity.class.getName(), pick.getComponent().getClassName());
        GroupActivity groups = Robolectric.buildActivity(GroupActivity.class, pick).setup().get();
        ListView list = groups.findViewById(R.id.groupLv);
        // The group list fills from the server, so the test waits for all three entries before
        // picking one.
        AppTest.waitFor(() -> list.getAdapter().getCount() == 3);
        // Position 1 with id 1 picks the second group, whose name must then appear in
        // reg_departTv.
        list.performItemClick(null, 1, 1);
        assertEquals("信息中心", ((TextView) activity.findViewById(R.id.reg_departTv)).getText().toString());

        // This number is also the SMS login account, and the server refuses to register it again.
        register("13800000001", "abc12345", "abc12345", "李四");
        AppTest.waitFor(() -> "该账号已注册".equals(ShadowToast.getTextOfLatestToast()));
        register("13900000009", "abc12345", "abc12345", "李四");
        AppTest.waitFor(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful sign-up the register screen finishes.
        assertTrue(activity.isFinishing());

        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.checkbox1)).setChecked(true);
        ((EditText) login.findViewById(R.id.login_userName_Et)).setText("13900000009");
        ((EditText) login.findViewById(R.id.login_password_Et)).setText("abc12345");
        login.findViewById(R.id.login_Btn).performClick();
        // The wait is on the User singleton rather than a started activity. The name entered at
        // registration and the account's group id then come back from the login.
        AppTest.waitFor(() -> User.getInstance().isLogin());
        assertEquals("李四", User.getInstance().getUsername());
        assertEquals("759", User.getInstance().getGroupId());
    }
}
