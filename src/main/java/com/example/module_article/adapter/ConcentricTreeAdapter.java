/*
 * Shows ConcentricTreeRoomInfo items as rows with an image, a name and a description, and relies
 * on the RecyclerArrayAdapter base for list management. The row layout is inflated in
 * onCreateViewHolder, and the holder caches its three child views once. Each bind loads the item's
 * image through GlideApp with a Referer header. A fixed picture is used as the placeholder while
 * loading and as the error image.
 */
package com.example.module_article.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.example.module.common.easyrecycleview.adapter.BaseViewHolder;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.glide.GlideApp;
import com.example.module_article.R;
import com.example.module_article.models.ConcentricTreeRoomInfo;

public class ConcentricTreeAdapter extends RecyclerArrayAdapter<ConcentricTreeRoomInfo> {

    private Context context;

    public ConcentricTreeAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the returned view itself. Inflating
        // against the parent still applies its layout params.
        return new LiveRoomViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_concentrictree_room,
                parent,
                false));
    }


    /**
     * Holds the row view and looks up its title, description and image views once per holder.
     */
    class LiveRoomViewHolder extends BaseViewHolder<ConcentricTreeRoomInfo> {

        private View      itemView;
        private TextView  treeTitleTv;
        private TextView  treecontentTv;
        private ImageView imageView;

        public LiveRoomViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            treeTitleTv = (TextView) itemView.findViewById(R.id.treeTitleTv);
            treecontentTv = (TextView) itemView.findViewById(R.id.treecontentTv);
            imageView = (ImageView) itemView.findViewById(R.id.iv_concentrictree);
        }

        @Override
        public void setData(ConcentricTreeRoomInfo data) {
            super.setData(data);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // The request carries a Referer header, and the same fixed picture serves as both
            // placeholder and error image.
            GlideUrl gliderUrl = new GlideUrl(data.getImg(), new LazyHeaders.Builder()
                    .addHeader("Referer", "https://www.training-portal.example").build());
            GlideApp.with(context)
                    .load(gliderUrl).error(R.mipmap.pic_tongxinshu).placeholder(R.mipmap.pic_tongxinshu)
                    .into(imageView);
            // Concatenating with an empty string makes a null name or description show as the text
            // "null" instead of failing.
            treeTitleTv.setText("" + data.getName());
            treecontentTv.setText( ""+data.getDescription());


        }
    }

}
