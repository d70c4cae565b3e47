/*
 * Wraps a RecyclerView in a swipe-refresh layout and stacks progress, empty and error views over
 * it in a FrameLayout; show displays exactly one of them at a time. An observer registered on the
 * current adapter switches between the list and the empty view whenever items change. It counts
 * items with getCount for RecyclerArrayAdapter and getItemCount otherwise. Pull-to-refresh stays
 * disabled until setRefreshListener, and that listener also runs when the error view is tapped.
 */
package com.example.module.common.easyrecycleview;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.easyrecycleview.swipe.SwipeRefreshLayout;

/**
 * 带下拉刷新的列表，另有加载中、空数据、加载失败三种状态视图
 */
public class EasyRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout swipe;
    private final RecyclerView recycler;
    private final View progressView;
    private final View emptyView;
    private final View errorView;
    /**
     * Kept so a tap on the error view can retry; null until setRefreshListener is called.
     */
    private android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener refreshListener;

    /**
     * Any change the adapter reports re-evaluates which view shows; a full notifyDataSetChanged
     * and ranged notifications are handled the same way.
     */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        swipe = new SwipeRefreshLayout(context);
        // Disabled until a refresh listener is set, so pulling does nothing before then.
        swipe.setEnabled(false);
        recycler = new RecyclerView(context);
        swipe.addView(recycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipe, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressView = new ProgressBar(context);
        addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        emptyView = text("暂无数据");
        errorView = text("加载失败，点击重试");
        // Without a listener a tap does nothing; with one, progress is shown before the listener
        // is called.
        errorView.setOnClickListener(v -> {
            if (refreshListener != null) {
                showProgress();
                refreshListener.onRefresh();
            }
        });
        // Starts with the list visible and the three status views hidden.
        showRecycler();
    }

    private TextView text(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        // Each status view is centered across the full width and added after the list, so it draws
        // on top of it when visible.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return view;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recycler.setLayoutManager(layoutManager);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        recycler.setItemAnimator(animator);
    }

    public RecyclerView.Adapter getAdapter() {
        return recycler.getAdapter();
    }

    /**
     * Shows the list even when the adapter is empty; the empty view appears only after the
     * adapter's first change notification.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        attach(adapter);
        showRecycler();
    }

    /**
     * 设置适配器，数据到达前显示加载中
     */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        attach(adapter);
        // An empty adapter is taken to mean data is still loading. Progress shows until the first
        // change notification switches to the list or the empty view.
        if (count(adapter) == 0) {
            showProgress();
        } else {
            showRecycler();
        }
    }

    @SuppressWarnings("unchecked")
    private void attach(RecyclerView.Adapter adapter) {
        // Unregistering from the old adapter first stops its later changes from switching the
        // views meant for the new one.
        if (recycler.getAdapter() != null) {
            recycler.getAdapter().unregisterAdapterDataObserver(observer);
        }
        recycler.setAdapter(adapter);
        // The adapter must be non-null, since the observer is registered on it directly.
        adapter.registerAdapterDataObserver(observer);
    }

    /**
     * Only forwards to the adapter; this view keeps neither the layout id nor the listener.
     */
    public void setOnLoadMoreListener(@LayoutRes int res, RecyclerArrayAdapter adapter, RecyclerArrayAdapter.OnLoadMoreListener listener) {
        adapter.setMore(res, listener);
    }

    public void setRefreshListener(android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener listener) {
        refreshListener = listener;
        // Enabling the swipe layout here is what turns pull-to-refresh on.
        swipe.setEnabled(true);
        swipe.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        swipe.setRefreshing(refreshing);
    }

    public void setRefreshingColor(int... colors) {
        swipe.setColorSchemeColors(colors);
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return swipe;
    }

    /**
     * 已有数据时在列表尾部提示加载失败，否则显示加载失败视图
     */
    public void showError() {
        // Both branches stop the refresh spinner. With items already shown, the list stays and the
        // adapter's pauseMore handles the failure. With no items, the full error view replaces the
        // list.
        RecyclerView.Adapter adapter = recycler.getAdapter();
        swipe.setRefreshing(false);
        if (adapter instanceof RecyclerArrayAdapter && count(adapter) > 0) {
            ((RecyclerArrayAdapter) adapter).pauseMore();
        } else {
            show(errorView);
        }
    }

    private void update() {
        // An adapter that reports zero items, for example after being cleared, shows the empty
        // view rather than progress.
        if (count(recycler.getAdapter()) == 0) {
            show(emptyView);
        } else {
            showRecycler();
        }
    }

    /**
     * Returns getCount for a RecyclerArrayAdapter and getItemCount for any other adapter.
     */
    private int count(RecyclerView.Adapter adapter) {
        return adapter instanceof RecyclerArrayAdapter ? ((RecyclerArrayAdapter) adapter).getCount() : adapter.getItemCount();
    }

    private void showProgress() {
        show(progressView);
    }

    private void showRecycler() {
        show(recycler);
    }

    /**
     * Also stops the refresh spinner. The list becomes INVISIBLE rather than GONE and keeps its
     * layout, while the status views are GONE when not shown.
     */
    private void show(View shown) {
        swipe.setRefreshing(false);
        recycler.setVisibility(shown == recycler ? VISIBLE : INVISIBLE);
        progressView.setVisibility(shown == progressView ? VISIBLE : GONE);
        emptyView.setVisibility(shown == emptyView ? VISIBLE : GONE);
        errorView.setVisibility(shown == errorView ? VISIBLE : GONE);
    }
}
