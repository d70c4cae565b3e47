/*
 * Tests the sign-in detail screen for class 101: setUp logs in against the stub server, sends the
 * scanner route to TrainTest.routeOutsideThePart, opens the screen and waits until at least two
 * rows have loaded. One test reads the first day's four half-day states, one signs in by combining
 * a location fix given through the amap.latitude and amap.longitude system properties with a scan
 * result, and one checks the toasts for a missing fix and for an unreadable scan. The properties
 * are set inside the tests and cleared in tearDown, so each test starts with no fix.
 */
package com.example.module.trainclass.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.module.AppTest;
import com.example.module.trainclass.R;
import com.example.module.trainclass.TrainTest;
import com.example.module.trainclass.adapter.NewSignInfoAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignDetailActivityTest {
    private SignDetailActivity activity;
    private NewSignInfoAdapter adapter;
    private StubServer server;

    @Before
    public void setUp() {
        // The server is kept so a test can read the sign records the screen wrote.
        server = TrainTest.login();
        TrainTest.routeOutsideThePart("/scan/CaptureActivity");
        activity = Robolectric.buildActivity(SignDetailActivity.class, new Intent().putExtra("PXB_ID", 101)).setup().get();
        adapter = (NewSignInfoAdapter) TrainTest.recycler(activity.findViewById(R.id.noticeErv)).getAdapter();
        AppTest.waitFor(() -> adapter.getCount() >= 2);
    }

    @After
    public void tearDown() {
        // aFailedFixOrABadScanSaysSo depends on these being unset when it starts, so a fix left
        // over from another test would hide the failure toast.
        System.clearProperty("amap.latitude");
        System.clearProperty("amap.longitude");
    }

    /** The scanner opened for result hands its result back. */
    private void scan(int resultType) {
        // The scanner is started for a result, so the test waits until it shows up among the
        // activity's pending starts.
        activity.findViewById(R.id.scannerIV).performClick();
        AppTest.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult scanner = shadowOf(activity).getNextStartedActivityForResult();
        // The result is handed back with the same intent and request code 100, so the screen
        // routes it to its scan handling.
        assertEquals(100, scanner.requestCode);
        // Result type 1 leads to a sign-in in signsInWithTheFixAndTheScan, while 0 leads to the
        // parse-failure toast in aFailedFixOrABadScanSaysSo.
        shadowOf(activity).receiveResult(scanner.intent, Activity.RESULT_OK,
                new Intent().putExtra("result_type", resultType).putExtra("result_string", "PX-101"));
    }

    @Test
    public void showsEachDaysHalfDayStates() {
        RecyclerView list = TrainTest.recycler(activity.findViewById(R.id.noticeErv));
        AppTest.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        View day = list.findViewHolderForAdapterPosition(0).itemView;
        // The first day, 2024.01.10, has three slots signed and only the afternoon sign-out left
        // unsigned.
        assertEquals("2024.01.10", ((TextView) day.findViewById(R.id.signDetailTimeTv)).getText().toString());
        assertEquals("已签", ((TextView) day.findViewById(R.id.amInDetailTv)).getText().toString());
        assertEquals("已签", ((TextView) day.findViewById(R.id.amOutDetailTv)).getText().toString());
        assertEquals("已签", ((TextView) day.findViewById(R.id.pmInDetailTv)).getText().toString());
        assertEquals("未签", ((TextView) day.findViewById(R.id.pmOutDetailTv)).getText().toString());
    }

    @Test
    public void signsInWithTheFixAndTheScan() {
        System.setProperty("amap.latitude", "39.9101");
        System.setProperty("amap.longitude", "116.3962");
        scan(1);
        AppTest.waitFor(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        // Each sign record has four half-day slots; the slot that gained a Latitude is the one
        // this scan filled. If several slots have coordinates, the last one checked wins; if none
        // has any, signed stays null and the asserts below throw.
        JsonObject signed = null;
        for (JsonElement e : server.array("trainclass", "signs")) {
            for (String slot : new String[]{"AmSignIn", "AmSignOut", "PmSignIn", "PmSignOut"}) {
                JsonObject s = e.getAsJsonObject().getAsJsonObject(slot);
                signed = s.has("Latitude") ? s : signed;
            }
        }
        // Compared with a 1e-9 tolerance, because the coordinates are stored as doubles.
        assertEquals(39.9101, signed.get("Latitude").getAsDouble(), 1e-9);
        assertEquals(116.3962, signed.get("Longitude").getAsDouble(), 1e-9);
    }

    @Test
    public void aFailedFixOrABadScanSaysSo() {
        // No location properties are set yet, so the tap ends in the fix-failure toast.
        activity.findViewById(R.id.scannerIV).performClick();
        AppTest.waitFor(() -> "定位失败,请重新扫描二维码".equals(ShadowToast.getTextOfLatestToast()));
        System.setProperty("amap.latitude", "39.9101");
        System.setProperty("amap.longitude", "116.3962");
        // With a fix now available, result type 0 fails at the parse step and shows its own toast.
        scan(0);
        assertEquals("解析二维码失败,请扫描正确的二维码", ShadowToast.getTextOfLatestToast());
    }
}
