/*
 * Fetches one page of a training class's course list and passes the parsed list, or the error, to
 * the view. The constructor registers itself with the view. getPxbCourseList turns its arguments
 * into string parameters and sends the request through PxbDetailPresenter.post, which calls the
 * success callback only when the response Type is 1.
 */
package com.example.module.trainclass.presenter;

import com.example.module.common.http.util.JsonUitl;
import com.example.module.trainclass.Constants;
import com.example.module.trainclass.bean.CourseInfo;
import com.example.module.trainclass.contract.PxbCourseListContract;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 培训班课程列表
 */
public class PxbCoursePresenter implements PxbCourseListContract.Presenter {
    private PxbCourseListContract.View view;

    public PxbCoursePresenter(PxbCourseListContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void getPxbCourseList(int classId, int page, int rows) {
        Map<String, String> params = new HashMap<>();
        params.put("classId", classId + "");
        params.put("page", page + "");
        params.put("rows", rows + "");
        PxbDetailPresenter.post(Constants.GET_CLASS_COURSE, params, new PxbDetailPresenter.Result() {
            @Override
            public void onData(JSONObject json) throws Exception {
                // The Data.List array is turned back into a string so JsonUitl.stringToList can
                // parse it into CourseInfo objects. A missing Data or List makes getJSONObject or
                // getJSONArray throw, which onData declares.
                String list = json.getJSONObject("Data").getJSONArray("List").toString();
                view.loadCourseListSuccess(JsonUitl.stringToList(list, CourseInfo.class));
            }
        }, new PxbDetailPresenter.ErrorView() {
            // Errors go to this presenter's own view. The shortcut post in PxbDetailPresenter only
            // reaches that presenter's view, so the static four-argument post is used here with
            // its own ErrorView.
            @Override
            public void onError(int code, String msg) {
                view.onError(code, msg);
            }
        });
    }
}
