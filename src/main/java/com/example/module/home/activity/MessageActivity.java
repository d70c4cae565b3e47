/*
 * Shows the user's message list with pull-to-refresh and paged load-more. Requests go through
 * MessagePresenter, which reports back through the MessageCallBack methods: refresh replaces the
 * adapter contents, load appends to them, getDataError shows an error state and show401LoginOutDlg
 * prompts a new login. The field currentPage is the one piece of shared paging state. onCreate
 * requests page 1, onRefresh resets to page 1, onLoadMore advances it and a failed request steps
 * it back.
 */
package com.example.module.home.activity;

import android.graphics.Color;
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
import com.example.module.common.utils.Utils;
import com.example.module.home.R;
import com.example.module.home.adapter.MessageListAdapter;
import com.example.module.home.data.bean.MessageContentBean;
import com.example.module.home.interfaces.MessageCallBack;
import com.example.module.home.presenter.MessagePresenter;

import java.util.List;

/**
 * @Description: 消息中心界面
 */
@Route(path = "/home/MessageActivity")
public class MessageActivity extends BaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, MessageCallBack {
    private RelativeLayout messageBackRat;//回退按钮
    private ImageView noDataIv;//无数据图片
    private EasyRecyclerView messageErv;//消息展示列表
    private MessageListAdapter messageListAdapter;
    private MessagePresenter messagePresenter;
    /**
     * Starts at 1 and never goes below it; after a failure at page 3 it drops to 2, so the next
     * load-more asks for page 3 again.
     */
    private int currentPage = 1;//当前页数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        initViews();
        loadDatas();
    }

    public void initViews() {
        messageBackRat = (RelativeLayout) findViewById(R.id.messageBackRat);
        noDataIv = (ImageView) findViewById(R.id.noDataIv);
        messageErv = (EasyRecyclerView) findViewById(R.id.messageErv);
        messageErv.setRefreshListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Utils.getContext());
        messageErv.getSwipeToRefresh().setColorSchemeColors(Color.RED);//设置刷新原点的颜色
        messageErv.setLayoutManager(linearLayoutManager);
        messageListAdapter = new MessageListAdapter(this);
        messageListAdapter.setNoMore(R.layout.layout_load_no_more);
        messageErv.setAdapterWithProgress(messageListAdapter);
        // Registers this activity so that reaching the end of the list calls onLoadMore.
        messageErv.setOnLoadMoreListener(R.layout.layout_load_more_common, messageListAdapter, this);//加载更多时所显示的布局文件
        messageBackRat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 加载数据
     */
    public void loadDatas() {
        // The presenter is created here and both onLoadMore and onRefresh use it, so this must run
        // before either can fire; onCreate calls it right after initViews.
        messagePresenter = new MessagePresenter(this, this);
        // Every request in this class passes a page size of "20"; the final flag is true for a
        // first-page request and false for a later page.
        messagePresenter.getMessageList("", currentPage, "20", true);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        currentPage++;
        messagePresenter.getMessageList("", currentPage, "20", false);
    }

    /**
     * 下拉刷新数据
     */
    @Override
    public void onRefresh() {
        currentPage = 1;
        messagePresenter.getMessageList("", currentPage, "20", true);
    }

    /**
     * 回调：刷新消息列表
     *
     * @param messageInfoBeanList 消息列表
     */
    @Override
    public void refresh(List<MessageContentBean> messageInfoBeanList) {
        messageListAdapter.clear();
        // A null list would throw here; an empty one hides the list and shows the no-data image
        // instead.
        if (messageInfoBeanList.size() == 0) {
            noDataIv.setVisibility(View.VISIBLE);
            messageErv.setVisibility(View.GONE);
        } else {
            noDataIv.setVisibility(View.GONE);
            messageErv.setVisibility(View.VISIBLE);
            messageListAdapter.addAll(messageInfoBeanList);
        }
    }

    /**
     * 回调：加载消息列表
     *
     * @param messageInfoBeanList 消息列表
     */
    @Override
    public void load(List<MessageContentBean> messageInfoBeanList) {
        // Stops the pull-to-refresh spinner, if one is running, before the new rows are added.
        if (messageErv.getSwipeToRefresh().isRefreshing()) {
            messageErv.getSwipeToRefresh().setRefreshing(false);
        }
        messageListAdapter.addAll(messageInfoBeanList);
        // Passes the adapter's item count minus one, so the no-data image appears only when the
        // count is 0 (giving -1); a count of 1 gives 0 and keeps the list visible.
        setEmptyNoData(messageErv, noDataIv, messageListAdapter.getItemCount() - 1);
    }

    /**
     * 服务器连接失败提醒
     *
     * @param message 出错信息
     */
    @Override
    public void getDataError(String message) {
        // Undoes the page advance made by onLoadMore so the same page is asked for next time; page
        // 1 is left as it is.
        if (currentPage > 1) {
            currentPage--;
        }
        messageErv.showError();
        ToastUtils.showShortToast("网络连接失败");
    }

    @Override
    public void show401LoginOutDlg() {
        DialogShowUtils.showLoginOutDialog(this);//显示登录超时，重新登录弹框
    }

    /**
     * 无数据展示
     *
     * @param emptyRecycle 列表展示控件
     * @param noDataImage  无数据展示图片
     * @param listSize     列表数据数量
     */
    public void setEmptyNoData(EasyRecyclerView emptyRecycle, ImageView noDataImage, int listSize) {
        if (listSize < 0) {
            emptyRecycle.setVisibility(View.GONE);
            noDataImage.setVisibility(View.VISIBLE);
        } else {
            emptyRecycle.setVisibility(View.VISIBLE);
            noDataImage.setVisibility(View.GONE);
        }
    }
}
