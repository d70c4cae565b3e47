/*
 * Builds a horizontal tab bar: a TabStrip inside this scroll view holds one TextView per Tab. The
 * tabs list and the strip's children stay in the same order, and each Tab's position equals its
 * index. selectTab is the single path that changes the selection, whether it comes from a click,
 * addTab, a rebuild from a pager adapter or a page change. It flips the selected states, redraws
 * the indicator, centres the tab, moves the pager and calls the listener. onMeasure rewrites every
 * tab's width on each pass from mode and displayNum.
 */
package com.example.module.common.xtablayoutview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.module.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向标签栏：可滚动或等分，选中项文字变色并带下划线，可与 ViewPager 联动
 */
public class XTabLayout extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    private final TabStrip strip;
    private final List<Tab> tabs = new ArrayList<>();
    private Tab selectedTab;
    private OnTabSelectedListener listener;
    private ViewPager viewPager;
    /**
     * Skips the page the bar already shows. Because selectTab sets selectedTab before calling
     * setCurrentItem, that page change does not come back as a reselect. Pages beyond the tab
     * count are ignored.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (position < tabs.size() && tabs.get(position) != selectedTab) {
                selectTab(tabs.get(position));
            }
        }
    };
    private int mode;
    private int displayNum;
    private final ColorStateList textColors;
    private final float textSize;
    private final int tabPadding;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.XTabLayout);
        mode = ta.getInt(R.styleable.XTabLayout_xTabMode, MODE_SCROLLABLE);
        displayNum = ta.getInt(R.styleable.XTabLayout_xTabDisplayNum, 0);
        int normal = ta.getColor(R.styleable.XTabLayout_xTabTextColor, getResources().getColor(R.color.text_dark));
        int selected = ta.getColor(R.styleable.XTabLayout_xTabSelectedTextColor, getResources().getColor(R.color.theme_title));
        // The indicator colour defaults to the selected text colour.
        int indicator = ta.getColor(R.styleable.XTabLayout_xTabIndicatorColor, selected);
        textSize = ta.getDimension(R.styleable.XTabLayout_xTabTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        ta.recycle();
        // The first matching state wins: a selected view gets the selected colour, and any other
        // view gets the normal one.
        textColors = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{selected, normal});
        tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        strip = new TabStrip(context, indicator,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // fillViewport stretches the strip to at least the visible width, so fixed-mode weights
        // have that width to share.
        setFillViewport(true);
    }

    public Tab newTab() {
        return new Tab();
    }

    /**
     * 第一个加入的标签自动选中
     */
    public void addTab(Tab tab) {
        // The position is taken before adding, so it equals the tab's index in tabs.
        tab.position = tabs.size();
        tabs.add(tab);
        addTabView(tab);
        // Only the first tab added is selected here; this also fires onTabSelected if a listener
        // is already set.
        if (selectedTab == null) {
            selectTab(tab);
        }
    }

    private void addTabView(final Tab tab) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setTextColor(textColors);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        view.setPadding(tabPadding, tabPadding, tabPadding, tabPadding);
        view.setText(tab.text);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(tab);
            }
        });
        tab.view = view;
        // The width given here is overwritten in onMeasure according to the mode.
        strip.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public void setupWithViewPager(ViewPager pager) {
        // Detaches from the previous pager so its page changes no longer select tabs here; passing
        // null only detaches.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
            // Tabs are built only from the adapter present at this moment; call
            // setTabsFromPagerAdapter again after that adapter changes.
            if (pager.getAdapter() != null) {
                setTabsFromPagerAdapter(pager.getAdapter());
            }
        }
    }

    /**
     * 按适配器的页标题重建标签，并选中 ViewPager 的当前页
     */
    public void setTabsFromPagerAdapter(PagerAdapter adapter) {
        tabs.clear();
        strip.removeAllViews();
        // Cleared so that selectTab neither treats the new tab as a reselect of a removed one nor
        // fires onTabUnselected for a removed tab.
        selectedTab = null;
        // Without a pager, the tab at index 0 is selected.
        int current = viewPager != null ? viewPager.getCurrentItem() : 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Tabs are added directly rather than through addTab, so the current page is selected
            // instead of the first tab.
            Tab tab = newTab().setText(adapter.getPageTitle(i));
            tab.position = i;
            tabs.add(tab);
            addTabView(tab);
        }
        // An empty adapter, or a current page beyond the count, leaves nothing selected.
        if (current < tabs.size()) {
            selectTab(tabs.get(current));
        }
    }

    /**
     * 每屏显示的标签个数，0 为按文字宽度
     */
    public void setxTabDisplayNum(int num) {
        displayNum = num;
        requestLayout();
    }

    public void setTabMode(int mode) {
        this.mode = mode;
        requestLayout();
    }

    public int getSelectedTabPosition() {
        // Returns -1 when nothing is selected, for example after an empty adapter.
        return selectedTab != null ? selectedTab.position : -1;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    private void selectTab(Tab tab) {
        // For the same tab only onTabReselected fires; nothing redraws, scrolls or moves the
        // pager.
        if (tab == selectedTab) {
            if (listener != null) {
                listener.onTabReselected(tab);
            }
            return;
        }
        Tab old = selectedTab;
        selectedTab = tab;
        if (old != null) {
            old.view.setSelected(false);
            if (listener != null) {
                listener.onTabUnselected(old);
            }
        }
        tab.view.setSelected(true);
        // The strip draws the indicator, not the tab view, so the strip must redraw.
        strip.invalidate();
        scrollToTab(tab);
        // Moves the pager only when its page differs; together with the check in pageListener,
        // this stops the bar and the pager from calling each other in a loop.
        if (viewPager != null && viewPager.getCurrentItem() != tab.position) {
            viewPager.setCurrentItem(tab.position);
        }
        if (listener != null) {
            listener.onTabSelected(tab);
        }
    }

    private void scrollToTab(final Tab tab) {
        // Posted so the tab's left edge and width are read after layout; a tab added just now has
        // not been laid out yet.
        post(new Runnable() {
            @Override
            public void run() {
                View v = tab.view;
                // Centres the tab: with left 500, tab width 100 and bar width 360, it scrolls to
                // 500 - 130 = 370.
                smoothScrollTo(v.getLeft() - (getWidth() - v.getWidth()) / 2, 0);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // In fixed mode, width 0 plus weight 1 shares the strip equally. In scrollable mode with
        // displayNum 4 and 360 px of content width, each tab is 90 px wide. Otherwise each tab
        // wraps its text.
        int tabWidth = mode == MODE_FIXED ? 0 : displayNum > 0 ? width / displayNum : LinearLayout.LayoutParams.WRAP_CONTENT;
        for (int i = 0; i < strip.getChildCount(); i++) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) strip.getChildAt(i).getLayoutParams();
            // The weight is updated only together with a width change. forceLayout marks the strip
            // so that super.onMeasure measures it again with the new widths instead of reusing its
            // last result.
            if (lp.width != tabWidth) {
                lp.width = tabWidth;
                lp.weight = mode == MODE_FIXED ? 1 : 0;
                strip.forceLayout();
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public class Tab {
        private CharSequence text;
        /**
         * Stays -1 until the tab is added to the bar.
         */
        private int position = -1;
        private TextView view;

        public Tab setText(CharSequence text) {
            this.text = text;
            // Once the tab has a view, the label shown on screen is updated too.
            if (view != null) {
                view.setText(text);
            }
            return this;
        }

        public int getPosition() {
            return position;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    private class TabStrip extends LinearLayout {
        private final Paint paint = new Paint();
        private final int indicatorHeight;

        TabStrip(Context context, int color, int indicatorHeight) {
            super(context);
            setOrientation(HORIZONTAL);
            paint.setColor(color);
            this.indicatorHeight = indicatorHeight;
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            // Drawn after the children, so the bar sits on top of them.
            super.dispatchDraw(canvas);
            // The parent check skips a tab whose view is no longer in this strip.
            if (selectedTab != null && selectedTab.view.getParent() == this) {
                View v = selectedTab.view;
                // The bar spans the tab inset by tabPadding on each side and is indicatorHeight (2
                // dp) tall at the bottom edge.
                canvas.drawRect(v.getLeft() + tabPadding, getHeight() - indicatorHeight,
                        v.getRight() - tabPadding, getHeight(), paint);
            }
        }
    }
}
