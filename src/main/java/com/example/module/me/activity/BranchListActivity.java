/*
 * Shows a paged list of portal entries fetched through ChangeUserAvatarPresenter, and opens a
 * tapped entry in WebActivity. Pull-to-refresh sets page to 1 and pull-up increments it, then both
 * call initData to request that page. Results come back through the portal callbacks, which
 * replace the adapter contents on page 1 and append on later pages. Failure callbacks step page
 * back, so a failed load more asks for the same page number next time.
 */
package com.example.module.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.module.common.activity.WebActivity;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.base.BaseRecyclerViewAdapter;
import com.example.module.common.refresh.OnRefreshLoadMoreListener;
import com.example.module.common.refresh.RefreshLoadLayout;
import com.example.module.common.utils.ToastUtils;
import com.example.module.me.R;
import com.example.module.me.adapter.BranchListAdapter;
import com.example.module.me.bean.PortalList;
import com.example.module.me.contract.ChangeAvatarCallback;
import com.example.module.me.presenter.ChangeUserAvatarPresenter;

import java.util.List;

public class BranchListActivity extends BaseActivity implements OnRefreshLoadMoreListener, ChangeAvatarCallback {

    RelativeLayout backRat;

    RefreshLoadLayout refreshLayout;

    RecyclerView recyclerView;

    TextView titleTV;


    private View mView;

    private BranchListAdapter mAdapter;

    /**
     * One-based page number of the request in flight; the callbacks read it to choose between
     * replacing and appending.
     */
    private int page = 1;

    private int ROWS = 10;

    private String KeyWord = "";

    private String TeacherType = "";

    //刷新数据
    private ChangeUserAvatarPresenter changeUserAvatarPresenter;

    private boolean isInit = true;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch);
        initViews();
        initData();
    }

    public void initViews() {
        backRat = findViewById(R.id.backRat);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);

        //设置recycleView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new BranchListAdapter(this);
        recyclerView.setAdapter(mAdapter);

        //设置刷新
        refreshLayout.setOnRefreshLoadMoreListener(this);

        initListener();
        //返回
        backRat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //点击事件
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<PortalList>() {
            @Override
            public void onItemClick(int position, PortalList portalList) {

                Intent intent = new Intent(BranchListActivity.this, WebActivity.class);
                // The entry's domain goes in the URL extra and its name in the Title extra.
                intent.putExtra("URL", portalList.getDomain());
                intent.putExtra("type", "分院导航");
                intent.putExtra("Title", portalList.getName());
                startActivity(intent);
            }
        });
    }

    private void initListener() {
    }

    public void initData() {
        // A new presenter is built on each call, with this activity as both context and callback,
        // and page is sent as a decimal string, e.g. 3 becomes "3".
        changeUserAvatarPresenter = new ChangeUserAvatarPresenter(this, this);
        changeUserAvatarPresenter.setPortalList(page + "");
    }

    //上拉加载
    @Override
    public void onLoadMore(final RefreshLoadLayout refreshLoadLayout) {
        // Incremented before the request; onPortalListFail and onPortalListError undo it if the
        // request does not succeed.
        page++;
        initData();
    }

    //下拉刷新
    @Override
    public void onRefresh(final RefreshLoadLayout refreshLoadLayout) {
        // Reset to 1 so the response replaces the whole list instead of appending.
        page = 1;
        initData();
    }

    /**
     * The avatar callbacks are empty because ChangeAvatarCallback requires them, but this screen
     * only requests the portal list.
     */
    @Override
    public void onUploadUserPhotoSuc(String photoUrl) {
    }

    @Override
    public void onUploadUserPhotoFail(int type, String message) {

    }

    @Override
    public void onSetUserPhotoSuc(String photoUrl) {
    }

    @Override
    public void onSetUserPhotoFail(int type, String message) {

    }

    @Override
    public void onSetUserPhotoError(String message) {

    }

    @Override
    public void onPortalListSuc(List<PortalList> portalLists) {
        if (page == 1) {
            // Clearing before adding keeps a refresh from duplicating old rows; finishRefresh gets
            // whether the result was empty as its second argument.
            mAdapter.addAllAfterClear(portalLists);
            refreshLayout.finishRefresh(true, portalLists.isEmpty());
        } else {
            mAdapter.addAll(portalLists);
            // finishLoadMore gets true as its second argument when the page held at least one
            // entry.
            refreshLayout.finishLoadMore(true, !portalLists.isEmpty());
        }

    }

    @Override
    public void onPortalListFail(int type, String message) {
        // Page 1 is kept so page never drops to 0; e.g. a failed page 3 sets page back to 2, and
        // the next pull-up asks for 3 again.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onPortalListError(String message) {
        // Stops refresh for page 1, or stops load more and rolls the page back otherwise; either
        // way the message is shown as a long toast.
        if (page == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
            page--;
        }
        ToastUtils.showLongToast(message);
    }

}
