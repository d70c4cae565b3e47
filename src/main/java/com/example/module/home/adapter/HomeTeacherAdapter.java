/*
 * Pager adapter for the teacher cards on the home page. Each page inflates a card with the teacher
 * name, course name and a photo loaded by Glide. Pages are narrower than the pager, and every page
 * is rebuilt when the data set changes.
 */
package com.example.module.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.module.common.glide.GlideApp;
import com.example.module.home.R;
import com.example.module.teacher.bean.TeacherListBean;

import java.util.List;

/**
 * 首页师资卡片
 */
public class HomeTeacherAdapter extends PagerAdapter {
    private Context context;
    private List<TeacherListBean> datas;

    public HomeTeacherAdapter(Context context, List<TeacherListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes 34% of the pager width, so about three cards (1 / 0.34 ≈ 2.9) are
        // visible at once.
        return 0.34f;
    }

    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without attaching, so the view can be added explicitly below. It is then
        // returned as the page key that isViewFromObject compares by identity.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_teacher_list, container, false);
        TeacherListBean teacher = datas.get(position);
        ((TextView) view.findViewById(R.id.homeTeacherNameTv)).setText(teacher.getTeacherName());
        ((TextView) view.findViewById(R.id.homeTeacherTipTv)).setText(teacher.getCourseName());
        // The default picture shows while the photo loads and also if loading fails.
        GlideApp.with(context).load(teacher.getImg())
                .error(R.mipmap.info_default_pic)
                .placeholder(R.mipmap.info_default_pic)
                .into((ImageView) view.findViewById(R.id.homeCourseIv));
        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the ViewPager destroy and recreate every page on
        // notifyDataSetChanged, so changed data is bound again.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
