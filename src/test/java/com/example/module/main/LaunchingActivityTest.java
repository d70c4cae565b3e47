/*
 * Checks LaunchingActivity's first-start consent dialog and its later starts. On first start a
 * dialog shows a policy link that opens WebActivity; accepting stores readPermissis as true in the
 * app's shared preferences and starts LoginActivity, while refusing closes the activity. When the
 * flag is already set, no dialog shows, the next screen starts, and the activity finishes only
 * after two seconds of looper time.
 */
package com.example.module.main;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.example.module.AppTest;
import com.example.module.common.activity.WebActivity;
import com.example.module.main.Login.view.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchingActivityTest {
    /**
     * The application whose started-activity queue and preferences the tests read.
     */
    private Application app;

    @Before
    public void setUp() {
        AppTest.server();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void firstStartAsksConsentThenOpensLogin() {
        LaunchingActivity activity = Robolectric.setupActivity(LaunchingActivity.class);
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        // The first ClickableSpan in the dialog text is the policy link; calling onClick mimics
        // tapping it.
        ClickableSpan link = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[0];
        link.onClick(content);
        // The link starts its page from the activity itself, so this Intent is read from the
        // activity's shadow rather than the application's.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("隐私政策", web.getStringExtra("Title"));

        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        AppTest.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The flag lives in the preference file named after the package plus "_preference"; a
        // later start reads it to skip the dialog.
        assertTrue(app.getSharedPreferences(app.getPackageName() + "_preference", Context.MODE_PRIVATE)
                .getBoolean("readPermissis", false));
    }

    @Test
    public void refusingConsentClosesTheApp() {
        LaunchingActivity activity = Robolectric.setupActivity(LaunchingActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_no).performClick();
        // Refusing closes the activity without starting any screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterStartShowsNoDialog() throws InterruptedException {
        // commit writes synchronously, so the flag is in place before the activity reads it.
        app.getSharedPreferences(app.getPackageName() + "_preference", Context.MODE_PRIVATE)
                .edit().putBoolean("readPermissis", true).commit();
        ActivityController<LaunchingActivity> controller = Robolectric.buildActivity(LaunchingActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(controller.get().isFinishing());
        // the next screen opens, and this one closes two seconds later without holding the main thread
        AppTest.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // A short real pause before idling the looper, so anything posted to the main thread by
        // then gets run.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        // Idling runs only tasks that are already due, so the delayed finish has not happened yet.
        assertFalse(controller.get().isFinishing());
        // Advancing the looper clock two seconds makes the delayed finish run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(controller.get().isFinishing());
    }
}
