/*
 * Shows a paged, pull-to-refresh list of live sessions and opens a tapped one in a web page once a
 * viewing check succeeds. loadDatas creates the presenter and requests page 1. Refresh resets page
 * to 1 and load-more increments it, and the presenter answers through the LiveListContract.View
 * callbacks. The shared page field decides whether a result replaces the adapter's items or is
 * appended. A tap stores the bean in liveListBean before asking for the check, and
 * loadCheckCanSeeSuccess reads that stored bean to build the web page intent.
 */
package com.example.module.live;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.module.common.activity.WebActivity;
import com.example.module.common.base.BaseFragment;
import com.example.module.common.bean.User;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.utils.AlertDialogUtils;
import com.example.module.common.utils.ToastUtils;
import com.example.module.live.adapter.LiveListAdapter;
import com.example.module.live.bean.LiveListBean;
import com.example.module.live.contract.LiveListContract;
import com.example.module.live.presenter.LiveListPresenter;

import java.util.List;

public class LiveFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, LiveListContract.View, LiveListAdapter.ItemClick {

    private View mView;
    private LiveListPresenter presenter;
    private LiveListBean liveListBean;
    /**
     * 课程列表
     **/
    private EasyRecyclerView noticeErv;
    /**
     * 课程列表adapter
     **/
    private LiveListAdapter adapter;
    /**
     * 1-based page index shared by the request methods and loadLiveListSuccess, which treats page
     * 1 as a full replace.
     */
    private int page = 1;
    /**
     * Page size sent with every list request.
     */
    private int ROWS = 10;
    private ImageView noDataIv;

    public static LiveFragment newInstance() {
        return new LiveFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_live, container, false);
        return mView;
    }

    @Override
    public void initViews() {
        // Looks views up through getView(), so it needs onCreateView to have returned mView first.
        noDataIv = getView().findViewById(R.id.noDataIv);
        noticeErv = getView().findViewById(R.id.noticeErv);
        initCourseList();
    }

    private void initCourseList() {
        noticeErv.setRefreshListener(this);
        noticeErv.getSwipeToRefresh().setColorSchemeColors(Color.BLACK);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        noticeErv.setLayoutManager(linearLayoutManager);
        adapter = new LiveListAdapter(getContext());
        adapter.setItemClick(this);
        adapter.setNoMore(R.layout.layout_load_no_more);
        // Registers this fragment for load-more with a footer layout; onLoadMore advances the
        // page.
        noticeErv.setOnLoadMoreListener(R.layout.layout_load_more_common, adapter, this);
    }

    @Override
    public void loadDatas() {
        // The presenter is created only here, and onRefresh, onLoadMore and onItemClick all use
        // it, so they depend on loadDatas having run.
        presenter = new LiveListPresenter(this);
        presenter.getLiveList("", page, ROWS);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stops a running refresh spinner when the fragment is hidden; showing it again changes
        // nothing here.
        if (hidden) {
            if (noticeErv.getSwipeToRefresh().isRefreshing()) {
                noticeErv.getSwipeToRefresh().setRefreshing(false);
            }
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        presenter.getLiveList("", page, ROWS);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, so the response is handled as a later page and
        // appended.
        page++;
        presenter.getLiveList("", page, ROWS);
    }

    @Override
    public void loadLiveListSuccess(List<LiveListBean> liveListBeans) {
        // Clears the spinner for both refresh and load-more responses.
        if (noticeErv.getSwipeToRefresh().isRefreshing()) {
            noticeErv.getSwipeToRefresh().setRefreshing(false);
        }
        // Page 1 clears the list before adding. A later page that returns nothing switches the
        // adapter to the no-more footer: for example, page 3 with an empty list.
        if (page == 1) {
            adapter.clear();
        } else if (liveListBeans == null || liveListBeans.size() == 0) {
            adapter.setNoMore(R.layout.layout_load_no_more);
        }
        adapter.addAll(liveListBeans);
        // The adapter is attached only on the first successful result.
        if (noticeErv.getAdapter() == null) noticeErv.setAdapter(adapter);
        // The count is passed minus one, so the placeholder appears only when the adapter has 0
        // items (0 − 1 = −1); with 1 item the value is 0 and the list shows.
        setEmptyNoData(noticeErv, noDataIv, adapter.getItemCount() - 1);
    }

    @Override
    public void loadLiveListError(int code, String msg) {
        if (noticeErv.getSwipeToRefresh().isRefreshing()) {
            noticeErv.getSwipeToRefresh().setRefreshing(false);
        }
        // 401 opens the shared dialog; any other code shows the server message as a toast.
        if (code == 401) {
            AlertDialogUtils.show401Dialog(null, getContext(), true);
        } else {
            ToastUtils.showShortToast(msg);
        }
        // A failed load keeps any items already shown and shows the placeholder only if none are
        // loaded.
        setEmptyNoData(noticeErv, noDataIv, adapter.getItemCount() - 1);
    }

    @Override
    public void loadCheckCanSeeSuccess() {
        // Stays empty when no bean has been stored by onItemClick.
        String url = "";
        if (liveListBean != null){
            // The account and username are percent-encoded so that special characters cannot break
            // the query; the fixed domain suffix is appended after encoding, turning the account
            // into an email value.
            url = "https://e.vhall.com/webinar/inituser/"+
                    liveListBean.getWebinar_id()
                    +"?email="+ Uri.encode(User.getInstance().getUserAccount()) + "@users.example&name="+ Uri.encode(User.getInstance().getUsername());
        }
        Intent intentInfo = new Intent(getContext(), WebActivity.class);
        intentInfo.putExtra("URL", url);
        intentInfo.putExtra("Title", "详情");
        intentInfo.putExtra("shareTitle", "" + liveListBean.getSubject());
        intentInfo.putExtra("shareContent", "" + liveListBean.getDesc());
        intentInfo.putExtra("shareImg", "" + liveListBean.getThumb());
        intentInfo.putExtra("isShare", true);
        // Adds FLAG_ACTIVITY_NEW_TASK to the intent before starting the web page activity.
        intentInfo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intentInfo);
    }

    @Override
    public void loadCheckCanSeeError(int code, String msg) {
        if (code == 401) {
            AlertDialogUtils.show401Dialog(null, getContext(), true);
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    public void setPresenter(LiveListContract.Presenter presenter) {

    }

    /**
     * size is item count minus one, so any negative value means the list is empty.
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
        // Stored before the request because the success callback reads it; a second tap before the
        // reply replaces it.
        liveListBean = bean;
        // Converts the webinar id to a string by concatenating it with an empty string.
        presenter.getCheckCanSeeLive(User.getInstance().getUserAccount(), ""+bean.getWebinar_id());
    }
}
