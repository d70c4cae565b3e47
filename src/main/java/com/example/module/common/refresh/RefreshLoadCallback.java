/*
 * Operations for reporting load results: starting a first load, ending a refresh or load-more with
 * flags, or showing the empty and error states.
 */
package com.example.module.common.refresh;

/**
 * 刷新加载回调
 *
 */
public interface RefreshLoadCallback {

    void initialLoad();

    void finishRefresh(boolean success);

    void finishRefresh(boolean success, boolean noMoreData);

    void finishLoadMore(boolean success);

    void finishLoadMore(boolean success, boolean needLoadMore);

    void showNoData();

    void showError(String message);
}
