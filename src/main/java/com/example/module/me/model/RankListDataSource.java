/*
 * Declares a lookup of ranking rows by type, answered through a callback with either the rows or a
 * no-data signal.
 */
package com.example.module.me.model;

import com.example.module.me.bean.RankListBean;

import java.util.List;

public interface RankListDataSource {
    interface LoadRankListCallback {
        void onRankListLoaded(List<RankListBean> rankListBeanList);

        void onDataNotAvailable();
    }

    void getRankList(String rankType, LoadRankListCallback callback);
}
