/*
 * Data-layer contract for live sessions: fetching a page of sessions filtered by status, and
 * checking whether a user may watch a given session. Each request is answered through its own
 * callback interface.
 */
package com.example.module.live.listener;

import com.example.module.live.bean.LiveListBean;

import java.util.List;

public interface LiveInterface {

    interface LoadLiveListCallBack {
        void loadLiveListSuccess(List<LiveListBean> liveListBeans);

        void loadLiveListError(int code, String message);
    }

    void getLiveList(String status, int page, int rows, LoadLiveListCallBack callBack);

    interface LoadCheckCanSeeLiveCallBack {
        void loadCheckCanSeeSuccess();

        void loadCheckCanSeeError(int code, String message);
    }

    void getCheckCanSeeLive(String userid, String liveid, LoadCheckCanSeeLiveCallBack callBack);
}
