/*
 * Loads one page of course group info, sized by page and rows, and reports the list or an error
 * message through the callback.
 */
package com.example.module.courses.data;

import com.example.module.courses.data.bean.CourseGroupInfo;

import java.util.List;

public interface GetCourseGroupInfoListSource {

    interface GetCourseGroupInfoListCallBack {

        void getDataSuccess(List<CourseGroupInfo> list);

        void getDataError(String message);
    }

    void getCourseGroupinfoList(int page, int rows, GetCourseGroupInfoListCallBack callBack);
}
