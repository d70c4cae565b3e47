/*
 * Callback invoked with the layout when a load-more is requested.
 */
package com.example.module.common.refresh;

public interface OnLoadMoreListener {

    void onLoadMore(RefreshLoadLayout refreshLayout);
}
