/*
 * Lists course cards for the home screen using the shared RecyclerArrayAdapter. Every row uses one
 * holder type, which binds the cover image, title, credit hours, user count, course type and
 * selection state, and styles the selection badge from the selection text. A tap hands the course
 * to CourseTypeShowUtils.showTypeGoto, which picks the screen to open.
 */
package com.example.module.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.example.module.common.bean.CourseInfoBean;
import com.example.module.common.easyrecycleview.adapter.BaseViewHolder;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.glide.GlideApp;
import com.example.module.common.utils.CourseTypeShowUtils;
import com.example.module.common.widget.RoundImageView;
import com.example.module.home.R;

import java.util.List;

public class HomeCourseListAdapter extends RecyclerArrayAdapter<CourseInfoBean> {

    Context mContext;

    public HomeCourseListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
      // Every viewType gets the same holder, so the list has a single row layout.
      return new InterviewListHolder(parent);

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    private class InterviewListHolder extends BaseViewHolder<CourseInfoBean> {


        /**
         * These field initializers run only after super(parent, R.layout.item_home_course_list)
         * has returned inside the constructor.
         */
        RoundImageView homeCourseIv = $(R.id.homeCourseIv);
        TextView homeCourseTitleTv = $(R.id.homeCourseTitleTv);
        TextView homeCourseCreditTv = $(R.id.homeCourseCreditTv);
        TextView homeCourseSelectNumTv = $(R.id.homeCourseSelectNumTv);
        TextView homeCourseTypeTv = $(R.id.homeCourseTypeTv);
        TextView homeCourseIsSelectTv = $(R.id.homeCourseIsSelectTv);


        public InterviewListHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_course_list);

        }

        @Override
        public void setData(final CourseInfoBean data) {
            super.setData(data);

            // An empty image URL passes a null model so Glide falls back to the default image.
            // Otherwise a Referer header is sent.
            GlideUrl gliderUrl = TextUtils.isEmpty(data.getCourseImg()) ? null : new GlideUrl(data.getCourseImg(), new LazyHeaders.Builder()
                    .addHeader("Referer", "https://www.learning-portal.example")
                    .build());
            GlideApp.with(mContext)
                    .load(gliderUrl)
                    .error(R.mipmap.info_default_video)
                    .placeholder(R.mipmap.info_default_video)
                    .into(homeCourseIv);

            homeCourseTitleTv.setText(data.getCourseName());
            homeCourseCreditTv.setText("学时：" + data.getCredit());
            homeCourseSelectNumTv.setText(data.getUserCount());
            CourseTypeShowUtils.showType(homeCourseTypeTv, data);
            // The selection text is shown as it is and also drives the styling below.
            homeCourseIsSelectTv.setText(data.getSelectFlag());

            // Only the exact text "未选" gets the unselected background and gray text. Any other
            // value, including an empty one, is styled as selected with white text.
            if (data.getSelectFlag().equals("未选")) {
                homeCourseIsSelectTv.setBackground(mContext.getResources().getDrawable(R.mipmap.course_type_unselect));
                homeCourseIsSelectTv.setTextColor(mContext.getResources().getColor(R.color.common_text_gray));
            } else {
                homeCourseIsSelectTv.setBackground(mContext.getResources().getDrawable(R.mipmap.course_type_selected));
                homeCourseIsSelectTv.setTextColor(mContext.getResources().getColor(R.color.white));
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is set again on each bind, so a recycled row always opens the
                    // course it currently shows.
                    CourseTypeShowUtils.showTypeGoto(data);
                }
            });

        }
    }

}
