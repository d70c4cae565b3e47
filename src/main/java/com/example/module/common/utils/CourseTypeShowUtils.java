/*
 * Maps a course's type to a label, an icon and a formatted duration for list rows, and opens the
 * matching player screen through ARouter. The display methods share three parallel tables, indexed
 * by the type's position in TYPES; showTypeGoto branches on the type directly.
 */
package com.example.module.common.utils;

import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module.common.Constants;
import com.example.module.common.R;
import com.example.module.common.bean.CourseInfoBean;

import java.util.Arrays;
import java.util.List;

/**
 * 按课程类型（CourseType）显示类型名、图标、时长，并打开对应的播放页
 */
public class CourseTypeShowUtils {
    /**
     * TYPES, NAMES and ICONS are parallel: entry i of each describes the same type, so adding or
     * reordering an entry in one needs the same change in the other two.
     */
    private static final List<String> TYPES = Arrays.asList(Constants.COURSETYPE_JYAICC, Constants.COURSETYPE_MP4,
            Constants.COURSETYPE_H5, Constants.COURSETYPE_MP3, Constants.COURSETYPE_VR, Constants.COURSETYPE_OFFICE,
            Constants.COURSETYPE_JYSCORM, Constants.COURSETYPE_RICH_COURSE, Constants.COURSETYPE_NATIVE_RICH_COURSE);
    private static final String[] NAMES = {"三分屏", "单视频", "H5", "音频", "实景", "电子书", "精品", "富媒体", "图文"};
    private static final int[] ICONS = {R.mipmap.course_type_sfp, R.mipmap.course_type_mp4, R.mipmap.course_type_h5,
            R.mipmap.course_type_mp3, R.mipmap.course_type_vr, R.mipmap.course_type_office,
            R.mipmap.course_type_jingpin, R.mipmap.course_type_richcourse, R.mipmap.course_type_img};

    /**
     * Fills all three views by running both narrower overloads on the same bean.
     */
    public static void showType(TextView typeTv, TextView durationTv, ImageView typeIv, CourseInfoBean data) {
        showType(typeTv, data);
        showType(durationTv, typeIv, data);
    }

    public static void showType(TextView typeTv, CourseInfoBean data) {
        // indexOf compares with equals, so a null or unknown type gives -1.
        int index = TYPES.indexOf(data.getCourseType());
        // An unknown type sets the label to empty rather than keeping a recycled row's old text.
        typeTv.setText(index < 0 ? "" : NAMES[index]);
    }

    public static void showType(TextView durationTv, ImageView typeIv, CourseInfoBean data) {
        int index = TYPES.indexOf(data.getCourseType());
        if (index < 0) {
            // Clearing the drawable keeps a reused view from showing a previous course's icon.
            typeIv.setImageDrawable(null);
        } else {
            typeIv.setImageResource(ICONS[index]);
        }
        String duration = data.getDuration();
        // The duration must be all digits and is read as minutes, so "125" becomes "02:05"; null,
        // empty or non-numeric text shows nothing.
        durationTv.setText(duration != null && duration.matches("\\d+") ? TimeUtil.m2HM(Integer.parseInt(duration)) : "");
    }

    public static void showTypeGoto(CourseInfoBean data) {
        String type = data.getCourseType();
        // Several types share a screen: the four listed here open the video player, and VR opens
        // the rich-media page below; a type that matches no branch does nothing.
        if (Constants.COURSETYPE_JYSCORM.equals(type) || Constants.COURSETYPE_JYAICC.equals(type)
                || Constants.COURSETYPE_MP4.equals(type) || Constants.COURSETYPE_MP3.equals(type)) {
            ARouter.getInstance().build("/video/PlayVideoActivity")
                    .withCharSequence("COURSE_ID", data.getCourseId())
                    .navigation();
        } else if (Constants.COURSETYPE_H5.equals(type)) {
            ARouter.getInstance().build("/video/H5CourseActivity")
                    .withCharSequence("COURSE_ID", data.getCourseId())
                    .withCharSequence("COURSE_URL", data.getOnlineUrl())
                    .navigation();
        } else if (Constants.COURSETYPE_RICH_COURSE.equals(type) || Constants.COURSETYPE_VR.equals(type)) {
            ARouter.getInstance().build("/video/RichMediaActivity")
                    .withCharSequence("COURSE_ID", data.getCourseId())
                    .withCharSequence("COURSE_URL", data.getOnlineUrl())
                    .navigation();
        } else if (Constants.COURSETYPE_OFFICE.equals(type)) {
            ARouter.getInstance().build("/video/PlayPdfActivity")
                    .withCharSequence("COURSE_ID", data.getCourseId())
                    .navigation();
        } else if (Constants.COURSETYPE_NATIVE_RICH_COURSE.equals(type)) {
            // The id is passed as an int here, so it must be a decimal integer string, or
            // Integer.valueOf throws NumberFormatException.
            ARouter.getInstance().build("/video/NewPlayCourseActivity")
                    .withInt("COURSE_ID", Integer.valueOf(data.getCourseId()))
                    .navigation();
        }
    }
}
