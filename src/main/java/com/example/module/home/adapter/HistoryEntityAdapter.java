/*
 * Shows viewing history as a sectioned list: each section is one HistotyCourseBean with a tag
 * header and a list of course rows, and sections have no footers. Long sections are cut to eight
 * rows unless their index is marked expanded in a SparseBooleanArray. Each row shows name, time,
 * score, type, a required-or-elective icon and a cover image. A tap on a row opens a course screen
 * through ARouter, chosen by the course type.
 */
package com.example.module.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.example.module.common.bean.CourseInfoBean;
import com.example.module.common.glide.GlideApp;
import com.example.module.common.sectionRecycleview.adapter.SectionedRecyclerViewAdapter;
import com.example.module.common.sectionRecycleview.util.Utils;
import com.example.module.common.utils.CourseTypeShowUtils;
import com.example.module.home.R;
import com.example.module.home.data.bean.DescHolder;
import com.example.module.home.data.bean.HistotyCourseBean;

import java.util.List;

/**
 * The section framework asks for counts and holders per section. Every bind reads allTagList
 * directly, so setData must be called before the list is drawn.
 */
public class HistoryEntityAdapter extends SectionedRecyclerViewAdapter<HeaderHolder, DescHolder, RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * This list is replaced by reference in setData. Callers that change it afterward must trigger
     * a redraw themselves.
     */
    public List<HistotyCourseBean> allTagList;
    /**
     * Maps a section index to true when that section is expanded. A missing key reads as false, so
     * each section starts collapsed.
     */
    private SparseBooleanArray mBooleanMap;

    public HistoryEntityAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        mBooleanMap = new SparseBooleanArray();
    }

    /**
     * Keeps the caller's list as it is and redraws every section.
     */
    public void setData(final List<HistotyCourseBean> allTagList) {

        this.allTagList = allTagList;
        notifyDataSetChanged();
    }

    @Override
    protected int getSectionCount() {

        // A null or empty history gives zero sections, so no other method reads allTagList.
        return Utils.isEmpty(allTagList) ? 0 : allTagList.size();
    }

    @Override
    protected int getItemCountForSection(final int section) {
        // For example, 12 courses in a collapsed section give 8 rows and 12 if expanded. 5 courses
        // give 5 rows either way.
        int num = allTagList.get(section).getCourseInfoList().size();

        if (num >= 8 && !mBooleanMap.get(section)) {
            //如果需要展开收起功能就用他
            if (allTagList.get(section).getCourseInfoList().size() >= 8) {
                num = 8;
            } else {
                num = allTagList.get(section).getCourseInfoList().size();
            }
        } else {
            //如果不需要展开收起功能就用这个
            num = allTagList.get(section).getCourseInfoList().size();
        }
        // An empty course list gives zero rows, so the section shows only its header.
        return Utils.isEmpty(allTagList.get(section).getCourseInfoList()) ? 0 : num;
    }

    @Override
    protected boolean hasFooterInSection(final int section) {
        return false;
    }

    @Override
    protected HeaderHolder onCreateSectionHeaderViewHolder(final ViewGroup parent, final int viewType) {
        View view = mInflater.inflate(R.layout.history_title_item, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(final ViewGroup parent, final int viewType) {
        return null;
    }

    @Override
    protected DescHolder onCreateItemViewHolder(final ViewGroup parent, final int viewType) {
        View view = mInflater.inflate(R.layout.history_desc_item, parent, false);
        return new DescHolder(view);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(final HeaderHolder holder, final int section) {
        // The first header hides viewBg, and every later header shows it.
        if (section == 0) {
            holder.viewBg.setVisibility(View.GONE);
        } else {
            holder.viewBg.setVisibility(View.VISIBLE);
        }
        holder.titleView.setText(allTagList.get(section).getTag());

    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, final int section) {
    }

    @Override
    protected void onBindItemViewHolder(final DescHolder viewHolder, final int section, final int position) {
        viewHolder.course_nameTv.setText(allTagList.get(section).getCourseInfoList().get(position).getCourseName());
        // course_Havesee gets the remaining minutes and course_SurplusTimeTv gets the browse
        // score, as the code stands.
        viewHolder.course_Havesee.setText("剩余" + allTagList.get(section).getCourseInfoList().get(position).getRemainder() + "分钟");
        viewHolder.course_SurplusTimeTv.setText("已看" + allTagList.get(section).getCourseInfoList().get(position).getBrowseScore());
        CourseTypeShowUtils.showType(viewHolder.myCourseDurationTv, viewHolder.myCourseTypeIv, allTagList.get(section).getCourseInfoList().get(position));
        // Only the exact flag "0" picks the course_tag_xuanxiu icon. Any other value picks
        // course_tag_bixiu.
        if (allTagList.get(section).getCourseInfoList().get(position).getRequiredFlag().equals("0")) {
            viewHolder.myCourseTagIv.setImageResource(R.mipmap.course_tag_xuanxiu);
        } else {
            viewHolder.myCourseTagIv.setImageResource(R.mipmap.course_tag_bixiu);
        }
        // An empty image URL passes a null model so Glide shows the default image. Otherwise the
        // request carries a Referer header.
        GlideUrl gliderUrl = TextUtils.isEmpty(allTagList.get(section).getCourseInfoList().get(position).getCourseImg()) ? null : new GlideUrl(allTagList.get(section).getCourseInfoList().get(position).getCourseImg(), new LazyHeaders.Builder()
                .addHeader("Referer", "https://www.learning-portal.example")
                .build());
        GlideApp.with(mContext)
                .load(gliderUrl)
                .error(R.mipmap.info_default_video)
                .placeholder(R.mipmap.info_default_video)
                .into(viewHolder.courseIv);

        // The listener keeps the section and position from bind time and looks the course up again
        // when tapped.
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final CourseInfoBean data = allTagList.get(section).getCourseInfoList().get(position);
                // Scorm, Aicc, Mp4 and Mp3 courses all open the video player. The branches below
                // cover H5, rich media and VR, Office and native rich courses. Any other type does
                // nothing.
                if (data.getCourseType().equals("JYScorm") || data.getCourseType().equals("JYAicc") || data.getCourseType().equals("Mp4") || data.getCourseType().equals("Mp3")) {
                    ARouter.getInstance()
                            .build("/video/PlayVideoActivity")
                            .withCharSequence("COURSE_ID", data.getCourseId())
                            .navigation();
                } else if (data.getCourseType().equals("H5")) {
                    ARouter.getInstance()
                            .build("/video/H5CourseActivity")
                            .withCharSequence("COURSE_ID", data.getCourseId())
                            .withCharSequence("COURSE_URL", data.getOnlineUrl())
                            .navigation();
                } else if ("H5RichCourse".equals(data.getCourseType()) || "VR".equals(data.getCourseType())) {
                    ARouter.getInstance()
                            .build("/video/RichMediaActivity")
                            .withCharSequence("COURSE_ID", data.getCourseId())
                            .withCharSequence("COURSE_URL", data.getOnlineUrl())
                            .navigation();
                } else if ("Office".equals(data.getCourseType())) {
                    ARouter.getInstance()
                            .build("/video/PlayPdfActivity")
                            .withCharSequence("COURSE_ID", data.getCourseId())
                            .navigation();
                } else if ("NativeRichCourse".equals(data.getCourseType())) {
                    // This screen takes the id as an int. Integer.valueOf throws
                    // NumberFormatException if the id is not numeric.
                    ARouter.getInstance()
                            .build("/video/NewPlayCourseActivity")
                            .withInt("COURSE_ID", Integer.valueOf(data.getCourseId()))
                            .navigation();
                }
            }
        });
    }
}
