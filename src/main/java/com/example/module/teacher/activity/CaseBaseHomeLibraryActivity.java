/*
 * Shows a paged list of cases filtered by category tabs. onCreate binds the views and then asks
 * TeacherPresenter for the categories. loadCasecategorySuccess adds one tab per category and
 * requests list data. Selecting a tab stores that category's id in TeacherType, resets page to 1
 * and asks RefreshLoadLayout to load. The refresh and load-more callbacks change the shared page
 * counter and call loadDatas, and the presenter's result callbacks read that same counter to
 * choose between replacing and appending adapter items, or to roll the counter back.
 */
package com.example.module.teacher.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.bean.CourseInfoBean;
import com.example.module.common.refresh.OnRefreshLoadMoreListener;
import com.example.module.common.refresh.RefreshLoadLayout;
import com.example.module.common.utils.ActivityManager;
import com.example.module.common.utils.DialogShowUtils;
import com.example.module.common.utils.ToastUtils;
import com.example.module.common.xtablayoutview.XTabLayout;
import com.example.module.teacher.R;
import com.example.module.teacher.adapter.CaseBaseListAdapter;
import com.example.module.teacher.bean.CaseBaseBean;
import com.example.module.teacher.bean.CasecategoryBean;
import com.example.module.teacher.bean.TeacherDetailsBean;
import com.example.module.teacher.bean.TeacherListBean;
import com.example.module.teacher.contract.TeacherContract;
import com.example.module.teacher.presenter.TeacherPresenter;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

