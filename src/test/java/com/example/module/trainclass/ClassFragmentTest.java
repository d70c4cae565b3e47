/*
 * Robolectric tests of the training class tab inside MainActivity, run against the stub server as
 * the demo account. setUp opens MainActivity, finds the tab's fragment by its tag and waits until
 * category 0's list holds eleven rows. list() reaches a category's RecyclerView through the
 * fragment's page list, and name() reads a row's title from whichever category tab is selected,
 * scrolling it into view first.
 */
package com.example.module.trainclass;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.module.AppTest;
import com.example.module.main.MainActivity;
import com.example.module.trainclass.activity.PxDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The training class tab of MainActivity: categories, the join-status filter and the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassFragmentTest {
    private MainActivity main;
    private ClassFragment tab;

    @Before
    public void setUp() {
        TrainTest.login();
        main = Robolectric.setupActivity(MainActivity.class);
        tab = (ClassFragment) main.getSupportFragmentManager().findFragmentByTag("培训班");
        AppTest.waitFor(() -> tab.trainClasslist != null);
        main.findViewById(4).performClick();
        // Eleven rows is category 0's first load; the paging test waits for this to grow to 13.
        AppTest.waitFor(() -> list(0).getAdapter().getItemCount() == 11);
    }

    private RecyclerView list(int page) {
        // fragments holds one page per category tab, in tab order, each with its own pxRv list.
        return ((Fragment) tab.fragments.get(page)).getView().findViewById(R.id.pxRv);
    }

    private String name(int row) {
        RecyclerView list = list(tab.tabLat.getSelectedTabPosition());
        // Scrolling and waiting matter because the row may be off screen, and
        // findViewHolderForAdapterPosition returns null for rows not laid out.
        list.scrollToPosition(row);
        AppTest.waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.pxNameTv)).getText().toString();
    }

    @Test
    public void browsesACategoryLoadsMoreAndOpensOnlyJoinedClasses() {
        assertEquals(3, ((ViewGroup) tab.tabLat.getChildAt(0)).getChildCount());
        assertTrue(name(0).startsWith("党的理论教育专题班"));
        RecyclerView list = list(0);
        // Swipes at most ten times, stopping once the count leaves 11; each swipe is a slow drag,
        // not a fling.
        for (int i = 0; i < 10 && list.getAdapter().getItemCount() == 11; i++) {
            TrainTest.swipeUp(list);
            AppTest.waitFor(() -> true);
        }
        // Loading more adds two classes, making 13.
        AppTest.waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertTrue(name(11).startsWith("宣传干部培训班"));

        // Row 11 is a class the user has not joined, so tapping it shows a toast; row 0 is joined
        // and opens its details with PXB_ID 101.
        list.findViewHolderForAdapterPosition(11).itemView.performClick();
        assertEquals("该培训班未报名，请联系管理员", ShadowToast.getTextOfLatestToast());
        // Scrolls back to the top so row 0 has a view holder to click.
        name(0);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(PxDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(101, detail.getIntExtra("PXB_ID", -1));
    }

    @Test
    public void aJoinedClassInARowReusedFromAnUnjoinedOneSignsUpForNothing() {
        RecyclerView list = list(0);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // One holder bound by hand mimics a reused row: first to unjoined rows until its button
        // reads 报名, then to row 0, which is joined.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        TextView button = row.itemView.findViewById(R.id.pxStatusTv);
        int unjoined = 0;
        do {
            // Starts at position 1 and moves on until an unjoined row is found.
            adapter.onBindViewHolder(row, ++unjoined);
        } while (!"报名".equals(button.getText().toString()));
        adapter.onBindViewHolder(row, 0);
        ShadowToast.reset();
        button.performClick();
        AppTest.waitForReplies();
        // After the reply the button reads 已报名 with no toast, so the click acted on row 0 rather
        // than the earlier binding.
        assertEquals("已报名", button.getText().toString());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void filtersByJoinStatusAndShowsAnEmptyCategory() {
        tab.screenTV.performClick();
        ListView filter = main.findViewById(R.id.lv_screen);
        // The filter list offers four choices; choice 1 narrows category 0 to three classes.
        assertEquals(4, filter.getCount());
        filter.performItemClick(null, 1, 1);
        AppTest.waitFor(() -> list(0).getAdapter().getItemCount() == 3);
        assertTrue(name(0).startsWith("党的理论教育专题班"));
        assertTrue(name(1).startsWith("中青年干部培训班"));

        ((ViewGroup) tab.tabLat.getChildAt(0)).getChildAt(2).performClick();
        // Category 2 has no classes under this filter, so its empty image shows and its list is
        // hidden.
        View empty = ((Fragment) tab.fragments.get(2)).getView().findViewById(R.id.px_noDataIv);
        AppTest.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list(2).getVisibility());
    }
}
