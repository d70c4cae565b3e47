/*
 * Renders course cards showing a title, credit hours, a required or elective tag, an enrollment
 * count, a cover image, a selection badge, a content-type label and, for some types, a duration.
 * Taps route through ARouter to a player screen chosen by course type. One typeface is loaded at
 * construction and used for every title. The display type from getType decides the label and
 * whether the duration shows. A separate value, getCourseType, decides which route a tap opens, so
 * the two fields must agree for a course to open where its label suggests.
 */
package com.example.module_video.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.example.module.common.easyrecycleview.adapter.BaseViewHolder;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.glide.GlideApp;
import com.example.module.common.utils.TimeUtil;
import com.example.module_video.R;
import com.example.module_video.bean.CourseInfo;

import java.util.List;

public class CourseListAdapter extends RecyclerArrayAdapter<CourseInfo> {

    Context mContext;
    AssetManager mgr;
    Typeface tf;

    public CourseListAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        mgr = mContext.getAssets();
        // Created once per adapter and shared by all rows; a missing asset throws here.
        tf = Typeface.createFromAsset(mgr, "fonts/FZSSJW_0.TTF");
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CourseListHolderTable(parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);

    }

    private class CourseListHolderTable extends BaseViewHolder<CourseInfo> {
        TextView courseTitleTv;
        TextView courseTagTv;
        TextView courseCreditTv;
        TextView courseSelectNumTv;
        TextView courseIsSelectTv;
        TextView courseDurationTv;
        ImageView courseIv;
        TextView courseTypeTv;

        public CourseListHolderTable(ViewGroup parent) {
            super(parent, R.layout.layout_item_course);
            courseTitleTv = (TextView) itemView.findViewById(R.id.intellCourseTitleTv);
            courseTagTv = (TextView) itemView.findViewById(R.id.intellCourseTagTv);
            courseCreditTv = (TextView) itemView.findViewById(R.id.intellCourseCreditTv);
            courseSelectNumTv = (TextView) itemView.findViewById(R.id.intellCourseSelectNumTv);
            courseIsSelectTv = (TextView) itemView.findViewById(R.id.intellCourseIsSelectTv);
            courseDurationTv = (TextView) itemView.findViewById(R.id.intellCourseDurationTv);
            courseIv = (ImageView) itemView.findViewById(R.id.intellCourseIv);
            courseTypeTv = (TextView) itemView.findViewById(R.id.intellCourseTypeTv);
        }

        @Override
        public void setData(final CourseInfo data) {
            super.setData(data);
            courseTitleTv.setTypeface(tf);
            courseTitleTv.setText(data.getCourseName());
            courseCreditTv.setText(data.getCredit() + "学时");

            // Only the exact flag "0" counts as elective; any other value shows as required. The
            // flag must be non-null, or equals throws NullPointerException.
            if (data.getRequiredFlag().equals("0")) {
                courseTagTv.setText("选修");
                courseTagTv.setBackgroundColor(Color.parseColor("#18a0ff"));
            } else {
                courseTagTv.setBackgroundColor(Color.parseColor("#d52531"));
                courseTagTv.setText("必修");
            }
            courseSelectNumTv.setText("选课人次:" + data.getUserCount());
            // An empty or null image path passes null to Glide. Glide then shows the error
            // drawable and does not attempt a fetch.
            GlideUrl gliderUrl = TextUtils.isEmpty(data.getCourseImg()) ? null : new GlideUrl(data.getCourseImg(), new LazyHeaders.Builder()
                    .addHeader("Referer", "https://www.video-portal.example")
                    .build());
            GlideApp.with(mContext).load(gliderUrl).error(R.mipmap.info_default_video).placeholder(R.mipmap.info_default_video).into(courseIv);
            // The badge compares against the label text itself. Only the value "未选" shows the
            // unselected style; every other value shows "已选".
            if (data.getSelectFlag().equals("未选")) {
                courseIsSelectTv.setText("未选");
                courseIsSelectTv.setBackgroundResource(R.drawable.btn_purple);
            } else {
                courseIsSelectTv.setBackgroundResource(R.drawable.btn_yellow);
                courseIsSelectTv.setText("已选");
            }

            // Hidden first because views are recycled. Without this, a row previously bound to a
            // timed course would keep its duration visible for a type that has none.
            courseDurationTv.setVisibility(View.GONE);

            // MicroCourse, SingleCourse, AudioCourse and ThreeScreenCourse show a duration. For
            // these types getDuration must be integer text, or parseInt throws
            // NumberFormatException. TimeUtil.m2HM formats the parsed number.
            if (data.getType().equals("MicroCourse")) {
                courseTypeTv.setText("微课");
                courseDurationTv.setVisibility(View.VISIBLE);
                courseDurationTv.setText(TimeUtil.m2HM(Integer.parseInt(data.getDuration())));
            } else if (data.getType().equals("SingleCourse")) {
                courseTypeTv.setText("单视频");
                courseDurationTv.setVisibility(View.VISIBLE);
                courseDurationTv.setText(TimeUtil.m2HM(Integer.parseInt(data.getDuration())));
            } else if (data.getType().equals("RichCourse")) {
                courseTypeTv.setText("富媒体");
            } else if (data.getType().equals("AudioCourse")) {
                courseTypeTv.setText("音频");
                courseDurationTv.setVisibility(View.VISIBLE);
                courseDurationTv.setText(TimeUtil.m2HM(Integer.parseInt(data.getDuration())));

            } else if (data.getType().equals("VRCourse")) {
                courseTypeTv.setText("实景");
            } else if (data.getType().equals("OfficeCourse")) {
                courseTypeTv.setText("电子书");
            } else if (data.getType().equals("H5Course")) {
                courseTypeTv.setText("图文");
            } else if (data.getType().equals("ThreeScreenCourse")) {
                courseTypeTv.setText("三分屏");
                courseDurationTv.setVisibility(View.VISIBLE);
                courseDurationTv.setText(TimeUtil.m2HM(Integer.parseInt(data.getDuration())));
            }


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routing uses getCourseType, not getType. The values JYScorm, JYAicc, Mp4 and
                    // Mp3 all open the same video player with only the course id. A course type
                    // not matched by any branch makes the tap do nothing.
                    if (data.getCourseType().equals("JYScorm") || data.getCourseType().equals("JYAicc") || data.getCourseType().equals("Mp4") || data.getCourseType().equals("Mp3")) {
                        ARouter.getInstance().build("/video/PlayVideoActivity").withCharSequence("COURSE_ID", data.getCourseId()).navigation();
                    } else if (data.getCourseType().equals("H5")) {
                        // H5 and rich or VR courses also carry the online URL, because those
                        // screens load it.
                        ARouter.getInstance().build("/video/H5CourseActivity").withCharSequence("COURSE_ID", data.getCourseId()).withCharSequence("COURSE_URL", data.getOnlineUrl()).navigation();
                    } else if ("H5RichCourse".equals(data.getCourseType()) || "VR".equals(data.getCourseType())) {

                        ARouter.getInstance().build("/video/RichMediaActivity").withCharSequence("COURSE_ID", data.getCourseId()).withCharSequence("COURSE_URL", data.getOnlineUrl()).navigation();
                    } else if ("Office".equals(data.getCourseType())) {
                        ARouter.getInstance().build("/video/PlayPdfActivity").withCharSequence("COURSE_ID", data.getCourseId()).navigation();
                    } else if ("NativeRichCourse".equals(data.getCourseType())) {
                        // This route takes the id as an int, so getCourseId must be numeric text
                        // or Integer.valueOf throws. The other routes pass it as a CharSequence.
                        ARouter.getInstance().build("/video/NewPlayCourseActivity").withInt("COURSE_ID", Integer.valueOf(data.getCourseId())).navigation();
                    }

                }
            });

        }

    }
}
