/*
 * A ViewPager that ignores all touch input, so pages change only through code such as
 * setCurrentItem. Setting an adapter also forces a measure pass while the view has not yet been
 * laid out.
 */
package com.example.module.trainclass.widght;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能左右滑动翻页的 ViewPager，只由标签切换
 */
public class NonSwipeableViewPager extends ViewPager {

    public NonSwipeableViewPager(Context context) {
        super(context);
    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置适配器时即创建当前页（页面所在的标签页尚未显示时也一样），随后通知页面加载的事件才有接收者
     */
    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter != null && !isLaidOut()) {
            // Measuring with zero-size UNSPECIFIED specs is enough to trigger that page creation
            // without a real size. Once laid out, normal layout already does it.
            measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting leaves every touch with the child views, so their clicks and scrolls
        // still work.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Not consuming touches that reach the pager itself means no drag can move it between
        // pages.
        return false;
    }
}
