/*
 * Pairs a view that shows a page of special lists, an error message, or a failure code with
 * message, with a presenter that starts the request for a given page.
 */
package com.example.module.courses.contract;

import com.example.module.common.base.BasePresenter;
import com.example.module.common.base.BaseView;
import com.example.module.courses.data.bean.SpecialListBean;

import java.util.List;

public interface GetCouresSpecialContract {

    interface View extends BaseView<Presenter> {

        void showSpecialList(List<SpecialListBean> specialList);

        void showSpecialListError(String msg);

        void showSpecialListFail(int code,String msg);
    }

    interface Presenter extends BasePresenter {
        /**
         * 获取专题列表
         * @param Page 分页页码
         */
        void getSpecialListRequest(String Page);
    }
}
