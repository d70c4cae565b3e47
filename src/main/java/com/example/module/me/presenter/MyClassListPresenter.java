/*
 * Connects a MyClassListContract.View to a RemoteMyClassListSource. The constructor registers the
 * presenter with the view. Each source callback then becomes a single view call, chosen by the
 * page number of the request.
 */
package com.example.module.me.presenter;

import com.example.module.me.bean.MyTrainingClassNewBean;
import com.example.module.me.contract.MyClassListSource;
import com.example.module.me.model.RemoteMyClassListSource;

import java.util.List;

public class MyClassListPresenter implements MyClassListContract.Presenter{
    private MyClassListContract.View view;
    private RemoteMyClassListSource source;

    public MyClassListPresenter(MyClassListContract.View mView) {
        this.view = mView;
        source = new RemoteMyClassListSource();
        // Registration happens in the constructor, so the view holds its presenter before it can
        // call getPeaceWorldPageList.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void getPeaceWorldPageList(int page, int rows) {
        source.getPeaceWorldPageList(page, rows, new MyClassListSource.PeaceWorldListCallback() {
            @Override
            public void getPeaceWorldListSuccess(List<MyTrainingClassNewBean> lectureBeans) {
                // Page 1 replaces the list through refresh, and any other page appends through
                // load; a request for page 3, for example, ends in view.load.
                if (page == 1) {
                    view.refresh(lectureBeans);
                } else {
                    view.load(lectureBeans);
                }
            }

            @Override
            public void getPeaceWorldListFailure(int code, String message) {
                view.showError(code, message);
            }

            @Override
            public void getPeaceWorldListError(String message) {
                // Errors that arrive without a server code are reported as -1, so the view handles
                // both failure kinds through showError.
                view.showError(-1, message);
            }
        });
    }
}
