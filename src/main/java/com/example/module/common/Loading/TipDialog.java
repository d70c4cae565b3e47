/*
 * Builds a two-button prompt dialog from the dialog_tip layout, which holds title, content, yes
 * and no text views. The nested Builder collects text, listeners, cancel flags and the yes-button
 * visibility. Builder.create constructs the dialog and passes itself to setBuilder, which copies
 * only the values that were set, so any text left unset keeps what the layout supplies. The public
 * setters can also change text or visibility on a dialog that already exists.
 */
package com.example.module.common.Loading;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.example.module.common.R;

/**
 * 带标题、内容和 确定/取消 两个按钮的提示框
 */
public class TipDialog extends Dialog {
    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_yes;
    private TextView tv_no;

    public TipDialog(Context context) {
        super(context);
        // The no-title feature has to be requested before setContentView, and the view lookups
        // below only work once the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_tip);
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        tv_yes = findViewById(R.id.tv_yes);
        tv_no = findViewById(R.id.tv_no);
    }

    /**
     * Null strings and listeners are skipped rather than cleared, so the layout's text stays and
     * that button gets no listener. The yes visibility is always applied, since its builder
     * default is View.VISIBLE. The no button's visibility is not part of the builder and changes
     * only through setNO_STR_VISIBLE.
     */
    public void setBuilder(Builder builder) {
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelOutside);
        if (builder.yesListener != null) {
            tv_yes.setOnClickListener(builder.yesListener);
        }
        if (builder.noListener != null) {
            tv_no.setOnClickListener(builder.noListener);
        }
        if (builder.strTitle != null) {
            setStrTitle(builder.strTitle);
        }
        if (builder.strContent != null) {
            setStrContent(builder.strContent);
        }
        if (builder.strYes != null) {
            setStrYes(builder.strYes);
        }
        if (builder.strNo != null) {
            setStrNo(builder.strNo);
        }
        setYES_STR_VISIBLE(builder.yesVisible);
    }

    public void setStrTitle(String title) {
        tv_title.setText(title);
    }

    public void setStrContent(String content) {
        tv_content.setText(content);
    }

    public void setStrYes(String yes) {
        tv_yes.setText(yes);
    }

    public void setStrNo(String no) {
        tv_no.setText(no);
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setYES_STR_VISIBLE(int visibility) {
        tv_yes.setVisibility(visibility);
    }

    public void setNO_STR_VISIBLE(int visibility) {
        tv_no.setVisibility(visibility);
    }

    public TextView getTv_no() {
        return tv_no;
    }

    public TextView getTv_content() {
        return tv_content;
    }

    /**
     * Holds the settings before a dialog exists; every setter returns this for chaining, and
     * cancelable and cancelOutside both default to true.
     */
    public static class Builder {
        private final Context context;
        private View.OnClickListener yesListener;
        private View.OnClickListener noListener;
        private boolean cancelable = true;
        private boolean cancelOutside = true;
        private String strTitle;
        private String strContent;
        private String strYes;
        private String strNo;
        private int yesVisible = View.VISIBLE;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Puts one listener on both buttons; a later setYesClickListener or setNoClickListener
         * call replaces it for that button only.
         */
        public Builder setClickListener(View.OnClickListener listener) {
            yesListener = listener;
            noListener = listener;
            return this;
        }

        public Builder setYesClickListener(View.OnClickListener listener) {
            yesListener = listener;
            return this;
        }

        public Builder setNoClickListener(View.OnClickListener listener) {
            noListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelOutside(boolean cancelOutside) {
            this.cancelOutside = cancelOutside;
            return this;
        }

        public Builder setStrTitle(String strTitle) {
            this.strTitle = strTitle;
            return this;
        }

        public Builder setStrContent(String strContent) {
            this.strContent = strContent;
            return this;
        }

        public Builder setStrYes(String strYes) {
            this.strYes = strYes;
            return this;
        }

        public Builder setStrNo(String strNo) {
            this.strNo = strNo;
            return this;
        }

        public Builder setYES_STR_VISIBLE(int visibility) {
            yesVisible = visibility;
            return this;
        }

        /**
         * Each call builds a new dialog from the current values without showing it, so one builder
         * can produce several dialogs.
         */
        public TipDialog create() {
            TipDialog dialog = new TipDialog(context);
            dialog.setBuilder(this);
            return dialog;
        }
    }
}
