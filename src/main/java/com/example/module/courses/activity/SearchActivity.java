/*
 * Searches course records by keyword through GetCourseInfoListPresenter, with this activity as the
 * view callback, and shows them in pages in MyCourseListAdapter. A keyword extra starts a search
 * at once. After that, each search-button tap stores the box text in submittedKeyword, which
 * refresh and load-more reuse. channelId and courseType stay empty here, so searches are never
 * filtered by them. The list stays hidden until results arrive and is hidden again when the box is
 * cleared.
 */
package com.example.module.courses.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.bean.CourseInfoBean;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.utils.ActivityManager;
import com.example.module.common.utils.ToastUtils;
import com.example.module.courses.R;
import com.example.module.courses.adapter.MyCourseListAdapter;
import com.example.module.courses.contract.GetCourseInfoListContract;
import com.example.module.courses.presenter.GetCourseInfoListPresenter;

import java.util.List;

@Route(path = "/courses/SearchActivity")
public class SearchActivity extends BaseActivity implements GetCourseInfoListContract.View, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, TextWatcher {
    private EasyRecyclerView noticeErv;
    private int page = 1;
    private int ROWS = 10;
    private MyCourseListAdapter adapter;
    private GetCourseInfoListContract.Presenter presenter;
    private Intent intent;
    private ImageView noDataIv;
    private EditText searchET;
    private Button btSearch;
    private RelativeLayout mySearchBackRl;
    /**
     * Text of the last search-button tap. Refresh and load-more send this value, not the current
     * box text, so edits made without tapping do not change paging.
     */
    private String submittedKeyword = "";
    /**
     * Not changed anywhere here, so every request sends an empty channel id and course type.
     */
    private String channelId = "";
    private String courseType = "";
    private InputMethodManager mInputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        ActivityManager.getActivityManager().pushActivity(this);
        setContentView(R.layout.activity_search);
        initViews();
        initOnListener();
        // Created after initViews because the immediate search below uses noticeErv and the result
        // callbacks use the adapter.
        presenter = new GetCourseInfoListPresenter(this);
        String keyword = intent.getStringExtra("keyword");
        // A keyword from the caller fills the box and searches at once without a button tap. It is
        // not stored in submittedKeyword.
        if (!TextUtils.isEmpty(keyword)) {
            searchET.setText(keyword);
            // Hides the keyboard only if the input method is active, so the results are not
            // covered.
            if (mInputMethodManager.isActive()) {
                mInputMethodManager.hideSoftInputFromWindow(searchET.getWindowToken(), 0);
            }
            noticeErv.setRefreshing(true);
            presenter.getCourseInfoList(keyword, "", page, ROWS, channelId, courseType);
        }
    }

    private void initViews() {
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        noDataIv = findViewById(R.id.noDataIv);
        mySearchBackRl = findViewById(R.id.mySearchBackRl);
        searchET = findViewById(R.id.searchET);
        searchET.addTextChangedListener(this);
        btSearch = findViewById(R.id.bt_search);
        btSearch.setOnClickListener(this);
        noticeErv = findViewById(R.id.noticeErv);
        noticeErv.setRefreshListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        noticeErv.setLayoutManager(linearLayoutManager);
        adapter = new MyCourseListAdapter(this);
        // Footer shown once the adapter has no more pages to load.
        adapter.setNoMore(R.layout.layout_load_no_more);
        noticeErv.setAdapter(adapter);
        noticeErv.setOnLoadMoreListener(R.layout.layout_load_more_common, adapter, this);
        // Hidden until the first result arrives; getCourseInfoDataSuccess makes it visible.
        noticeErv.setVisibility(View.GONE);
    }

    public void initOnListener() {
        mySearchBackRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Restarts at page 1 so the success callback clears the old rows before adding new ones.
        page = 1;
        presenter.getCourseInfoList(submittedKeyword, "", page, ROWS, channelId, courseType);
    }

    @Override
    public void onLoadMore() {
        // Page is raised first, so the success callback takes the append path.
        page++;
        presenter.getCourseInfoList(submittedKeyword, "", page, ROWS, channelId, courseType);
    }


    @Override
    public void getCourseInfoDataSuccess(List<CourseInfoBean> list) {
        // A null list shows the empty image. Page 1 replaces the rows and shows the empty image
        // when no rows come back; later pages append.
        if (list == null) {
            noDataIv.setVisibility(View.VISIBLE);
            noticeErv.setVisibility(View.GONE);
        } else {
            noDataIv.setVisibility(View.GONE);
            noticeErv.setVisibility(View.VISIBLE);
            if (page == 1) {
                adapter.clear();
                if (list.size() == 0) {
                    noDataIv.setVisibility(View.VISIBLE);
                    noticeErv.setVisibility(View.GONE);
                }
            }
            adapter.addAll(list);
        }
    }

    @Override
    public void getCourseInfoDataError(String message) {
        // Steps page back so a failed page can be loaded again; page 1 is never lowered to 0.
        if (page > 1) {
            page--;
        }
        noticeErv.showError();
        ToastUtils.showShortToast(message);
    }

    @Override
    public void setPresenter(GetCourseInfoListContract.Presenter presenter) {

    }

    @Override
    public void onClick(View v) {
        // page and submittedKeyword are set before the empty check, so an empty tap also leaves
        // submittedKeyword empty for a later refresh or load-more.
        page = 1;
        submittedKeyword = searchET.getText().toString();
        if ("".equals(submittedKeyword)) {
            ToastUtils.showLongToast("请输入搜索内容");
            return;
        }
        if (mInputMethodManager.isActive()) {
            mInputMethodManager.hideSoftInputFromWindow(searchET.getWindowToken(), 0);
        }
        noticeErv.setRefreshing(true);
        presenter.getCourseInfoList(submittedKeyword, "", page, ROWS, channelId, courseType);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the box hides both the list and the empty image. The adapter rows and
        // submittedKeyword are left as they are.
        if (s.length() == 0) {
            noticeErv.setVisibility(View.GONE);
            noDataIv.setVisibility(View.GONE);
        }
    }
}
