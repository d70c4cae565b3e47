/*
 * Shows a list of live sessions in a RecyclerView, one row per LiveListBean, on top of the
 * project's RecyclerArrayAdapter. OnCreateViewHolder makes a LiveListHolder for every row, and the
 * holder's setData fills the thumbnail, title, start time and status views from the bean. Row taps
 * go to the listener in itemClick. The holder reads that field at click time, so setItemClick may
 * be called before or after rows are bound.
 */
package com.example.module.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.example.module.common.easyrecycleview.adapter.BaseViewHolder;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.glide.GlideApp;
import com.example.module.live.R;
import com.example.module.live.bean.LiveListBean;

import java.util.List;

public class LiveListAdapter extends RecyclerArrayAdapter<LiveListBean> {
    /**
     * Kept so the holder can hand Glide a context when it loads thumbnails.
     */
    Context mContext;
    public LiveListAdapter(Context context) {
        super(context);
        mContext=context;
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same row layout.
        return new LiveListHolder(parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    private class LiveListHolder extends BaseViewHolder<LiveListBean> {
        ImageView liveIcon;
        ImageView liveStateIcon;
        TextView liveStateTipTv;
        TextView liveTitleTv;
        TextView liveTeacherNameTv;
        TextView liveStartTimeTv;

        public LiveListHolder(ViewGroup parent) {
            // Inflates item_live_list into the parent. The six views are looked up by id once
            // here, so setData never searches the view tree.
            super(parent, R.layout.item_live_list);

            liveIcon = $(R.id.liveIcon);
            liveStateIcon = $(R.id.liveStateIcon);
            liveStateTipTv = $(R.id.liveStateTipTv);
            liveTitleTv = $(R.id.liveTitleTv);
            liveTeacherNameTv = $(R.id.liveTeacherNameTv);
            liveStartTimeTv = $(R.id.liveStartTimeTv);

        }

        @Override
        public void setData(final LiveListBean data) {
            super.setData(data);
            // The thumbnail request carries a fixed Referer header. The same default image stands
            // in while loading and when loading fails.
            GlideUrl gliderUrl = new GlideUrl(data.getThumb(), new LazyHeaders.Builder()
                    .addHeader("Referer", "https://referer.example").build());
            GlideApp.with(mContext).load(gliderUrl)
                    .error(R.mipmap.info_default_video).placeholder(R.mipmap.info_default_video)
                    .into(liveIcon);

            liveTitleTv.setText(data.getSubject());
            liveStartTimeTv.setText(data.getStart_time());

            int stats = data.getStatus();//1-直播中 2-直播未开始 3-直播已结束 4、5-回放
            // Statuses 4 and 5 render the same way. A status outside 1 to 5 touches neither view,
            // so a recycled row keeps the text and icon of the bean it showed before.
            if (stats == 1) {
                liveStateTipTv.setText("直播中");
                // The icon is made visible again because statuses 2 and 3 hide it and holders are
                // reused across rows.
                liveStateIcon.setVisibility(View.VISIBLE);
                liveStateIcon.setBackgroundResource(R.drawable.red_spot);
            } else if (stats == 2) {
                liveStateTipTv.setText("直播未开始");
                liveStateIcon.setVisibility(View.GONE);
            } else if (stats == 3) {
                liveStateTipTv.setText("直播已结束");
                liveStateIcon.setVisibility(View.GONE);
            } else if (stats == 4) {
                liveStateTipTv.setText("回放");
                liveStateIcon.setVisibility(View.VISIBLE);
                liveStateIcon.setBackgroundResource(R.mipmap.ic_huifang);
            } else if (stats == 5) {
                liveStateTipTv.setText("回放");
                liveStateIcon.setVisibility(View.VISIBLE);
                liveStateIcon.setBackgroundResource(R.mipmap.ic_huifang);
            }

            // A new listener is set on each bind so that it captures the current bean. Because
            // itemClick is checked inside onClick, taps do nothing while no listener is set.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClick != null) {
                        itemClick.onItemClick(data);
                    }
                }
            });
        }
    }


    /**
     * Null until setItemClick is called. The field is public, so it can also be assigned directly.
     */
    public ItemClick itemClick;

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * Receives the bean of the tapped row.
     */
    public interface ItemClick {
        void onItemClick(LiveListBean data);
    }

}
