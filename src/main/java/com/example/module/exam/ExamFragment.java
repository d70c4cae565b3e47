/*
 * Shows a paged exam list. initViews wires the recycler view with pull-to-refresh and with
 * load-more and no-more footers. loadDatas creates the presenter, which reports back through
 * refresh, load, showNormal and the error methods. page is the shared counter: a refresh resets it
 * to 1, load more advances it, and a failed load steps it back.
 */
package com.example.module.exam;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.module.common.base.BaseFragment;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.utils.DialogShowUtils;
import com.example.module.common.utils.ToastUtils;
import com.example.module.exam.adapter.ExamListAdapter;
import com.example.module.exam.bean.ExamInfoBean;
import com.example.module.exam.data.ExamFragmentContract;
import com.example.module.exam.data.ExamFragmentPresenter;

import java.util.List;

/**
 * 考试列表：下拉刷新、上拉加载更多
 */
public class ExamFragment extends BaseFragment implements ExamFragmentContract.View,
        SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    private static final int ROWS = 20;
    private EasyRecyclerView examErv;
    private ExamListAdapter adapter;
    private ExamFragmentContract.Presenter presenter;
    private int page = 1;

    public static ExamFragment newInstance() {
        return new ExamFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_exam, container, false);
    }

    @Override
    public void initViews() {
        // getView is non-null only after onCreateView, so this must run after that.
        examErv = getView().findViewById(R.id.examErv);
        examErv.setLayoutManager(new LinearLayoutManager(getContext()));
        examErv.setRefreshListener(this);
        examErv.getSwipeToRefresh().setColorSchemeColors(Color.BLACK);
        adapter = new ExamListAdapter(getContext());
        adapter.setNoMore(R.layout.layout_load_no_more);
        // The load-more layout shows while paging, and the no-more layout shows once the adapter
        // is told there is nothing more.
        examErv.setOnLoadMoreListener(R.layout.layout_load_more_common, adapter, this);
        examErv.setAdapterWithProgress(adapter);
    }

    @Override
    public void loadDatas() {
        new ExamFragmentPresenter(this);
        // presenter is assigned only through setPresenter, so it must already be set when start
        // runs.
        presenter.start();
    }

    @Override
    public void onRefresh() {
        page = 1;
        // A refresh always asks for page 1 with ROWS (20) and passes true; onLoadMore passes
        // false.
        presenter.getExamListRequest(page, ROWS, "", "", "", true);
    }

    @Override
    public void onLoadMore() {
        // The counter is advanced before the request; showLoadedFail undoes this on failure, so
        // the next load asks for the same page again.
        page++;
        presenter.getExamListRequest(page, ROWS, "", "", "", false);
    }

    @Override
    public void refresh(List<ExamInfoBean> datas) {
        // Replaces the whole list, because a refresh answer starts from page 1.
        adapter.clear();
        adapter.addAll(datas);
    }

    @Override
    public void load(List<ExamInfoBean> datas) {
        adapter.addAll(datas);
    }

    @Override
    public void showError() {
        examErv.showError();
        ToastUtils.showShortToast("网络连接失败");
    }

    @Override
    public void showNormal() {
        examErv.setRefreshing(false);
    }

    @Override
    public void showLoadedFail(String code, String message) {
        // Never drops below 1: a failed load of page 3 returns page to 2, so the retry requests 3
        // again.
        if (page > 1) {
            page--;
        }
        examErv.showError();
        // Code "401" opens the log-out dialog in addition to showing the message.
        if ("401".equals(code)) {
            DialogShowUtils.showLoginOutDialog(getHoldingActivity());
        }
        ToastUtils.showShortToast(message);
    }

    @Override
    public boolean isActive() {
        // The fragment counts as active only while it is added to an activity.
        return isAdded();
    }

    @Override
    public void setPresenter(ExamFragmentContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
