/*
 * Paged course-list source. Its callback separates loaded courses, no data, a typed failure with a
 * message, and a bare error string.
 */
package com.example.module.me.model;

import com.example.module.common.bean.CourseInfoBean;

import java.util.List;

public interface MyCourseDataSource {
    interface LoadMyCoursesCallback {
        void onMyCourseLoaded(List<CourseInfoBean> courses);

        void onDataNotAvailable();

        void onMyCourseLoadedFail(int type, String message);

        void onMyCourseLoadedError(String error);
    }

    void getMyCourseList(int isFinish, int page, int pageCount, LoadMyCoursesCallback callback);
}
