/*
 * Fills a list of hot courses from CourseInfoBean items, showing name, teacher, duration in
 * minutes, credit hours and a cover image. Rows are recycled through a ViewHoloer cached in the
 * view's tag. Each bind resets the click listener and starts a new image request, so a reused row
 * does not keep the previous course. A tap passes the bound course to
 * CourseTypeShowUtils.showTypeGoto.
 */
package com.example.module.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.example.module.common.bean.CourseInfoBean;
import com.example.module.common.glide.GlideApp;
import com.example.module.common.utils.CourseTypeShowUtils;
import com.example.module.home.R;

import java.util.List;

public class HotCourseListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<CourseInfoBean> list;
    private Context mContext;

    public HotCourseListAdapter(Context context, List<CourseInfoBean> list) {
        mContext = context;
        this.list = list;
        // The inflater is created once here and reused for every row.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoloer holder;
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
            // A recycled view always carries a ViewHoloer tag, because every inflated row gets one
            // in the branch above.
            holder = (ViewHoloer) convertView.getTag();
        }
        // The item is captured as a final local, so the listener below opens the course bound now,
        // not whatever sits at this position later.
        final CourseInfoBean courseInfoBean = list.get(position);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CourseTypeShowUtils.showTypeGoto(courseInfoBean);
            }
        });

        holder.homeCourseTitleTv.setText(courseInfoBean.getCourseName());
        holder.homeCourseTeacherTv.setText("讲师："+courseInfoBean.getTeacherName());
        // For example, a duration of 45 shows as "时长：45 分钟"; credit is formatted the same way with
        // its own label and unit.
        holder.homeCourseTimeTv.setText("时长：" + courseInfoBean.getDuration() + " 分钟");
        holder.homeCourseCreditTv.setText("学时："+courseInfoBean.getCredit()+" 学时");

        // A null or empty image path becomes a null model, and Glide then shows the error
        // drawable. Calling into() on the same ImageView also cancels the request left over from
        // the row's previous course.
        GlideUrl gliderUrl = TextUtils.isEmpty(courseInfoBean.getCourseImg()) ? null
                : new GlideUrl(courseInfoBean.getCourseImg(), new LazyHeaders.Builder().addHeader("Referer", "https://www.online-study.example").build());
        GlideApp.with(mContext)
                .load(gliderUrl)
                .error(R.mipmap.info_default_pic)
                .placeholder(R.mipmap.info_default_pic)
                .into(holder.homeCourseIv);
        return convertView;
    }

    class ViewHoloer {
        TextView homeCourseTitleTv, homeCourseTeacherTv, homeCourseTimeTv, homeCourseCreditTv;
        ImageView homeCourseIv;
    }
}
