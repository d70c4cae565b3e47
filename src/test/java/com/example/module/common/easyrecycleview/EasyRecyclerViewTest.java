/*
 * Drives EasyRecyclerView with a RecyclerArrayAdapter of plain TextView rows. A non-empty page
 * adds a load-more footer that asks for one more page, and an empty page turns the footer into the
 * no-more text. An empty page after a clear shows only the empty view.
 */
package com.example.module.common.easyrecycleview;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.module.common.R;
import com.example.module.common.easyrecycleview.adapter.BaseViewHolder;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EasyRecyclerViewTest {

    @Test
    public void pagesLoadUntilAnEmptyPageAndAnEmptyRefreshShowsTheEmptyView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EasyRecyclerView list = new EasyRecyclerView(activity);
        activity.setContentView(list);
        RecyclerArrayAdapter<String> adapter = new RecyclerArrayAdapter<String>(activity) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new BaseViewHolder<String>(new TextView(parent.getContext())) {
                    @Override
                    public void setData(String data) {
                        ((TextView) itemView).setText(data);
                    }
                };
            }
        };
        // A one-element array lets the lambda count load-more calls.
        int[] loads = {0};
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter.setNoMore(R.layout.layout_load_no_more);
        list.setOnLoadMoreListener(R.layout.layout_load_more_common, adapter, () -> loads[0]++);
        list.setAdapterWithProgress(adapter);

        adapter.addAll(Arrays.asList("甲", "乙"));
        // Lets the list run its posted work, such as binding the footer, before the counts are
        // read.
        idle();
        // Two items plus the load-more footer make three.
        assertEquals(3, adapter.getItemCount());
        // The footer coming into view fired the listener once.
        assertEquals(1, loads[0]);
        adapter.addAll(Collections.emptyList());
        idle();
        // An empty page fires no further load, and the footer now shows the no-more text.
        assertEquals(1, loads[0]);
        assertTrue(shownTexts(list).containsAll(Arrays.asList("甲", "乙", "没有更多了")));

        // After a clear, an empty page means there is no data at all, so the count is zero with no
        // footer and only 暂无数据 is shown.
        adapter.clear();
        adapter.addAll(Collections.emptyList());
        idle();
        assertEquals(0, adapter.getItemCount());
        assertEquals(Collections.singletonList("暂无数据"), shownTexts(list));
    }

    /**
     * Runs the main looper's tasks that are due within the next 100 ms, delayed posts included.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Collects, depth first, the text of every TextView that is shown, so the assertions see only
     * what a user could see.
     */
    private static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
