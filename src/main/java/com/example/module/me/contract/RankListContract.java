/*
 * Pairs a ranking presenter with its view. The view supplies its rank type, and results come back
 * as refresh to replace the list, load to append, or showError.
 */
package com.example.module.me.contract;

import com.example.module.common.base.BasePresenter;
import com.example.module.common.base.BaseView;
import com.example.module.me.bean.RankListBean;

import java.util.List;

public interface RankListContract {

    interface Presenter extends BasePresenter {
        void getRankListRequest(String rankType, boolean isRefresh);
    }

    interface View extends BaseView<Presenter> {
        void refresh(List<RankListBean> rankListBeanList);

        void load(List<RankListBean> rankListBeanList);

        void showError();

        String getRankType();
    }
}
