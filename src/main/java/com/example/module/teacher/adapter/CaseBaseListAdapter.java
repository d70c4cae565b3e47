/*
 * Binds CaseBaseBean items into item_home_case_base rows, showing title, description, read count,
 * like count and a cover image. A non-empty image URL is loaded with a Referer header. Otherwise
 * the raw value goes to Glide, and the default picture is the fallback in both paths.
 */
package com.example.module.teacher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.example.module.common.base.BaseRecyclerViewAdapter;
import com.example.module.common.glide.GlideApp;
import com.example.module.teacher.R;
import com.example.module.teacher.bean.CaseBaseBean;

public class CaseBaseListAdapter extends BaseRecyclerViewAdapter<CaseBaseBean> {

    /**
     * Used only as the Glide context in loadData.
     */
    private Context context;
    
    public CaseBaseListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_case_base;
    }

    @Override
    public void loadData(BaseViewHolder holder, CaseBaseBean itemData, int position) {
        ImageView case_baseIv = (ImageView) holder.findViewById(R.id.case_baseIv);
        TextView case_base_nameTv = (TextView) holder.findViewById(R.id.case_base_nameTv);
        TextView case_base_contentTV = (TextView) holder.findViewById(R.id.case_base_contentTV);

        TextView case_base_browseTv = (TextView) holder.findViewById(R.id.case_base_browseTv);
        TextView case_base_thumbsupTv = (TextView) holder.findViewById(R.id.case_base_thumbsupTv);


        // The title is set as is, while the fields below are prefixed with "" to force them into
        // text.
        case_base_nameTv.setText(itemData.getTitle());
        case_base_contentTV.setText(""+itemData.getDescription());

        // Counts become plain text, e.g. readCount 120 shows as "120"; the like count is handled
        // the same way.
        case_base_browseTv.setText(""+itemData.getReadCount());
        case_base_thumbsupTv.setText(""+itemData.getLikeCount());

        // For a non-empty URL, the request is wrapped in a GlideUrl so it carries the Referer
        // header.
        if (!TextUtils.isEmpty(itemData.getImage())){
            GlideUrl gliderUrl = new GlideUrl(itemData.getImage(),
                    new LazyHeaders.Builder()
                            .addHeader("Referer", "https://www.sample-school.example")
                            .build());
            GlideApp.with(context)
                    .load(gliderUrl)
                    .error(R.mipmap.info_default_pic)
                    .placeholder(R.mipmap.info_default_pic)
                    .into(case_baseIv);
        }else {
            // Here the image is null or empty, so the load cannot succeed and the view ends on the
            // default picture, which is both placeholder and error image.
            GlideApp.with(context)
                    .load(itemData.getImage())
                    .error(R.mipmap.info_default_pic)
                    .placeholder(R.mipmap.info_default_pic)
                    .into(case_baseIv);
        }




    }
}
