/*
 * Pairs the tree list screen with its presenter: the presenter starts a paged list request and a
 * click report for one id, and the view receives list results through refresh or load plus
 * separate hooks for click report outcomes.
 */
package com.example.module_article.presenter;

import com.example.module.common.base.BasePresenter;
import com.example.module.common.base.BaseView;
import com.example.module_article.models.ConcentricTreeRoomInfo;

import java.util.List;

public interface ConcentricTreeListContract {

    interface Presenter extends BasePresenter {
        void getConcentricTreePageList(int page, int rows);

        void getBlockClickPageList(int id);
    }

    interface View extends BaseView<Presenter> {
        void load(List<ConcentricTreeRoomInfo> roomInfos);

        void refresh(List<ConcentricTreeRoomInfo> roomInfos);

        void showError(int errorCode, String msg);

        void showBlockClickError(int errorCode, String msg);

        void showBlockClickFail(int errorCode, String msg);

        void showBlockClickSc();
    }
}
