/*
 * Shows a paged, pull-to-refresh list of ConcentricTreeRoomInfo items. onCreate wires up the views
 * and adapter, then loadData creates the presenter and requests page 1 with 20 items.
 * Pull-to-refresh resets to page 1 and load-more asks for the next page. Results come back through
 * refresh, which replaces the list contents, and load, which appends them. Errors show a toast,
 * plus a login-out dialog on code 401.
 */
package com.example.module_article.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.utils.DialogShowUtils;
import com.example.module.common.utils.ToastUtils;
import com.example.module_article.R;
import com.example.module_article.adapter.ConcentricTreeAdapter;
import com.example.module_article.models.ConcentricTreeRoomInfo;
import com.example.module_article.presenter.ConcentricTreeListContract;
import com.example.module_article.presenter.ConcentricTreeListPresenter;

import java.util.List;

@Route(path = "/article/ConcentricTreeActivity")
public class ConcentricTreeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener, ConcentricTreeListContract.View {

    /**
     * Created in loadData rather than through setPresenter, which is empty; onRefresh and
     * onLoadMore both use this field.
     */
    private ConcentricTreeListPresenter presenter;
        /**
         * One-based page number, and every request uses a fixed page size of 20. Example: two
         * load-more calls after the first load request pages 2 and 3, and a refresh goes back to
         * 1.
         */
        private int page = 1;
    private ConcentricTreeAdapter concentricTreeAdapter;
    private EasyRecyclerView contentriclist;
    private RelativeLayout courseBackRl;
    private RelativeLayout myLive;
    private ImageView noDataIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_concentrictree_room);
        initView();
        initListener();
        loadData();
    }

    /**
     * 初始化View
     */
    private void initView() {
        courseBackRl = (RelativeLayout) findViewById(R.id.courseBackRl);
        myLive = (RelativeLayout) findViewById(R.id.my_live);
        noDataIv = (ImageView) findViewById(R.id.noDataIv);
        contentriclist = (EasyRecyclerView) findViewById(R.id.contentric_list);
        contentriclist.setLayoutManager(new LinearLayoutManager(ConcentricTreeActivity.this));
        concentricTreeAdapter = new ConcentricTreeAdapter(ConcentricTreeActivity.this);
        // The adapter is attached with a progress view, and the no-more and error layouts set on
        // it below serve as its load-more footers.
        contentriclist.setAdapterWithProgress(concentricTreeAdapter);
        concentricTreeAdapter.setNoMore(R.layout.layout_load_no_more);
        contentriclist.setRefreshListener(this);
        concentricTreeAdapter.setError(R.layout.layout_load_error);
        // Registers this activity as the load-more listener, so reaching the end of the list calls
        // onLoadMore.
        contentriclist.setOnLoadMoreListener(R.layout.layout_load_no_more, concentricTreeAdapter, this);
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        //返回
        courseBackRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConcentricTreeActivity.this.finish();
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        presenter.getConcentricTreePageList(page, 20);
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request, so the number sent is the page being fetched.
        page++;
        presenter.getConcentricTreePageList(page, 20);
    }

    /**
     * 获取数据
     */
    private void loadData() {
        // The presenter must exist before the first request; it is built here, after initView and
        // initListener have set up the views it reports into.
        presenter = new ConcentricTreeListPresenter(ConcentricTreeActivity.this);
        presenter.getConcentricTreePageList(page, 20);

    }


    @Override
    public void setPresenter(ConcentricTreeListContract.Presenter presenter) {

    }

    /**
     * Clears the adapter before adding, so it holds only this response; an empty or null list
     * swaps the list for the no-data image.
     */
    @Override
    public void refresh(List<ConcentricTreeRoomInfo> lists) {
        if (contentriclist.getSwipeToRefresh().isRefreshing()) {
            contentriclist.getSwipeToRefresh().setRefreshing(false);
        }
        concentricTreeAdapter.clear();
        if (lists != null && !lists.isEmpty()) {
            noDataIv.setVisibility(View.GONE);
            contentriclist.setVisibility(View.VISIBLE);
            concentricTreeAdapter.addAll(lists);
        } else {
            noDataIv.setVisibility(View.VISIBLE);
            contentriclist.setVisibility(View.GONE);
        }
    }

    /**
     * Appends to whatever refresh or earlier loads left in the adapter.
     */
    @Override
    public void load(List<ConcentricTreeRoomInfo> lists) {
        concentricTreeAdapter.addAll(lists);
    }

    @Override
    public void showError(int errorCode, String error) {
        // Code 401 also opens the login-out dialog, and the toast with the message is shown either
        // way.
        if (errorCode == 401) {
            DialogShowUtils.showLoginOutDialog(this);
        }
        ToastUtils.showShortToast(error);
    }

    /**
     * The block-click callbacks belong to the view contract; success does nothing here.
     */
    @Override
    public void showBlockClickSc() {

    }

    @Override
    public void showBlockClickFail(int tag, String str) {
        if(tag==401){
            DialogShowUtils.showLoginOutDialog(this);
        }
        ToastUtils.showShortToast(str);
    }

    /**
     * Unlike showBlockClickFail, the code is not checked and only the toast appears.
     */
    @Override
    public void showBlockClickError(int code, String str) {
        ToastUtils.showShortToast(str);
    }

}
