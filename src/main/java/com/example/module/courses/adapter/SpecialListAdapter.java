/*
 * Binds topic records to list rows showing a cover image, name and course count, and opens that
 * topic's channel course list when a row's container is tapped. Covers are loaded through Glide
 * with a Referer header and a study placeholder image. The tap passes the topic name and id as
 * string extras along with fixed SEARCH and STATE values.
 */
package com.example.module.courses.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.example.module.common.easyrecycleview.adapter.BaseViewHolder;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.glide.GlideApp;
import com.example.module.courses.R;
import com.example.module.courses.data.bean.SpecialListBean;

import java.util.List;

public class SpecialListAdapter extends RecyclerArrayAdapter<SpecialListBean> {

    Context mContext;
    /**
     * Starts as an empty string and is replaced only through setTitle.
     */
    String title = "";

    public SpecialListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same topic item holder.
        return new InterviewListHolder(parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    private class InterviewListHolder extends BaseViewHolder<SpecialListBean> {

        TextView nameTv = $(R.id.nameTv);
        ImageView iconIv = $(R.id.iconIv);
        TextView numberTv = $(R.id.numberTv);
        LinearLayout speciall = $(R.id.speciall);

        public InterviewListHolder(ViewGroup parent) {
            super(parent, R.layout.item_special);
        }

        @Override
        public void setData(SpecialListBean data) {
            super.setData(data);

            // The image URL is always wrapped with the Referer header, with no empty check before
            // the request is built.
            GlideUrl gliderUrl = new GlideUrl(data.getImg(), new LazyHeaders.Builder()
                    .addHeader("Referer", "https://www.courses.example")                //添加请求头信息
                    .build());
            GlideApp.with(mContext).load(gliderUrl)
                    .error(R.mipmap.img_study)
                    .placeholder(R.mipmap.img_study)
                    .into(iconIv);

            nameTv.setText(data.getName());
            // Shows the course count after the label "课程数量：", so 12 reads "课程数量：12".
            numberTv.setText("课程数量：" + data.getCourseCount());
            // The listener sits on the inner container rather than the whole item view and is
            // replaced on each bind.
            speciall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The numeric id is turned into a string for CHANNELID, so 7 becomes "7".
                    // SEARCH is fixed at 1 and STATE at 0.
                    ARouter.getInstance().build("/courses/ChannalCourseActivity")
                            .withString("TITLE", data.getName())
                            .withString("CHANNELID", data.getId() + "")
                            .withInt("SEARCH", 1)
                            .withInt("STATE", 0)
                            .navigation();


                }
            });
        }
    }
}
