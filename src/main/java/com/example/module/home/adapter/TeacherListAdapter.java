/*
 * Shows a fixed list of article records as rows with a round image, a title, keywords and a
 * description. Rows are reused through a holder kept in each view's tag, and the image is loaded
 * by Glide with a Referer header and a default picture. Tapping a row opens WebActivity with the
 * article content as the URL and the click count as a string extra.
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

public class TeacherListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Given once by the constructor; null means no rows.
     */
    private List<ArticleInfo> list;
    private LayoutInflater inflater;

    public TeacherListAdapter(Context context, List<ArticleInfo> list) {
        this.mContext = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return (null == list) ? 0 : list.size();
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
        ViewHoloer holder;
        if (convertView == null) {
            holder = new ViewHoloer();
            convertView = inflater.inflate(R.layout.item_home_teacher_list, null);
            // Cast to RoundImageView, so item_home_teacher_list must declare that widget under
            // homeCourseIv or the cast throws ClassCastException.
            holder.homeCourseIv = (RoundImageView) convertView.findViewById(R.id.homeCourseIv);
            holder.homeTeacherNameTv = (TextView) convertView.findViewById(R.id.homeTeacherNameTv);
            holder.homeTeacherTipTv = (TextView) convertView.findViewById(R.id.homeTeacherTipTv);
            holder.homeTeacherPositionTv = (TextView) convertView.findViewById(R.id.homeTeacherPositionTv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHoloer) convertView.getTag();
        }

        final ArticleInfo articleInfo = list.get(position);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentInfo = new Intent(mContext, WebActivity.class);
                // The article content is passed as the page URL.
                intentInfo.putExtra("URL", articleInfo.getArticleContent());
                // Concatenation sends the count as a String extra, so the receiver has to read it
                // with a string getter.
                intentInfo.putExtra("ClickCount", "" + articleInfo.getClickCount());
                intentInfo.putExtra("Title", "详情");
                intentInfo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intentInfo);
            }
        });
        holder.homeTeacherNameTv.setText(articleInfo.getArticleTitle());
        // The "" prefix shows the text "null" when keywords is null, instead of leaving the view
        // empty as setText(null) would.
        holder.homeTeacherPositionTv.setText("" + articleInfo.getKeywords());
        holder.homeTeacherTipTv.setText(articleInfo.getDescription());

        // The image goes into the rounded view with the same Referer header and the same default
        // picture for placeholder and error.
        GlideUrl gliderUrl = new GlideUrl(articleInfo.getArticleImg(), new LazyHeaders.Builder()
                .addHeader("Referer", "https://www.portal.example")
                .build());
        GlideApp.with(mContext).load(gliderUrl)
                .error(R.mipmap.info_default_pic)
                .placeholder(R.mipmap.info_default_pic)
                .into(holder.homeCourseIv);
        return convertView;
    }


    class ViewHoloer {
        RoundImageView homeCourseIv;
        TextView homeTeacherNameTv;
        TextView homeTeacherTipTv;
        TextView homeTeacherPositionTv;
    }
}
