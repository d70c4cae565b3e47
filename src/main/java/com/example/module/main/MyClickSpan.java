/*
 * Adapts a View.OnClickListener to a ClickableSpan, so a tap on that range of text reaches the
 * listener.
 */
package com.example.module.main;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 文字中可点击的一段（隐私政策链接）
 */
public class MyClickSpan extends ClickableSpan {
    private final View.OnClickListener listener;

    public MyClickSpan(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        // Passes the tapped widget straight through; the listener must not be null.
        listener.onClick(widget);
    }
}
