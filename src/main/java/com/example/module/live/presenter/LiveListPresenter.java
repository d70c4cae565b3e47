/*
 * Presenter that forwards each live list request to a LiveDataSource it creates itself, then hands
 * every callback straight to the view. It adds no state or filtering, so the view receives exactly
 * the lists, codes and messages the data source reports.
 */
package com.example.module.live.presenter;

import com.example.module.live.bean.LiveListBean;
import com.example.module.live.contract.LiveListContract;
import com.example.module.live.listener.LiveInterface;
import com.example.module.live.source.LiveDataSource;

import java.util.List;

public class LiveListPresenter implements LiveListContract.Presenter {
    private LiveListContract.View view;
    private LiveDataSource source;

    public LiveListPresenter(LiveListContract.View view) {
        this.view = view;
        source = new LiveDataSource();
    }

    /**
     * Nothing is loaded up front; sessions are fetched only when getLiveList is called.
     */
    @Override
    public void start() {
    }

    @Override
    public void getLiveList(String status, int page, int rows) {
        source.getLiveList(status, page, rows, new LiveInterface.LoadLiveListCallBack() {
            @Override
            public void loadLiveListSuccess(List<LiveListBean> liveListBeans) {
                view.loadLiveListSuccess(liveListBeans);
            }

            @Override
            public void loadLiveListError(int code, String message) {
                view.loadLiveListError(code, message);
            }
        });
    }

    @Override
    public void getCheckCanSeeLive(String userid, String liveid) {
        // A successful check carries no data; only the error path passes a code and message.
        source.getCheckCanSeeLive(userid, liveid, new LiveInterface.LoadCheckCanSeeLiveCallBack() {
            @Override
            public void loadCheckCanSeeSuccess() {
                view.loadCheckCanSeeSuccess();
            }

            @Override
            public void loadCheckCanSeeError(int code, String message) {
                view.loadCheckCanSeeError(code, message);
            }
        });
    }
}
