/*
 * Callback invoked with the layout when a refresh is requested.
 */
package com.example.module.common.refresh;

public interface OnRefreshListener {

    void onRefresh(RefreshLoadLayout refreshLayout);
}
