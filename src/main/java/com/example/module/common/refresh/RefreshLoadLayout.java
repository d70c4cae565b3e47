/*
 * Wraps a single child view in a SmartRefreshLayout for pull-to-refresh and load-more, then wraps
 * that in a LoadingLayout for the loading, empty, error and content states, and reports load
 * results through RefreshLoadCallback. After inflation, onFinishInflate moves the child into the
 * refresh layout. Callers then set a listener and call initialLoad, which shows the loading state
 * and triggers a refresh. They answer with finishRefresh, finishLoadMore, showNoData or showError.
 * The initialLoad flag lets finishRefresh tell a first load, which the LoadingLayout covers, from
 * a user pull. The empty and loading layout ids and the empty-view listener are static, so every
 * instance shares them.
 */
package com.example.module.common.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.example.module.common.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

import ezy.ui.layout.LoadingLayout;

public class RefreshLoadLayout extends FrameLayout implements RefreshLoadCallback {

    /**
     * Static, so one listener serves every instance; it is called from the empty-view inflate
     * callback set up in initRefreshLoadLayout.
     */
    private static OnEmptyViewListener mOnEmptyViewListener;
    private static int emptyResId;
    private static int loadResId;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private OnRefreshLoadMoreListener mOnRefreshLoadMoreListener;
    private SmartRefreshLayout mSmartRefreshLayout;
    private LoadingLayout mLoadingLayout; // 加载布局
    /**
     * True from onFinishInflate or initialLoad() until the next finishRefresh or user pull; while
     * it is true, finishRefresh leaves the SmartRefreshLayout header alone.
     */
    private boolean initialLoad; // 是否首次加载

    public RefreshLoadLayout(Context context) {
        this(context, null);
    }

