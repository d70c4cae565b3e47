/*
 * Shows a fixed list of room entries in a list view, using the hot course row layout with its time
 * and credit fields hidden. Each row shows a name, a description and an image loaded through Glide
 * with a Referer header, using a default picture while loading or on error. Tapping a row opens
 * WebActivity on the entry's source URL, with share extras built from the same entry. The list is
 * given once in the constructor and has no setter.
 */
package com.example.module.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.example.module.common.activity.WebActivity;
import com.example.module.common.glide.GlideApp;
import com.example.module.home.R;
import com.example.module.home.data.bean.ConcentricTreeRoomInfo;

import java.util.List;

public class PeaceWorldListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held as passed in; a null list yields zero rows.
     */
    private List<ConcentricTreeRoomInfo> list;
    private LayoutInflater inflater;

    public PeaceWorldListAdapter(Context context, List<ConcentricTreeRoomInfo> list) {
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
        // A recycled row keeps its cached views in the tag, so only newly inflated rows pay for
        // the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHoloer();
            convertView = inflater.inflate(R.layout.item_home_hot_course_list, null);
            holder.homeCourseIv = (ImageView) convertView.findViewById(R.id.homeCourseIv);
            holder.homeCourseTitleTv = (TextView) convertView.findViewById(R.id.homeCourseTitleTv);
            holder.homeCourseTeacherTv = (TextView) convertView.findViewById(R.id.homeCourseTeacherTv);
            holder.homeCourseTimeTv = (TextView) convertView.findViewById(R.id.homeCourseTimeTv);
            holder.homeCourseCreditTv = (TextView) convertView.findViewById(R.id.homeCourseCreditTv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHoloer) convertView.getTag();
        }

        // Declared final so the click listener below can capture it.
        final ConcentricTreeRoomInfo concentricTreeRoomInfo = list.get(position);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentInfo = new Intent(mContext, WebActivity.class);
                intentInfo.putExtra("URL", concentricTreeRoomInfo.getSourseUrl());
                intentInfo.putExtra("Title", "详情");
                // The empty-string prefix turns a null field into the text "null" rather than a
                // null extra.
                intentInfo.putExtra("shareTitle", "" + concentricTreeRoomInfo.getName());
                intentInfo.putExtra("shareContent", "" + concentricTreeRoomInfo.getDescription());
                intentInfo.putExtra("shareImg", "" + concentricTreeRoomInfo.getImg());
                // Unlike the teacher article adapter, this one sets the isShare flag to true.
                intentInfo.putExtra("isShare", true);
                mContext.startActivity(intentInfo);
            }
        });
        holder.homeCourseTitleTv.setText(concentricTreeRoomInfo.getName());
        holder.homeCourseTeacherTv.setText(""+concentricTreeRoomInfo.getDescription());
        // Hidden on every bind, so a recycled row never shows these two fields.
        holder.homeCourseTimeTv.setVisibility(View.GONE);
        holder.homeCourseCreditTv.setVisibility(View.GONE);

        // Wrapping the URL in GlideUrl lets the Referer header be sent with the image request.
        GlideUrl gliderUrl = new GlideUrl(concentricTreeRoomInfo.getImg(), new LazyHeaders.Builder()
                .addHeader("Referer", "https://www.portal.example")
                .build());
        // Glide shows the placeholder while loading and the error image if the load fails. Loading
        // into the same ImageView replaces any earlier request left from the row's previous
        // position.
        GlideApp.with(mContext).load(gliderUrl)
                .error(R.mipmap.info_default_pic)
                .placeholder(R.mipmap.info_default_pic)
                .into(holder.homeCourseIv);
        return convertView;
    }


    class ViewHoloer {
        ImageView homeCourseIv;
        TextView homeCourseTitleTv;
        TextView homeCourseTeacherTv;
        TextView homeCourseTimeTv;
        TextView homeCourseCreditTv;
    }
}
