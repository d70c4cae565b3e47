/*
 * Starts each party activity and reads the tab titles from its XTabLayout, checking the full title
 * list for MinGePartyActivity and only the tab count for the others. The counts array pairs with
 * the classes array by index, so the two must stay in the same order.
 */
package com.example.module.home.activity;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.module.common.xtablayoutview.XTabLayout;
import com.example.module.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PartyActivitiesTest {

    private String tabs(Activity activity, int id) {
        // The first child of the XTabLayout is the strip whose children are the tab title
        // TextViews.
        ViewGroup strip = (ViewGroup) ((XTabLayout) activity.findViewById(id)).getChildAt(0);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < strip.getChildCount(); i++) {
            // Joins titles with commas; a title that itself holds a comma would raise the count
            // that split gives.
            out.append(i == 0 ? "" : ",").append(((TextView) strip.getChildAt(i)).getText());
        }
        return out.toString();
    }

    @Test
    public void eachPartyScreenShowsItsTabs() {
        assertEquals("民革简介,发展历程,成果展示,前辈风范", tabs(Robolectric.setupActivity(MinGePartyActivity.class), R.id.partyTabLayout));
        assertEquals(4, tabs(Robolectric.setupActivity(MinJianPartyDetailActivity.class), R.id.partyMinJianTabLayout).split(",").length);
        Class<?>[] others = {PartyDemocraticLeagueActivity.class, PartyDetailActivity.class, MinGongPartyActivity.class,
                PartyInterestActivity.class, JSXSActivity.class, TaiwanLeagueActivity.class};
        // For example PartyDetailActivity, second in the list, must show five tabs.
        int[] counts = {4, 5, 9, 2, 4, 4};
        for (int i = 0; i < others.length; i++) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.setupActivity((Class<Activity>) others[i]);
            // The class name is the assertion message, so a failure names the screen with the
            // wrong count.
            assertEquals(others[i].getSimpleName(), counts[i], tabs(activity, R.id.partyTabLayout).split(",").length);
        }
    }
}
