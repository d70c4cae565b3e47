/*
 * Holds one notice row: a timeline graphic, a hot tag and the notice name.
 */
package com.example.module.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.module.home.R;
import com.example.module.home.view.TimelineView;

/**
 * 公告时间轴的一行
 */
public class TimeLineViewHolder extends RecyclerView.ViewHolder {
    public TimelineView mTimelineView;
    public TextView hotTv;
    public TextView noticeNameTv;

    public TimeLineViewHolder(View itemView, int viewType) {
        super(itemView);
        mTimelineView = itemView.findViewById(R.id.noticeTimeline);
        hotTv = itemView.findViewById(R.id.hotTv);
        noticeNameTv = itemView.findViewById(R.id.noticeNameTv);
        // The viewType fixes the line shape once, when the holder is built. Any value other than
        // START, END or ONLYONE draws both lines, like NORMAL.
        mTimelineView.initLine(viewType);
    }
}
