/*
 * Backs the horizontal related-course list on the teacher detail screen. It holds the course list
 * given to its constructor, inflates item_teacher_detail_course rows into VH holders, fills name,
 * click count, channel and image, and makes each row open its course through CourseTypeShowUtils.
 */
package com.example.module.teacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.example.module.common.bean.CourseInfoBean;
import com.example.module.common.glide.GlideApp;
import com.example.module.common.utils.CourseTypeShowUtils;
import com.example.module.teacher.R;

import java.util.List;

/**
 * 师资库详情-相关课程列表
 */
public class TeacherCourseAdapter extends RecyclerView.Adapter<TeacherCourseAdapter.VH> {
    /**
     * The list handed in by the constructor and read on every bind and count; the detail activity
     * passes an empty list rather than null.
     */
    private List<CourseInfoBean> datas;
    private Context mContext;

    public TeacherCourseAdapter(Context context, List<CourseInfoBean> datas) {
        this.datas = datas;
        mContext = context;
    }

    @Override
    public TeacherCourseAdapter.VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        return new TeacherCourseAdapter.VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teacher_detail_course, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        Log.e("sx", "师资库课程详情=" + datas.get(position).getCourseName());

        holder.teacher_course_nameTV.setText("" + datas.get(position).getCourseName());
        // The click count is shown after a fixed label, e.g. 37 is shown as that label followed by
        // 37.
        holder.teacher_course_teacherTV.setText("点击量：" + datas.get(position).getClickCount());
        holder.teacher_course_typeTV.setText("" + datas.get(position).getChannelName());
        String courseImg = datas.get(position).getCourseImg();
        // An empty image gives a null model, so Glide shows the default picture; otherwise the
        // request carries the Referer header.
        GlideUrl gliderUrl = TextUtils.isEmpty(courseImg) ? null : new GlideUrl(courseImg,
                new LazyHeaders.Builder()
                        .addHeader("Referer", "https://www.sample-school.example")
                        .build());
        GlideApp.with(mContext)
                .load(gliderUrl)
                .error(R.mipmap.info_default_pic)
                .placeholder(R.mipmap.info_default_pic)
                .into(holder.teacher_course_IV);

        // Captured at bind time, so a tap opens the course bound to this row. Rebinding a recycled
        // holder replaces the listener with one for its new item.
        CourseInfoBean courseInfoBean = datas.get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseTypeShowUtils.showTypeGoto(courseInfoBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so an empty list shows no rows.
        return datas.size();
    }

    /**
     * Looks up the four views once per inflated row, so binding does not search the view tree
     * again.
     */
    class VH extends RecyclerView.ViewHolder {
        ImageView teacher_course_IV;
        TextView teacher_course_nameTV;
        TextView teacher_course_teacherTV;
        TextView teacher_course_typeTV;

        public VH(View itemView) {
            super(itemView);
            teacher_course_IV = (ImageView) itemView.findViewById(R.id.teacher_course_IV);
            teacher_course_nameTV = (TextView) itemView.findViewById(R.id.teacher_course_nameTV);
            teacher_course_teacherTV = (TextView) itemView.findViewById(R.id.teacher_course_teacherTV);
            teacher_course_typeTV = (TextView) itemView.findViewById(R.id.teacher_course_typeTV);
        }
    }
}
