/*
 * Binds ArticleInfo items into rows of a RecyclerArrayAdapter list. Each row shows the title,
 * either a category badge or a view count, the date part of the creation time, and an optional
 * image. The category code passed to the constructor stays fixed for the adapter's life and
 * chooses the badge or view-count layout for every row. Images load through GlideApp with a
 * Referer header and fall back to a default picture. Tapping a row starts WebActivity with the
 * article content as its URL, together with share extras.
 */
package com.example.module_article.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.example.module.common.activity.WebActivity;
import com.example.module.common.easyrecycleview.adapter.BaseViewHolder;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.glide.GlideApp;
import com.example.module_article.R;
import com.example.module_article.bean.ArticleInfo;

import java.util.List;

public class ArticleListAdapter extends RecyclerArrayAdapter<ArticleInfo> {
    Context       mContext;
    /**
     * setData compares this against two fixed codes. Any other value, including the empty default
     * or null, selects the view-count layout.
     */
    private String CategoryCode = "";

    public ArticleListAdapter(Context context,String categoryCode) {
        super(context);
        this.mContext = context;
        this.CategoryCode = categoryCode;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder, so the list has one row layout.
        return new CourseListHolderTable(parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * Row holder for item_newsarticle_list. Its child views are looked up once in the constructor
     * and reused on every rebind.
     */
    private class CourseListHolderTable extends BaseViewHolder<ArticleInfo> {

        private TextView      articleNameTv;
        private TextView      articleCategoryCodeTv;
        private TextView      articleTimeTv;
        private ImageView     articleImgIv;
        private LinearLayout  articlelayout;
        private TextView      articlenumberTv;


        public CourseListHolderTable(ViewGroup parent) {
            super(parent, R.layout.item_newsarticle_list);
            articleNameTv = $(R.id.articleNameTv);
            articleCategoryCodeTv = $(R.id.articleCategoryCodeTv);
            articleTimeTv = $(R.id.articleTimeTv);
            articleImgIv = $(R.id.articleImgIv);
            articlelayout = $(R.id.articlelayout);
            articlenumberTv = $(R.id.articlenumberTv);
        }

        @Override
        public void setData(final ArticleInfo data) {
            super.setData(data);

            mContext.getAssets();
            articleNameTv.setText(data.getArticleTitle());
            // Each branch sets the visibility of both the badge and the view-count views, so a row
            // never shows both at once.
            if ("newsHot".equals(CategoryCode)){
                articleCategoryCodeTv.setVisibility(View.VISIBLE);
                articlenumberTv.setVisibility(View.GONE);
                articleCategoryCodeTv.setText("时政要闻");
                articleCategoryCodeTv.setBackgroundResource(R.drawable.article_code_blue_bg);
                articleCategoryCodeTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            }else if("cadreEducationNews".equals(CategoryCode)){
                articlenumberTv.setVisibility(View.GONE);
                articleCategoryCodeTv.setVisibility(View.VISIBLE);
                articleCategoryCodeTv.setText("干教资讯");
                articleCategoryCodeTv.setBackgroundResource(R.drawable.article_code_red_bg);
                articleCategoryCodeTv.setTextColor(mContext.getResources().getColor(R.color.hn_home_red));
            }else {
                articleCategoryCodeTv.setVisibility(View.GONE);
                // Shows the fixed prefix followed by the count; a click count of 12 ends the text
                // with " 12".
                articlenumberTv.setText("浏览数 "+data.getClickCount());
                articlenumberTv.setVisibility(View.VISIBLE);
            }



            // Keeps the text before the first space. For a value like "yyyy-MM-dd HH:mm:ss" that
            // is the date part; a value with no space is shown whole.
            articleTimeTv.setText(data.getArticleCreateDate().split(" ")[0]);
            // An empty or null image path hides both the image and its container, so the row
            // collapses to text. The other branch makes both visible again for recycled rows.
            if (TextUtils.isEmpty(data.getArticleImg())){
                articlelayout.setVisibility(View.GONE);
                articleImgIv.setVisibility(View.GONE);
            }else {
                articleImgIv.setVisibility(View.VISIBLE);
                articlelayout.setVisibility(View.VISIBLE);
                // The Referer header is sent with the image request. Both the placeholder and the
                // error image are the default picture.
                GlideUrl gliderUrl = new GlideUrl(data.getArticleImg(), new LazyHeaders.Builder()
                        .addHeader("Referer", "https://www.training-portal.example").build());
                GlideApp.with(mContext)
                        .load(gliderUrl).error(R.mipmap.info_default_pic).placeholder(R.mipmap.info_default_pic)
                        .into(articleImgIv);
            }

            // The listener is set again on every bind so that it captures this row's data, not the
            // item the view was bound to before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentInfo = new Intent(mContext, WebActivity.class);
                    intentInfo.putExtra("URL", data.getArticleContent());
                    intentInfo.putExtra("ClickCount", "" + data.getClickCount());
                    intentInfo.putExtra("Title", "详情");
                    // Concatenating with an empty string turns each share field into a string, so
                    // a null field arrives as the text "null".
                    intentInfo.putExtra("shareTitle",""+data.getArticleTitle());
                    intentInfo.putExtra("shareContent",""+data.getDescription());
                    intentInfo.putExtra("shareImg",""+data.getArticleImg());
                    intentInfo.putExtra("isShare",true);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when mContext is not an
                    // Activity.
                    intentInfo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intentInfo);

                }
            });
        }
    }
}
