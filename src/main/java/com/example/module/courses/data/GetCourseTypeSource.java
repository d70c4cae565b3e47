/*
 * Loads the course types and reports them, or an error message, through the callback.
 */
package com.example.module.courses.data;

import com.example.module.common.bean.CoursePlayType;

import java.util.List;

public interface GetCourseTypeSource {

    interface GetCourseTypeCallBack {

        void getDataSuccess(List<CoursePlayType> list);

        void getDataError(String message);
    }

    void getCourseType(GetCourseTypeCallBack callBack);
}
