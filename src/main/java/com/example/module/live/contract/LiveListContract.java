/*
 * Pairs the live list screen with its presenter. The presenter requests a page of sessions by
 * status or checks whether a user may watch a session. The view gets each outcome as a success
 * call or as an error with a code and message.
 */
package com.example.module.live.contract;

import com.example.module.common.base.BasePresenter;
import com.example.module.common.base.BaseView;
import com.example.module.live.bean.LiveListBean;

import java.util.List;

public interface LiveListContract {

    interface View extends BaseView<Presenter> {
        void loadLiveListSuccess(List<LiveListBean> liveListBeans);

        void loadLiveListError(int code, String msg);

        void loadCheckCanSeeSuccess();

        void loadCheckCanSeeError(int code, String msg);
    }

    interface Presenter extends BasePresenter {
        void getLiveList(String status, int page, int rows);

        void getCheckCanSeeLive(String userid, String liveid);
    }
}
