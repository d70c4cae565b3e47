/*
 * Receives a channel's course list together with a last course id; PlaySeriesVideoActivity
 * implements it.
 */
package com.example.module_video.callback;

import com.example.module_video.bean.CourseInfo;

import java.util.List;

public interface GetSeriesListCallBack {
    void onSeriesList(List<CourseInfo> courseInfoList, int lastCourseId);
}
