/*
 * Checks the live sessions list in LiveRoomActivity and in the fragment that ClassViewDelegate
 * returns for "live". The first test reads each row's title and state text, then taps an allowed
 * session to open WebActivity with a URL built from the logged-in user, and taps a replay the user
 * may not watch to get a refusal toast. The second test runs without a login and expects the empty
 * image plus a dialog whose confirm button opens LoginActivity. row() scrolls to a position and
 * waits until its holder exists.
 */
package com.example.module.live;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.module.AppTest;
import com.example.module.common.activity.WebActivity;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.home.HomeTests;
import com.example.module.live.activity.LiveRoomActivity;
import com.example.module.main.Login.view.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomActivityTest {

    @Before
    public void setUp() {
        AppTest.server();
    }

    private View row(RecyclerView recycler, int position) {
        recycler.scrollToPosition(position);
        AppTest.waitFor(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void sessionsShowTheirStateAndAllowedOnesOpenTheSessionPage() {
        AppTest.login("demo", "demo123");
        LiveRoomActivity activity = Robolectric.setupActivity(LiveRoomActivity.class);
        EasyRecyclerView list = activity.findViewById(R.id.liveErv);
        // The adapter can still be null before data arrives, so it is checked before its count; at
        // least four rows cover the four states read below.
        AppTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 4);
        RecyclerView recycler = HomeTests.recycler(list);
        assertEquals("统一战线理论专题直播", text(row(recycler, 0), R.id.liveTitleTv));
        // The first four rows show the in-progress, not-started, ended and replay states in that
        // order.
        assertEquals("直播中", text(row(recycler, 0), R.id.liveStateTipTv));
        assertEquals("直播未开始", text(row(recycler, 1), R.id.liveStateTipTv));
        assertEquals("直播已结束", text(row(recycler, 2), R.id.liveStateTipTv));
        assertEquals("回放", text(row(recycler, 3), R.id.liveStateTipTv));

        row(recycler, 0).performClick();
        AppTest.waitFor(() -> HomeTests.peekStarted() != null);
        Intent web = HomeTests.nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The URL carries the user's email and a URL-encoded display name, and shareTitle repeats
        // the session title.
        assertEquals("https://e.vhall.com/webinar/inituser/880001?email=demo@users.example&name=%E6%BC%94%E7%A4%BA%E5%AD%A6%E5%91%98", web.getStringExtra("URL"));
        assertEquals("统一战线理论专题直播", web.getStringExtra("shareTitle"));

        row(recycler, 3).performClick();
        // A toast is the only result here; the wait covers the reply that decides the user has no
        // right to watch.
        AppTest.waitFor(() -> "对不起，您无权观看此次直播!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theLiveDelegateHostsTheSessionListAndAMissingSessionShowsTheLoginDialog() {
        // A plain FragmentActivity hosts the fragment so it runs apart from LiveRoomActivity.
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        LiveFragment fragment = (LiveFragment) new ClassViewDelegate().getFragment("live");
        // commitNow attaches the fragment at once, so its view exists when the dialog appears.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        AppTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.noDataIv).getVisibility());
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(com.example.module.common.R.id.dialog_confirm_btn).performClick();
        AppTest.waitFor(() -> HomeTests.peekStarted() != null);
        assertEquals(LoginActivity.class.getName(), HomeTests.nextStarted().getComponent().getClassName());
    }
}
