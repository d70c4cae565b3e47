/*
 * Connects the channel view to a channel data source that the presenter creates itself.
 * getCourseChannal asks the source and forwards the resulting list or error message to the view
 * unchanged.
 */
package com.example.module.courses.presenter;

import com.example.module.courses.contract.GetCourseChannalContract;
import com.example.module.courses.data.GetCourseChannalSource;
import com.example.module.courses.data.bean.CourseChannelBean;
import com.example.module.courses.data.source.GetCourseChannalDataSource;

import java.util.List;

public class GetCourseChannalPresenter implements GetCourseChannalContract.Presenter {
    private GetCourseChannalContract.View view;
    private GetCourseChannalSource source;

    public GetCourseChannalPresenter(GetCourseChannalContract.View view) {
        this.view = view;
        source = new GetCourseChannalDataSource();
    }

    @Override
    public void start() {
    }

    @Override
    public void getCourseChannal() {
        // The view is called from inside the source's callback, on whichever thread the source
        // delivers it.
        source.getCourseChannelList(new GetCourseChannalSource.GetCourseChannalCallBack() {
            @Override
            public void getDataSuccess(List<CourseChannelBean> list) {
                view.getChannalDataSuccess(list);
            }

            @Override
            public void getDataError(String message) {
                view.getChannalDataError(message);
            }
        });
    }
}
