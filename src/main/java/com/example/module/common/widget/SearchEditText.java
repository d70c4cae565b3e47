/*
 * Turns an edit text into a single-line search box. The search key or Enter hides the keyboard and
 * hands the text to the listener, and a tap on the right-hand clear icon empties the field and
 * tells the listener. updateLook runs after every text change, focus change and setMiddle call. It
 * keeps the left search icon, shows the clear icon only while there is text, and centres the
 * content when the box is empty, unfocused and middle is on. onTouchEvent finds the clear icon by
 * reading back the right compound drawable that updateLook set.
 */
package com.example.module.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * 搜索输入框：软键盘的搜索键触发搜索，右侧清除按钮清空内容；
 * middle 为 true 时，空且未获得焦点的输入框把提示居中显示
 */
public class SearchEditText extends AppCompatEditText {
    private OnSearchClickListener listener;
    private boolean middle = true;
    private final Drawable searchIcon;
    private final Drawable clearIcon;

    public SearchEditText(Context context) {
        this(context, null);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both icons get 20 dp bounds because setCompoundDrawables draws with the bounds already
        // set on each drawable.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        searchIcon = getResources().getDrawable(android.R.drawable.ic_menu_search);
        searchIcon.setBounds(0, 0, size, size);
        clearIcon = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        clearIcon.setBounds(0, 0, size, size);
        setSingleLine(true);
        setInputType(InputType.TYPE_CLASS_TEXT);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter can arrive as a key event; only its ACTION_DOWN counts, so a single press
                // does not search twice, once on down and once on up.
                boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN;
                if (actionId != EditorInfo.IME_ACTION_SEARCH && !enter) {
                    // Returning false leaves any other editor action to its default handling.
                    return false;
                }
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindowToken(), 0);
                }
                if (listener != null) {
                    listener.onSearchClick(getText().toString());
                }
                return true;
            }
        });
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLook();
            }
        });
        updateLook();
    }

    public void setMiddle(boolean middle) {
        this.middle = middle;
        updateLook();
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateLook();
    }

    private void updateLook() {
        // Example: when empty and unfocused with middle on, gravity is CENTER; focusing the box or
        // typing one letter switches it to START, and having text adds the clear icon.
        boolean empty = getText() == null || getText().length() == 0;
        setGravity(middle && empty && !isFocused() ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
        setCompoundDrawables(searchIcon, null, empty ? null : clearIcon, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable, which is non-null only while the field has text.
        Drawable right = getCompoundDrawables()[2];
        // Hit test example: with width 300, right padding 10 and a 40 px icon (20 dp at density
        // 2), any ACTION_UP at x >= 250 clears. ACTION_DOWN in that zone still goes to super.
        if (right != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
            // Clearing fires afterTextChanged, which calls updateLook and removes the clear icon.
            setText("");
            if (listener != null) {
                listener.onClearSearchClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnSearchClickListener {
        void onSearchClick(String strSearch);

        void onClearSearchClick();
    }
}
