/*
 * Shows a paged list of topics ("专题") that the presenter fetches and hands back through the View
 * callbacks. The activity owns the page counter and decides what each request asks for.
 * Pull-to-refresh resets the counter to page 1, and scrolling to the end advances it. The failure
 * callbacks step the counter back so a retry asks for the same page. The empty-state image is
 * shown until the first non-empty page arrives, and again whenever page 1 comes back empty or any
 * result is null.
 */
package com.example.module.courses.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.utils.ToastUtils;
import com.example.module.common.utils.Utils;
import com.example.module.courses.R;
import com.example.module.courses.adapter.SpecialListAdapter;
import com.example.module.courses.contract.GetCouresSpecialContract;
import com.example.module.courses.data.bean.SpecialListBean;
import com.example.module.courses.presenter.GetCourseSpecialPresenter;

import java.util.List;

/**
 * Description: 专题列表页
 */
@Route(path = "/courses/SpecialListActivity")
public class SpecialListActivity extends BaseActivity implements
        GetCouresSpecialContract.View,
        RecyclerArrayAdapter.OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {


    /**
     * One-based number of the most recently requested page, sent to the presenter as a string. For
     * example, at page 3 a load-more sets 4, and if that request fails the counter returns to 3,
     * so the next load-more asks for page 4 again.
     */
    private int page = 1;
    private GetCourseSpecialPresenter presenter;
    private EasyRecyclerView specialErv;
    private SpecialListAdapter adapter;
    private RelativeLayout specialBackRat;
    private ImageView noDataIv;


    private TextView specialTitleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speciallist);

        // Views and the adapter must exist before initDatas sends the first request, because
        // showSpecialList writes to both.
        initViews();
        initDatas();
        initListers();

    }

    private void initViews() {
        specialTitleTv = (TextView) findViewById(R.id.specialTitleTv);
        specialTitleTv.setText("专题");
        noDataIv = (ImageView) findViewById(R.id.noDataIv);
        specialBackRat = (RelativeLayout) findViewById(R.id.specialBackRat);

        specialErv = (EasyRecyclerView) findViewById(R.id.specialErv);
        specialErv.setRefreshListener(this);
        // A grid with span count 1 lays items out as a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(SpecialListActivity.this, 1);
        specialErv.setLayoutManager(layoutManager);
        adapter = new SpecialListAdapter(SpecialListActivity.this);
        adapter.setNoMore(R.layout.layout_load_no_more);
        specialErv.setAdapter(adapter);
        specialErv.setRefreshingColor(ContextCompat.getColor(Utils.getContext(), R.color.colorPrimary));
        // Registers the load-more footer with the adapter, so reaching the end of the list calls
        // onLoadMore.
        specialErv.setOnLoadMoreListener(R.layout.layout_load_more_common, adapter, this);
        // The list starts hidden behind the empty-state image until showSpecialList receives data.
        noDataIv.setVisibility(View.VISIBLE);
        specialErv.setVisibility(View.GONE);

    }


    private void initDatas() {

        // The presenter is created here with this activity as its view, and it is the instance
        // used by onRefresh and onLoadMore.
        presenter = new GetCourseSpecialPresenter(this);

        presenter.getSpecialListRequest(page + "");
    }

    private void initListers() {
        specialBackRat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpecialListActivity.this.finish();
            }
        });

    }


    /**
     * Left empty: the presenter is already held from initDatas.
     */
    @Override
    public void setPresenter(GetCouresSpecialContract.Presenter presenter) {

    }

    @Override
    public void showSpecialList(List<SpecialListBean> data) {

        // A null result hides the list and shows the empty image whatever page was requested.
        if (data == null) {
            noDataIv.setVisibility(View.VISIBLE);
            specialErv.setVisibility(View.GONE);
        } else {
            noDataIv.setVisibility(View.GONE);
            specialErv.setVisibility(View.VISIBLE);
            // Page 1 replaces the adapter contents, and an empty page 1 switches back to the empty
            // image. Later pages only append, so an empty later page leaves the list visible and
            // unchanged.
            if (page == 1) {
                adapter.clear();
                if (data.size() == 0) {
                    noDataIv.setVisibility(View.VISIBLE);
                    specialErv.setVisibility(View.GONE);
                }
            }
            adapter.addAll(data);
        }


    }

    @Override
    public void showSpecialListFail(int errno, String errmsg) {
        // The counter is never rolled back below 1, so a failed refresh still leaves page 1 as the
        // current page.
        if (page > 1) page--;
        specialErv.showError();
        ToastUtils.showShortToast(errmsg);
    }

    @Override
    public void showSpecialListError(String msg) {
        if (page > 1) page--;
        specialErv.showError();
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void onRefresh() {
        // Resets paging so the response clears the adapter in showSpecialList.
        page = 1;
        presenter.getSpecialListRequest(page + "");
    }

    @Override
    public void onLoadMore() {
        // Advances before the request so the response is handled as an appended page.
        page++;
        presenter.getSpecialListRequest(page + "");
    }
}
