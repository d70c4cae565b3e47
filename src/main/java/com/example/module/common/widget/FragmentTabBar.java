/*
 * Builds a bottom tab bar from parallel titles and fragments arrays. The constructor adds each
 * non-null fragment to the container, hidden, and creates a radio button for it; show reveals one
 * fragment and hides the rest. The radio group's listener and show call each other through the
 * button id, which is always index + 1.
 */
package com.example.module.common.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.module.common.R;

/**
 * 底部标签栏：每个页面一个标签，页面加入容器后用 show/hide 切换；为 null 的页面不显示标签
 */
public class FragmentTabBar {
    private final FragmentManager manager;
    private final RadioGroup tabGroup;
    /**
     * Entries may be null, and indexes still follow titles, so titles must be at least as long as
     * fragments.
     */
    private final Fragment[] fragments;

    public FragmentTabBar(FragmentActivity activity, RadioGroup tabGroup, int containerId, String[] titles, Fragment[] fragments) {
        this.manager = activity.getSupportFragmentManager();
        this.tabGroup = tabGroup;
        this.fragments = fragments;
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] == null) {
                continue;
            }
            // Each fragment is tagged with its title and starts hidden; nothing is visible until
            // show runs or a tab is checked.
            transaction.add(containerId, fragments[i], titles[i]).hide(fragments[i]);
            RadioButton tab = new RadioButton(activity);
            // The id is index + 1 so the listener can recover the index; skipped null entries
            // leave gaps in the ids.
            tab.setId(i + 1);
            tab.setText(titles[i]);
            tab.setButtonDrawable(null);
            tab.setGravity(Gravity.CENTER);
            tab.setBackgroundResource(R.drawable.main_tab_bg);
            tab.setTextColor(activity.getResources().getColorStateList(R.color.main_tab_text));
            // Zero width with weight 1 splits the bar evenly among the tabs that were added.
            tabGroup.addView(tab, new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // commitNow makes sure the fragments are attached before any hide or show transaction in
        // show runs on them.
        transaction.commitNow();
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checking a tab calls show, and show's own check on the id that is already
                // checked does not fire the listener again, so the exchange ends after one round.
                show(checkedId - 1);
            }
        });
    }

    public void show(int index) {
        // Out-of-range indexes and null slots are ignored and leave the current tab as it is.
        if (index < 0 || index >= fragments.length || fragments[index] == null) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment != fragments[index]) {
                transaction.hide(fragment);
            }
        }
        // commitAllowingStateLoss lets a switch go through after state has been saved; the cost is
        // that the switch is lost if the activity is restored.
        transaction.show(fragments[index]).commitAllowingStateLoss();
        tabGroup.check(index + 1);
    }
}
