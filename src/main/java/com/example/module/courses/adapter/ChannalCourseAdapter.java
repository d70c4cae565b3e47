/*
 * Binds course records to rows built from the channel course item layout and routes taps to a
 * player screen chosen by course type. Each bind loads the cover with Glide, sending a Referer
 * header, and sets the title font. It also fills in the elective or required tag, hours, enrolment
 * count and selection state, and hands the type and duration views to CourseTypeShowUtils. The
 * code matches MyCourseListAdapter apart from the item layout.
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

public class ChannalCourseAdapter extends RecyclerArrayAdapter<CourseInfoBean> {

    /**
     * Context used for Glide, asset fonts and resource lookups during binding.
     */
    Context mContext;

    public ChannalCourseAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single view type, so every position gets the same holder.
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
            super(parent, R.layout.item_channal_course_list_child);
        }

        @Override
        public void setData(CourseInfoBean data) {
            super.setData(data);

            // An empty or null image string gives a null model, so Glide fetches nothing and the
            // row falls back to the default video image rather than requesting a bad URL.
            GlideUrl gliderUrl = TextUtils.isEmpty(data.getCourseImg()) ? null : new GlideUrl(data.getCourseImg(), new LazyHeaders.Builder()
                    .addHeader("Referer", "https://www.courses.example")                //添加请求头信息
                    .build());
            GlideApp.with(mContext).load(gliderUrl)
                    .error(R.mipmap.info_default_video)
                    .placeholder(R.mipmap.info_default_video)
                    .into(myCourseIv);

            //更改字体
            Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "FZSSJW_0.TTF");
            // The font is loaded from the app assets again on every bind.
            myCourseTitleTv.setTypeface(tf);
            myCourseTitleTv.setText(data.getCourseName());
            // Both icons start hidden. The tag icon is given an image below but stays hidden,
            // while the type icon is passed to CourseTypeShowUtils, which can change it.
            myCourseTypeIv.setVisibility(View.GONE);
            myCourseTagIv.setVisibility(View.GONE);
            // Only the exact value "0" gives the elective label "选修". Any other value, for example
            // "1", gives the required label "必修" with the other colour and icon.
            if (data.getRequiredFlag().equals("0")) {
                myCourseTagTv.setText("选修");
                myCourseTagTv.setBackgroundColor(mContext.getResources().getColor(R.color.hn_home_bixiu));
                myCourseTagIv.setImageResource(R.mipmap.course_tag_xuanxiu);

            } else {
                myCourseTagTv.setText("必修");
                myCourseTagTv.setBackgroundColor(mContext.getResources().getColor(R.color.hn_home_xuanxiu));
                myCourseTagIv.setImageResource(R.mipmap.course_tag_bixiu);
            }
            // Credit is shown with the unit "学时" appended, so a credit of 2 reads "2学时".
            myCourseCreditTv.setText(data.getCredit() + "学时");
            myCourseBrowseTv.setText("选课人次：" + data.getUserCount());
            homeCourseIsSelectTv.setText(data.getSelectFlag());
            // The server-supplied selection text is shown as-is. Only the exact text "未选" gets the
            // unselected background, and any other text gets the selected one.
            if (data.getSelectFlag().equals("未选")) {
                homeCourseIsSelectTv.setBackground(mContext.getResources().getDrawable(R.drawable.course_unselect_bg));
            } else {
                homeCourseIsSelectTv.setBackground(mContext.getResources().getDrawable(R.drawable.course_select_bg));
            }
            CourseTypeShowUtils.showType(myCourseTypeTv, myCourseDurationTv, myCourseTypeIv, data);

            // A new listener is set on each bind, replacing the old one, so a recycled row always
            // routes using the course it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //需要判断课程类型  不同的点击创建不同的Activity

                    if (data.getCourseType().equals("JYScorm") || data.getCourseType().equals("JYAicc") || data.getCourseType().equals("Mp4") || data.getCourseType().equals("Mp3")) {
                        // SCORM, AICC, MP4 and MP3 courses all open the video player, with the id
                        // passed as a CharSequence extra.
                        ARouter.getInstance().build("/video/PlayVideoActivity")
                                .withCharSequence("COURSE_ID", data.getCourseId())
                                .navigation();
                    } else if (data.getCourseType().equals("H5")) {
                        // H5 courses also pass the online URL so the web course screen can load
                        // it.
                        ARouter.getInstance().build("/video/H5CourseActivity")
                                .withCharSequence("COURSE_ID", data.getCourseId())
                                .withCharSequence("COURSE_URL", data.getOnlineUrl())
                                .navigation();
                    } else if ("H5RichCourse".equals(data.getCourseType()) || "VR".equals(data.getCourseType())) {
                        // Rich-media H5 and VR courses share one screen and receive both the id
                        // and the online URL.
                        ARouter.getInstance().build("/video/RichMediaActivity")
                                .withCharSequence("COURSE_ID", data.getCourseId())
                                .withCharSequence("COURSE_URL", data.getOnlineUrl())
                                .navigation();
                    } else if ("Office".equals(data.getCourseType())) {
                        ARouter.getInstance().build("/video/PlayPdfActivity")
                                .withCharSequence("COURSE_ID", data.getCourseId())
                                .navigation();
                    } else if ("NativeRichCourse".equals(data.getCourseType())) {
                        // This route takes the id as an int, so the string id is parsed, turning
                        // "123" into 123. A type that matches no branch makes the tap do nothing.
                        ARouter.getInstance().build("/video/NewPlayCourseActivity")
                                .withInt("COURSE_ID", Integer.valueOf(data.getCourseId()))
                                .navigation();
                    }

                }
            });


        }
    }
}
