/*
 * Declares a source that fetches one page of special lists and reports the list, an error message
 * or a failure code through a callback.
 */
package com.example.module.courses.data;

import com.example.module.courses.data.bean.SpecialListBean;

import java.util.List;

public interface GetCourseSpecialSource {

    interface SpecialListCallBack {

        void showSpecialList(List<SpecialListBean> specialList);

        void showSpecialListError(String msg);

        void showSpecialListFail(int code,String msg);

    }

    void requestSpecialList(String Page, SpecialListCallBack callBack);

}
