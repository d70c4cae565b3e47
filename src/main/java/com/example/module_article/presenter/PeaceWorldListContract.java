/*
 * Pairs a typed list screen with its presenter: the presenter requests one page of entries of a
 * given type, and the view gets refresh for page 1, load for later pages, and showError on
 * failure.
 */
package com.example.module_article.presenter;

import com.example.module.common.base.BasePresenter;
import com.example.module.common.base.BaseView;
import com.example.module_article.models.ConcentricTreeRoomInfo;

import java.util.List;

public interface PeaceWorldListContract {

    interface Presenter extends BasePresenter {
        void getPeaceWorldPageList(int page, int rows, String type);
    }

    interface View extends BaseView<Presenter> {
        void load(List<ConcentricTreeRoomInfo> roomInfos);

        void refresh(List<ConcentricTreeRoomInfo> roomInfos);

        void showError(int errorCode, String msg);
    }
}
