/*
 * Renders course records as rows in the "my courses" list and opens the screen matching each
 * course's type when a row is tapped. Binding fills a recycled holder from one CourseInfoBean. It
 * loads the cover through Glide with a Referer header and falls back to a default video image. It
 * also sets the title font, elective or required tag, hours, enrolment count and selection state,
 * and delegates type and duration display to CourseTypeShowUtils. The click handler dispatches on
 * the course type string to one of five ARouter routes.
 */
package com.example.module.courses.adapter;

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
import com.example.module.courses.R;

import java.util.List;

public class MyCourseListAdapter extends RecyclerArrayAdapter<CourseInfoBean> {

    /**
     * Context kept for image loading, asset access and resource lookups while binding.
     */
    Context mContext;

    public MyCourseListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one kind of row exists, so the view type is ignored.
        return new InterviewListHolder(parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    private class InterviewListHolder extends BaseViewHolder<CourseInfoBean> {

        RoundImageView myCourseIv = $(R.id.myCourseIv);
        TextView myCourseTitleTv = $(R.id.myCourseTitleTv);
        TextView myCourseTagTv = $(R.id.myCourseTagTv);
        TextView myCourseCreditTv = $(R.id.myCourseCreditTv);
        TextView myCourseBrowseTv = $(R.id.myCourseBrowseTv);
        TextView myCourseTypeTv = $(R.id.myCourseTypeTv);
        TextView myCourseDurationTv = $(R.id.myCourseDurationTv);
        ImageView myCourseTypeIv = $(R.id.myCourseTypeIv);
        ImageView myCourseTagIv = $(R.id.myCourseTagIv);

        TextView homeCourseIsSelectTv = $(R.id.homeCourseIsSelectTv);

        public InterviewListHolder(ViewGroup parent) {
            // Inflates the course list item layout for this holder.
            super(parent, R.layout.item_course_list_child);
        }

        @Override
        public void setData(CourseInfoBean data) {
            super.setData(data);

            // Skips building a request URL when the image string is empty or null. Glide then
            // receives a null model and shows the default image rather than attempting a load.
            GlideUrl gliderUrl = TextUtils.isEmpty(data.getCourseImg()) ? null : new GlideUrl(data.getCourseImg(), new LazyHeaders.Builder()
                    .addHeader("Referer", "https://www.courses.example")                //添加请求头信息
                    .build());
            GlideApp.with(mContext).load(gliderUrl)
                    .error(R.mipmap.info_default_video)
                    .placeholder(R.mipmap.info_default_video)
                    .into(myCourseIv);

            //更改字体
            Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "FZSSJW_0.TTF");
            // The asset font is created again for every bound row before it is applied to the
            // title.
            myCourseTitleTv.setTypeface(tf);
            myCourseTitleTv.setText(data.getCourseName());
            // Resets both icons to hidden on each bind so recycled rows do not keep a previous
            // row's icon. The type icon may be shown again by CourseTypeShowUtils below.
            myCourseTypeIv.setVisibility(View.GONE);
            myCourseTagIv.setVisibility(View.GONE);
            // The tag is decided by an exact string match: "0" means elective ("选修"), and anything
            // else, including "1", means required ("必修").
            if (data.getRequiredFlag().equals("0")) {
                myCourseTagTv.setText("选修");
                myCourseTagTv.setBackgroundColor(mContext.getResources().getColor(R.color.hn_home_bixiu));
                myCourseTagIv.setImageResource(R.mipmap.course_tag_xuanxiu);

            } else {
                myCourseTagTv.setText("必修");
                myCourseTagTv.setBackgroundColor(mContext.getResources().getColor(R.color.hn_home_xuanxiu));
                myCourseTagIv.setImageResource(R.mipmap.course_tag_bixiu);
            }
            // Shows the credit followed by "学时", so 1.5 becomes "1.5学时".
            myCourseCreditTv.setText(data.getCredit() + "学时");
            // Shows the enrolment count after the label "选课人次：".
            myCourseBrowseTv.setText("选课人次：" + data.getUserCount());
            homeCourseIsSelectTv.setText(data.getSelectFlag());
            // The selection text comes straight from the data. The unselected background is used
            // only when it equals "未选".
            if (data.getSelectFlag().equals("未选")) {
                homeCourseIsSelectTv.setBackground(mContext.getResources().getDrawable(R.drawable.course_unselect_bg));
            } else {
                homeCourseIsSelectTv.setBackground(mContext.getResources().getDrawable(R.drawable.course_select_bg));
            }
            CourseTypeShowUtils.showType(myCourseTypeTv, myCourseDurationTv, myCourseTypeIv, data);

            // Rebinding replaces the listener, so the tap always uses the data last bound to this
            // row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //需要判断课程类型  不同的点击创建不同的Activity

                    if (data.getCourseType().equals("JYScorm")
                            || data.getCourseType().equals("JYAicc")
                            || data.getCourseType().equals("Mp4")
                            || data.getCourseType().equals("Mp3")) {
                        // The four packaged or media types share the video player and need only
                        // the course id.
                        ARouter.getInstance().build("/video/PlayVideoActivity")
                                .withCharSequence("COURSE_ID", data.getCourseId())
                                .navigation();
                    } else if (data.getCourseType().equals("H5")) {
                        // H5 courses are opened with both the course id and the online URL.
                        ARouter.getInstance().build("/video/H5CourseActivity")
                                .withCharSequence("COURSE_ID", data.getCourseId())
                                .withCharSequence("COURSE_URL", data.getOnlineUrl())
                                .navigation();
                    } else if ("H5RichCourse".equals(data.getCourseType()) || "VR".equals(data.getCourseType())) {
                        // H5RichCourse and VR use the rich-media screen, again with the id and
                        // URL.
                        ARouter.getInstance().build("/video/RichMediaActivity")
                                .withCharSequence("COURSE_ID", data.getCourseId())
                                .withCharSequence("COURSE_URL", data.getOnlineUrl())
                                .navigation();
                    } else if ("Office".equals(data.getCourseType())) {
                        // Office documents open in the PDF screen with only the id.
                        ARouter.getInstance().build("/video/PlayPdfActivity")
                                .withCharSequence("COURSE_ID", data.getCourseId())
                                .navigation();
                    } else if ("NativeRichCourse".equals(data.getCourseType())) {
                        // NativeRichCourse expects an int id, so the string id is converted, for
                        // example "45" to 45. Course types not listed here produce no navigation.
                        ARouter.getInstance().build("/video/NewPlayCourseActivity")
                                .withInt("COURSE_ID", Integer.valueOf(data.getCourseId()))
                                .navigation();
                    }

                }
            });


        }
    }
}
