/*
 * Binds CaseBaseBean items into item_home_base_library rows, showing title, description and an
 * image. The image is either a local default or a remote load that carries a Referer header.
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

public class BaseLibraryListAdapter extends BaseRecyclerViewAdapter<CaseBaseBean> {
    
    private Context context;
    
    /**
     * The context is kept for the Glide calls in loadData.
     */
    public BaseLibraryListAdapter(Context context) {
        super(context);
        this.context = context;
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.item_home_base_library;
    }
    
    @Override
    public void loadData(BaseViewHolder holder, CaseBaseBean itemData, int position) {
        ImageView homeCourseIv = (ImageView) holder.findViewById(R.id.homeCourseIv);
        TextView homeTeacherNameTv = (TextView) holder.findViewById(R.id.homeTeacherNameTv);
        TextView homeTeacherTipTv = (TextView) holder.findViewById(R.id.homeTeacherTipTv);
        // Concatenating with "" turns the value into text before setting it.
        homeTeacherNameTv.setText(""+itemData.getTitle());
        homeTeacherTipTv.setText(""+itemData.getDescription());
    
    
        // An empty image URL loads the local default picture and returns early, so no network
        // request is built.
        if (TextUtils.isEmpty(itemData.getImage())) {
            GlideApp.with(context).load(R.mipmap.info_default_pic).into(homeCourseIv);
            return;
        }
        // The Referer header travels inside the GlideUrl and is sent with the image request.
        GlideUrl gliderUrl = new GlideUrl(itemData.getImage(),
                new LazyHeaders.Builder()
                        .addHeader("Referer", "https://www.sample-school.example")
                        .build());
        // The default picture serves as both placeholder and error image, so a failed load looks
        // the same as a missing one.
        GlideApp.with(context)
                .load(gliderUrl)
                .error(R.mipmap.info_default_pic)
                .placeholder(R.mipmap.info_default_pic)
                .into(homeCourseIv);
    }
}
