/*
 * Works by scrolling the group itself: scrollX 0 shows only the content, and scrollX equal to
 * menuWidth shows the whole menu. onLayout computes menuWidth as the sum of the menu children's
 * widths. onInterceptTouchEvent records the down position and takes the gesture once a horizontal
 * move passes the touch slop. onTouchEvent then follows each move and snaps on release.
 */
package com.example.module.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 侧滑菜单: the first child fills the row and the others sit to its right, shown by dragging the
 * row left; on release the row opens or closes, whichever is nearer.
 */
public class SwipeMenuLayout extends ViewGroup {
    private boolean swipeEnable = true;
    private int menuWidth;
    private float downX;
    private float lastX;

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * iOS式阻塞交互 (an open row blocking the others) is not kept: each row opens and closes alone.
     */
    public SwipeMenuLayout setIos(boolean ios) {
        return this;
    }

    public SwipeMenuLayout setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        if (!swipeEnable) {
            // Disabling also closes an open row at once.
            scrollTo(0, 0);
        }
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Requires at least one child; the row's height is the content child's measured height.
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = content.getMeasuredHeight();
        for (int i = 1; i < getChildCount(); i++) {
            // Menu children size their width to their content and take exactly the content's
            // height.
            measureChild(getChildAt(i), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = i == 0 ? r - l : child.getMeasuredWidth();
            child.layout(left, 0, left + width, b - t);
            left += width;
        }
        // Example: a 400 px row with menus 80 and 100 px wide ends at left 580, so menuWidth is
        // 180.
        menuWidth = left - (r - l);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = lastX = ev.getX();
        }
        // Only a horizontal move past the slop is taken from the children, so taps and vertical
        // scrolls still reach them.
        return swipeEnable && ev.getAction() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // On the first move after interception, lastX still holds the down position, so that
            // move covers the whole distance dragged so far. The result is clamped to the range 0
            // to menuWidth.
            scrollTo((int) Math.max(0, Math.min(menuWidth, getScrollX() + lastX - ev.getX())), 0);
            lastX = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // With menuWidth 180, a release at scrollX 100 opens the row to 180; a release at 90
            // closes it to 0, since 90 is not above half.
            scrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0, 0);
        }
        // Consumes every event so this view keeps receiving the rest of the gesture.
        return true;
    }
}
