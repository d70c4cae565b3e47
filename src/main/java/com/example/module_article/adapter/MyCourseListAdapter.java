/*
 * Binds CourseInfoBean items into course rows. Each row shows a cover image, a title in a font
 * loaded from assets, a required-or-elective tag, credit hours, an enrolment count and a
 * select-state badge; CourseTypeShowUtils fills in the type and duration. Tapping a row routes
 * through ARouter to a screen chosen by the course type string. The route always receives the
 * course id, plus the online URL for the web-based screens. A course type outside the listed ones
 * produces no navigation.
 */
package com.example.module_article.adapter;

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
import com.example.module_article.R;

import java.util.List;

public class MyCourseListAdapter extends RecyclerArrayAdapter<CourseInfoBean> {

    Context mContext;

    public MyCourseListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder, inflated from item_course_list_child.
        return new InterviewListHolder(parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * Row holder that looks up its ten child views once and reuses them on every setData call.
     */
    private class InterviewListHolder extends BaseViewHolder<CourseInfoBean> {

        RoundImageView myCourseIv;
        TextView       myCourseTitleTv;
        TextView       myCourseTagTv;
        TextView       myCourseCreditTv;
        TextView       myCourseBrowseTv;
        TextView       myCourseTypeTv;
        TextView       myCourseDurationTv;
        ImageView      myCourseTypeIv;
        ImageView      myCourseTagIv;
        TextView       homeCourseIsSelectTv;

        public InterviewListHolder(ViewGroup parent) {
            super(parent, R.layout.item_course_list_child);
            myCourseIv = (RoundImageView) $(R.id.myCourseIv);
            myCourseTitleTv = (TextView) $(R.id.myCourseTitleTv);
            myCourseTagTv = (TextView) $(R.id.myCourseTagTv);
            myCourseCreditTv = (TextView) $(R.id.myCourseCreditTv);
            myCourseBrowseTv = (TextView) $(R.id.myCourseBrowseTv);
            myCourseTypeTv = (TextView) $(R.id.myCourseTypeTv);
            myCourseDurationTv = (TextView) $(R.id.myCourseDurationTv);
            myCourseTypeIv = (ImageView) $(R.id.myCourseTypeIv);
            myCourseTagIv = (ImageView) $(R.id.myCourseTagIv);
            homeCourseIsSelectTv = (TextView) $(R.id.homeCourseIsSelectTv);
        }

        @Override
        public void setData(final CourseInfoBean data) {
            super.setData(data);
            // An empty image path passes null to Glide, so the row shows the error picture.
            // Otherwise the request carries a Referer header.
            GlideUrl gliderUrl = TextUtils.isEmpty(data.getCourseImg()) ? null : new GlideUrl(data.getCourseImg(), new LazyHeaders.Builder()
                    .addHeader("Referer", "https://www.training-portal.example").build());
            GlideApp.with(mContext)
                    .load(gliderUrl).error(R.mipmap.info_default_video).placeholder(R.mipmap.info_default_video)
                    .into(myCourseIv);
            // Creates the typeface from the assets folder on each bind and applies it to the
            // title.
            Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "FZSSJW_0.TTF");
            myCourseTitleTv.setTypeface(tf);
            myCourseTitleTv.setText(data.getCourseName());
            // Both icons start hidden on every bind. The tag icon's image is still set below, and
            // CourseTypeShowUtils receives the type icon for its own handling.
            myCourseTypeIv.setVisibility(View.GONE);
            myCourseTagIv.setVisibility(View.GONE);
            // Only a flag of exactly "0" selects the first label and its color and icon; any other
            // value selects the second set.
            if (data.getRequiredFlag().equals("0")) {
                myCourseTagTv.setText("选修");
                myCourseTagTv.setBackgroundColor(mContext.getResources().getColor(R.color.hn_home_bixiu));
                myCourseTagIv.setImageResource(R.mipmap.course_tag_xuanxiu);
            } else {
                myCourseTagTv.setText("必修");
                myCourseTagTv.setBackgroundColor(mContext.getResources().getColor(R.color.hn_home_xuanxiu));
                myCourseTagIv.setImageResource(R.mipmap.course_tag_bixiu);
            }
            // Appends the fixed unit text to the credit value; a credit of 2 shows as "2" followed
            // by that unit.
            myCourseCreditTv.setText(data.getCredit() + "学时");
            myCourseBrowseTv.setText("选课人次：" + data.getUserCount());

            // The select flag text is shown as it is and also picks the badge background. Only an
            // exact match with the unselected string gets the unselected drawable.
            homeCourseIsSelectTv.setText(data.getSelectFlag());
            if (data.getSelectFlag().equals("未选")) {
                homeCourseIsSelectTv.setBackground(mContext.getResources().getDrawable(R.drawable.course_unselect_bg));
            } else {
                homeCourseIsSelectTv.setBackground(mContext.getResources().getDrawable(R.drawable.course_select_bg));
            }
            // Runs after the icons are hidden above, so whatever visibility it sets on the type
            // icon is final for this bind.
            CourseTypeShowUtils.showType(myCourseTypeTv, myCourseDurationTv, myCourseTypeIv, data);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The types are checked in order. Four packaged or media types go to the video
                    // player and "H5" goes to the H5 screen. H5RichCourse and VR go to the
                    // rich-media screen, Office goes to the PDF screen, and NativeRichCourse goes
                    // to the native course screen.
                    if (data.getCourseType().equals("JYScorm")
                            || data.getCourseType().equals("JYAicc")
                            || data.getCourseType().equals("Mp4")
                            || data.getCourseType().equals("Mp3")) {
                        ARouter.getInstance().build("/video/PlayVideoActivity")
                                .withCharSequence("COURSE_ID", data.getCourseId())
                                .navigation();
                    } else if (data.getCourseType().equals("H5")) {
                        ARouter.getInstance().build("/video/H5CourseActivity")
                                .withCharSequence("COURSE_ID", data.getCourseId())
                                .withCharSequence("COURSE_URL", data.getOnlineUrl())
                                .navigation();
                    } else if ("H5RichCourse".equals(data.getCourseType())|| "VR".equals(data.getCourseType())) {
                        ARouter.getInstance().build("/video/RichMediaActivity")
                                .withCharSequence("COURSE_ID", data.getCourseId())
                                .withCharSequence("COURSE_URL", data.getOnlineUrl())
                                .navigation();

                    }else if ("Office".equals(data.getCourseType())) {
                        ARouter.getInstance().build("/video/PlayPdfActivity")
                                .withCharSequence("COURSE_ID", data.getCourseId())
                                .navigation();
                    }else if ("NativeRichCourse".equals(data.getCourseType())) {
                         // This route takes the id as an int, so the id string must parse as a
                         // decimal integer. For example, "42" passes 42, while non-numeric text
                         // throws NumberFormatException.
                         ARouter.getInstance().build("/video/NewPlayCourseActivity")
                               .withInt("COURSE_ID", Integer.valueOf(data.getCourseId()))
                                .navigation();

                    }
                }
            });
        }
    }

}
