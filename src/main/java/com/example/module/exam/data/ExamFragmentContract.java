/*
 * Pairs a presenter that issues exam list and exam detail requests with the view it drives; the
 * isRefresh flag given to the presenter decides whether results replace the view's content or are
 * appended.
 */
package com.example.module.exam.data;

import com.example.module.common.base.BasePresenter;
import com.example.module.common.base.BaseView;
import com.example.module.exam.bean.ExamInfoBean;

import java.util.List;

public interface ExamFragmentContract {
    interface Presenter extends BasePresenter {
        void getExamListRequest(int page, int rows, String type, String examType, String keyWord, boolean isRefresh);

        void requestExamDetail(String id, boolean isRefresh);
    }

    interface View extends BaseView<Presenter> {
        /**
         * The presenter calls this only when a refresh request fails at the transport level; a
         * failed page load leaves the view unchanged.
         */
        void showError();

        void showNormal();

        /**
         * 刷新
         */
        void refresh(List<ExamInfoBean> datas);

        /**
         * 加载
         */
        void load(List<ExamInfoBean> datas);

        void showLoadedFail(String code, String message);

        boolean isActive();
    }
}
