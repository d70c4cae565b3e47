/*
 * Overlays a menu view on the layout's own children inside one FrameLayout and shows or hides it
 * by changing its visibility, without animation. setMenu inflates the layout, pins it to the start
 * or end edge at three quarters of the screen width according to mode, and hides it, so setMode
 * must come first. While the menu is visible, a touch-down outside the menu's horizontal span
 * closes it and is consumed, and dispatchDraw paints the shadow drawable along the menu's inner
 * edge.
 */
package com.example.module.common.slidingmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 侧滑菜单：布局中的子视图为内容，setMenu 的布局为菜单，toggle 打开或关闭菜单；
 * 菜单打开时点击菜单外的内容区域关闭菜单
 */
public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    private int mode = LEFT;
    private int shadowWidth;
    private Drawable shadowDrawable;
    private View menu;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /**
     * Read only in setMenu and dispatchDraw, so call it before setMenu for the menu to sit on the
     * chosen edge.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * 调用方只用 2（TOUCHMODE_NONE）：内容区域不响应滑动打开
     */
    public void setTouchModeAbove(int touchMode) {
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
    }

    public void setShadowDrawable(int resId) {
        shadowDrawable = getResources().getDrawable(resId);
    }

    public void setMenu(int layoutRes) {
        // Replaces any earlier menu instead of stacking a second one.
        if (menu != null) {
            removeView(menu);
        }
        menu = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        // A 1080-pixel-wide screen gives an 810-pixel menu.
        int width = getResources().getDisplayMetrics().widthPixels * 3 / 4;
        addView(menu, new LayoutParams(width, LayoutParams.MATCH_PARENT, mode == RIGHT ? Gravity.END : Gravity.START));
        // Clickable so the menu consumes touches on itself and they do not reach the content below
        // it.
        menu.setClickable(true);
        menu.setVisibility(GONE);
    }

    public boolean isMenuShowing() {
        return menu != null && menu.getVisibility() == VISIBLE;
    }

    public void toggle() {
        if (menu != null) {
            menu.setVisibility(isMenuShowing() ? GONE : VISIBLE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only x is tested because the menu fills the full height; returning true on the down
        // event keeps the whole gesture from the content underneath.
        if (isMenuShowing() && ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && (ev.getX() < menu.getLeft() || ev.getX() > menu.getRight())) {
            toggle();
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (isMenuShowing() && shadowDrawable != null) {
            // In right mode the shadow sits just left of the menu, in left mode just right of it,
            // each shadowWidth wide and the full layout height.
            int edge = mode == RIGHT ? menu.getLeft() - shadowWidth : menu.getRight();
            shadowDrawable.setBounds(edge, 0, edge + shadowWidth, getHeight());
            shadowDrawable.draw(canvas);
        }
    }
}
