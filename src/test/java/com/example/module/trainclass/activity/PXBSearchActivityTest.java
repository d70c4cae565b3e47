/*
 * Robolectric test of the training class search screen against the stub server: an empty query
 * raises a prompt toast, and a query returns just the classes whose names contain it.
 */
package com.example.module.trainclass.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.module.AppTest;
import com.example.module.trainclass.R;
import com.example.module.trainclass.TrainTest;
import com.example.module.trainclass.adapter.SearchAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PXBSearchActivityTest {

    @Test
    public void findsOnlyClassesWhoseNameMatches() {
        TrainTest.login();
        PXBSearchActivity activity = Robolectric.setupActivity(PXBSearchActivity.class);
        // With the box empty, the search button shows a prompt toast.
        activity.findViewById(R.id.searchBtn).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.searchET)).setText("专题");
        activity.findViewById(R.id.searchBtn).performClick();
        // noticeErv may be the list itself or wrap one, so recycler() searches its view tree for
        // the first RecyclerView.
        RecyclerView list = TrainTest.recycler(activity.findViewById(R.id.noticeErv));
        SearchAdapter adapter = (SearchAdapter) list.getAdapter();
        AppTest.waitFor(() -> adapter.getCount() > 0);
        // Five classes match 专题, and each returned name must contain it.
        assertEquals(5, adapter.getCount());
        for (int i = 0; i < adapter.getCount(); i++) {
            assertTrue(adapter.getItem(i).getName().contains("专题"));
        }
        assertEquals(View.GONE, activity.findViewById(R.id.noDataIv).getVisibility());
        AppTest.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The first row shows the class dates after a label, and a joined status.
        assertEquals("培训时间: 2024.01.10 - 2024.01.20", ((TextView) row.findViewById(R.id.pxTimeTv)).getText().toString());
        assertEquals("已报名", ((TextView) row.findViewById(R.id.pxStatusTv)).getText().toString());
    }
}
