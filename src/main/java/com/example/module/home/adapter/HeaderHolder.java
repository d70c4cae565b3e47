/*
 * Holds the title text view and background view of one watch-history group header, both found once
 * when the row is created.
 */
package com.example.module.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.module.home.R;

/**
 * 观看历史的分组标题
 */
public class HeaderHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public View viewBg;

    public HeaderHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.historyTitleTv);
        viewBg = itemView.findViewById(R.id.historyTitleBg);
    }
}
