/*
 * Shows a paged list of articles for one channel, with pull-to-refresh and load-more. A channel
 * change arrives as an ArticleChannelEvent on the main thread; it stores the channel id and code
 * and requests page 1 through the presenter. Refresh also requests page 1, and load-more requests
 * the next page. The presenter answers through refresh (replace), load (append) or
 * showArticleListError, which steps the page counter back. Each of the three request paths creates
 * an ArticleListPresenter if none is set yet. EventBus registration in onCreateView is paired with
 * unregistration in onDestroyView.
 */
package com.example.module_article.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.module.common.base.BaseFragment;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.utils.ToastUtils;
import com.example.module_article.R;
import com.example.module_article.adapter.ArticleListAdapter;
import com.example.module_article.bean.ArticleChannelEvent;
import com.example.module_article.bean.ArticleInfo;
import com.example.module_article.data.ArticleListContract;
import com.example.module_article.data.ArticleListPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description:文章列表
 */
public class ArticleListFragment extends BaseFragment  implements  ArticleListContract.View, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    private EasyRecyclerView articleErv;
    /**
     * Set true in onActivityCreated and false in onDestroyView; isActive returns it as is.
     */
    private boolean mActive;//表示view的可见状态
    /**
     * Stays empty until the first channel event, so any refresh before that sends empty category
     * values.
     */
    private String CategoryCode = "";
    private String CategoryId="";
    /**
     * Page counter starting at 1, shared by refresh, load-more, the channel handler and the error
     * rollback.
     */
    private int currentPage = 1;
    private ArticleListContract.Presenter articlePresenter;
    private ArticleListAdapter articleListAdapter;
    private ImageView noDataIv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Registering on each view creation is balanced by the unregister in onDestroyView, so
        // each view lifetime holds one registration.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.fragment_article_list, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActive=true;
    }

    @Override
    public void initViews() {
        noDataIv = (ImageView)  getView().findViewById(R.id.noDataIv);
        articleErv = (EasyRecyclerView) getView().findViewById(R.id.articleErv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        articleErv.setLayoutManager(linearLayoutManager);
        // The adapter receives the category code held at this moment; a later channel event
        // reassigns the field but not this argument.
        articleListAdapter = new ArticleListAdapter(getContext(),CategoryCode);
        // Makes this fragment the load-more listener, so the footer's load-more callback lands in
        // onLoadMore.
        articleListAdapter.setMore(R.layout.layout_load_more_common, this);
        articleListAdapter.setNoMore(R.layout.layout_load_no_more);
        articleErv.setAdapterWithProgress(articleListAdapter);
        articleErv.setRefreshListener(this);
    }

    /**
     * Left empty; the first page is fetched when a channel event arrives, not here.
     */
    @Override
    public void loadDatas() {
    }

    @Override
    public void onRefresh() {
        currentPage=1;
        //获取资讯列表
        if (articlePresenter==null){
            articlePresenter=new ArticleListPresenter(this);
        }
        // The last argument is true for page-1 requests (here and in the channel handler) and
        // false for next-page requests.
        articlePresenter.getArticleListRequest(CategoryId,CategoryCode,currentPage,true);
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request; if it fails, showArticleListError steps it back, e.g. 2
        // becomes 3, the request fails, it returns to 2, and the next load-more asks for 3 again.
        currentPage++;
        //获取资讯列表
        if (articlePresenter==null){
            articlePresenter=new ArticleListPresenter(this);
        }
        articlePresenter.getArticleListRequest(CategoryId,CategoryCode,currentPage,false);
    }

    @Override
    public void refresh(List<ArticleInfo>articleInfoList) {
        // Cleared first, so after a refresh the list holds only the new first page; an empty
        // result hides the list and shows the no-data image instead.
        articleListAdapter.clear();
        if (articleInfoList.size()==0){
            noDataIv.setVisibility(View.VISIBLE);
            articleErv.setVisibility(View.GONE);
        }else {
            noDataIv.setVisibility(View.GONE);
            articleErv.setVisibility(View.VISIBLE);
            articleListAdapter.addAll(articleInfoList);
        }

    }

    @Override
    public void load(List<ArticleInfo>articleInfoList) {
        // Appends without an empty check, so an empty page adds nothing and leaves the visibility
        // unchanged.
        articleListAdapter.addAll(articleInfoList);
    }

    @Override
    public void showArticleListError(String errorCode) {
        // The guard keeps the page at least 1, because a failed page-1 request never advanced it.
        if (currentPage > 1) {
            currentPage--;
        }
        articleErv.showError();
        ToastUtils.showShortToast("网络连接失败");
    }

    @Override
    public void setPresenter(ArticleListContract.Presenter presenter) {
        articlePresenter = presenter;
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    @Subscribe(threadMode= ThreadMode.MAIN)
    public void onChangeArticleChannel(ArticleChannelEvent articleChannelEvent){
        CategoryId = articleChannelEvent.mCurrentChannelID;
        CategoryCode=articleChannelEvent.mCurrentChannelCode;
        currentPage=1;
        //获取资讯列表
        if (articlePresenter==null){
            articlePresenter=new ArticleListPresenter(this);
        }
        articlePresenter.getArticleListRequest(CategoryId,CategoryCode,currentPage,true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mActive = false;
        EventBus.getDefault().unregister(this);
    }
}
