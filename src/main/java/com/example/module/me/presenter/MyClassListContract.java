/*
 * Pairs a presenter that requests one page by number and size with a view that either replaces its
 * list, appends to it, or shows an error code with a message.
 */
package com.example.module.me.presenter;

import com.example.module.common.base.BasePresenter;
import com.example.module.common.base.BaseView;
import com.example.module.me.bean.MyTrainingClassNewBean;

import java.util.List;

public interface MyClassListContract {

    interface Presenter extends BasePresenter {

        void getPeaceWorldPageList(int page, int rows);
    }
    interface View extends BaseView<Presenter> {

        void refresh(List<MyTrainingClassNewBean> lectureBeans);

        void load(List<MyTrainingClassNewBean> lectureBeans);

        void showError(int code, String message);

    }
}
