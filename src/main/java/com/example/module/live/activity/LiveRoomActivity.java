/*
 * Activity, opened by route path, that lists live sessions with pull-to-refresh and paging and
 * opens a chosen session's web page after a viewing check. onCreate binds the views, wires the
 * back button and then requests page 1 through a new presenter. The page field is shared between
 * requests and results, so results for page 1 replace the list and later pages append. A tap
 * remembers the bean in liveListBean, and loadCheckCanSeeSuccess uses it to build the URL and
 * share extras.
 */
package com.example.module.live.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module.common.activity.WebActivity;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.bean.User;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.utils.AlertDialogUtils;
import com.example.module.common.utils.ToastUtils;
import com.example.module.live.R;
import com.example.module.live.adapter.LiveListAdapter;
import com.example.module.live.bean.LiveListBean;
import com.example.module.live.contract.LiveListContract;
import com.example.module.live.presenter.LiveListPresenter;

import java.util.List;

/**
 * ARouter registers the activity under this path so it can be opened by path rather than by class.
 */
@Route(path = "/live/LiveRoomActivity")
public class LiveRoomActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, LiveListContract.View, LiveListAdapter.ItemClick {

    private View mView;
    /**
     * 返回按钮
     **/
    private RelativeLayout courseBackRl;
    private LiveListBean liveListBean;
    private LiveListPresenter presenter;
    /**
     * 课程列表
     **/
    private EasyRecyclerView liveErv;
    /**
     * 课程列表adapter
     **/
    private LiveListAdapter adapter;
    /**
     * 1-based page index; loadLiveListSuccess reads it to choose between replacing and appending.
     */
    private int page = 1;
    /**
     * Page size passed with every list request.
     */
    private int ROWS = 10;
    private ImageView noDataIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_room);
        // Views are bound before initListener attaches the back click. loadData runs last so the
        // adapter exists before results arrive.
        initView();
        initListener();
        loadData();
    }

    private void initView() {
        courseBackRl = findViewById(R.id.courseBackRl);
        noDataIv = findViewById(R.id.noDataIv);
        liveErv = findViewById(R.id.liveErv);
        initCourseList();
    }

    private void initCourseList() {
        liveErv.setRefreshListener(this);
        liveErv.getSwipeToRefresh().setColorSchemeColors(Color.BLACK);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        liveErv.setLayoutManager(linearLayoutManager);
        adapter = new LiveListAdapter(this);
        adapter.setItemClick(this);
        adapter.setNoMore(R.layout.layout_load_no_more);
        // This activity is the load-more listener, and the footer layout appears while the next
        // page loads.
        liveErv.setOnLoadMoreListener(R.layout.layout_load_more_common, adapter, this);
    }

    private void loadData() {
        presenter = new LiveListPresenter(this);
        // The presenter is created here only, and refresh, load-more and item taps use it
        // afterwards.
        presenter.getLiveList("", page, ROWS);
    }

    private void initListener() {
        courseBackRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back row simply closes this activity.
                finish();
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        presenter.getLiveList("", page, ROWS);
    }

    @Override
    public void onLoadMore() {
        // The increment happens before the request so the answer is appended as a later page.
        page++;
        presenter.getLiveList("", page, ROWS);
    }

    @Override
    public void loadLiveListSuccess(List<LiveListBean> liveListBeans) {
        // The spinner is stopped whichever request produced this response.
        if (liveErv.getSwipeToRefresh().isRefreshing()) {
            liveErv.getSwipeToRefresh().setRefreshing(false);
        }
        // Page 1 empties the list before adding. A later page that comes back null or empty
        // switches to the no-more footer: for example, page 2 returning 0 rows.
        if (page == 1) {
            adapter.clear();
        } else if (liveListBeans == null || liveListBeans.size() == 0) {
            adapter.setNoMore(R.layout.layout_load_no_more);
        }
        adapter.addAll(liveListBeans);
        // The adapter is attached lazily on the first successful response.
        if (liveErv.getAdapter() == null) liveErv.setAdapter(adapter);
        // Item count minus one: 0 items gives −1 and shows noDataIv, while 1 item gives 0 and
        // shows the list.
        setEmptyNoData(liveErv, noDataIv, adapter.getItemCount() - 1);
    }

    @Override
    public void loadLiveListError(int code, String msg) {
        if (liveErv.getSwipeToRefresh().isRefreshing()) {
            liveErv.getSwipeToRefresh().setRefreshing(false);
        }
        // 401 shows the shared dialog, and other codes show msg in a short toast.
        if (code == 401) {
            AlertDialogUtils.show401Dialog(null, this, true);
        } else {
            ToastUtils.showShortToast(msg);
        }
        // Existing rows stay visible after an error; the placeholder shows only if the adapter is
        // empty.
        setEmptyNoData(liveErv, noDataIv, adapter.getItemCount() - 1);
    }

    @Override
    public void loadCheckCanSeeSuccess() {
        // Remains an empty string if no bean was stored.
        String url = "";
        if (liveListBean != null){
            // The encoded account plus a fixed domain suffix forms the email parameter, and the
            // encoded username forms the name parameter.
            url = "https://e.vhall.com/webinar/inituser/"+
                    liveListBean.getWebinar_id()
                    +"?email="+ Uri.encode(User.getInstance().getUserAccount()) + "@users.example&name="+ Uri.encode(User.getInstance().getUsername());
        }
        Intent intentInfo = new Intent(this, WebActivity.class);
        intentInfo.putExtra("URL", url);
        intentInfo.putExtra("Title", "详情");
        // The share extras are built by concatenating with an empty string, so they are never null
        // strings.
        intentInfo.putExtra("shareTitle", "" + liveListBean.getSubject());
        intentInfo.putExtra("shareContent", "" + liveListBean.getDesc());
        intentInfo.putExtra("shareImg", "" + liveListBean.getThumb());
        intentInfo.putExtra("isShare", true);
        intentInfo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intentInfo);
    }

    @Override
    public void loadCheckCanSeeError(int code, String msg) {
        if (code == 401) {
            AlertDialogUtils.show401Dialog(null, this, true);
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    public void setPresenter(LiveListContract.Presenter presenter) {

    }

    /**
     * size is the adapter count minus one; negative means nothing to show.
     */
    public void setEmptyNoData(EasyRecyclerView recyclerView, ImageView placeHolder, int size) {
        if (size < 0) {
            recyclerView.setVisibility(View.GONE);
            placeHolder.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            placeHolder.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(LiveListBean bean) {
        // Saved first because loadCheckCanSeeSuccess reads it when the check returns.
        liveListBean = bean;
        presenter.getCheckCanSeeLive(User.getInstance().getUserAccount(), ""+bean.getWebinar_id());
    }
}
