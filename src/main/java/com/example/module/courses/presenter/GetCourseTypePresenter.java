/*
 * Connects the course type view to a data source that the presenter creates itself, and registers
 * itself as the view's presenter on construction. getCoursePlayType forwards the resulting type
 * list, or the error message, to the view unchanged.
 */
package com.example.module.courses.presenter;

import com.example.module.common.bean.CoursePlayType;
import com.example.module.courses.contract.GetCourseTypeContract;
import com.example.module.courses.data.GetCourseTypeSource;
import com.example.module.courses.data.source.GetCourseTypeDataSource;

import java.util.List;

public class GetCourseTypePresenter implements GetCourseTypeContract.Presenter {
    private GetCourseTypeContract.View view;
    private GetCourseTypeSource source;

    public GetCourseTypePresenter(GetCourseTypeContract.View view) {
        this.view = view;
        source = new GetCourseTypeDataSource();
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void getCoursePlayType() {
        // The view is called from inside the source's callback, on whichever thread the source
        // delivers it.
        source.getCourseType(new GetCourseTypeSource.GetCourseTypeCallBack() {
            @Override
            public void getDataSuccess(List<CoursePlayType> list) {
                view.getDataSuccess(list);
            }

            @Override
            public void getDataError(String message) {
                view.getDataError(message);
            }
        });
    }
}
