/*
 * Robolectric checks of two tab strips: the order of XTabLayout's selection callbacks, and
 * CustomTabLayout's listener reporting clicks.
 */
package com.example.module.common.xtablayoutview;

import android.widget.LinearLayout;

import com.example.module.common.widget.CustomTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class XTabLayoutTest {

    @Test
    public void firstTabIsSelectedAndAClickSwitchesTabs() {
        final List<String> events = new ArrayList<>();
        XTabLayout tabs = new XTabLayout(RuntimeEnvironment.getApplication());
        tabs.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                events.add("+" + tab.getPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                events.add("-" + tab.getPosition());
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
                events.add("=" + tab.getPosition());
            }
        });
        // Adding the first tab selects it, which fires +0 before any click.
        tabs.addTab(tabs.newTab().setText("案例"));
        // Tab views sit, in the order added, inside the strip's first child, a LinearLayout. The
        // clicks below use index 1.
        tabs.addTab(tabs.newTab().setText("基地"));
        ((LinearLayout) tabs.getChildAt(0)).getChildAt(1).performClick();
        ((LinearLayout) tabs.getChildAt(0)).getChildAt(1).performClick();
        // The first click on tab 1 unselects 0 and then selects 1, and the second click on the
        // same tab is a reselect.
        assertEquals("[+0, -0, +1, =1]", events.toString());
        assertEquals(1, tabs.getSelectedTabPosition());
    }

    @Test
    public void customTabsReportOnlyUserChoices() {
        final List<Integer> chosen = new ArrayList<>();
        CustomTabLayout tabs = new CustomTabLayout(RuntimeEnvironment.getApplication());
        tabs.setSelectListener(new CustomTabLayout.SelectPositionListener() {
            @Override
            public void onSelectPosition(int position) {
                chosen.add(position);
            }
        });
        tabs.addTabItem("政治理论");
        tabs.addTabItem("党性教育");
        ((LinearLayout) tabs.getChildAt(0)).getChildAt(1).performClick();
        // Adding items reports no position. Only the click on the second item does, so the list
        // holds just 1.
        assertEquals("[1]", chosen.toString());
    }
}