    public RefreshLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RefreshLoadLayout);
        // The current static value is the fallback, so a layout without the attribute inherits
        // whatever an earlier instance or setEmptyResId stored; the same holds for loadResId.
        emptyResId = ta.getResourceId(R.styleable.RefreshLoadLayout_emptyResId, emptyResId);
        loadResId = ta.getResourceId(R.styleable.RefreshLoadLayout_loadResId, loadResId);
        ta.recycle();
    }

    public static void setEmptyResId(int emptyResId) {
        RefreshLoadLayout.emptyResId = emptyResId;
    }

    public static void setLoadResId(int loadResId) {
        RefreshLoadLayout.loadResId = loadResId;
    }

    private void initRefreshLoadLayout() {
        // 初始化SmartRefreshLayout
        initSmartRefreshLayout();
        // With no child, nothing is wrapped and mLoadingLayout stays null, so the callback methods
        // need a child declared in XML. The child must leave this layout first, because addView
        // throws while any child is present; removing it drops the count to 0 and lets the
        // SmartRefreshLayout become the only child.
        if (getChildCount() > 0) {
            View childView = getChildAt(0);
            // 将子View从父View中移除
            removeViewParent(childView);
            // 添加view
            mSmartRefreshLayout.addView(childView);
            // 添加到布局
            addView(mSmartRefreshLayout);
            // The status views set next are what the show* calls switch to in place of the refresh
            // layout.
            mLoadingLayout = LoadingLayout.wrap(mSmartRefreshLayout);
            mLoadingLayout.setEmpty(emptyResId);
            mLoadingLayout.setLoading(loadResId);
            // The static listener is read when the empty view inflates, not now, so a listener set
            // later still applies.
            mLoadingLayout.setOnEmptyInflateListener(new LoadingLayout.OnInflateListener() {
                @Override
                public void onInflate(View view) {
                    if (mOnEmptyViewListener != null) {
                        mOnEmptyViewListener.onEmpty(RefreshLoadLayout.this, view);
                    }
                }
            });
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Marks the first load so that a finishRefresh before any pull skips closing the header.
        this.initialLoad = true;
        initRefreshLoadLayout();
    }

    /**
     * 用代码创建并初始化SmartRefreshLayout
     */
    private void initSmartRefreshLayout() {
        // The null guard keeps a single SmartRefreshLayout per instance even if this runs again.
        if (mSmartRefreshLayout == null) {
            mSmartRefreshLayout = new SmartRefreshLayout(getContext());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mSmartRefreshLayout.setLayoutParams(layoutParams);
            // 触发刷新距离，当下拉距离超过Header的0.3倍的时候，就可以松开进行刷新了
            mSmartRefreshLayout.setHeaderTriggerRate(0.3f);
        }
    }

    /**
     * 移除子View的父View
     */
    private void removeViewParent(View view) {
        // A null view or a view without a parent is left as is; the cast assumes the parent is a
        // ViewGroup.
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(view);
            }
        }
    }

    @Override
    public void addView(View child) {
        // Only one direct child is allowed, and every addView overload applies the same check, so
        // a second child throws IllegalStateException whether it is added from XML or from code.
        if (getChildCount() > 0) {
            throw new IllegalStateException("refreshLoadLayout only has child view");
        }
        super.addView(child);
    }

    @Override
    public void addView(View child, int index) {
        if (getChildCount() > 0) {
            throw new IllegalStateException("refreshLoadLayout only has child view");
        }
        super.addView(child, index);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (getChildCount() > 0) {
            throw new IllegalStateException("refreshLoadLayout only has child view");
        }
        super.addView(child, params);
    }

    @Override
    public void addView(View child, int width, int height) {
        if (getChildCount() > 0) {
            throw new IllegalStateException("refreshLoadLayout only has child view");
        }
        super.addView(child, width, height);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (getChildCount() > 0) {
            throw new IllegalStateException("refreshLoadLayout only has child view");
        }
        super.addView(child, index, params);
    }

    /**
     * 首次加载
     */
    @Override
    public void initialLoad() {
        // Sets the flag even after earlier loads, so the next finishRefresh treats the result as a
        // first load. The combined listener wins over the refresh-only one; with neither set, only
        // the loading view appears and nothing is fetched.
        initialLoad = true;
        mLoadingLayout.showLoading(); // 显示加载布局
        if (mOnRefreshLoadMoreListener != null) {
            mOnRefreshLoadMoreListener.onRefresh(this);
        } else if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        }
    }

    /**
     * 刷新
     */
    @Override
    public void finishRefresh(boolean success) {
        finishRefresh(success, false);
    }

    @Override
    public void finishRefresh(boolean success, boolean needLoadMore) {
        // On a first load the data was requested by initialLoad without a pull, so only the
        // LoadingLayout changes; after a pull, the header is closed if it is still refreshing.
        if (!initialLoad) { // 如果不是首次加载
            if (mSmartRefreshLayout.isRefreshing()) {
                mSmartRefreshLayout.finishRefresh(); // 结束刷新
            }
        }
        // Example: finishRefresh(true) passes false and shows content; finishRefresh(true, true)
        // shows the empty view, and a failure never shows the error view.
        if (success && !needLoadMore) {
            mLoadingLayout.showContent(); // 刷新成功，显示内容布局
        } else {
            mLoadingLayout.showEmpty(); // 刷新失败或无数据，显示空数据布局
        }
        // 标记非首次加载
        initialLoad = false;
    }

    /**
     * 加载更多
     */
    @Override
    public void finishLoadMore(boolean success) {
        finishLoadMore(success, false);
    }

    @Override
    public void finishLoadMore(boolean success, boolean needLoadMore) {
        // Content is shown regardless of the outcome, even when the load failed.
        mLoadingLayout.showContent(); // 加载更多的时候显示内容布局
        if (mSmartRefreshLayout.isLoading()) {
            // Examples: finishLoadMore(true) passes false and ends with no more data; (true, true)
            // ends normally so further pages can load; (false, anything) ends as a failure.
            if (needLoadMore || !success) {
                mSmartRefreshLayout.finishLoadMore(success); // 需要加载更多或加载失败，结束加载更多
            } else {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData(); // 不需要加载，结束加载更多
            }
        }
    }

    /**
     * 没有数据
     */
    @Override
    public void showNoData() {
        // Closes whichever of the header or footer is active so no spinner stays open behind the
        // empty view.
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh();
        }
        if (mSmartRefreshLayout.isLoading()) {
            mSmartRefreshLayout.finishLoadMore();
        }
        mLoadingLayout.showEmpty();
    }

    /**
     * 数据错误
     */
    @Override
    public void showError(String message) {
        // Same cleanup as showNoData; the message argument is not used here.
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh();
        }
        if (mSmartRefreshLayout.isLoading()) {
            mSmartRefreshLayout.finishLoadMore();
        }
        mLoadingLayout.showError();
    }

    /**
     * SmartRefreshLayout的刷新加载事件监听，上拉加载与下拉刷新
     */
    public void setOnRefreshLoadMoreListener(final OnRefreshLoadMoreListener onRefreshLoadMoreListener) {
        // Stored so initialLoad can call it. The library listener needs mSmartRefreshLayout, so
        // call this only after onFinishInflate.
        mOnRefreshLoadMoreListener = onRefreshLoadMoreListener;
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull means the data is no longer a first load, so the matching finishRefresh
                // will close the header.
                initialLoad = false; // 标志非第一次加载
                if (onRefreshLoadMoreListener != null) {
                    onRefreshLoadMoreListener.onRefresh(RefreshLoadLayout.this);
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (onRefreshLoadMoreListener != null) {
                    onRefreshLoadMoreListener.onLoadMore(RefreshLoadLayout.this);
                }
            }
        });
    }

    /**
     * SmartRefreshLayout的刷新事件监听，下拉刷新
     */
    public void setOnRefreshListener(final OnRefreshListener onRefreshListener) {
        // Used by initialLoad only when no combined listener is set.
        mOnRefreshListener = onRefreshListener;
        mSmartRefreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initialLoad = false; // 标志非第一次加载
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh(RefreshLoadLayout.this);
                }
            }
        });
    }

    /**
     * SmartRefreshLayout的刷新事件监听，上拉加载
     */
    public void setOnLoadMoreListener(final OnLoadMoreListener onLoadMoreListener) {
        // Only pull-up gestures reach this listener, through the library callback.
        mOnLoadMoreListener = onLoadMoreListener;
        mSmartRefreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (onLoadMoreListener != null) {
                    onLoadMoreListener.onLoadMore(RefreshLoadLayout.this);
                }
            }
        });
    }

    /**
     * 设置默认的刷新头部
     */
    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator defaultRefreshHeaderCreator) {
        // Delegates to the library's static default, so it affects SmartRefreshLayouts created
        // afterwards, not just this class.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(defaultRefreshHeaderCreator);
    }

    /**
     * 设置默认的加载底部
     */
    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator defaultRefreshFooterCreator) {
        SmartRefreshLayout.setDefaultRefreshFooterCreator(defaultRefreshFooterCreator);
    }

    /**
     * 获取加载布局
     */
    public LoadingLayout getLoadingLayout() {
        // Null until onFinishInflate has wrapped a child.
        return mLoadingLayout;
    }

    /**
     * 获取SmartRefreshLayout
     */
    public SmartRefreshLayout getSmartRefreshLayout() {
        return mSmartRefreshLayout;
    }

    /**
     * 设置空布局事件监听
     */
    public static void setOnEmptyViewListener(OnEmptyViewListener onEmptyViewListener) {
        mOnEmptyViewListener = onEmptyViewListener;
    }

    public interface OnEmptyViewListener {

        /**
         * 视图为空的监听回调
         */
        void onEmpty(RefreshLoadLayout layout, View empty);
    }
}
