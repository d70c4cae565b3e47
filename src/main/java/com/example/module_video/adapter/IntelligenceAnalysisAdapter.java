/*
 * Shows recommendation groups as cards, each with a name and a list of courses, two of which are
 * shown at a time. Each card is bound by IntelligenceAnalysisListHolder.setData, which looks up
 * the views, restores the group's pair start from the adapter-wide pairStarts map, fills the two
 * course slots and wires taps to ARouter routes chosen by course type. The change button moves
 * that start on by two or wraps it to 0, saves it in pairStarts and calls notifyDataSetChanged, so
 * the next bind shows the new pair. The card colours cycle through five themes by adapter
 * position.
 */
package com.example.module_video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.example.module.common.easyrecycleview.adapter.BaseViewHolder;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.glide.GlideApp;
import com.example.module_video.R;
import com.example.module_video.bean.CourseInfo;
import com.example.module_video.bean.IntelligenceAnalysisBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntelligenceAnalysisAdapter extends RecyclerArrayAdapter<IntelligenceAnalysisBean> {
    Context mContext;
    Animation rotateAnimation;
    /** The first course shown in each group, so a group keeps its pair whichever holder shows it. */
    private final Map<IntelligenceAnalysisBean, Integer> pairStarts = new HashMap<>();

    public Context getmContext() {
        return mContext;
    }

    /**
     * A context set here is used for later Glide loads and resource lookups in setData;
     * rotateAnimation stays as loaded from the constructor's context.
     */
    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The context is stored before the animation is loaded, because the loadAnimation call reads
     * mContext.
     */
    public IntelligenceAnalysisAdapter(Context context) {
        super(context);
        this.mContext = context;
        rotateAnimation = AnimationUtils.loadAnimation(mContext, R.anim.changerotate);
    }
    /**
     * Every view type gets the same card holder.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new IntelligenceAnalysisListHolder(parent);
    }
    /**
     * This override only delegates to the superclass and adds no payload handling.
     */
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    private class IntelligenceAnalysisListHolder extends BaseViewHolder<IntelligenceAnalysisBean> {
        private View bgView;
        private TextView analysisTitleTv;
        private TextView changeCourseTv;
        private ImageView courseOneIv;
        private TextView courseOneTv;
        private TextView courseOneViewTv;
        private ImageView courseTwoIv;
        private TextView courseTwoTv;
        private TextView courseTwoViewTv;
        private LinearLayout courseOneLat;
        private LinearLayout courseTwoLat;
        /**
         * The base holder is given the card layout; its child views are looked up in setData on
         * each bind, not here.
         */
        public IntelligenceAnalysisListHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_intelligence_analysis);
        }

        /**
         * Index of the first of the two courses shown, kept per group. It starts at 0 and only
         * ever changes by +2 or back to 0, so it stays even.
         */
        private int  currentPosition =0;

        /**
         * The click listeners below are anonymous classes that read currentPosition when tapped,
         * not when bound. A tap after the change button therefore opens a course from the new
         * pair.
         */
        @Override
        public void setData(final IntelligenceAnalysisBean data) {
            super.setData(data);
            bgView = $(R.id.bgView);
            analysisTitleTv = $(R.id.analysisTitleTv);
            changeCourseTv = $(R.id.changeCourseTv);
            courseOneIv = $(R.id.courseOneIv);
            courseOneTv = $(R.id.courseOneTv);
            courseOneViewTv = $(R.id.courseOneViewTv);
            courseTwoIv = $(R.id.courseTwoIv);
            courseTwoTv = $(R.id.courseTwoTv);
            courseTwoViewTv = $(R.id.courseTwoViewTv);
            courseOneLat = $(R.id.courseOneLat);
            courseTwoLat = $(R.id.courseTwoLat);
            analysisTitleTv.setText(data.getName());
            // The group's saved start is restored before any listener or slot reads
            // currentPosition; a group that has never been paged starts at its first course.
            // currentPosition is a holder field and the holder can be rebound to another group, so
            // this restore keeps one group's pair from appearing on another group's card.
            currentPosition = pairStarts.containsKey(data) ? pairStarts.get(data) : 0;

            // If the group's list is empty, this slot is hidden, and a hidden slot receives no
            // taps, so get(currentPosition) is reached only when the index exists.
            courseOneLat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps on the first slot open the course it shows, at currentPosition.
                    // Video-like types, including Scorm, open the player. The others route by
                    // type, and an unmatched type does nothing.
                    if (data.getList().get(currentPosition).getCourseType().equals("JYScorm")||
                            data.getList().get(currentPosition).getCourseType().equals("JYAicc")||
                            data.getList().get(currentPosition).getCourseType().equals("Mp4")||
                            data.getList().get(currentPosition).getCourseType().equals("Scorm")||data.getList().get(currentPosition).getCourseType().equals("Mp3")){
                        ARouter.getInstance()
                                .build("/video/PlayVideoActivity")
                                .withCharSequence("COURSE_ID", data.getList().get(currentPosition).getCourseId())
                                .navigation();
                    }else {
                        // H5 and the rich-media types pass the online URL along with the id;
                        // Office passes only the id.
                        if(data.getList().get(currentPosition).getCourseType().equals("H5")){
                            ARouter.getInstance().build("/video/H5CourseActivity")
                                    .withCharSequence("COURSE_ID",data.getList().get(currentPosition).getCourseId())
                                    .withCharSequence("COURSE_URL",data.getList().get(currentPosition).getOnlineUrl())
                                    .navigation();
                        }else if("H5RichCourse".equals(data.getList().get(currentPosition).getCourseType()) || "VR".equals(data.getList().get(currentPosition).getCourseType())){
                            ARouter.getInstance().build("/video/RichMediaActivity")
                                    .withCharSequence("COURSE_ID",data.getList().get(currentPosition).getCourseId())
                                    .withCharSequence("COURSE_URL",data.getList().get(currentPosition).getOnlineUrl())
                                    .navigation();
                        }else if("Office".equals(data.getList().get(currentPosition).getCourseType())){
                            ARouter.getInstance().build("/video/PlayPdfActivity")
                                    .withCharSequence("COURSE_ID", data.getList().get(currentPosition).getCourseId())
                                    .navigation();
                        }
                        else if("NativeRichCourse".equals(data.getList().get(currentPosition).getCourseType())){
                            // NewPlayCourseActivity takes the id as an int, so Integer.valueOf
                            // throws NumberFormatException for an id that is not a decimal
                            // integer.
                            ARouter.getInstance().build("/video/NewPlayCourseActivity")
                                    .withInt("COURSE_ID", Integer.valueOf(data.getList().get(currentPosition).getCourseId()))
                                    .navigation();
                        }

                    }
                }
            });
            // The second slot opens the course after it, and shows only when there is one.
            // Routing matches the first slot.
            courseTwoLat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every lookup here uses currentPosition+1. With a list of 6 and a start of 2,
                    // this slot opens course 3.
                    if (data.getList().get(currentPosition+1).getCourseType().equals("JYScorm")||
                            data.getList().get(currentPosition+1).getCourseType().equals("JYAicc")||
                            data.getList().get(currentPosition+1).getCourseType().equals("Mp4")||
                            data.getList().get(currentPosition+1).getCourseType().equals("Scorm")||data.getList().get(currentPosition+1).getCourseType().equals("Mp3")){
                        ARouter.getInstance()
                                .build("/video/PlayVideoActivity")
                                .withCharSequence("COURSE_ID", data.getList().get(currentPosition+1).getCourseId())
                                .navigation();
                    }else {
                        if(data.getList().get(currentPosition+1).getCourseType().equals("H5")){
                            ARouter.getInstance().build("/video/H5CourseActivity")
                                    .withCharSequence("COURSE_ID",data.getList().get(currentPosition+1).getCourseId())
                                    .withCharSequence("COURSE_URL",data.getList().get(currentPosition+1).getOnlineUrl())
                                    .navigation();
                        }else if("H5RichCourse".equals(data.getList().get(currentPosition+1).getCourseType()) || "VR".equals(data.getList().get(currentPosition+1).getCourseType())){
                            ARouter.getInstance().build("/video/RichMediaActivity")
                                    .withCharSequence("COURSE_ID",data.getList().get(currentPosition+1).getCourseId())
                                    .withCharSequence("COURSE_URL",data.getList().get(currentPosition+1).getOnlineUrl())
                                    .navigation();
                        }else if("Office".equals(data.getList().get(currentPosition+1).getCourseType())){
                            ARouter.getInstance().build("/video/PlayPdfActivity")
                                    .withCharSequence("COURSE_ID", data.getList().get(currentPosition+1).getCourseId())
                                    .navigation();
                        }
                        else if("NativeRichCourse".equals(data.getList().get(currentPosition+1).getCourseType())){
                            ARouter.getInstance().build("/video/NewPlayCourseActivity")
                                    .withInt("COURSE_ID", Integer.valueOf(data.getList().get(currentPosition+1).getCourseId()))
                                    .navigation();
                        }

                    }

                }
            });
            // This computes the position modulo 5 without the % operator. For example, position 7
            // gives 7 - 5 = 2, the green theme, and position 10 gives 0, blue again. A negative
            // position gives a negative result and falls to default, which sets no colours.
            switch (getPosition()-getPosition()/5*5) {
                case 0:
                    bgView.setBackground(mContext.getResources().getDrawable(R.drawable.intelligence_bg_blue));
                    analysisTitleTv.setTextColor(mContext.getResources().getColor(R.color.hn_intelligence_blue));
                    break;
                case 1:
                    bgView.setBackground(mContext.getResources().getDrawable(R.drawable.intelligence_bg_red));
                    analysisTitleTv.setTextColor(mContext.getResources().getColor(R.color.hn_intelligence_red));
                    break;
                case 2:
                    bgView.setBackground(mContext.getResources().getDrawable(R.drawable.intelligence_bg_green));
                    analysisTitleTv.setTextColor(mContext.getResources().getColor(R.color.hn_intelligence_green));
                    break;
                case 3:
                    bgView.setBackground(mContext.getResources().getDrawable(R.drawable.intelligence_bg_yellow));
                    analysisTitleTv.setTextColor(mContext.getResources().getColor(R.color.hn_intelligence_yellow));
                    break;
                case 4:
                    bgView.setBackground(mContext.getResources().getDrawable(R.drawable.intelligence_bg_purple));
                    analysisTitleTv.setTextColor(mContext.getResources().getColor(R.color.hn_intelligence_purple));
                    break;
                default:
                    break;
            }

            //显示推荐的课程（可能有不两个）

            if (currentPosition<data.getList().size()) {
                Log.e("sx","图片："+data.getList().get(currentPosition).getCourseImg());
                Log.e("sx","名字："+data.getList().get(currentPosition).getCourseName());
                Log.e("sx","数字："+data.getList().get(currentPosition).getUserCount());
            }
            if (currentPosition+1<data.getList().size()) {
                Log.e("sx","图片1："+data.getList().get(currentPosition+1).getUserCount());
                Log.e("sx","名字1："+data.getList().get(currentPosition+1).getUserCount());
                Log.e("sx","数字1："+data.getList().get(currentPosition+1).getUserCount());
            }

            // Each slot is filled only when the list has an entry at that index; a slot without
            // one is hidden, so it keeps no course from another group.
            if (currentPosition<data.getList().size()) {
                // This is the same Referer-wrapped load used for course rows: an empty image URL
                // becomes a null model, so Glide shows the error drawable instead.
                GlideUrl gliderUrl = TextUtils.isEmpty(data.getList().get(currentPosition).getCourseImg()) ? null : new GlideUrl(data.getList().get(currentPosition).getCourseImg(),
                        //部分链接添加防盗链
                        new LazyHeaders.Builder()
                                .addHeader("Referer", "https://www.course-portal.example")
                                .build());
                GlideApp.with(mContext).load(gliderUrl)
                        .error(R.mipmap.info_default_video)
                        .placeholder(R.mipmap.info_default_video)
                        .into(courseOneIv);
                courseOneTv.setText(data.getList().get(currentPosition).getCourseName());
                courseOneViewTv.setText(data.getList().get(currentPosition).getUserCount());
                courseOneLat.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the empty slot's space, so a card with one
                // course keeps the same width layout as a card with two.
                courseOneLat.setVisibility(View.INVISIBLE);
            }
            // The second slot needs an entry at currentPosition+1. A group of one course, for
            // example, shows course 0 in the first slot and hides this one.
            if (currentPosition+1<data.getList().size()){
                GlideUrl gliderUrl = TextUtils.isEmpty(data.getList().get(currentPosition+1).getCourseImg()) ? null : new GlideUrl(data.getList().get(currentPosition+1).getCourseImg(),
                        new LazyHeaders.Builder()
                                .addHeader("Referer", "https://www.course-portal.example")
                                .build());
                GlideApp.with(mContext).load(gliderUrl)
                        .error(R.mipmap.info_default_video)
                        .placeholder(R.mipmap.info_default_video)
                        .into(courseTwoIv);
                courseTwoTv.setText(data.getList().get(currentPosition+1).getCourseName());
                courseTwoViewTv.setText(data.getList().get(currentPosition+1).getUserCount());
                courseTwoLat.setVisibility(View.VISIBLE);
            } else {
                courseTwoLat.setVisibility(View.INVISIBLE);
            }
            // The tap changes only this group's saved start; other groups keep their own entries
            // in pairStarts.
            changeCourseTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An odd-length list first gets its first course appended to the list getList
                    // returns, so the courses form full pairs. For example, 5 courses become 6,
                    // and the last pair shows course 4 followed by course 0 again. Once the length
                    // is even, later taps add nothing.
                    if (data.getList().size()%2 !=0){
                        data.getList().add(data.getList().get(0));
                    }
                   // The start advances only while another full pair exists after the current one.
                   // With 6 courses, starts go 0 to 2 to 4, then back to 0, because at 4 the size
                   // 6 is not greater than 6.
                   if (data.getList().size() > currentPosition+2){
                       currentPosition= currentPosition+2;
                   }else {
                       currentPosition= 0 ;
                   }
                   // The new start is saved by group before the redraw, because each rebind
                   // reloads currentPosition from pairStarts. Without this, the rebind would reset
                   // the card to its old pair. notifyDataSetChanged then rebinds every card,
                   // including this one.
                   pairStarts.put(data, currentPosition);
                    notifyDataSetChanged();
                }
            });

        }
    }

}
