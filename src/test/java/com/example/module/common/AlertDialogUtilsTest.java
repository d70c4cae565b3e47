/*
 * Robolectric tests for the shared dialogs that end a session. Each test starts the stub server,
 * logs in as demo and opens MainActivity, then presses a dialog's confirm button and checks which
 * screen the app opens and what is left of the user's session.
 */
package com.example.module.common;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.example.module.AppTest;
import com.example.module.common.bean.User;
import com.example.module.common.utils.AlertDialogUtils;
import com.example.module.common.utils.DialogShowUtils;
import com.example.module.main.LaunchingActivity;
import com.example.module.main.Login.view.LoginActivity;
import com.example.module.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlertDialogUtilsTest {
    private Application app;
    private MainActivity main;

    @Before
    public void setUp() {
        AppTest.server();
        app = RuntimeEnvironment.getApplication();
        AppTest.login("demo", "demo123");
        main = Robolectric.setupActivity(MainActivity.class);
    }

    /**
     * Checks the text in the given view of the most recent dialog and presses its confirm button,
     * then returns that dialog.
     */
    private static AlertDialog confirm(int textId, String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(text, ((TextView) dialog.getWindow().findViewById(textId)).getText().toString());
        dialog.getWindow().findViewById(R.id.dialog_confirm_btn).performClick();
        return dialog;
    }

    @Test
    public void expiredSessionDialogOpensLoginWithTheUserReset() {
        DialogShowUtils.showLoginOutDialog(main);
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        AlertDialogUtils.show401Dialog(null, main, true);
        // A 401 dialog asked for while the session dialog is open adds no second dialog.
        assertSame(first, ShadowAlertDialog.getLatestAlertDialog());
        confirm(R.id.dialog_title_tv, "登录已失效，请重新登录");
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Confirming opens the login screen from the application and clears the logged-in user.
        assertFalse(User.getInstance().isLogin());

        // Once the first dialog is confirmed, show401Dialog can show a new one. This one starts
        // login from the activity for a result, with the login_callback extra set.
        AlertDialogUtils.show401Dialog(null, main, true);
        confirm(R.id.dialog_title_tv, "登录已失效，请重新登录");
        Intent forResult = shadowOf(main).getNextStartedActivityForResult().intent;
        assertTrue(forResult.getBooleanExtra("login_callback", false));
    }

    @Test
    public void logOutEndsTheSessionAndTheNextStartOpensLogin() throws Exception {
        // The sign is kept from before log-out so the server can be asked about that session
        // afterwards.
        String sign = User.getInstance().getSign();
        AlertDialogUtils.showExitLogin(null, main);
        confirm(R.id.dialog_content_tv, "确定要退出登录吗？");
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The login flag is polled rather than checked once, since clearing it may follow a server
        // reply.
        AppTest.waitFor(() -> !User.getInstance().isLogin());

        HttpURLConnection call = (HttpURLConnection) new URL("http://api.example/api/mobile/LoginOut").openConnection();
        call.setRequestProperty("ASPXAUTH", sign);
        try (InputStream in = call.getInputStream()) {
            // Calling LoginOut with the old sign now answers Type 401, so the server has ended
            // that session too.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("\"Type\":401"));
        }

        // With readPermissis set and the user logged out, launching the app is expected to lead to
        // the login screen.
        app.getSharedPreferences(app.getPackageName() + "_preference", Context.MODE_PRIVATE)
                .edit().putBoolean("readPermissis", true).commit();
        Robolectric.setupActivity(LaunchingActivity.class);
        // LaunchingActivity may start its next screen later, so the test polls until one is
        // queued.
        AppTest.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
