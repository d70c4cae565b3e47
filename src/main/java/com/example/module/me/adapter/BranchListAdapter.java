/*
 * Binds each PortalList item to the item_branch row by loading the item's image string into one
 * ImageView through Glide, sending a fixed Referer header with the request and showing the default
 * picture while it loads and when it fails.
 */
package com.example.module.me.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.example.module.common.base.BaseRecyclerViewAdapter;
import com.example.module.common.glide.GlideApp;
import com.example.module.me.R;
import com.example.module.me.bean.PortalList;

/**
 * 分馆列表适配器
 *
 */
public class BranchListAdapter extends BaseRecyclerViewAdapter<PortalList> {

    /**
     * Kept from the constructor so that loadData can start its Glide requests with it.
     */
    private Context context;

    public BranchListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_branch;
    }

    @Override
    public void loadData(final BaseViewHolder holder, PortalList itemData, int position) {
        ImageView BranchIv = (ImageView) holder.findViewById(R.id.BranchIv);
        GlideUrl gliderUrl = new GlideUrl(itemData.getImg(), new LazyHeaders.Builder()
                .addHeader("Referer", "https://www.learning-portal.example").build());
        GlideApp.with(context).load(gliderUrl).
                error(R.mipmap.info_default_pic).placeholder(R.mipmap.info_default_pic).into(BranchIv);
    }
}
