/*
 * Shows the notice list with pull-to-refresh and load-more paging. page holds the last requested
 * page. A refresh resets it to 1 and bumps refreshCount. A load-more advances it and uses a
 * callback tagged with the current refreshCount, so replies from a load started before a later
 * refresh are dropped. A successful page 1 clears the adapter and switches between the list and
 * the empty image. Failures step page back so the next load-more asks for the same page again.
 */
package com.example.module_article.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.utils.DialogShowUtils;
import com.example.module.common.utils.ToastUtils;
import com.example.module_article.R;
import com.example.module_article.adapter.NoticeListAdapter;
import com.example.module_article.bean.NoticeInfo;
import com.example.module_article.data.NoticeDataSource;
import com.example.module_article.data.RemoteNoticeDataSource;

import java.util.List;

/**
 * 公告列表：下拉刷新从第一页重新加载，滑到底部加载下一页
 */
@Route(path = "/article/NoticeListActivity")
public class NoticeListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener, NoticeDataSource.NoticeCallBack {

    private final NoticeDataSource source = new RemoteNoticeDataSource();
    /**
     * 1-based number of the page most recently requested, not necessarily the one received.
     */
    private int page = 1;
    /**
     * Generation counter: each refresh changes it, which makes any load-more reply from an earlier
     * generation obsolete.
     */
    private int refreshCount;
    private NoticeListAdapter noticeListAdapter;
    private EasyRecyclerView noticeList;
    private ImageView noDataIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);
        noDataIv = (ImageView) findViewById(R.id.noDataIv);
        noticeList = (EasyRecyclerView) findViewById(R.id.noticeErv);
        noticeList.setLayoutManager(new LinearLayoutManager(this));
        noticeListAdapter = new NoticeListAdapter(this);
        noticeListAdapter.setNoMore(R.layout.layout_load_no_more);
        noticeListAdapter.setError(R.layout.layout_load_error);
        noticeList.setAdapterWithProgress(noticeListAdapter);
        noticeList.setRefreshListener(this);
        noticeList.setOnLoadMoreListener(R.layout.layout_load_more_common, noticeListAdapter, this);
        findViewById(R.id.noticeBackRl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The first load uses the activity itself as the callback with page 1, like a refresh but
        // without bumping refreshCount.
        source.getNoticeList(page, this);
    }

    @Override
    public void onRefresh() {
        // Counting before the request invalidates every outstanding load-more. For example, page 3
        // is in flight with token 0 and a refresh makes refreshCount 1. When page 3 returns, 0 !=
        // 1, so its items are not appended to the fresh list.
        refreshCount++;
        page = 1;
        source.getNoticeList(page, this);
    }

    @Override
    public void onLoadMore() {
        // page advances before the reply, so onGetNoticeSuccess sees page > 1 and appends instead
        // of replacing.
        page++;
        source.getNoticeList(page, loadMoreCallBack());
    }

    private NoticeDataSource.NoticeCallBack loadMoreCallBack() {
        // Captures the generation at request time so the wrapper below can compare it when the
        // reply arrives.
        final int token = refreshCount;
        return new NoticeDataSource.NoticeCallBack() {
            @Override
            public void onGetNoticeSuccess(List<NoticeInfo> noticeInfoList) {
                if (token == refreshCount) NoticeListActivity.this.onGetNoticeSuccess(noticeInfoList);
            }

            @Override
            public void onNoticeFailure(String code) {
                if (token == refreshCount) NoticeListActivity.this.onNoticeFailure(code);
            }

            @Override
            public void onNoticeError() {
                if (token == refreshCount) NoticeListActivity.this.onNoticeError();
            }
        };
    }

    @Override
    public void onGetNoticeSuccess(List<NoticeInfo> noticeInfoList) {
        // Page 1 is the first load or a refresh, so it replaces the content. An empty page 1 shows
        // noDataIv and hides the list.
        if (page == 1) {
            noticeList.setRefreshing(false);
            noticeListAdapter.clear();
            boolean empty = noticeInfoList.isEmpty();
            noDataIv.setVisibility(empty ? View.VISIBLE : View.GONE);
            noticeList.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
        noticeListAdapter.addAll(noticeInfoList);
    }

    @Override
    public void onNoticeFailure(String code) {
        // Rolls back the advance made by onLoadMore. For example, page went from 2 to 3 and
        // failed, so it returns to 2 and the next load-more asks for 3 again. It never goes below
        // 1.
        if (page > 1) page--;
        noticeList.showError();
        // The code is compared as the string "401". That case also shows the logout dialog on top
        // of the error state.
        if ("401".equals(code)) {
            DialogShowUtils.showLoginOutDialog(this);
        }
    }

    @Override
    public void onNoticeError() {
        // The same rollback as a server failure, but with a network-failure toast instead of a
        // code check.
        if (page > 1) page--;
        noticeList.showError();
        ToastUtils.showShortToast("网络连接失败");
    }
}
