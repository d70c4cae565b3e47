/*
 * Tests the personal-centre tab of MainActivity with the demo account logged in through
 * MeTest.login. setUp clicks the view with id 5 and waits until the user name is shown and
 * non-empty, so each test starts with the profile loaded. The tests cover the profile numbers and
 * their reload after the stub server's data is edited, picking and cropping an avatar, each
 * entry's target screen, EventBus tab switches, sharing and log-out. onTab collects tab events
 * into tabs only while this test object is registered on EventBus.
 */
package com.example.module.me;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.example.module.AppTest;
import com.example.module.common.activity.WebActivity;
import com.example.module.common.bean.User;
import com.example.module.common.event.EventChangeFragmnet;
import com.example.module.main.Login.view.LoginActivity;
import com.example.module.main.MainActivity;
import com.example.module.me.activity.BranchListActivity;
import com.example.module.me.activity.ContractActivity;
import com.example.module.me.activity.FeedbackActivity;
import com.example.module.me.activity.MyClassActivity;
import com.example.module.me.activity.MyCourseActivity;
import com.example.module.me.activity.MyCreditsActivity;
import com.example.module.me.activity.RankingActivity;
import com.example.module.me.activity.SetActivity;
import com.yalantis.ucrop.UCrop;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static com.example.module.me.MeTest.next;
import static com.example.module.me.MeTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    private MainActivity main;
    /**
     * Positions from EventChangeFragmnet events, in the order they arrive.
     */
    private final List<Integer> tabs = new ArrayList<>();

    @Before
    public void setUp() {
        MeTest.login("demo");
        main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(5).performClick();
        // isShown is true only when the view and all its ancestors are visible, so this also waits
        // for the tab switch to take effect.
        AppTest.waitFor(() -> text(R.id.personalUserNameTv).isShown() && text(R.id.personalUserNameTv).length() > 0);
    }

    private TextView text(int id) {
        return main.findViewById(id);
    }

    @Subscribe
    public void onTab(EventChangeFragmnet event) {
        tabs.add(event.getPosition());
    }

    @Test
    public void meTabShowsNameCreditsAndRankAndReloadsWhenShownAgain() {
        assertEquals("演示学员", text(R.id.personalUserNameTv).getText().toString());
        assertEquals("50", text(R.id.personalNeedCreditTv).getText().toString());
        assertEquals("32.5", text(R.id.personalTotalCreditTv).getText().toString());
        assertEquals("2", text(R.id.personalScoreRankTv).getText().toString());

        // Raises demo's elective credit in the stub server's profile. Hiding and then showing the
        // fragment makes it fetch again.
        MeTest.server.data("me").getAsJsonObject().getAsJsonObject("profiles").getAsJsonObject("demo")
                .addProperty("ElectiveCredit", "30");
        Fragment me = main.getSupportFragmentManager().findFragmentByTag("我的");
        main.getSupportFragmentManager().beginTransaction().hide(me).commitNow();
        main.getSupportFragmentManager().beginTransaction().show(me).commitNow();
        // 32.5 in total with 12 elective means 20.5 from elsewhere, so 30 elective gives 50.5. The
        // rank then moves from 2 to 1.
        AppTest.waitFor(() -> "50.5".equals(text(R.id.personalTotalCreditTv).getText().toString()));
        assertEquals("1", text(R.id.personalScoreRankTv).getText().toString());
        // Puts back the 12 that the first assertions were based on, because the data is kept on
        // the static MeTest.server.
        MeTest.server.data("me").getAsJsonObject().getAsJsonObject("profiles").getAsJsonObject("demo")
                .addProperty("ElectiveCredit", "12");
    }

    @Test
    public void pickedAndCroppedPictureBecomesTheAvatar() throws Exception {
        // Granted before the avatar click, which must start an ACTION_PICK activity for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(R.id.myAvatarIv).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Feeding back a picked media URI makes the screen start the crop activity, again for a
        // result.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        // The crop activity never runs here, so the test writes a 64x64 JPEG itself at the output
        // path the screen put in the crop intent.
        Uri out = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try (FileOutputStream file = new FileOutputStream(new File(out.getPath()))) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, file);
        }
        // Returning that URI as the crop result starts the upload. Success shows the
        // avatar-changed toast.
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));

        AppTest.waitFor(() -> "头像修改成功".equals(toast()));
        String photo = User.getInstance().getUserPhoto();
        // The new photo URL must sit under the server's user image folder and equal what the stub
        // stored for demo.
        assertTrue(photo, photo.startsWith("http://portal.example/Content/Upload/Image/User/"));
        assertEquals(photo, MeTest.serverUser("demo").get("UserPhoto").getAsString());
    }

    @Test
    public void entriesOpenTheirScreens() {
        // entries and screens are parallel arrays: the i-th entry must start the i-th activity,
        // compared with the class name MeTest.next() returns.
        int[] entries = {R.id.rlHaveCredit, R.id.personalCourseLL, R.id.personalClassLL, R.id.BranchTVLL,
                R.id.personalFeedbackLL, R.id.CallmeTVLL, R.id.personalSetLL, R.id.rlHaveRank};
        Class<?>[] screens = {MyCreditsActivity.class, MyCourseActivity.class, MyClassActivity.class, BranchListActivity.class,
                FeedbackActivity.class, ContractActivity.class, SetActivity.class, RankingActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), next());
        }
        main.findViewById(R.id.GrowthindexLL).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The growth index opens in WebActivity with a URL ending in the session sign as token and
        // source=android.
        assertTrue(web.getStringExtra("URL").endsWith("myGrowthIndex?token=" + User.getInstance().getSign() + "&source=android"));
    }

    @Test
    public void myExamsAndTrainingEntriesSwitchMainTabs() {
        // Registered only around the two clicks, so tabs holds just their events: exams give
        // position 2 and training gives 3.
        EventBus.getDefault().register(this);
        main.findViewById(R.id.personalExamLL).performClick();
        main.findViewById(R.id.personalDownLL).performClick();
        EventBus.getDefault().unregister(this);
        assertEquals("[2, 3]", tabs.toString());
    }

    @Test
    public void shareReportsThePlatformAsNotInstalled() {
        main.findViewById(R.id.personalShareLL).performClick();
        // Sharing is checked through its log lines: a start entry, then an error saying the target
        // platform is not installed.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UMshare");
        assertEquals("onStart: ", logs.get(0).msg);
        assertTrue(logs.get(1).msg, logs.get(1).msg.startsWith("onError: ") && logs.get(1).msg.contains("WEIXIN 未安装"));
    }

    @Test
    public void logOutOpensLogin() {
        // Log-out asks for confirmation in a custom dialog. Confirming starts LoginActivity,
        // clears the login and closes the dialog.
        main.findViewById(R.id.quitBtn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getWindow().findViewById(R.id.dialog_confirm_btn).performClick();
        assertEquals(LoginActivity.class.getName(), next());
        AppTest.waitFor(() -> !User.getInstance().isLogin());
        assertFalse(dialog.isShowing());
    }
}
