/*
 * Plain RecyclerView adapter that keeps its own list of ArticleInfo items and binds each one to a
 * row with an image, a title and a reformatted date. AddHeaderItem replaces the list,
 * AddFooterItem appends to it, and clearItems empties it; each then refreshes the whole view with
 * notifyDataSetChanged. When an item has an image, binding loads it through GlideApp with a
 * Referer header. When it has none, binding cancels any pending load and shows the default
 * picture. Tapping a row opens WebActivity on the article content.
 */
package com.example.module_article.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.example.module.common.activity.WebActivity;
import com.example.module.common.glide.GlideApp;
import com.example.module_article.R;
import com.example.module_article.bean.ArticleInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InfoItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty and changes only through the three list methods, which keeps getItemCount in
     * step with what is displayed.
     */
    List<ArticleInfo> mDatas;
    LayoutInflater    mInflater;
    Context           mContext;

    public InfoItemAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
    }

    /**
     * Builds a new SimpleDateFormat on each call, so no formatter state is shared between binds.
     * Throws ParseException when the text does not match the pattern.
     */
    Date getDateWithDateString(String dateString) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.parse(dateString);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.layout_info_item, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder returns only ItemViewHolder, so holders created by this adapter
        // always pass this check.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            final ArticleInfo articleInfo = mDatas.get(position);
            itemViewHolder.infoNameTv.setText(articleInfo.getArticleTitle());

            if (!TextUtils.isEmpty(articleInfo.getArticleImg())) {
                // The Referer header travels with the image request. The default picture covers
                // both loading and failure.
                GlideUrl gliderUrl = new GlideUrl(articleInfo.getArticleImg(), new LazyHeaders.Builder()
                        .addHeader("Referer", "https://www.training-portal.example").build());
                GlideApp.with(mContext)
                        .load(gliderUrl).error(R.mipmap.info_default_pic).placeholder(R.mipmap.info_default_pic)
                        .into(itemViewHolder.infoImgIv);
            } else {
                // Clearing first stops an earlier request for this recycled view from finishing
                // later and overwriting the default picture.
                GlideApp.with(mContext).clear(itemViewHolder.infoImgIv);
                itemViewHolder.infoImgIv.setImageResource(R.mipmap.info_default_pic);
            }
            // Reformats "yyyy-MM-dd HH:mm:ss" as "yyyy.MM.dd". If parsing fails, the trace is
            // printed and the time text is cleared.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
            try {
                Date date = getDateWithDateString(articleInfo.getArticleCreateDate());
                itemViewHolder.infoTimeTv.setText(sdf.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
                itemViewHolder.infoTimeTv.setText("");
            }

            // The listener is replaced on each bind so that it captures this position's article.
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intentInfo = new Intent(mContext, WebActivity.class);
                    intentInfo.putExtra("URL", articleInfo.getArticleContent());
                    intentInfo.putExtra("ClickCount", "" + articleInfo.getClickCount());
                    intentInfo.putExtra("Title", "新闻资讯");
                    // FLAG_ACTIVITY_NEW_TASK lets the start work from a non-activity context.
                    intentInfo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intentInfo);
                }
            });
        }

    }

    /**
     * The list is cleared before the insert at index 0, so afterwards it holds exactly the given
     * items in their given order.
     */
    public void AddHeaderItem(List<ArticleInfo> items) {
        /**
         * 清除所有数据，再添加
         */
        mDatas.clear();
        mDatas.addAll(0, items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void AddFooterItem(List<ArticleInfo> items) {
        // Inserting at index size() appends to the end. On an empty list this matches a plain
        // addAll.
        mDatas.addAll(mDatas.size(), items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Caches the image, title and time views of layout_info_item so onBindViewHolder does not look
     * them up again.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView infoImgIv;
        TextView  infoNameTv;
        TextView  infoTimeTv;
        View      itemView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            infoImgIv = (ImageView) itemView.findViewById(R.id.infoImgIv);
            infoNameTv = (TextView) itemView.findViewById(R.id.infoNameTv);
            infoTimeTv = (TextView) itemView.findViewById(R.id.infoTimeTv);
        }
    }
}
