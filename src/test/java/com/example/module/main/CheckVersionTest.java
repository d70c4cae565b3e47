/*
 * Checks the update check run for LoginActivity against the server's "update" JSON, with the
 * installed versionName forced to 1.9.0. A newer served version shows the update dialog, and its
 * button downloads the APK to Constants.APK_SAVE_PATH; an older one shows nothing, and an alert
 * value of "1" shows a notice whose button closes the activity. setUp snapshots the JSON as a
 * string and restore() puts back the two keys the tests change. text() reads the latest dialog
 * only while it is a showing TipDialog.
 */
package com.example.module.main;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.example.module.AppTest;
import com.example.module.common.Loading.TipDialog;
import com.example.module.main.Login.view.LoginActivity;
import com.example.module.main.version.CheckVersion;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckVersionTest {
    /**
     * The live server JSON node; the tests change its results and alert entries in place.
     */
    private JsonObject update;
    private String saved;

    @Before
    public void setUp() {
        update = AppTest.server().data("update").getAsJsonObject();
        // Stored as text so restore() can rebuild fresh objects, unaffected by later edits to
        // update.
        saved = update.toString();
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted up front so the download path is not stopped by a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Served versions are compared with this value: 1.10.0 must count as newer, which a plain
        // string compare would not give, since "1.10.0" sorts before "1.9.0".
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.9.0";
    }

    @After
    public void restore() {
        JsonObject old = new JsonParser().parse(saved).getAsJsonObject();
        // Only results and alert are restored, the two keys these tests change.
        update.add("results", old.get("results"));
        update.add("alert", old.get("alert"));
    }

    private static String text(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives null unless the latest dialog is a showing TipDialog, so assertNull below means no
        // update dialog is up.
        return !(dialog instanceof TipDialog) || !dialog.isShowing() ? null : ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void newerVersionOffersTheUpdateAndDownloadsIt() {
        update.getAsJsonObject("results").addProperty("version", "1.10.0");
        Robolectric.setupActivity(LoginActivity.class);
        AppTest.waitFor(() -> "有新版本啦".equals(text(R.id.tv_title)));
        assertEquals("1. 新增验证码登录\n2. 修复已知问题", text(R.id.tv_content));
        assertEquals("更新", text(R.id.tv_no));
        // On this dialog the tv_no button carries the update label and starts the download.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_no).performClick();
        AppTest.waitFor(() -> "下载完成，请安装".equals(text(R.id.tv_content)));
        // Lengths match only if the whole served APK was written to the save path.
        assertEquals(new File("stubs/server/data/fmaq.apk").length(), new File(Constants.APK_SAVE_PATH).length());
    }

    @Test
    public void olderVersionShowsNothingAndAlertShowsTheNotice() throws Exception {
        update.getAsJsonObject("results").addProperty("version", "1.8.9");
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        // the check's own work, on this thread instead of its background thread
        new CheckVersion(activity).down_file(UrlConfigs.UPDATEURL);
        // Runs the UI work the check posts, so any dialog would be shown before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(text(R.id.tv_title));

        // With alert set to "1" the same call shows a maintenance notice even though the version
        // is older.
        update.addProperty("alert", "1");
        new CheckVersion(activity).down_file(UrlConfigs.UPDATEURL);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("系统正在维护升级，请稍后再使用", text(R.id.tv_content));
        assertEquals("确定并退出", text(R.id.tv_yes));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        // The notice's confirm button closes the activity.
        assertTrue(activity.isFinishing());
    }
}
