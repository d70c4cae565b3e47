/*
 * Shows a list of CourseInfo records as RecyclerView rows, each inflated from layout_item_course.
 * The list starts empty and is filled only through AddHeaderItem, which replaces its contents and
 * redraws; getItemCount reports its size. onBindViewHolder fills a row from the record at its
 * position: title in a font loaded from assets, credit, tag, enrolment count, cover image loaded
 * by Glide with a Referer header, selection badge, type label and, for some types, a duration.
 * Tapping a row navigates through ARouter to a screen chosen by the record's course type.
 */
package com.example.module_video.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.example.module.common.glide.GlideApp;
import com.example.module.common.utils.TimeUtil;
import com.example.module_video.R;
import com.example.module_video.bean.CourseInfo;

import java.util.ArrayList;
import java.util.List;

public class IntellIgCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    List<CourseInfo> mDatas;
    LayoutInflater mInflater;
    /**
     * The asset manager and typeface are loaded once in the constructor and shared by every bound
     * row, so the font file is not read again on each bind.
     */
    AssetManager mgr;
    Typeface tf;

    public IntellIgCourseAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<>();
        mgr = mContext.getAssets(); //获得AssetManager
        tf = Typeface.createFromAsset(mgr, "fonts/FZSSJW_0.TTF");  //根据路径得到Typeface
    }

    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the layout params from the row XML are applied.
        View itemView = mInflater.inflate(R.layout.layout_item_course, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder as an ItemViewHolder, so this check passes
        // for each row this adapter creates.
        if (holder instanceof ItemViewHolder) {
            final CourseInfo courseInfo = mDatas.get(position);
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.courseTitleTv.setTypeface(tf);
            itemViewHolder.courseTitleTv.setText(courseInfo.getCourseName());
            // The credit value is concatenated with a unit suffix; a null credit would print as
            // the text "null".
            itemViewHolder.courseCreditTv.setText(courseInfo.getCredit() + "学时");
            // A requiredFlag of exactly "0" gives the blue elective tag, and any other value gives
            // the red required tag. Both branches set text and background because holders are
            // recycled, and a reused row would otherwise keep the previous row's tag. A null flag
            // throws NullPointerException because equals is called on it.
            if (courseInfo.getRequiredFlag().equals("0")) {
                itemViewHolder.courseTagTv.setText("选修");
                itemViewHolder.courseTagTv.setBackgroundColor(Color.parseColor("#18a0ff"));
            } else {
                itemViewHolder.courseTagTv.setBackgroundColor(Color.parseColor("#d52531"));
                itemViewHolder.courseTagTv.setText("必修");
            }
            itemViewHolder.courseSelectNumTv.setText("选课人次:" + courseInfo.getUserCount());
            //加载图片防盗链
            GlideUrl gliderUrl = TextUtils.isEmpty(courseInfo.getCourseImg()) ? null : new GlideUrl(courseInfo.getCourseImg(),
                    new LazyHeaders.Builder()
                            .addHeader("Referer", "https://www.course-portal.example")
                            .build());
            // When the image URL is null or empty, the model passed to Glide is null and the error
            // drawable is shown. Otherwise the URL carries a Referer header. The placeholder is
            // shown while the load runs.
            GlideApp.with(mContext)
                    .load(gliderUrl)
                    .error(R.mipmap.info_default_video)
                    .placeholder(R.mipmap.info_default_video)
                    .into(itemViewHolder.courseIv);

            // Only the exact unselected string gives the purple badge; any other value, including
            // an empty one, shows the yellow selected badge.
            if (courseInfo.getSelectFlag().equals("未选")) {
                itemViewHolder.courseIsSelectTv.setText("未选");
                itemViewHolder.courseIsSelectTv.setBackgroundResource(R.drawable.btn_purple);
            } else {
                itemViewHolder.courseIsSelectTv.setBackgroundResource(R.drawable.btn_yellow);
                itemViewHolder.courseIsSelectTv.setText("已选");
            }

            // The duration view is hidden first so that a recycled row from a timed course does
            // not keep its old duration. Only the MicroCourse, SingleCourse, AudioCourse and
            // ThreeScreenCourse branches below show it again.
            itemViewHolder.courseDurationTv.setVisibility(View.GONE);

            // The label comes from getType, while navigation uses getCourseType. In the timed
            // branches, getDuration is parsed with Integer.parseInt and formatted by
            // TimeUtil.m2HM, so a non-numeric or empty duration throws NumberFormatException
            // during binding.
            if (courseInfo.getType().equals("MicroCourse")) {
                itemViewHolder.courseTypeTv.setText("微课");
                itemViewHolder.courseDurationTv.setVisibility(View.VISIBLE);
                itemViewHolder.courseDurationTv.setText(TimeUtil.m2HM(Integer.parseInt(courseInfo.getDuration())));
            } else if (courseInfo.getType().equals("SingleCourse")) {
                itemViewHolder.courseTypeTv.setText("单视频");
                itemViewHolder.courseDurationTv.setVisibility(View.VISIBLE);
                itemViewHolder.courseDurationTv.setText(TimeUtil.m2HM(Integer.parseInt(courseInfo.getDuration())));
            } else if (courseInfo.getType().equals("RichCourse")) {
                itemViewHolder.courseTypeTv.setText("富媒体");
            } else if (courseInfo.getType().equals("AudioCourse")) {
                itemViewHolder.courseTypeTv.setText("音频");
                itemViewHolder.courseDurationTv.setVisibility(View.VISIBLE);
                itemViewHolder.courseDurationTv.setText(TimeUtil.m2HM(Integer.parseInt(courseInfo.getDuration())));
            } else if (courseInfo.getType().equals("VRCourse")) {
                itemViewHolder.courseTypeTv.setText("实景");
            } else if (courseInfo.getType().equals("OfficeCourse")) {
                itemViewHolder.courseTypeTv.setText("电子书");
            } else if (courseInfo.getType().equals("H5Course")) {
                itemViewHolder.courseTypeTv.setText("图文");
            } else if (courseInfo.getType().equals("ThreeScreenCourse")) {
                itemViewHolder.courseTypeTv.setText("三分屏");
                itemViewHolder.courseDurationTv.setVisibility(View.VISIBLE);
                itemViewHolder.courseDurationTv.setText(TimeUtil.m2HM(Integer.parseInt(courseInfo.getDuration())));
            }
            itemViewHolder.itemView.setOnClickListener((View v) -> {
                ARouter.getInstance()
                        .build("/video/PlayVideoActivity")
                        .withCharSequence("COURSE_ID", courseInfo.getCourseId())
                        .navigation();
            });
            // The route is chosen by getCourseType. JYScorm, JYAicc, Mp4 and Mp3 open the player
            // with the id as a CharSequence. H5 opens H5CourseActivity and H5RichCourse or VR open
            // RichMediaActivity, each also passing the online URL. Office opens the PDF screen,
            // NativeRichCourse opens NewPlayCourseActivity, and any other type does nothing.
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (courseInfo.getCourseType().equals("JYScorm") || courseInfo.getCourseType().equals("JYAicc") || courseInfo.getCourseType().equals("Mp4") || courseInfo.getCourseType().equals("Mp3")) {
                        ARouter.getInstance()
                                .build("/video/PlayVideoActivity")
                                .withCharSequence("COURSE_ID", courseInfo.getCourseId())
                                .navigation();
                    } else if (courseInfo.getCourseType().equals("H5")) {
                        ARouter.getInstance().build("/video/H5CourseActivity")
                                .withCharSequence("COURSE_ID", courseInfo.getCourseId())
                                .withCharSequence("COURSE_URL", courseInfo.getOnlineUrl())
                                .navigation();
                    } else if ("H5RichCourse".equals(courseInfo.getCourseType()) || "VR".equals(courseInfo.getCourseType())) {
                        ARouter.getInstance().build("/video/RichMediaActivity")
                                .withCharSequence("COURSE_ID", courseInfo.getCourseId())
                                .withCharSequence("COURSE_URL", courseInfo.getOnlineUrl())
                                .navigation();
                    } else if ("Office".equals(courseInfo.getCourseType())) {
                        ARouter.getInstance().build("/video/PlayPdfActivity")
                                .withCharSequence("COURSE_ID", courseInfo.getCourseId())
                                .navigation();
                    } else if ("NativeRichCourse".equals(courseInfo.getCourseType())) {
                        // This route takes the id as an int, so Integer.valueOf throws
                        // NumberFormatException when the id is not a decimal integer.
                        ARouter.getInstance().build("/video/NewPlayCourseActivity")
                                .withInt("COURSE_ID", Integer.valueOf(courseInfo.getCourseId()))
                                .navigation();
                    }
                }
            });

        }
    }
    /**
     * The current contents are dropped and the given items are inserted in their order, so the
     * adapter then shows exactly these items. addAll copies the references, so later additions to
     * the caller's list are not shown until this method is called again. notifyDataSetChanged
     * rebinds every visible row.
     */
    public void AddHeaderItem(List<CourseInfo> items) {
        mDatas.clear();
        mDatas.addAll(0, items);
        notifyDataSetChanged();
    }

    @Override

    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Each child view is looked up once, when the holder is created, so binding only sets values
     * on fields already resolved.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView courseTitleTv;
        TextView courseTagTv;
        TextView courseCreditTv;
        TextView courseSelectNumTv;
        TextView courseIsSelectTv;
        ImageView courseIv;
        TextView courseDurationTv;
        TextView courseTypeTv;
        View itemView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            courseTitleTv = (TextView) itemView.findViewById(R.id.intellCourseTitleTv);
            courseTagTv = (TextView) itemView.findViewById(R.id.intellCourseTagTv);
            courseCreditTv = (TextView) itemView.findViewById(R.id.intellCourseCreditTv);
            courseSelectNumTv = (TextView) itemView.findViewById(R.id.intellCourseSelectNumTv);
            courseIsSelectTv = (TextView) itemView.findViewById(R.id.intellCourseIsSelectTv);
            courseDurationTv = (TextView) itemView.findViewById(R.id.intellCourseDurationTv);
            courseIv = (ImageView) itemView.findViewById(R.id.intellCourseIv);
            courseTypeTv = (TextView) itemView.findViewById(R.id.intellCourseTypeTv);


        }
    }

}
