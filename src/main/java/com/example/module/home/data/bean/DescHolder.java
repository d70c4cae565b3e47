/*
 * Holds the text views, image views and row view of one course row in the watch-history list. Each
 * view is looked up once by id when the row is created.
 */
package com.example.module.home.data.bean;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.module.home.R;

/**
 * 观看历史的课程行
 */
public class DescHolder extends RecyclerView.ViewHolder {
    public TextView course_nameTv, course_Havesee, course_SurplusTimeTv, myCourseDurationTv;
    public ImageView myCourseTypeIv, myCourseTagIv, courseIv;
    public View view;

    public DescHolder(View itemView) {
        super(itemView);
        // Keeps the whole row view alongside its child views.
        view = itemView;
        course_nameTv = itemView.findViewById(R.id.course_nameTv);
        course_Havesee = itemView.findViewById(R.id.course_Havesee);
        course_SurplusTimeTv = itemView.findViewById(R.id.course_SurplusTimeTv);
        myCourseDurationTv = itemView.findViewById(R.id.myCourseDurationTv);
        myCourseTypeIv = itemView.findViewById(R.id.myCourseTypeIv);
        myCourseTagIv = itemView.findViewById(R.id.myCourseTagIv);
        courseIv = itemView.findViewById(R.id.courseIv);
    }
}
