/*
 * ListView adapter over a list of ArticleInfo that shows each article's title and image and opens
 * its content in WebActivity on tap. getView reuses recycled rows through a holder stored as the
 * view tag. It rebinds the click listener and title on every call. It loads the image with Glide
 * using a fixed Referer header, with a default picture shown while loading and on error.
 */
package com.example.module.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.example.module.common.activity.WebActivity;
import com.example.module.common.glide.GlideApp;
import com.example.module.common.widget.RoundImageView;
import com.example.module.home.R;
import com.example.module.home.data.bean.ArticleInfo;

import java.util.List;


public class BaseListAdapter extends BaseAdapter {


    private List<ArticleInfo> list;
    private LayoutInflater inflater;
    private Context mContext;


    public BaseListAdapter(Context context, List<ArticleInfo> list) {

        mContext = context;
        this.list = list;

        this.inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        // A null list reports zero rows; getItem and getView index the list directly, so they
        // depend on getCount keeping calls in range.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHoloer holder = null;
        if (convertView == null) {
            holder = new ViewHoloer();
            // Inflated with a null parent, so the item root's layout params are not resolved
            // against the ListView.
            convertView = inflater.inflate(R.layout.item_home_base_list, null);

            holder.homeCourseIv = (RoundImageView) convertView.findViewById(R.id.homeCourseIv);
            holder.homeBaseTitleTv = (TextView) convertView.findViewById(R.id.homeBaseTitleTv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHoloer) convertView.getTag();
        }

        final ArticleInfo articleInfo = list.get(position);

        // The listener is replaced on every bind, so a recycled row opens the article now at this
        // position, not the one it first showed.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intentInfo = new Intent(mContext, WebActivity.class);
                // The article content is passed as the URL extra. FLAG_ACTIVITY_NEW_TASK is added
                // because mContext is only typed as Context and need not be an Activity.
                intentInfo.putExtra("URL", articleInfo.getArticleContent());
                intentInfo.putExtra("Title", "详情");
                intentInfo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intentInfo);
            }
        });


        holder.homeBaseTitleTv.setText(articleInfo.getArticleTitle());
        // Each image request carries the same fixed Referer header.
        GlideUrl gliderUrl = new GlideUrl(articleInfo.getArticleImg(), new LazyHeaders.Builder()
                .addHeader("Referer", "https://www.site.example")
                .build());
        GlideApp.with(mContext)
                .load(gliderUrl)
                .error(R.mipmap.info_default_pic)
                .placeholder(R.mipmap.info_default_pic)
                .into(holder.homeCourseIv);
        return convertView;
    }

    class ViewHoloer {
        RoundImageView homeCourseIv;
        TextView homeBaseTitleTv;
    }
}
