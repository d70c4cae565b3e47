/*
 * Shows books in a three-column grid with one tab per category, with the categories fetched from a
 * server. onCreate starts the download service, binds the views and requests the categories. When
 * those arrive, tabs are added and the first category's page is requested through
 * BookListPresenter; results come back through the view callbacks. Tab selection, pull-to-refresh
 * and scroll-to-end loading all share currentPage, bookTypeId and isLoadingMore. Page 1 results go
 * to the adapter's header path, later pages to its footer path. The search button opens
 * BookSearchActivity, and onDestroy stops the download service.
 */
package com.example.module_ebook.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.common.utils.ToastUtils;
import com.example.module.common.widget.CustomTabLayout;
import com.example.module_ebook.R;
import com.example.module_ebook.adapter.BookItemAdapter;
import com.example.module_ebook.bean.BookInfo;
import com.example.module_ebook.bean.BookSort;
import com.example.module_ebook.downloader.DownloadBookService;
import com.example.module_ebook.presenter.BookListConstract;
import com.example.module_ebook.presenter.BookListPresenter;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@Route(path = "/ebook/BookListActivity")
public class BookListActivity extends BaseActivity implements BookListConstract.View {

    private CustomTabLayout customTabLayout;
    RelativeLayout searchBookRat;
    RelativeLayout backRat;
    SwipeRefreshLayout bookSrlt;
    RecyclerView bookRv;
    BookItemAdapter bookItemAdapter;
    /**
     * 1-based page of the current category; every result handler branches on it, and the failure
     * handlers step it back.
     */
    int currentPage = 1;
    /**
     * True while a next-page request is out; the scroll listener sets it and every result callback
     * clears it, so at most one next page is requested at a time.
     */
    private boolean isLoadingMore;
    private BookListConstract.Presenter bookListpresenter;
    /**
     * Id of the selected category. It is set from the first category on load and from the tab on
     * selection, and reused by refresh and load more.
     */
    private int bookTypeId;
    private ImageView noDataIv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_list);
        //启动图书下载服务
        startService(new Intent(this, DownloadBookService.class));
        // Views are bound first because the listeners, the loaders and the category callback all
        // use them.
        initViews();
        initListener();
        // Requests the categories and creates the presenter; a book page is asked for only later,
        // from the category callback.
        loadDatas();
        initPullRefresh();
        initLoadMore();
    }

    public void initViews() {
        customTabLayout = (CustomTabLayout) findViewById(R.id.book_tab_layout);
        noDataIv = (ImageView)findViewById(R.id.booklist_nodataiv);
        bookRv = (RecyclerView) findViewById(R.id.bookRv);
        searchBookRat = (RelativeLayout) findViewById(R.id.searchBookRat);
        backRat = (RelativeLayout) findViewById(R.id.bookBackRat);
        bookSrlt = (SwipeRefreshLayout) findViewById(R.id.bookSrlt);

        GridLayoutManager lm = new GridLayoutManager(this, 3);
        bookRv.setLayoutManager(lm);
        bookRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Items of view type 1 get only a 5-pixel bottom gap, all others 5 pixels on every
                // side. The adapter is read when offsets are computed, by which time it has been
                // set below.
                int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
                final int itemViewType = bookItemAdapter.getItemViewType(position);
                if (itemViewType == 1) {
                    outRect.set(0, 0, 0, 5);
                } else {
                    outRect.set(5, 5, 5, 5);
                }

            }
        });
        bookItemAdapter = new BookItemAdapter(this);
        bookRv.setAdapter(bookItemAdapter);
        // Posted so the spinner turns on after the current pass and shows while categories load;
        // the category callbacks turn it off.
        bookSrlt.post(new Runnable() {
            @Override
            public void run() {
                bookSrlt.setRefreshing(true);
            }
        });
        customTabLayout.setSelectListener(new CustomTabLayout.SelectPositionListener() {
            @Override
            public void onSelectPosition(int position) {
                // Selecting a tab restarts at page 1 of that category. Tab positions match
                // bookSortList indexes because the tabs were added in list order.
                bookSrlt.setRefreshing(true);
                currentPage = 1;
                bookTypeId = bookSortList.get(position).getId();
                bookListpresenter.getBookList(currentPage, bookTypeId);
            }
        });
    }

    /**
     * getBookSort only starts an asynchronous request, so the presenter is in place before its
     * callback asks for books.
     */
    public void loadDatas() {
        getBookSort();
        bookListpresenter = new BookListPresenter(this);
    }

    public void initListener() {
        backRat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });

        searchBookRat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BookListActivity.this, BookSearchActivity.class);
                intent.putExtra("SRARCH_TYPE","bookList");
                BookListActivity.this.startActivity(intent);
            }
        });
    }

    public void initPullRefresh() {
        bookSrlt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload runs 500 ms after the pull and restarts at page 1 of the current
                // category; the page-1 success or any failure stops the spinner.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                          currentPage=1;
                          bookListpresenter.getBookList(currentPage,bookTypeId);
                    }
                }, 500);
            }
        });
    }

    public void initLoadMore() {
        bookRv.setOnScrollListener(new RecyclerView.OnScrollListener() {

            // Adapter position of the last visible item, refreshed on every scroll.
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 31 items, coming to rest with index 30 visible gives 30 + 1 == 31,
                // so the next page is asked for.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisibleItem + 1 == bookItemAdapter.getItemCount()) {
                    // Skipped while a refresh or a next page runs, so no two requests overlap.
                    if (!bookSrlt.isRefreshing() && !isLoadingMore) {
                        //隐藏多余item
                        bookItemAdapter.changeMoreStatus(BookItemAdapter.PULLUP_LOAD_MORE);
                        isLoadingMore = true;
                        // Raised before the request so onGetBookListSuccess sees a page above 1
                        // and appends.
                        currentPage++;
                        bookListpresenter.getBookList(currentPage,bookTypeId);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The grid manager is read as LinearLayoutManager, its superclass, to get the last
                // visible position.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

            }
        });
    }

    @Override
    public void onGetBookListSuccess(List<BookInfo> bookLists) {
        // Branches on currentPage as it stands when the answer arrives; load more has already
        // raised it.
        if(currentPage == 1){
            //结束刷新
             bookSrlt.setRefreshing(false);
            //设置头item
            bookItemAdapter.AddHeaderItem(bookLists);
        }else {
            bookItemAdapter.AddFooterItem(bookLists);
            //加载不到数据时
            if(bookLists.size()==0){
                //隐藏加载按钮
                bookItemAdapter.changeMoreStatus(BookItemAdapter.NO_LOAD_MORE);
                // currentPage is not stepped back on an empty page, so a further scroll asks for
                // the page after it.
                showToast("数据已加载完毕");
            }
        }
        // The load-more footer is reset and the guard cleared after every answer, whatever the
        // page, so scrolling can load again.
        bookItemAdapter.changeMoreStatus(BookItemAdapter.NO_LOAD_MORE);
        isLoadingMore = false;
        // Passes the item count less one; an adapter holding a single item gives 0 and shows the
        // no-data image instead of the grid.
        setEmptyNoData(bookRv, noDataIv, bookItemAdapter.getItemCount() - 1);
    }

    @Override
    public void onGeBookListFail(int type, String message) {
        // Shows the message, stops the spinner and steps back a failed later page so it is retried.
        bookSrlt.setRefreshing(false);
        // Example: a failed page 3 returns the counter to 2, so the next scroll asks for 3 again;
        // a failed page 1 stays at 1.
        if (currentPage > 1) {
            currentPage--;
        }
        bookItemAdapter.changeMoreStatus(BookItemAdapter.NO_LOAD_MORE);
        isLoadingMore = false;
        ToastUtils.showShortToast(message);
    }

    @Override
    public void onGeBookListError(String detailmessage) {
        // Same recovery as a failure, and it also updates the no-data image from the current item
        // count.
        bookSrlt.setRefreshing(false);
        if (currentPage > 1) {
            currentPage--;
        }
        bookItemAdapter.changeMoreStatus(BookItemAdapter.NO_LOAD_MORE);
        isLoadingMore = false;
        ToastUtils.showShortToast(detailmessage);
        setEmptyNoData(bookRv, noDataIv, bookItemAdapter.getItemCount() - 1);
    }

    /**
     * Categories from the last successful getBookSort, indexed by tab position; null until that
     * answer arrives.
     */
    List<BookSort> bookSortList;

    /**
     * Fetches the categories with an empty parameter map. On failure the spinner stops, a message
     * shows and no books are requested.
     */
    public void getBookSort() {
        String url = "http://books.example/api/mobile/GetBookCategoryList";
        Map<String, String> stringMap = new HashMap<>();
        OkHttpUtil.Builder()
                .build(this)
                .doPostAsync(HttpInfo.Builder().setUrl(url)
                        .addParams(stringMap)
                        .build(), new Callback() {
                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        bookSrlt.setRefreshing(false);
                        ToastUtils.showShortToast(info.getRetDetail());
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws Exception {
                        bookSrlt.setRefreshing(false);
                        Log.e("getBookSort", info.getRetDetail());
                        // The body must be a JSON object whose Data array lists the categories; a
                        // parse error throws out of onSuccess before any tab is added.
                        JSONArray jsonArray=new JSONObject(info.getRetDetail()).getJSONArray("Data");
                        bookSortList=JsonUitl.stringToList(jsonArray.toString(), BookSort.class);
                        Log.e("bookSortList", bookSortList.size() + "");
                        // One tab per category, added in list order.
                        for(int i=0;i<bookSortList.size();i++){
                            customTabLayout.addTabItem(bookSortList.get(i).getName());
                        }
                        // With no categories no book page is requested; otherwise the first
                        // category becomes current and its current page is requested.
                        if(bookSortList.size()>0){
                            bookTypeId=bookSortList.get(0).getId();
                            bookListpresenter.getBookList(currentPage,bookTypeId);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls the service's static cancel, then stops the service that onCreate started.
        DownloadBookService.cancel();
        stopService(new Intent(this, DownloadBookService.class));
    }

    @Override
    public void setPresenter(BookListConstract.Presenter presenter) {
        // Called from the BookListPresenter constructor, so this field is set before loadDatas
        // assigns the same object again.
        bookListpresenter = presenter;
    }

    public void setEmptyNoData(RecyclerView bookRv, ImageView noDataIv, int count) {
        // count is the item count less one, as the callers pass it.
        if (count == 0) {
            bookRv.setVisibility(View.GONE);
            noDataIv.setVisibility(View.VISIBLE);
        } else {
            bookRv.setVisibility(View.VISIBLE);
            noDataIv.setVisibility(View.GONE);
        }
        
    }
}