@Route(path = "/teacher/CaseBaseHomeLibraryActivity")
public class CaseBaseHomeLibraryActivity extends BaseActivity implements TeacherContract.View, OnRefreshLoadMoreListener {
    RelativeLayout backRat;
    TextView titleTV;
    private RecyclerView recyclerView;
    private RefreshLoadLayout refreshLayout;
    private XTabLayout tabLat;
    private TeacherPresenter mPresenter;
    private String teacherTitle;
    private CaseBaseListAdapter mAdapter;
    private View mView;
    /**
     * 1-based page index shared by the refresh and load-more callbacks and the result handlers; a
     * value of 1 means a result replaces the list instead of extending it.
     */
    private int page = 1;
    /**
     * Page size sent with every list request.
     */
    private int ROWS = 10;
    private String KeyWord = "";
    /**
     * Category filter sent by loadDatas. It stays empty until a tab is selected after categories
     * have been stored.
     */
    private String TeacherType = "";
    /**
     * Categories behind the tabs, indexed by tab position; null until loadCasecategorySuccess
     * stores a list.
     */
    private List<CasecategoryBean> casecategoryBeans;
    private boolean isInit = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getActivityManager().pushActivity(this);
        setContentView(R.layout.fragment_case_base);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .statusBarColor(com.example.module.common.R.color.theme_title)
                .init();
        teacherTitle = getIntent().getStringExtra("EXAM_TITLE");
        initViews();
        // The presenter is created after initViews because the category callback adds tabs to
        // tabLat and the list callbacks use mAdapter and refreshLayout, so these must already be
        // bound.
        initPresenter();
    }


    private void initPresenter() {
        mPresenter = new TeacherPresenter(this);
        // Only the categories are requested here; list requests start once the categories arrive
        // or a tab is selected.
        mPresenter.getCasecategory();
    }

    public void initViews() {
        tabLat = (XTabLayout) findViewById(R.id.flg_tabs);
        backRat = (RelativeLayout) findViewById(R.id.backRat);
        refreshLayout = (RefreshLoadLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new CaseBaseListAdapter(this);
        recyclerView.setAdapter(mAdapter);
        // This activity receives onRefresh and onLoadMore, which drive page and loadDatas.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        initListener();
        backRat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initListener() {
        tabLat.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Tab positions match list indexes because loadCasecategorySuccess adds the tabs
                // in list order.
                int i = tab.getPosition();
                // Restarting at page 1 makes the next result replace the previous category's items
                // instead of being appended to them.
                page = 1;
                isInit = true;
                if (casecategoryBeans != null && casecategoryBeans.size() > 0) {
                    // The id is turned into a String by concatenation. With no stored categories,
                    // TeacherType keeps its previous value.
                    TeacherType = casecategoryBeans.get(i).getId() + "";
                }

                //第一次获取直接刷新
                if (isInit) {
                    refreshLayout.initialLoad();
                    isInit = false;
                } else {
                    refreshLayout.getSmartRefreshLayout().autoRefresh();
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void setPresenter(TeacherContract.Presenter presenter) {

    }

    @Override
    public void loadCasecategorySuccess(List<CasecategoryBean> casecategoryBeans) {
        // A null result returns early, so no tabs are added and no list request is made here.
        if (null == casecategoryBeans) {
            return;
        }
        this.casecategoryBeans = casecategoryBeans;
        if (casecategoryBeans == null || casecategoryBeans.size() < 1) {
            // An empty list gets one placeholder category, so at least one tab is shown.
            casecategoryBeans.add(new CasecategoryBean("", "全部培训班", 0));
        }
        // loadDatas runs once for each tab added, using the page and TeacherType values current at
        // that moment. For three categories, three requests are sent.
        for (int i = 0; i < casecategoryBeans.size(); i++) {
            tabLat.addTab(tabLat.newTab().setText(casecategoryBeans.get(i).getName()));
            loadDatas();
        }

    }

    @Override
    public void loadCasecategoryError(int code, String message) {
        // A 401 also shows the login-out dialog, and the toast with the message still follows.
        if (code == 401) {
            DialogShowUtils.showLoginOutDialog(this);
        }
        ToastUtils.showLongToast(message);
    }

    @Override
    public void loadCaseBaseListSuccess(List<CaseBaseBean> caseBaseBeans) {
        // page 1 clears the adapter and then fills it; any later page appends. For example, after
        // a refresh page is 1 and the list is replaced, and after two load-mores page is 3 and the
        // items are added to the end.
        if (page == 1) {
            mAdapter.addAllAfterClear(caseBaseBeans);
            // The refresh indicator is closed as successful and is told whether the returned page
            // is empty.
            refreshLayout.finishRefresh(true, caseBaseBeans.isEmpty());
        } else {
            mAdapter.addAll(caseBaseBeans);
            refreshLayout.finishLoadMore(true, !caseBaseBeans.isEmpty());
        }
    }

    @Override
    public void loadCaseBaseListError(int code, String message) {
        if (code == 401) {
            DialogShowUtils.showLoginOutDialog(this);
        }
        // On a first-page failure only the refresh is closed. On a later page, the counter is
        // stepped back so the next load-more asks for the same page: page 3 fails, page becomes 2,
        // and the next onLoadMore requests 3 again.
        if (page == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
            page--;
        }
        ToastUtils.showLongToast(message);
    }

    @Override
    public void loadTeacherDetailsSuccess(TeacherDetailsBean detailsBean) {

    }

    @Override
    public void loadTeacherDetailsError(int code, String message) {

    }

    @Override
    public void loadTeacherListSuccess(List<TeacherListBean> teacherBeans) {

    }

    @Override
    public void loadTeacherListError(int code, String message) {

    }

    @Override
    public void loadCourseLibraryListSuccess(List<CourseInfoBean> courseInfoBeans) {

    }

    @Override
    public void loadCourseLibraryListError(int code, String message) {
        if (code == 401) {
            DialogShowUtils.showLoginOutDialog(this);
        }
        // The indicator to close is chosen by the current page, as in the case-list error path.
        if (page == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
        }
        ToastUtils.showLongToast(message);
    }

    @Override
    public void onLoadMore(RefreshLoadLayout refreshLayout) {
        // The counter is advanced before the request, and the error callback steps it back if the
        // request fails.
        page++;
        loadDatas();
    }


    @Override
    public void onRefresh(RefreshLoadLayout refreshLayout) {
        // A refresh always restarts at page 1, so the success handler clears the adapter before
        // adding the results.
        page = 1;
        loadDatas();
    }

    public void loadDatas() {
        // Sends the current page, ROWS and the category filter. KeyWord is never assigned in this
        // class, so it is always sent empty.
        mPresenter.getCaseBaseList(page, ROWS, "1", TeacherType, KeyWord, "");
    }

}
