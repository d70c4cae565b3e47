/*
 * Lays out children in rows that wrap at the available width and can fold to the first two rows.
 * onMeasure splits the visible children into lines and records each line's height in the shared
 * lists, then sizes the view from the lines currently shown. onLayout reuses those lists, so it
 * depends on a measure having run first. Setters for fold state and alignment request a new
 * layout. After measuring, the optional target view is shown when there are more than two lines
 * and hidden otherwise.
 */
package com.example.module.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局：子视图从左到右排列，一行放不下时换行；收起时只显示前两行，
 * 超过两行时显示“更多”控件（setTargetView），toggle 在展开和收起之间切换
 */
public class FlowLayout extends ViewGroup {
    private static final int FOLD_LINES = 2;
    private int alignByCenter;
    private View targetView;
    /**
     * Starts false, so the view begins folded.
     */
    private boolean state;
    /**
     * Rebuilt on every onMeasure and read back by onLayout.
     */
    private final List<List<View>> lines = new ArrayList<>();
    private final List<Integer> lineHeights = new ArrayList<>();

    public interface ItemView<T> {
        void getCover(T item, ViewHolder holder, View inflate, int position);
    }

    public static class ViewHolder {
        private final View view;

        public ViewHolder(View view) {
            this.view = view;
        }

        /**
         * viewId must name a TextView inside the item; if no view has that id, the cast result is
         * null and setText throws.
         */
        public void setText(int viewId, String text) {
            ((TextView) view.findViewById(viewId)).setText(text);
        }
    }

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 1：每行居中排列，其他值：靠左排列
     */
    public void setAlignByCenter(int alignByCenter) {
        this.alignByCenter = alignByCenter;
        requestLayout();
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
        requestLayout();
    }

    public void toggle() {
        state = !state;
        requestLayout();
    }

    /**
     * true 为展开
     */
    public boolean isState() {
        return state;
    }

    /**
     * Replaces all children: for each list item it inflates a view from layoutId, lets itemView
     * fill it, then adds it in list order.
     */
    public <T> void setAdapter(List<T> list, int layoutId, ItemView<T> itemView) {
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // Inflating against this parent without attaching still takes the LayoutParams from
            // here, so each child gets MarginLayoutParams.
            View inflate = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
            itemView.getCover(list.get(i), new ViewHolder(inflate), inflate, i);
            addView(inflate);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // An UNSPECIFIED width turns off wrapping and puts every child on one line.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : width - getPaddingLeft() - getPaddingRight();
        lines.clear();
        lineHeights.clear();
        List<View> line = new ArrayList<>();
        int lineWidth = 0;
        int lineHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Gone children take no space and are left out of every line.
            if (child.getVisibility() == GONE) {
                continue;
            }
            // This needs MarginLayoutParams, which the generateLayoutParams overrides guarantee.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A line's first child is always placed, so a child wider than maxWidth gets a line of
            // its own. With maxWidth 300 and children 120 wide, two fit on line one (240), and the
            // third starts line two because 360 > 300.
            if (!line.isEmpty() && lineWidth + w > maxWidth) {
                lines.add(line);
                lineHeights.add(lineHeight);
                line = new ArrayList<>();
                lineWidth = 0;
                lineHeight = 0;
            }
            line.add(child);
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
            // widest tracks the widest line so far, which becomes the content width.
            widest = Math.max(widest, lineWidth);
        }
        if (!line.isEmpty()) {
            lines.add(line);
            lineHeights.add(lineHeight);
        }
        final boolean more = lines.size() > FOLD_LINES;
        // Visibility changes only when it differs from what is needed, and through post, because
        // changing it during measure would request another layout in the middle of the pass.
        if (targetView != null && (targetView.getVisibility() == VISIBLE) != more) {
            post(new Runnable() {
                @Override
                public void run() {
                    targetView.setVisibility(more ? VISIBLE : GONE);
                }
            });
        }
        int height = 0;
        // Height counts only the shown lines, so a folded view is as tall as its first two lines.
        for (int i = 0; i < shownLines(); i++) {
            height += lineHeights.get(i);
        }
        setMeasuredDimension(
                resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    private int shownLines() {
        // Unfolded shows every line; folded shows at most FOLD_LINES.
        return state ? lines.size() : Math.min(lines.size(), FOLD_LINES);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        int inner = r - l - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < lines.size(); i++) {
            List<View> line = lines.get(i);
            // Children in hidden lines get an empty frame at 0,0, so they do not draw at their
            // earlier positions.
            if (i >= shownLines()) {
                for (View child : line) {
                    child.layout(0, 0, 0, 0);
                }
                continue;
            }
            int lineWidth = 0;
            for (View child : line) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                lineWidth += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            int left = getPaddingLeft() + (alignByCenter == 1 ? Math.max(0, (inner - lineWidth) / 2) : 0);
            for (View child : line) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int cl = left + lp.leftMargin;
                int ct = top + lp.topMargin;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            // Each line is as tall as its tallest child, margins included; shorter children sit at
            // the top of the line.
            top += lineHeights.get(i);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * Rejecting other params makes ViewGroup convert them through
     * generateLayoutParams(LayoutParams) when a child is added.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
