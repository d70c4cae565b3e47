/*
 * Binds a list of notice records into a RecyclerView drawn as a timeline, with each row showing a
 * title and a marker. setDatas replaces the list and triggers a full rebind. getItemViewType asks
 * TimelineView for a row type based on the position and the item count, and that type is handed to
 * the view holder. The first row is styled as a hot item, and tapping any row opens WebActivity
 * with the notice content as its URL.
 */
package com.example.module.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.module.common.activity.WebActivity;
import com.example.module.home.R;
import com.example.module.home.data.bean.NoticeInfo;
import com.example.module.home.view.TimelineView;
import com.example.module.home.view.VectorDrawableUtils;

import java.util.List;

/**
 * 时间轴公告适配器
 */

public class NoticeTimelineAdapter extends RecyclerView.Adapter<TimeLineViewHolder> {
    /**
     * Used both to inflate rows and to start WebActivity from a click.
     */
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Null until setDatas is called; getItemCount treats null as empty, so no rows are bound
     * before then.
     */
    private List<NoticeInfo> noticeInfoList;

    public NoticeTimelineAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setDatas(List<NoticeInfo> noticeInfoList) {
        this.noticeInfoList = noticeInfoList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on the total count as well as the position, so a change in list size
        // can change the type of existing rows; setDatas rebinds everything to cover that.
        return TimelineView.getTimeLineViewType(position, getItemCount());
    }

    @Override
    public TimeLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is taken from mContext on every call rather than from the parent.
        mLayoutInflater = LayoutInflater.from(mContext);
        View view = mLayoutInflater.inflate(R.layout.item_timeline_notice, parent, false);
        return new TimeLineViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(TimeLineViewHolder holder, final int position) {
        final NoticeInfo noticeInfo = noticeInfoList.get(position);
        // Only position 0 gets the hot style. Holders are recycled, so the else branch has to hide
        // hotTv again or a reused first-row holder would keep it visible.
        if (position == 0) {
            // 第一条显示为热点
            holder.mTimelineView.setVisibility(View.GONE);
            holder.mTimelineView.setLineSize(0);
            holder.hotTv.setVisibility(View.VISIBLE);
            holder.mTimelineView.setMarker(VectorDrawableUtils.getDrawable(mContext, R.mipmap.hot));
        } else {
            holder.hotTv.setVisibility(View.GONE);
            holder.mTimelineView.setMarker(ContextCompat.getDrawable(mContext, R.mipmap.shijian));
        }
        // A new listener is set on each bind so that it captures the notice at the current
        // position, not the one from the holder's previous row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentInfo = new Intent(mContext, WebActivity.class);
                // The notice content field is passed as the page URL.
                intentInfo.putExtra("URL", noticeInfo.getNoticeContent());
                intentInfo.putExtra("Title", "公告详情");
                // NEW_TASK allows startActivity to work even when mContext is not an Activity.
                intentInfo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intentInfo);
            }
        });
        holder.noticeNameTv.setText(noticeInfo.getNoticeTitle());
    }

    @Override
    public int getItemCount() {
        return (noticeInfoList == null) ? 0 : noticeInfoList.size();
    }

}
