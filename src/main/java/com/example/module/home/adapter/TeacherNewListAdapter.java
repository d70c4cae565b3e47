/*
 * Shows a fixed list of teacher course records using the hot course row layout. Each row shows a
 * course name, a teacher line with a label in front and a Glide-loaded image sent with a Referer
 * header. Recycled rows are reused through a holder stored in the view's tag.
 */
package com.example.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.example.module.common.glide.GlideApp;
import com.example.module.home.R;
import com.example.module.teacher.bean.TeacherListBean;

import java.util.List;

public class TeacherNewListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Given once in the constructor and never replaced; null gives an empty list.
     */
    private List<TeacherListBean> list;
    private LayoutInflater inflater;


    public TeacherNewListAdapter(Context context, List<TeacherListBean> list) {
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
            // Inflated with a null parent, so the root layout params from the XML are not applied
            // to the row.
            convertView = inflater.inflate(R.layout.item_home_hot_course_list, null);
            holder.homeCourseIv = (ImageView) convertView.findViewById(R.id.homeCourseIv);
            holder.homeCourseTitleTv = (TextView) convertView.findViewById(R.id.homeCourseTitleTv);
            holder.homeCourseTeacherTv = (TextView) convertView.findViewById(R.id.homeCourseTeacherTv);
            // The time and credit views are looked up but never set, so they show whatever the
            // layout defines for them.
            holder.homeCourseTimeTv = (TextView) convertView.findViewById(R.id.homeCourseTimeTv);
            holder.homeCourseCreditTv = (TextView) convertView.findViewById(R.id.homeCourseCreditTv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHoloer) convertView.getTag();
        }

        TeacherListBean courseInfoBean = list.get(position);

        // Setting a listener, even an empty one, makes the row view clickable, so the row takes
        // the tap itself.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        holder.homeCourseTitleTv.setText(courseInfoBean.getCourseName());
        // The label is put in front of the name; a null teacher name shows as "null" after it.
        holder.homeCourseTeacherTv.setText("讲师："+courseInfoBean.getTeacherName());

        GlideUrl gliderUrl = new GlideUrl(courseInfoBean.getImg(), new LazyHeaders.Builder()
                .addHeader("Referer", "https://www.portal.example")
                .build());
        // A placeholder shows while loading, and the same default picture replaces a failed load.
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
