/*
 * Combines refresh and load-more callbacks; RefreshLoadLayout's initialLoad prefers this one.
 */
package com.example.module.common.refresh;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
