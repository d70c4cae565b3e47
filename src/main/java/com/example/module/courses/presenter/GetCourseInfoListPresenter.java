/*
 * Connects the course list view to a data source that the presenter creates itself, and registers
 * itself as the view's presenter on construction. getCourseInfoList passes the filters and paging
 * straight to the source. It then forwards the page of courses, or the error message, to the view.
 */
package com.example.module.courses.presenter;

import com.example.module.common.bean.CourseInfoBean;
import com.example.module.courses.contract.GetCourseInfoListContract;
import com.example.module.courses.data.GetCourseInfoListSource;
import com.example.module.courses.data.source.GetCourseInfoListDataSource;

import java.util.List;

public class GetCourseInfoListPresenter implements GetCourseInfoListContract.Presenter {
    private GetCourseInfoListContract.View view;
    private GetCourseInfoListSource source;

    public GetCourseInfoListPresenter(GetCourseInfoListContract.View view) {
        this.view = view;
        source = new GetCourseInfoListDataSource();
        // Registering here means the view holds its presenter as soon as this constructor returns.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void getCourseInfoList(String keyword, String teacherName, int page, int rows, String channelId, String courseType) {
        // The view is called from inside the source's callback, on whichever thread the source
        // delivers it.
        source.getCourseInfoList(keyword, teacherName, page, rows, channelId, courseType, new GetCourseInfoListSource.GetCourseInfoListCallBack() {
            @Override
            public void getDataSuccess(List<CourseInfoBean> list) {
                view.getCourseInfoDataSuccess(list);
            }

            @Override
            public void getDataError(String message) {
                view.getCourseInfoDataError(message);
            }
        });
    }
}
