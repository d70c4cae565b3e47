/*
 * Checks PlayHistoryActivity: for a logged-in user the history list groups courses under a today
 * header and an earlier header, and without a login the expired-session dialog leads to
 * LoginActivity. text() scrolls to a position, waits for its holder and reads one TextView from
 * that row.
 */
package com.example.module.home.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.module.AppTest;
import com.example.module.home.HomeTests;
import com.example.module.home.R;
import com.example.module.main.Login.view.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PlayHistoryActivityTest {

    @Before
    public void setUp() {
        AppTest.server();
    }

    /**
     * Scrolling first makes the row's holder exist; the holder's view then gives the TextView by
     * id.
     */
    private String text(RecyclerView recycler, int position, int id) {
        recycler.scrollToPosition(position);
        AppTest.waitFor(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void todaysAndEarlierCoursesShowInTheirSections() {
        AppTest.login("demo", "demo123");
        PlayHistoryActivity activity = Robolectric.setupActivity(PlayHistoryActivity.class);
        RecyclerView history = activity.findViewById(R.id.historyRv);
        // Five items: the today header, two courses, the earlier header and one course, so header
        // and course rows share one adapter.
        AppTest.waitFor(() -> history.getAdapter().getItemCount() == 5);
        assertEquals("今天", text(history, 0, R.id.historyTitleTv));
        assertEquals("新时代思想理论概述", text(history, 1, R.id.course_nameTv));
        assertEquals("理论学习方法与实践", text(history, 2, R.id.course_nameTv));
        assertEquals("更早", text(history, 3, R.id.historyTitleTv));
        // The earlier course shows the time already watched rather than its name.
        assertEquals("已看5分钟", text(history, 4, R.id.course_SurplusTimeTv));
    }

    @Test
    public void anExpiredSessionShowsTheLoginAgainDialog() {
        // No login, so the history request fails and the app asks the user to log in again.
        Robolectric.setupActivity(PlayHistoryActivity.class);
        AppTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The dialog's confirm button lives in the common module's R class, and clicking it starts
        // LoginActivity.
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(com.example.module.common.R.id.dialog_confirm_btn).performClick();
        AppTest.waitFor(() -> HomeTests.peekStarted() != null);
        assertEquals(LoginActivity.class.getName(), HomeTests.nextStarted().getComponent().getClassName());
    }
}
