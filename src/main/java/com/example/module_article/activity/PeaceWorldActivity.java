/*
 * Shows a paged, pull-to-refresh list of ConcentricTreeRoomInfo items filtered by a type taken
 * from the intent. loadData reads the "Title" and "Type" extras, fills in a default type, creates
 * the presenter and requests page 1 with 20 items. Pull-to-refresh and load-more repeat the
 * request with the same type, resetting or advancing the page. Results come back through refresh,
 * which replaces the list, and load, which appends.
 */
package com.example.module_article.activity;

import android.content.Intent;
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
import com.example.module_article.R;
import com.example.module_article.adapter.PeaceWorldAdapter;
import com.example.module_article.models.ConcentricTreeRoomInfo;
import com.example.module_article.presenter.PeaceWorldListContract;
import com.example.module_article.presenter.PeaceWorldListPresenter;

import java.util.List;

@Route(path = "/article/PeaceWorldActivity")
public class PeaceWorldActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener, PeaceWorldListContract.View {

    private PeaceWorldListPresenter presenter;
    /**
     * One-based page number: onRefresh resets it to 1 and onLoadMore advances it, always with a
     * page size of 20.
     */
    private int page = 1;
    private PeaceWorldAdapter peaceWorldAdapter;
    private EasyRecyclerView peaceworldlist;
    private RelativeLayout courseBackRl;
    private RelativeLayout myLive;
    private ImageView noDataIv;
    private TextView titleTv;
    private String title = "";
    /**
     * Sent with every page request. loadData replaces a missing or empty extra with "HHTX", so
     * afterwards it is never null or empty.
     */
    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peaceworld_room);
        initView();
        initListener();
        loadData();
    }

    /**
     * 初始化View
     */
    private void initView() {
        titleTv = (TextView) findViewById(R.id.titleTv);
        courseBackRl = (RelativeLayout) findViewById(R.id.courseBackRl);
        myLive = (RelativeLayout) findViewById(R.id.my_live);
        noDataIv = (ImageView) findViewById(R.id.noDataIv);
        peaceworldlist = (EasyRecyclerView) findViewById(R.id.peaceworld_list);
        peaceworldlist.setLayoutManager(new LinearLayoutManager(PeaceWorldActivity.this));
        peaceWorldAdapter = new PeaceWorldAdapter(PeaceWorldActivity.this);
        peaceworldlist.setAdapterWithProgress(peaceWorldAdapter);
        peaceWorldAdapter.setNoMore(R.layout.layout_load_no_more);
        peaceworldlist.setRefreshListener(this);
        peaceWorldAdapter.setError(R.layout.layout_load_error);
        // Reaching the end of the list calls onLoadMore, and the no-more layout becomes the footer
        // once nothing more loads.
        peaceworldlist.setOnLoadMoreListener(R.layout.layout_load_no_more, peaceWorldAdapter, this);
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        //返回
        courseBackRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PeaceWorldActivity.this.finish();
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        presenter.getPeaceWorldPageList(page, 20, type);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so the value sent is the page being loaded.
        page++;
        presenter.getPeaceWorldPageList(page, 20, type);
    }

    /**
     * 获取数据
     */
    private void loadData() {
        // getStringExtra returns null for a missing extra, and both cases are handled below.
        Intent intent = getIntent();
        title = intent.getStringExtra("Title");
        type = intent.getStringExtra("Type");

        // Only a non-empty title replaces the title text set by the layout.
        if (title != null && !title.equals("")) {
            titleTv.setText(title);
        }
        if (type == null || type.equals("")) {
            type = "HHTX";
        }
        // The presenter is built after type has its default, so the first request and every later
        // one carry the same non-empty type.
        presenter = new PeaceWorldListPresenter(PeaceWorldActivity.this);
        presenter.getPeaceWorldPageList(page, 20, type);

    }


    /**
     * Empty: the field keeps the concrete presenter created in loadData.
     */
    @Override
    public void setPresenter(PeaceWorldListContract.Presenter presenter) {

    }

    /**
     * Clears the adapter first so it holds only this response; a null or empty list hides the list
     * and shows the no-data image instead.
     */
    @Override
    public void refresh(List<ConcentricTreeRoomInfo> lists) {
        if (peaceworldlist.getSwipeToRefresh().isRefreshing()) {
            peaceworldlist.getSwipeToRefresh().setRefreshing(false);
        }
        peaceWorldAdapter.clear();
        if (lists != null && !lists.isEmpty()) {
            noDataIv.setVisibility(View.GONE);
            peaceworldlist.setVisibility(View.VISIBLE);
            peaceWorldAdapter.addAll(lists);
        } else {
            noDataIv.setVisibility(View.VISIBLE);
            peaceworldlist.setVisibility(View.GONE);
        }
    }

    /**
     * Appends the next page to the items already in the adapter.
     */
    @Override
    public void load(List<ConcentricTreeRoomInfo> lists) {
        peaceWorldAdapter.addAll(lists);
    }

    @Override
    public void showError(int errorCode, String error) {
        // A 401 code also opens the login-out dialog, and the error text is toasted in every case.
        if (errorCode == 401) {
            DialogShowUtils.showLoginOutDialog(this);
        }
        ToastUtils.showShortToast(error);
    }

}
