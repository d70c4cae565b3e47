/*
 * RecyclerView adapter for a row of course channel tabs inflated from tab_course_item. setDatas
 * takes over the caller's list, removes entries named 阅读 in place and redraws. Position 0 is drawn
 * as the selected tab, with its indicator view and a red colour. The other tabs use the text
 * colour captured from the layout. A tap reports the tab's position to OnCourseChannelListener.
 */
package com.example.module.home.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.module.home.R;
import com.example.module_video.bean.CourseChannelBean;

import java.util.ArrayList;
import java.util.List;


public class CourseTabChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    List<CourseChannelBean> mDatas;
    Context mContext;
    LayoutInflater mInflater;
    public OnCourseChannelListener onCourseChannelListener;
    public void setOnCourseChannelClickListener(OnCourseChannelListener onCourseChannelListener) {
        this.onCourseChannelListener = onCourseChannelListener;
    }

    public CourseTabChannelAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // Starts as an empty list rather than null, since getItemCount calls size with no null
        // check.
        mDatas = new ArrayList<>();


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.tab_course_item, parent, false);
        return new ItemViewHolder(itemView);
    }

    /**
     * Keeps the caller's list itself, so the removals below also change the caller's list, and a
     * null argument throws at size. Indexes are walked forward, and the entry at an index is
     * removed when its channel name is 阅读.
     */
    public void setDatas(List<CourseChannelBean> courseInfoList) {
        mDatas = courseInfoList;
        for (int i = 0; i < mDatas.size(); i++) {
            if ("阅读".equals(mDatas.get(i).getChannelName())) {
                mDatas.remove(i);
            }
        }

        notifyDataSetChanged();

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CourseChannelBean category = mDatas.get(position);
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.tabCourseNameTv.setText(category.getChannelName());
        // Only position 0 gets the highlight; no selected index is stored, so the first tab stays
        // highlighted on every bind.
        if (position == 0) {
            itemViewHolder.tabCourseName_view.setVisibility(View.VISIBLE);
            itemViewHolder.tabCourseNameTv.setTextColor(Color.parseColor("#BC3321"));
        } else {
            itemViewHolder.tabCourseName_view.setVisibility(View.GONE);
            itemViewHolder.tabCourseNameTv.setTextColor(itemViewHolder.defaultTextColors);
        }
        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onCourseChannelListener != null) {
                    // Passes the bind-time position, not the channel bean, to the listener.
                    onCourseChannelListener.onClickCourseChannel(position);
                }
            }

        });


    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tabCourseNameTv;
        View itemView;
        View tabCourseName_view;
        ColorStateList defaultTextColors;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tabCourseNameTv = (TextView) itemView.findViewById(R.id.tabCourseNameTv);
            // Captured once from the inflated layout, so a recycled view that was coloured red can
            // be reset when it shows a tab that is not first.
            defaultTextColors = tabCourseNameTv.getTextColors();
            tabCourseName_view = itemView.findViewById(R.id.tabCourseName_view);
        }
    }

    public interface OnCourseChannelListener {
        public void onClickCourseChannel(int position);
    }

}
