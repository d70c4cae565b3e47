/*
 * Binds CourseInfoBean items into item_home_course_library rows. It fills the first name and
 * teacher labels and loads the course image with a Referer header, falling back to the default
 * picture.
 */
package com.example.module.teacher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.example.module.common.base.BaseRecyclerViewAdapter;
import com.example.module.common.bean.CourseInfoBean;
import com.example.module.common.glide.GlideApp;
import com.example.module.teacher.R;

public class CourseLibraryListAdapter extends BaseRecyclerViewAdapter<CourseInfoBean> {
    
    private Context context;
    
    /**
     * The context is kept for the Glide call in loadData.
     */
    public CourseLibraryListAdapter(Context context) {
        super(context);
        this.context = context;
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.item_home_course_library;
    }
    
    @Override
    public void loadData(BaseViewHolder holder, CourseInfoBean itemData, int position) {
        ImageView course_library_IV_one = (ImageView) holder.findViewById(R.id.course_library_IV_one);
        TextView course_library_nameTV_one = (TextView) holder.findViewById(R.id.course_library_nameTV_one);
        TextView course_library_teacherTV_one = (TextView) holder.findViewById(R.id.course_library_teacherTV_one);
        TextView course_library_nameTV_two = (TextView) holder.findViewById(R.id.course_library_nameTV_two);
        TextView course_library_teacherTV_two = (TextView) holder.findViewById(R.id.course_library_teacherTV_two);
        // Concatenating with "" turns the value into text before setting it.
        course_library_nameTV_one.setText(""+itemData.getCourseName());
        // Two trailing spaces follow the teacher name, e.g. "Li" shows as "Li  ".
        course_library_teacherTV_one.setText(itemData.getTeacherName()+"  ");
    
        // An empty course image gives a null model. Glide then shows the error picture rather than
        // requesting anything; a non-empty URL is requested with the Referer header.
        GlideUrl gliderUrl = TextUtils.isEmpty(itemData.getCourseImg()) ? null : new GlideUrl(itemData.getCourseImg(),
                new LazyHeaders.Builder()
                        .addHeader("Referer", "https://www.sample-school.example")
                        .build());
        // The placeholder and error image are the same default picture, so a pending, failed or
        // missing image all look alike.
        GlideApp.with(context)
                .load(gliderUrl)
                .error(R.mipmap.info_default_pic)
                .placeholder(R.mipmap.info_default_pic)
                .into(course_library_IV_one);

    }
}
