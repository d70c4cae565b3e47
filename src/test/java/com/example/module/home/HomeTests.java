package com.example.module.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.example.module.common.easyrecycleview.EasyRecyclerView;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the home and live tests: the screens the app starts and the rows of a list.
 */
public final class HomeTests {

    public static Intent peekStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static RecyclerView recycler(EasyRecyclerView list) {
        ViewGroup swipe = list.getSwipeToRefresh();
        return (RecyclerView) (swipe.getChildAt(0) instanceof RecyclerView ? swipe.getChildAt(0) : swipe.getChildAt(1));
    }

    private HomeTests() {
    }
}
