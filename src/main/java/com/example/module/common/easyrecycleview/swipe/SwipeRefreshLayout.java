/*
 * Subclasses the support library SwipeRefreshLayout without adding behaviour, offering the code
 * and XML constructors so layouts can use it under this package.
 */
package com.example.module.common.easyrecycleview.swipe;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 下拉刷新布局（EasyRecyclerView 内部及页面布局中使用）
 */
public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
