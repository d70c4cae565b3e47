/*
 * Binds NoticeInfo items into notice rows, using the RecyclerArrayAdapter base. Each row shows the
 * title, the first ten characters of the creation date and an optional image. Images load through
 * GlideApp with a Referer header, with the default picture as both placeholder and error image.
 * Tapping a row opens WebActivity with the notice content as its URL.
 */
package com.example.module_article.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.example.module.common.activity.WebActivity;
import com.example.module.common.easyrecycleview.adapter.BaseViewHolder;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.glide.GlideApp;
import com.example.module_article.R;
import com.example.module_article.bean.NoticeInfo;

import java.util.List;

public class NoticeListAdapter extends RecyclerArrayAdapter<NoticeInfo> {
    Context mContext;

    public NoticeListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder, so the list uses only item_notice_list.
        return new CourseListHolderTable(parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * Looks up the title, time and image views once per holder and reuses them when the row is
     * rebound.
     */
    private class CourseListHolderTable extends BaseViewHolder<NoticeInfo> {

        private TextView  noticeNameTv;
        private TextView  noticeTimeTv;
        private ImageView noticeImgIv;


        public CourseListHolderTable(ViewGroup parent) {
            super(parent, R.layout.item_notice_list);
            noticeNameTv = $(R.id.noticeNameTv);
            noticeTimeTv = $(R.id.noticeTimeTv);
            noticeImgIv = $(R.id.noticeImgIv);
        }

        @Override
        public void setData(final NoticeInfo data) {
            super.setData(data);
            noticeNameTv.setText(data.getNoticeTitle());
            // Takes the first ten characters, which for a "yyyy-MM-dd HH:mm:ss" value is the date.
            // A string shorter than ten characters throws StringIndexOutOfBoundsException.
            noticeTimeTv.setText(data.getNoticeCreateDate().substring(0, 10));
            // Visibility is set in both branches, so a recycled row that hid its image shows it
            // again for a notice that has one.
            if (TextUtils.isEmpty(data.getNoticeImg())) {
                noticeImgIv.setVisibility(View.GONE);
            } else {
                noticeImgIv.setVisibility(View.VISIBLE);
                GlideUrl gliderUrl = new GlideUrl(data.getNoticeImg(), new LazyHeaders.Builder()
                        .addHeader("Referer", "https://www.training-portal.example").build());
                GlideApp.with(mContext)
                        .load(gliderUrl).error(R.mipmap.info_default_pic).placeholder(R.mipmap.info_default_pic)
                        .into(noticeImgIv);
            }

            // The listener is replaced on each bind so that it captures this row's notice.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentInfo = new Intent(mContext, WebActivity.class);
                    intentInfo.putExtra("URL", data.getNoticeContent());
                    intentInfo.putExtra("Title", "公告详情");
                    // FLAG_ACTIVITY_NEW_TASK allows the start from a context that is not an
                    // Activity.
                    intentInfo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intentInfo);
                }
            });
        }
    }
}
