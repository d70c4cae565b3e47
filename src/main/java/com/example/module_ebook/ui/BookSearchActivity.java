/*
 * Searches books by keyword and shows the results in a three-column grid, loading further pages on
 * scroll. A search from the box's own search action or from the button resets to page 1 and asks
 * BookListPresenter for that word. Scrolling to the end asks for the next page of keyWord.
 * Results, failures and errors return through the view callbacks, which share currentPage, keyWord
 * and isLoadingMore with the listeners. The download service is started on create and stopped on
 * destroy.
 */
package com.example.module_ebook.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.module.common.base.BaseActivity;
import com.example.module.common.utils.ToastUtils;
import com.example.module.common.widget.SearchEditText;
import com.example.module_ebook.R;
import com.example.module_ebook.adapter.BookItemAdapter;
import com.example.module_ebook.bean.BookInfo;
import com.example.module_ebook.downloader.DownloadBookService;
import com.example.module_ebook.presenter.BookListConstract;
import com.example.module_ebook.presenter.BookListPresenter;

import java.util.List;

public class BookSearchActivity extends BaseActivity implements BookListConstract.View {
    /**
    *搜索框
     */
    private SearchEditText searchET;
    /**
    * 搜索按钮
     */
    private Button searchBtn;

    private InputMethodManager mInputMethodManager;

    /**
    *返回
     */
    RelativeLayout backRat;
    RecyclerView bookRv;
    BookItemAdapter bookItemAdapter;
    /**
     * 1-based page of the current search; page 1 results go to AddHeaderItem, later pages to
     * AddFooterItem.
     */
    int currentPage = 1;
    private BookListConstract.Presenter bookListpresenter;
    ProgressDialog pd;
    private ImageView noDataIv;
    /**
     * The word last searched for; later pages ask for it, whatever the box holds now.
     */
    private String keyWord="";
    /**
     * True while a next-page request is out; the scroll listener sets it and every result callback
     * clears it.
     */
    private boolean isLoadingMore;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_search);
        //启动图书下载服务
        startService(new Intent(this, DownloadBookService.class));
        // Views are bound first because the listeners, the presenter and the scroll loader all use
        // them.
        initViews();
        initListener();
        loadDatas();
        initLoadMore();
    }

    public void initViews() {
        mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        noDataIv=(ImageView)findViewById(R.id.booklist_nodataiv);
        bookRv = (RecyclerView) findViewById(R.id.bookRv);
        backRat = (RelativeLayout) findViewById(R.id.bookSearchBackRat);
        searchET = (SearchEditText) findViewById(R.id.searchET);
        searchBtn = (Button) findViewById(R.id.searchBtn);


        GridLayoutManager lm = new GridLayoutManager(this, 3);
        bookRv.setLayoutManager(lm);
        bookRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Type-1 items get only a 5-pixel bottom gap, all others 5 pixels on every side.
                // The adapter is read when offsets are computed, after it is set below.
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
    }

    public void loadDatas() {
        // The presenter's constructor also calls setPresenter, so the field ends up holding the
        // same object twice.
        bookListpresenter = new BookListPresenter(this);
    }

    public void initListener() {
        backRat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });

        searchET.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(String strSearch) {
                // keyWord takes the callback's string before the empty check, so an empty search
                // also empties the word that later pages ask for.
                keyWord=strSearch;
                if(keyWord.equals("")){
                    ToastUtils.showLongToast("请输入搜索内容");
                    return;
                }
                currentPage = 1;
                // The request uses the box text as it is now, with the page reset to 1.
                bookListpresenter.getBookList(searchET.getText().toString(), currentPage);
            }

            @Override
            public void onClearSearchClick() {

            }
        });
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }


    public void search() {
        String content = searchET.getText().toString();
        // Whitespace-only text is not empty here and is searched.
        if (TextUtils.isEmpty(content))
            showToast("请输入搜索内容");
        else {
            // The keyboard is hidden only when the input method manager reports itself active.
            if (mInputMethodManager.isActive()) {
                mInputMethodManager.hideSoftInputFromWindow(searchET.getWindowToken(), 0);
            }
            // Stored before the request so load more later asks for this same word.
            keyWord = content;
            currentPage = 1;
            bookListpresenter.getBookList(searchET.getText().toString(), currentPage);
        }
    }


    public void initLoadMore() {
        bookRv.setOnScrollListener(new RecyclerView.OnScrollListener() {

            // Adapter position of the last visible item, refreshed on every scroll.
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires when scrolling stops with the last item visible, unless a next page is
                // still loading.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisibleItem + 1 == bookItemAdapter.getItemCount() && !isLoadingMore) {
                        //隐藏多余item
                        bookItemAdapter.changeMoreStatus(BookItemAdapter.PULLUP_LOAD_MORE);
                        isLoadingMore = true;
                        // Raised before the request so onGetBookListSuccess sees a page above 1
                        // and appends.
                        currentPage++;
                        bookListpresenter.getBookList(keyWord, currentPage);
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
            //设置头item
            bookItemAdapter.AddHeaderItem(bookLists);
        }else {
            // An empty later page keeps the counter raised, so a further scroll asks for the page
            // after it.
            bookItemAdapter.AddFooterItem(bookLists);
            //加载不到数据时
            if(bookLists.size()==0){
                //隐藏加载按钮
                bookItemAdapter.changeMoreStatus(BookItemAdapter.NO_LOAD_MORE);
                showToast("数据已加载完毕");
            }
        }
        // The footer is reset and the guard cleared after every answer, so scrolling can load
        // again.
        bookItemAdapter.changeMoreStatus(BookItemAdapter.NO_LOAD_MORE);
        isLoadingMore = false;

        // Passes the item count less one; an adapter holding a single item gives 0 and shows the
        // no-data image.
        setEmptyNoData(bookRv, noDataIv, bookItemAdapter.getItemCount() - 1);
    }

    @Override
    public void onGeBookListFail(int type, String message) {
        // Shows the message and steps back a failed later page so it is retried.
        if (currentPage > 1) {
            // Example: a failed page 3 returns the counter to 2, so the next scroll asks for 3
            // again; a failed page 1 stays at 1.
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
        if (currentPage > 1) {
            currentPage--;
        }
        bookItemAdapter.changeMoreStatus(BookItemAdapter.NO_LOAD_MORE);
        isLoadingMore = false;
        ToastUtils.showShortToast(detailmessage);
        setEmptyNoData(bookRv, noDataIv, bookItemAdapter.getItemCount() - 1);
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
        // Called from the BookListPresenter constructor, before loadDatas assigns the same object.
        bookListpresenter = presenter;
    }

    //设置无数据显示
    public void setEmptyNoData(RecyclerView bookRv, ImageView noDataIv, int count) {
        // count is the item count less one; zero hides the grid and shows the no-data image.
        if (count == 0) {
            bookRv.setVisibility(View.GONE);
            noDataIv.setVisibility(View.VISIBLE);
        } else {
            bookRv.setVisibility(View.VISIBLE);
            noDataIv.setVisibility(View.GONE);
        }

    }
}
