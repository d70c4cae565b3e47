/*
 * Draws a horizontal row of bars as a page indicator for an XBanner, with the current page's bar
 * wider and in the selected color. Sizes and colors come from XML attributes, and each falls back
 * to a default computed in the constructor. bindWithBanner sets the bar count and registers the
 * page listener. onPageSelected stores the page index in mPosition, and onDraw reads it. onMeasure
 * and onDraw use the same width formula, so the measured wrap-content width is exactly the width
 * of the drawn row.
 */
package com.example.module.home.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.example.module.common.utils.DensityUtil;
import com.example.module.home.R;
import com.stx.xhb.xbanner.XBanner;

/**
 * Page indicator drawn as bars, bound to an XBanner.
 */
public class BannerIndicator extends View {

    private int selectColor;
    private int color;
    private int mCount;
    private int mPosition;
    private int indicatorPadding;
    private int indicatorMaxWidth;
    private int indicatorSize;

    /**
     * Default colors and sizes used when an attribute is absent from the layout; the three sizes
     * are converted from dip to pixels for the current context.
     */
    private int DEFAULT_SELECT_COLOR = Color.BLACK;
    private final int DEFAULT_COLOR = Color.GRAY;
    private int DEFAULT_INDICATOR_PADDING;
    private final int DEFAULT_INDICATOR_MAX_WIDTH;
    private final int DEFAULT_INDICATOR_SIZE;

    private Paint selectPaint;
    private Paint mPaint;
    private float positionOffset;
    private XBanner banner;
    private Context context;

    public BannerIndicator(Context context) {
        this(context, null);
    }

    public BannerIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Defaults must be computed before initAttr, which passes them as fallbacks to the
        // TypedArray lookups.
        DEFAULT_INDICATOR_PADDING = DensityUtil.dip2px(context, 10);
        DEFAULT_INDICATOR_MAX_WIDTH = DensityUtil.dip2px(context, 30);
        DEFAULT_INDICATOR_SIZE = DensityUtil.dip2px(context, 10);

        initAttr(attrs);
        // init runs after initAttr because the paints copy the colors that initAttr has just
        // resolved.
        init();
    }

    private void initAttr(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BannerIndicator);
        try {
            indicatorPadding = typedArray.getDimensionPixelSize(R.styleable.BannerIndicator_indicatorPadding, DEFAULT_INDICATOR_PADDING);
            selectColor = typedArray.getColor(R.styleable.BannerIndicator_selectColor, DEFAULT_SELECT_COLOR);
            color = typedArray.getColor(R.styleable.BannerIndicator_color, DEFAULT_COLOR);
            indicatorMaxWidth = typedArray.getDimensionPixelOffset(R.styleable.BannerIndicator_indicatorMaxWidth, DEFAULT_INDICATOR_MAX_WIDTH);
            indicatorSize = typedArray.getDimensionPixelSize(R.styleable.BannerIndicator_indicatorSize, DEFAULT_INDICATOR_SIZE);
        } finally {
            // Recycled in finally so the TypedArray is returned even if reading an attribute
            // throws.
            typedArray.recycle();
        }
    }


    private void init() {
        selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectPaint.setColor(selectColor);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int top = getPaddingTop();
        int left = getPaddingLeft();
        int right = getPaddingRight();
        int bottom = getPaddingBottom();

        // Width of all unselected bars plus their gaps, plus one wide selected bar: with size 10,
        // padding 10, max width 30 and 4 pages, (10+10)*3+30 = 90 px. A count of 0 gives just
        // indicatorMaxWidth.
        int resultWidth = (indicatorSize + indicatorPadding) * Math.max(0, (mCount - 1)) + indicatorMaxWidth;
        // Only AT_MOST (wrap_content) uses the computed width; EXACTLY and UNSPECIFIED take the
        // spec size as given. The height is always one bar plus vertical padding.
        if (widthMode == MeasureSpec.AT_MOST)
        {
            setMeasuredDimension(resultWidth + left + right, indicatorSize + top + bottom);
        } else {
            setMeasuredDimension(widthSize, indicatorSize + top + bottom);
        }

    }

    /**
     * A null banner is ignored entirely, and a negative count is clamped to 0, which draws no
     * bars.
     */
    public void bindWithBanner(int count, XBanner banner) {
        if (banner != null) {
            mCount = Math.max(0, count);
            this.banner = banner;
            banner.setOnPageChangeListener(mOnPageChangeListener);
            // Relayout is needed because the measured width depends on mCount.
            requestLayout();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int top = getPaddingTop();
        int left = getPaddingLeft();

        Rect rect;

        float radis = 0;
        float offsetX = left;
        // Bars are laid out left to right from the left padding. With 3 bars, mPosition 1 and the
        // sizes above: bar 0 covers 0–10, bar 1 covers 20–50 (wide), and bar 2 covers 60–70, which
        // matches the 70 px from onMeasure.
        for (int i = 0; i < mCount; i++) {
            // Only the bar whose index equals mPosition is widened; a position outside 0..mCount-1
            // highlights none.
            radis = mPosition == i ? indicatorMaxWidth : indicatorSize;

            rect = new Rect();
            rect.left = (int) offsetX;
            rect.top = top;
            rect.right = (int)(offsetX + radis);
            rect.bottom = top + indicatorSize;

            canvas.drawRect(rect, mPosition == i ? selectPaint : mPaint);

            // No gap is added after the last bar, so the total width matches onMeasure.
            offsetX += radis + (i == mCount - 1 ? 0 : indicatorPadding);
        }
    }

    /**
     * Field initializer, so the listener exists before any constructor body runs and before
     * bindWithBanner can register it.
     */
    private final ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            BannerIndicator.this.positionOffset = positionOffset;

        }

        @Override
        public void onPageSelected(int position) {
            mPosition = position;
            // Only a redraw is needed, because selecting another page does not change the total
            // width.
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
}
