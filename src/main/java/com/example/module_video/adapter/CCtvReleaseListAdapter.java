/*
 * Shows channel entries as image-and-name cards and opens PlaySeriesVideoActivity for the tapped
 * channel. The constructor loads a custom typeface once from assets, and every bound row reuses
 * it. Each row's image request carries a Referer header and shows a default picture while loading
 * or on failure.
 */
package com.example.module_video.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.example.module.common.easyrecycleview.adapter.BaseViewHolder;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.glide.GlideApp;
import com.example.module_video.R;
import com.example.module_video.activity.PlaySeriesVideoActivity;
import com.example.module_video.bean.ChannelBean;

import java.util.List;

public class CCtvReleaseListAdapter extends RecyclerArrayAdapter<ChannelBean> {

    Context mContext;
    AssetManager mgr;
    Typeface tf;

    public CCtvReleaseListAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        mgr = mContext.getAssets();
        // Loaded once here so that binds do not reload it. A missing asset makes
        // Typeface.createFromAsset throw, so construction fails.
        tf = Typeface.createFromAsset(mgr, "fonts/FZSSJW_0.TTF");
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CourseListHolderTable(parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // Adds nothing to the base binding; per-row content is set in setData below.
        super.onBindViewHolder(holder, position, payloads);

    }

    private class CourseListHolderTable extends BaseViewHolder<ChannelBean> {
        ImageView courseIv;
        TextView courseName;

        public CourseListHolderTable(ViewGroup parent) {
            super(parent, R.layout.layout_cctv_item);
            courseIv = (ImageView) itemView.findViewById(R.id.iv_course_img);
            courseName = (TextView) itemView.findViewById(R.id.tv_course_name);
        }

        @Override
        public void setData(final ChannelBean data) {
            super.setData(data);

            // The header is attached to this request so the image host receives it with each
            // fetch.
            GlideUrl gliderUrl = new GlideUrl(data.getImg(), new LazyHeaders.Builder()
                    .addHeader("Referer", "https://www.video-portal.example")
                    .build());
            GlideApp.with(mContext).load(gliderUrl).error(R.mipmap.info_default_video).placeholder(R.mipmap.info_default_video).into(courseIv);
            courseName.setTypeface(tf);
            courseName.setText(data.getName());

            // The listener is replaced on every bind, so a recycled view opens the channel it
            // currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PlaySeriesVideoActivity.class);
                    // The id is sent as a string extra built by concatenation, so a numeric id 42
                    // arrives as "42". The receiver must read it as a string.
                    intent.putExtra("CHANNEL_ID",""+data.getId());
                    mContext.startActivity(intent);
                }
            });
        }

    }
}
