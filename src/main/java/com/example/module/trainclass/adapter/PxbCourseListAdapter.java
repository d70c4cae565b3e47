/*
 * Binds course records to rows of a recycler list and turns a row tap into navigation. Each row's
 * holder loads the cover image through Glide with a Referer header and fills the row from the
 * bound CourseInfo: title, tag, credit, enrolment count, selection state, type label and duration.
 * It then sets a click listener that picks an ARouter destination from the same course-type
 * string. The type strings are checked once for display and again for navigation, so adding a type
 * means editing both chains.
 */
package com.example.module.trainclass.adapter;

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
import com.example.module.common.easyrecycleview.adapter.BaseViewHolder;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.glide.GlideApp;
import com.example.module.common.utils.TimeUtil;
import com.example.module.common.widget.RoundImageView;
import com.example.module.trainclass.R;
import com.example.module.trainclass.bean.CourseInfo;

import java.util.List;

public class PxbCourseListAdapter extends RecyclerArrayAdapter<CourseInfo> {
    /**
     * Kept for Glide, asset and resource lookups during binding; the inner holder reads it from
     * the enclosing adapter instance.
     */
    Context mContext;

    public PxbCourseListAdapter(Context context) {
        super(context);
        mContext=context;
    }

    /**
     * Every view type gets the same holder, so viewType is ignored.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new InterviewListHolder(parent);
    }
    /**
     * Only delegates to the base class; payloads get no partial-update handling here.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }
    /**
     * The field initializers run after the super constructor has inflated item_course_list, so
     * each $ lookup happens once per holder against the already-built itemView.
     */
    private class InterviewListHolder extends BaseViewHolder<CourseInfo> {
        RoundImageView myCourseIv = (RoundImageView)$(R.id.myCourseIv);
        TextView myCourseTitleTv = (TextView)$(R.id.myCourseTitleTv);
        TextView myCourseTagTv = (TextView)$(R.id.myCourseTagTv);
        TextView myCourseCreditTv = (TextView)$(R.id.myCourseCreditTv);
        TextView myCourseBrowseTv = (TextView)$(R.id.myCourseBrowseTv);
        TextView myCourseTypeTv = (TextView)$(R.id.myCourseTypeTv);
        TextView myCourseDurationTv = (TextView)$(R.id.myCourseDurationTv);
        ImageView myCourseTypeIv = (ImageView)$(R.id.myCourseTypeIv);
        ImageView myCourseTagIv = (ImageView)$(R.id.myCourseTagIv);
        TextView homeCourseIsSelectTv = (TextView)$(R.id.homeCourseIsSelectTv);
        public InterviewListHolder(ViewGroup parent) {
            super(parent, R.layout.item_course_list);
        }
        @Override
        public void setData(CourseInfo data) {
            super.setData(data);
            // An empty or null image address yields a null model, and Glide then shows the error
            // drawable, which is the same default image as the placeholder; any other address is
            // requested with a fixed Referer header.
            GlideUrl gliderUrl = TextUtils.isEmpty(data.getCourseImg()) ? null : new GlideUrl(data.getCourseImg(), new  LazyHeaders.Builder()
                    .addHeader("Referer","https://www.training-portal.example")
                    .build());
            GlideApp.with(mContext)
                    .load(gliderUrl)
                    .error(R.mipmap.info_default_video)
                    .placeholder(R.mipmap.info_default_video)
                    .into(myCourseIv);

            // The font is loaded from assets on every bind rather than cached, and createFromAsset
            // throws if the asset is missing.
            Typeface tf = Typeface.createFromAsset(mContext.getAssets(),"FZSSJW_0.TTF");
            myCourseTitleTv.setTypeface(tf);

            myCourseTitleTv.setText(data.getCourseName());
            // Both icon views are hidden on each bind, so the images set in the branches below are
            // not shown by this code.
            myCourseTypeIv.setVisibility(View.GONE);
            myCourseTagIv.setVisibility(View.GONE);
            // Only the exact string "0" takes the first branch and any other value takes the
            // second; a null flag throws here, as do null selection-flag and course-type values
            // further down.
            if(data.getRequiredFlag().equals("0")){
                myCourseTagTv.setText("选修");
                myCourseTagTv.setBackgroundColor(mContext.getResources().getColor(R.color.hn_home_bixiu));
                myCourseTagIv.setImageResource(R.mipmap.course_tag_xuanxiu);
            }else{
                myCourseTagTv.setText("必修");
                myCourseTagTv.setBackgroundColor(mContext.getResources().getColor(R.color.hn_home_xuanxiu));
                myCourseTagIv.setImageResource(R.mipmap.course_tag_bixiu);
            }
            // The credit is concatenated as whatever getCredit returns, followed by the hours
            // suffix.
            myCourseCreditTv.setText(data.getCredit()+"学时");
            myCourseBrowseTv.setText("选课人次："+data.getUserCount());
            // The selection flag is shown verbatim, and only the exact text "未选" gets the
            // unselected background; every other value gets the selected one.
            homeCourseIsSelectTv.setText(data.getSelectFlag());

            if(data.getSelectFlag().equals("未选")){
                homeCourseIsSelectTv.setBackground(mContext.getResources().getDrawable(R.drawable.course_unselect_bg));
            }else{
                homeCourseIsSelectTv.setBackground(mContext.getResources().getDrawable(R.drawable.course_select_bg));
            }

            // A type outside this list clears the label and sets no icon.
            if(data.getCourseType().equals("JYAicc")){
                myCourseTypeTv.setText("三分屏");
                myCourseTypeIv.setImageResource(R.mipmap.course_type_sfp);
            }else if(data.getCourseType().equals("Mp4")){
                myCourseTypeTv.setText("单视频");
                myCourseTypeIv.setImageResource(R.mipmap.course_type_mp4);
            }else if(data.getCourseType().equals("H5")){
                myCourseTypeTv.setText("H5");
                myCourseTypeIv.setImageResource(R.mipmap.course_type_h5);
            }else if(data.getCourseType().equals("Mp3")){
                myCourseTypeTv.setText("音频");
                myCourseTypeIv.setImageResource(R.mipmap.course_type_mp3);
            }else if(data.getCourseType().equals("VR")){
                myCourseTypeTv.setText("实景");
                myCourseTypeIv.setImageResource(R.mipmap.course_type_vr);
            }else if(data.getCourseType().equals("Office")){
                myCourseTypeTv.setText("电子书");
                myCourseTypeIv.setImageResource(R.mipmap.course_type_office);
            }else if(data.getCourseType().equals("JYScorm")){
                myCourseTypeTv.setText("精品");
                myCourseTypeIv.setImageResource(R.mipmap.course_type_jingpin);
            }else if(data.getCourseType().equals("H5RichCourse")){
                myCourseTypeTv.setText("富媒体");
                myCourseTypeIv.setImageResource(R.mipmap.course_type_richcourse);
            }else if(data.getCourseType().equals("NativeRichCourse")){
                myCourseTypeTv.setText("图文");
                myCourseTypeIv.setImageResource(R.mipmap.course_type_img);
            }else{
                myCourseTypeTv.setText("");
            }

            // The duration must be a decimal integer string: a null, empty or non-numeric value
            // throws NumberFormatException during binding, before the click listener below is set.
            myCourseDurationTv.setText(TimeUtil.m2HM(Integer.parseInt(data.getDuration())));

            // The listener is replaced on each bind and captures this call's data, so a recycled
            // row opens the course it currently shows; a type matched by none of the branches
            // makes the tap do nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // These four types share one video player, which is passed only the course
                    // ID.
                    if(data.getCourseType().equals("JYScorm")
                            ||data.getCourseType().equals("JYAicc")
                            ||data.getCourseType().equals("Mp4")
                            ||data.getCourseType().equals("Mp3")) {
                        ARouter.getInstance()
                                .build("/video/PlayVideoActivity")
                                .withCharSequence("COURSE_ID",data.getCourseId())
                                .navigation();
                    }else if(data.getCourseType().equals("H5")){
                        // H5 content also passes the online URL, and the RichMediaActivity route
                        // below receives the same two extras for rich-course and VR types.
                        ARouter.getInstance()
                                .build("/video/H5CourseActivity")
                                .withCharSequence("COURSE_ID",data.getCourseId())
                                .withCharSequence("COURSE_URL",data.getOnlineUrl())
                                .navigation();
                    }else if("H5RichCourse".equals(data.getCourseType())||"VR".equals(data.getCourseType())){
                        ARouter.getInstance()
                                .build("/video/RichMediaActivity")
                                .withCharSequence("COURSE_ID",data.getCourseId())
                                .withCharSequence("COURSE_URL",data.getOnlineUrl())
                                .navigation();
                    }else if("Office".equals(data.getCourseType())){
                        ARouter.getInstance()
                                .build("/video/PlayPdfActivity")
                                .withCharSequence("COURSE_ID",data.getCourseId())
                                .navigation();
                    }else if("NativeRichCourse".equals(data.getCourseType())){
                        // Only this route passes COURSE_ID as an int, so the id must parse as an
                        // integer or Integer.valueOf throws at tap time.
                        ARouter.getInstance()
                                .build("/video/NewPlayCourseActivity")
                                .withInt("COURSE_ID",Integer.valueOf(data.getCourseId()))
                                .navigation();
                    }
                }
            });
        }
    }
}
