/*
 * Loads rank entries from RemoteRankListSource for a RankListContract.View. The caller's isRefresh
 * flag decides whether results replace or extend the view's list. start runs the first load as a
 * refresh, using the rank type the view reports at that moment.
 */
package com.example.module.me.presenter;

import android.content.Context;

import com.example.module.me.bean.RankListBean;
import com.example.module.me.contract.RankListContract;
import com.example.module.me.model.RankListDataSource;
import com.example.module.me.model.RemoteRankListSource;

import java.util.List;

public class RankListPresenter implements RankListContract.Presenter {

    private Context mContext;

    private RankListContract.View mView;

    private RankListDataSource mRankListDataSource;

    public RankListPresenter(RankListContract.View RankListView, Context context) {
        mView = RankListView;
        mContext = context;
        // The remote source is built with the same context passed to this presenter.
        mRankListDataSource = new RemoteRankListSource(mContext);
        mView.setPresenter(this);
    }

    @Override
    public void getRankListRequest(String rankType, final boolean isRefresh) {
        mRankListDataSource.getRankList(rankType, new RankListDataSource.LoadRankListCallback() {
            @Override
            public void onRankListLoaded(List<RankListBean> rankListBeanList) {
                // The flag is captured by the anonymous callback, so each request keeps its own
                // refresh or append decision even if several are in flight.
                if (isRefresh) {
                    mView.refresh(rankListBeanList);
                } else {
                    mView.load(rankListBeanList);
                }
            }

            @Override
            public void onDataNotAvailable() {
                // Only a failed refresh shows an error; when a non-refresh load gets no data, the
                // view receives no call at all.
                if (isRefresh) {
                    mView.showError();
                }
            }
        });
    }

    @Override
    public void start() {
        // The view must already be able to supply its rank type when start is called, because the
        // request is built from it immediately.
        getRankListRequest(mView.getRankType(), true);
    }
}
