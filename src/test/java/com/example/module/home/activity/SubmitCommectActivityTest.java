/*
 * Checks SubmitCommectActivity: submitting with no text shows a toast and keeps the screen open,
 * while submitting text shows a success toast, closes the screen and adds the message with the
 * logged-in account to the server's discuss array.
 */
package com.example.module.home.activity;

import android.widget.EditText;

import com.example.module.AppTest;
import com.example.module.home.HomeTests;
import com.example.module.home.R;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class SubmitCommectActivityTest {

    @Test
    public void emptyTextAsksForContentAndSentTextIsStoredAndClosesTheScreen() {
        StubServer server = AppTest.server();
        AppTest.login("demo", "demo123");
        SubmitCommectActivity activity = Robolectric.setupActivity(SubmitCommectActivity.class);
        activity.findViewById(R.id.submitBtn).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // Nothing was sent, so the screen stays for the user to type.
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.commectEt)).setText("课程内容很实用");
        activity.findViewById(R.id.submitBtn).performClick();
        AppTest.waitFor(activity::isFinishing);
        assertEquals("留言成功", ShadowToast.getTextOfLatestToast());
        // The new message is the last entry of the array, stored with the account used at login.
        JsonArray discuss = server.array("home", "discuss");
        assertEquals("课程内容很实用", discuss.get(discuss.size() - 1).getAsJsonObject().get("Content").getAsString());
        assertEquals("demo", discuss.get(discuss.size() - 1).getAsJsonObject().get("Account").getAsString());
    }
}
