/*
 * Shows the user's training classes in a pull-to-refresh list that is fetched in pages of 20
 * through MyClassListPresenter. onCreate builds the views, wires the back button and sends the
 * first request. Pulling down restarts at page 1, and reaching the end of the list asks for the
 * next page. The presenter answers through refresh, which replaces the list or shows an
 * empty-state image, through load, which appends, or through showError.
 */
package com.example.module.me.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.utils.DialogShowUtils;
import com.example.module.common.utils.ToastUtils;
import com.example.module.me.R;
import com.example.module.me.adapter.MyClassAdapter;
import com.example.module.me.bean.MyTrainingClassNewBean;
import com.example.module.me.presenter.MyClassListContract;
import com.example.module.me.presenter.MyClassListPresenter;

import java.util.List;

/**
 * Registered with ARouter under this path, so other modules can open the screen by its path string
 * without a class reference.
 */
@Route(path = "/me/MyClassActivity")
public class MyClassActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, MyClassListContract.View {

    private EasyRecyclerView peaceworldlist;
    private MyClassAdapter myClassAdapter;
    /**
     * One-based page number shared by the first load, refresh and load-more; only onLoadMore
     * raises it, and onRefresh sets it back to 1.
     */
    private int page = 1;
    private TextView titleTv;
    private MyClassListPresenter presenter;
    private RelativeLayout myLive, courseBackRl;
    private ImageView noDataIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myclass_room);
        initView();
        initListener();
        // Runs last so the adapter and views exist before any answer reaches refresh or load.
        loadData();
    }

    private void initView() {
        titleTv = (TextView) findViewById(R.id.titleTv);
        courseBackRl = (RelativeLayout) findViewById(R.id.courseBackRl);
        myLive = (RelativeLayout) findViewById(R.id.my_live);
        noDataIv = findViewById(R.id.noDataIv);
        peaceworldlist = (EasyRecyclerView) findViewById(R.id.peaceworld_list);
        peaceworldlist.setLayoutManager(new LinearLayoutManager(this));
        myClassAdapter = new MyClassAdapter(this);
        peaceworldlist.setAdapterWithProgress(myClassAdapter);
        myClassAdapter.setNoMore(R.layout.layout_load_no_more);
        peaceworldlist.setRefreshListener(this);
        myClassAdapter.setError(R.layout.layout_load_error);
        // The end-of-list footer calls back into onLoadMore on this activity.
        peaceworldlist.setOnLoadMoreListener(R.layout.layout_load_no_more, myClassAdapter, this);

    }

    private void initListener() {
        courseBackRl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MyClassActivity.this.finish();
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        presenter.getPeaceWorldPageList(page, 20);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so the first load-more after page 1 asks for page 2.
        ++page;
        presenter.getPeaceWorldPageList(page, 20);
    }

    private void loadData() {
        presenter = new MyClassListPresenter(this);
        presenter.getPeaceWorldPageList(page, 20);
    }

    @Override
    public void refresh(List<MyTrainingClassNewBean> msg) {
        // Stops the pull-to-refresh spinner when this answer follows a swipe.
        if (peaceworldlist.getSwipeToRefresh().isRefreshing()) {
            peaceworldlist.getSwipeToRefresh().setRefreshing(false);
        }
        // Cleared first so a refresh always replaces the list; on null or empty data the list is
        // hidden and only the no-data image shows.
        myClassAdapter.clear();
        if (msg == null || msg.isEmpty()) {
            noDataIv.setVisibility(View.VISIBLE);
            peaceworldlist.setVisibility(View.GONE);
        } else {
            noDataIv.setVisibility(View.GONE);
            peaceworldlist.setVisibility(View.VISIBLE);
            myClassAdapter.addAll(msg);
        }

    }

    @Override
    public void load(List<MyTrainingClassNewBean> msg) {
        // Appends the next page after the items already shown and leaves the empty-state views as
        // they are.
        myClassAdapter.addAll(msg);
    }

    @Override
    public void showError(int code, String msg) {
        // A 401 code also opens the login-out dialog; the message toast shows in every case.
        if (code == 401) {
            DialogShowUtils.showLoginOutDialog(MyClassActivity.this);
        }
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void setPresenter(MyClassListContract.Presenter presenter) {

    }


}
