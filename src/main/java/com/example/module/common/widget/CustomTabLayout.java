/*
 * Wraps XTabLayout so callers add tabs by title and hear only the selections that happen outside
 * addTab, as positions. The adding flag is raised around each addTab, and the single tab listener
 * drops any selection that fires while the flag is set.
 */
package com.example.module.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.example.module.common.xtablayoutview.XTabLayout;

/**
 * 分类标签栏：第一项默认选中（不回调），点击其它项时回调其位置
 */
public class CustomTabLayout extends XTabLayout {
    private SelectPositionListener selectListener;
    private boolean adding;

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                // Unselect and reselect events are never reported; only selections made outside
                // addTab reach the listener.
                if (!adding && selectListener != null) {
                    selectListener.onSelectPosition(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
    }

    public void addTabItem(String title) {
        // Suppresses callbacks that addTab fires synchronously, such as the first tab becoming
        // selected.
        adding = true;
        addTab(newTab().setText(title));
        adding = false;
    }

    public void setSelectListener(SelectPositionListener listener) {
        selectListener = listener;
    }

    public interface SelectPositionListener {
        void onSelectPosition(int position);
    }
}
