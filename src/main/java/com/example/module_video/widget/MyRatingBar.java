/*
 * Builds a row of five star ImageViews. A click on a star lights every star up to the one tapped
 * and reports that count to the listener, while setStar shows a rating without notifying anyone.
 */
package com.example.module_video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 五星评分: tapping the n-th star rates n.
 */
public class MyRatingBar extends LinearLayout {
    private OnRatingChangeListener onRatingChangeListener;

    public interface OnRatingChangeListener {
        void onRatingChange(float rating);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 1; i <= 5; i++) {
            // A final copy of the loop index lets each click handler keep its own star number,
            // from 1 to 5.
            final int rating = i;
            ImageView star = new ImageView(context);
            star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setStar(rating);
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onRatingChange(rating);
                    }
                }
            });
            addView(star);
        }
        setStar(0);
    }

    public void setStar(float rating) {
        // Star i is on when i is below the rounded rating, so setStar(2.5f) rounds to 3 and lights
        // the first three, and 0 lights none.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < Math.round(rating)
                    ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }
}
