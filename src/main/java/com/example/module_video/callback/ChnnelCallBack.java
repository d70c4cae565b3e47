/*
 * Nests the listener that receives a course's details and its progress as a double.
 */
package com.example.module_video.callback;

import com.example.module_video.bean.CourseInfo;

public interface ChnnelCallBack {
    interface CourseDetailCallBack {
        void onCourseDetail(CourseInfo courseInfo);

        void onProgressUpdate(double progress);
    }
}
