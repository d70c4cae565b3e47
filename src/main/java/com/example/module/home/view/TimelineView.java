/*
 * Draws one timeline row: a marker drawable in a centered square, plus vertical lines above and
 * below it. The line type decides which lines appear. getTimeLineViewType maps a row position to
 * that type, and initLine applies it.
 */
package com.example.module.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 时间轴：中间一个标记，上下两段线（首行无上线，末行无下线）
 */
public class TimelineView extends View {
    public static final int NORMAL = 0;
    public static final int START = 1;
    public static final int END = 2;
    public static final int ONLYONE = 3;

    private Drawable marker;
    private int lineSize = 2;
    private int lineType = NORMAL;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.LTGRAY);
    }

    /**
     * With three rows, position 0 gives START, 1 gives NORMAL and 2 gives END. A single row gives
     * ONLYONE whatever its position.
     */
    public static int getTimeLineViewType(int position, int totalSize) {
        if (totalSize == 1) {
            return ONLYONE;
        } else if (position == 0) {
            return START;
        } else if (position == totalSize - 1) {
            return END;
        }
        return NORMAL;
    }

    public void initLine(int viewType) {
        lineType = viewType;
        invalidate();
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
        invalidate();
    }

    public void setLineSize(int lineSize) {
        this.lineSize = lineSize;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The marker square is half the smaller side. In a 40 by 60 view, size is 20, left is 10
        // and top is 20, so the upper line runs from 0 to 20 and the lower line from 40 to 60.
        int size = Math.min(getWidth(), getHeight()) / 2;
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 2;
        float x = getWidth() / 2f;
        linePaint.setStrokeWidth(lineSize);
        // The size check means zero or less draws no lines, rather than the hairlines a zero
        // stroke width would give.
        if (lineSize > 0 && lineType != START && lineType != ONLYONE) {
            canvas.drawLine(x, 0, x, top, linePaint);
        }
        if (lineSize > 0 && lineType != END && lineType != ONLYONE) {
            canvas.drawLine(x, top + size, x, getHeight(), linePaint);
        }
        // Without a marker, only the lines are drawn.
        if (marker != null) {
            marker.setBounds(left, top, left + size, top + size);
            marker.draw(canvas);
        }
    }
}
