/*
 * Loads course channels and reports back through the callback: the list on success, or a message
 * on error.
 */
package com.example.module.courses.data;

import com.example.module.courses.data.bean.CourseChannelBean;

import java.util.List;

public interface GetCourseChannalSource {

    interface GetCourseChannalCallBack {

        void getDataSuccess(List<CourseChannelBean> list);

        void getDataError(String message);
    }

    void getCourseChannelList(GetCourseChannalCallBack callBack);
}
