/*
 * Loads one page of courses filtered by keyword, teacher name, channel id and type, and reports
 * the list or an error message through the callback.
 */
package com.example.module.courses.data;

import com.example.module.common.bean.CourseInfoBean;

import java.util.List;

public interface GetCourseInfoListSource {

    interface GetCourseInfoListCallBack {

        void getDataSuccess(List<CourseInfoBean> list);

        void getDataError(String message);
    }

    void getCourseInfoList(String keyword, String teacherName, int page, int rows, String channelId, String type, GetCourseInfoListCallBack callBack);
}
