/*
 * Tests MessageActivity's paged list against the AppTest server: it checks row contents, loading a
 * second page by scrolling, refreshing back to the first page, what tapping each row type opens,
 * the entry from the me tab, and the empty view for a user who has no messages. row() scrolls a
 * position into view and waits for its holder, and started() consumes started Intents one at a
 * time.
 */
package com.example.module.home.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.module.AppTest;
import com.example.module.common.activity.WebActivity;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.home.HomeTests;
import com.example.module.home.R;
import com.example.module.main.MainActivity;
import com.example.module.trainclass.TrainTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Before
    public void setUp() {
        AppTest.server();
        TrainTest.routeOutsideThePart("/video/PlayVideoActivity");
    }

    /**
     * Holders exist only for laid-out positions, so scrolling first and waiting for the holder
     * lets rows past the screen be read.
     */
    private View row(RecyclerView recycler, int position) {
        recycler.scrollToPosition(position);
        AppTest.waitFor(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private Intent started() {
        AppTest.waitFor(() -> HomeTests.peekStarted() != null);
        return HomeTests.nextStarted();
    }

    @Test
    public void messagesComeInPagesAndOpenByTheirType() {
        AppTest.login("demo", "demo123");
        MessageActivity activity = Robolectric.setupActivity(MessageActivity.class);
        EasyRecyclerView list = activity.findViewById(R.id.messageErv);
        RecyclerArrayAdapter adapter = (RecyclerArrayAdapter) list.getAdapter();
        // getCount counts the data items only; the first page holds twenty.
        AppTest.waitFor(() -> adapter.getCount() == 20);
        RecyclerView recycler = HomeTests.recycler(list);
        View first = row(recycler, 0);
        assertEquals("关于开展春季学习的通知", ((TextView) first.findViewById(R.id.message_title)).getText().toString());
        assertEquals("2024.03.10", ((TextView) first.findViewById(R.id.message_date)).getText().toString());
        // The second row carries the video mark; clicking it below opens a course, not a web page.
        assertEquals(View.VISIBLE, row(recycler, 1).findViewById(R.id.message_video).getVisibility());
        // Position 20 lies past the twenty data rows; bringing it on screen leads to the next
        // page, and the count then grows to 22.
        row(recycler, 20);
        AppTest.waitFor(() -> adapter.getCount() == 22);
        // A refresh replaces the list with the first page, so the count falls back to 20 rather
        // than growing.
        activity.onRefresh();
        AppTest.waitFor(() -> adapter.getCount() == 20);

        row(recycler, 0).performClick();
        Intent notice = started();
        assertEquals(WebActivity.class.getName(), notice.getComponent().getClassName());
        // A notice row opens WebActivity with a URL that carries the message id.
        assertEquals("http://api.course-center.example/api/mobile/GetNoticeInfoContent?id=501", notice.getStringExtra("URL"));
        row(recycler, 1).performClick();
        assertEquals("2001", started().getCharSequenceExtra("COURSE_ID").toString());
    }

    @Test
    public void theMeTabOpensTheMessageCentre() {
        AppTest.login("demo", "demo123");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(5).performClick();
        // The me fragment is found by its tag, and its message icon lives in the me module's R
        // class.
        main.getSupportFragmentManager().findFragmentByTag("我的").getView().findViewById(com.example.module.me.R.id.messageIv).performClick();
        assertEquals(MessageActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void userWithoutMessagesSeesTheEmptyView() {
        // This account has no messages, so the empty image shows and the list view is hidden.
        AppTest.login("zhangsan", "zs123456");
        MessageActivity activity = Robolectric.setupActivity(MessageActivity.class);
        AppTest.waitFor(() -> activity.findViewById(R.id.noDataIv).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.messageErv).getVisibility());
    }
}
