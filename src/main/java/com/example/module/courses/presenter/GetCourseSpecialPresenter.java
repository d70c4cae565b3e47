/*
 * Connects the special topic view to a data source that the presenter creates itself, and
 * registers itself as the view's presenter on construction. getSpecialListRequest passes the page,
 * as a string, to the source and forwards each of the three outcomes to the view.
 */
package com.example.module.courses.presenter;

import com.example.module.courses.contract.GetCouresSpecialContract;
import com.example.module.courses.data.GetCourseSpecialSource;
import com.example.module.courses.data.bean.SpecialListBean;
import com.example.module.courses.data.source.GetCourseSpecialDataSource;

import java.util.List;

public class GetCourseSpecialPresenter implements GetCouresSpecialContract.Presenter {
    private GetCouresSpecialContract.View view;
    private GetCourseSpecialSource source;

    public GetCourseSpecialPresenter(GetCouresSpecialContract.View view) {
        this.view = view;
        source = new GetCourseSpecialDataSource();
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void getSpecialListRequest(String Page) {
        // The error outcome carries only a message, while the fail outcome also carries a code;
        // both are passed on as they are.
        source.requestSpecialList(Page, new GetCourseSpecialSource.SpecialListCallBack() {
            @Override
            public void showSpecialList(List<SpecialListBean> specialList) {
                view.showSpecialList(specialList);
            }

            @Override
            public void showSpecialListError(String msg) {
                view.showSpecialListError(msg);
            }

            @Override
            public void showSpecialListFail(int code, String msg) {
                view.showSpecialListFail(code, msg);
            }
        });
    }
}
