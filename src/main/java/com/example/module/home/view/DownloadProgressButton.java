/*
 * Text button that paints a progress bar behind its centered label. Callers set the label with
 * setCurrentText and the progress, in percent, with setProgress.
 */
package com.example.module.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 下载按钮：文字上显示状态，背后画出进度
 */
public class DownloadProgressButton extends TextView {
    private float progress;
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        progressPaint.setColor(Color.parseColor("#66D32F2F"));
    }

    public void setCurrentText(CharSequence text) {
        setText(text);
    }

    public void setProgress(float progress) {
        // Values are clamped to 0–100, so 150 shows a full bar and -5 an empty one.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bar is drawn before the text so the label stays on top. At width 200 and progress
        // 25, the bar covers the left 50 pixels.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), progressPaint);
        super.onDraw(canvas);
    }
}
