/*
 * Lists the user's courses. CourseListHolder inflates item_my_course_list, and its setData loads
 * the cover image with a Referer header, sets the title in a font from the assets, shows a
 * required or elective tag, the credit hours and the progress, and leaves the type and duration
 * display to CourseTypeShowUtils. A click picks an ARouter destination from the course type string
 * and passes the course id, adding the online URL for the web-based types. The onBindViewHolder
 * override only calls the superclass.
 */
package com.example.module.me.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.example.module.common.bean.CourseInfoBean;
import com.example.module.common.easyrecycleview.adapter.BaseViewHolder;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.glide.GlideApp;
import com.example.module.common.utils.CourseTypeShowUtils;
import com.example.module.common.widget.RoundImageView;
import com.example.module.me.R;

import java.util.List;

/**
 * 我的课程列表适配类
 *
 */
public class MyCourseListAdapter extends RecyclerArrayAdapter<CourseInfoBean> {

    /**
     * Used for Glide requests and for reading the title font from assets on every bind.
     */
    Context mContext;

    public MyCourseListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CourseListHolder(parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // Only forwards to the superclass, so partial binds with payloads behave as the base
        // adapter defines them.
        super.onBindViewHolder(holder, position, payloads);

    }

    /**
     * 列表holder
     */
    private class CourseListHolder extends BaseViewHolder<CourseInfoBean> {
        /**
         * These run as field initializers, which Java executes right after the super(parent,
         * R.layout.item_my_course_list) call returns.
         */
        private RoundImageView myCourseIv = $(R.id.myCourseIv);
        private TextView myCourseTitleTv = $(R.id.myCourseTitleTv);
        private TextView myCourseTagTv = $(R.id.myCourseTagTv);
        private TextView myCourseCreditTv = $(R.id.myCourseCreditTv);
        private TextView myCourseBrowseTv = $(R.id.myCourseBrowseTv);
        private TextView myCourseTypeTv = $(R.id.myCourseTypeTv);
        private TextView myCourseDurationTv = $(R.id.myCourseDurationTv);
        private ImageView myCourseTypeIv = $(R.id.myCourseTypeIv);
        private ImageView myCourseTagIv = $(R.id.myCourseTagIv);

        public CourseListHolder(ViewGroup parent) {
            super(parent, R.layout.item_my_course_list);
        }

        @Override
        public void setData(final CourseInfoBean data) {
            super.setData(data);

            // A null or empty image string loads a null model, so Glide shows the error drawable
            // instead of building a GlideUrl from nothing.
            GlideUrl gliderUrl = TextUtils.isEmpty(data.getCourseImg()) ? null : new GlideUrl(data.getCourseImg(), new LazyHeaders.Builder()
                    .addHeader("Referer", "https://www.learning-portal.example").build());
            GlideApp.with(mContext).load(gliderUrl).error(R.mipmap.info_default_video).placeholder(R.mipmap.info_default_video).into(myCourseIv);
            myCourseTitleTv.setText(data.getCourseName());
            // Typeface.createFromAsset reads the font file from assets each time a row is bound.
            Typeface tf=Typeface.createFromAsset(mContext.getAssets(), "FZSSJW_0.TTF");
            myCourseTitleTv.setTypeface(tf);
            myCourseTitleTv.setText(data.getCourseName());

            // equals is called on the flag, so it must be non-null. Only the exact string "0"
            // counts as elective; any other value, such as "1" or "", shows the required tag and
            // its icon.
            if (data.getRequiredFlag().equals("0")) {
                myCourseTagTv.setText("选修");
                myCourseTagTv.setBackgroundResource(R.drawable.shape_xuanxiu);
                myCourseTagIv.setImageResource(R.mipmap.course_tag_xuanxiu);
            } else {
                myCourseTagTv.setText("必修");
                myCourseTagTv.setBackgroundResource(R.drawable.shape_bixiu);
                myCourseTagIv.setImageResource(R.mipmap.course_tag_bixiu);
            }

            myCourseCreditTv.setText(data.getCredit() + "学时");
            // A percent sign is shown either way. "45%" is shown as it is, and "45" becomes "45%".
            // The value must be non-null for contains to run.
            if (data.getBrowseScore().contains("%")) {
                myCourseBrowseTv.setText("学习进度：" + data.getBrowseScore());
            } else {
                myCourseBrowseTv.setText("学习进度：" + data.getBrowseScore() + "%");
            }

            // The type label, the duration and the type icon are filled from the whole bean by
            // CourseTypeShowUtils.
            CourseTypeShowUtils.showType(myCourseTypeTv, myCourseDurationTv, myCourseTypeIv, data);

            itemView.setOnClickListener(new View.OnClickListener() {
                // Course types are matched as exact strings, and a type outside these branches
                // makes the click do nothing. JYScorm, JYAicc, Mp4 and Mp3 share the video route.
                // H5, H5RichCourse and VR also pass the online URL. NativeRichCourse turns the id
                // into an int with Integer.valueOf, so that id must be numeric.
                @Override
                public void onClick(View view) {
                    //视频
                    if (data.getCourseType().equals("JYScorm") || data.getCourseType().equals("JYAicc") ||
                            data.getCourseType().equals("Mp4") || data.getCourseType().equals("Mp3")) {
                        //跳转详情(视频界面)
                        ARouter.getInstance().build("/video/PlayVideoActivity").
                                withCharSequence("COURSE_ID", data.getCourseId()).navigation();
                    } else if (data.getCourseType().equals("H5")) {
                        //h5课程
                        ARouter.getInstance().build("/video/H5CourseActivity").
                                withCharSequence("COURSE_ID", data.getCourseId()).
                                withCharSequence("COURSE_URL", data.getOnlineUrl()).
                                navigation();
                    } else if ("H5RichCourse".equals(data.getCourseType()) || "VR".equals(data.getCourseType())) {
                        //富媒体课程H5RichCourse、VR
                        ARouter.getInstance().build("/video/RichMediaActivity").
                                withCharSequence("COURSE_ID", data.getCourseId()).
                                withCharSequence("COURSE_URL", data.getOnlineUrl()).
                                navigation();
                    } else if ("Office".equals(data.getCourseType())) {
                        //pdf
                        ARouter.getInstance().build("/video/PlayPdfActivity").
                                withCharSequence("COURSE_ID", data.getCourseId()).
                                navigation();
                    }  else if ("NativeRichCourse".equals(data.getCourseType())) {
                        //新富媒体课程
                        ARouter.getInstance().build("/video/NewPlayCourseActivity")
                                .withInt("COURSE_ID",Integer.valueOf(data.getCourseId())).navigation();
                    }
                }
            });
        }
    }
}
