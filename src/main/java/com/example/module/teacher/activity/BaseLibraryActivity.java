/*
 * Shows a paged case-base list with pull-to-refresh and load-more. It implements
 * TeacherContract.View but acts only on case-base results and on teacher-list errors. onCreate
 * inflates the layout, reads the title from the EXAM_TITLE extra, builds the views, creates a
 * TeacherPresenter and requests page 1. Refresh and load-more change the shared page counter
 * before each request. The result handlers read that counter to decide whether to replace or
 * append items and which indicator to close. A failed case-base load-more rolls the counter back
 * so the next attempt asks for the same page.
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
import com.example.module.teacher.R;
import com.example.module.teacher.adapter.BaseLibraryListAdapter;
import com.example.module.teacher.bean.CaseBaseBean;
import com.example.module.teacher.bean.CasecategoryBean;
import com.example.module.teacher.bean.TeacherDetailsBean;
import com.example.module.teacher.bean.TeacherListBean;
import com.example.module.teacher.contract.TeacherContract;
import com.example.module.teacher.presenter.TeacherPresenter;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

/**
 *  案例库列表
 */
@Route(path = "/teacher/BaseLibraryActivity")
public class BaseLibraryActivity extends BaseActivity implements TeacherContract.View, OnRefreshLoadMoreListener {

    RelativeLayout backRat;
    private RefreshLoadLayout refreshLayout;
    private RecyclerView recyclerView;
    TextView titleTV;
    private BaseLibraryListAdapter mAdapter;
    /**
     * The current 1-based page, shared by the requests and the result handlers: reset to 1 on
     * refresh and incremented before each load-more.
     */
    private int page = 1;
    /**
     * Rows per page sent with every case-base request.
     */
    private int ROWS = 10;

    // 检索关键字
    private String KeyWord = "";
    private String teacherTitle;

    private String TeacherType = "";

    private TeacherPresenter mPresenter;
    private boolean isInit = true;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityManager.getActivityManager().pushActivity(this);
        setContentView(R.layout.fragment_teacher_home);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.theme_title)
                .init();

        // Read before initViews, which puts it on titleTV; if the extra is absent the title is
        // null and the TextView shows nothing.
        teacherTitle = getIntent().getStringExtra("EXAM_TITLE");

        // Views must exist before any result arrives, and the presenter must exist before
        // loadDatas, hence this order.
        initViews();
        initPresenter();
        loadDatas();
    }

    @Override
    public void loadCasecategorySuccess(List<CasecategoryBean> casecategoryBeans) {

    }

    @Override
    public void loadCasecategoryError(int code, String message) {

    }

    private void initPresenter() {
        // The activity keeps this reference itself, because setPresenter below ignores what it is
        // given.
        mPresenter = new TeacherPresenter(this);
    }


    public void initViews() {
        backRat = findViewById(R.id.backRat);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        titleTV = findViewById(R.id.titleTV);
        titleTV.setText(teacherTitle);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new BaseLibraryListAdapter(this);
        recyclerView.setAdapter(mAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(this);

        backRat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void loadCaseBaseListSuccess(List<CaseBaseBean> caseBaseBeans) {
        // The first page replaces the adapter's contents and closes the refresh indicator, passing
        // whether the page came back empty.
        if (page == 1) {
            mAdapter.addAllAfterClear(caseBaseBeans);
            refreshLayout.finishRefresh(true, caseBaseBeans.isEmpty());
        } else {
            // Later pages are appended, and finishLoadMore receives whether the page had any
            // items.
            mAdapter.addAll(caseBaseBeans);
            refreshLayout.finishLoadMore(true, !caseBaseBeans.isEmpty());
        }
    }

    @Override
    public void loadCaseBaseListError(int code, String message) {
        // A 401 adds the logout dialog, but execution still continues to close the indicator and
        // show the toast.
        if (code == 401) {
            DialogShowUtils.showLoginOutDialog(this);
        }
        if (page == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            // Undoes the increment from onLoadMore, so when page 2 fails, page goes back to 1 and
            // the next load-more asks for page 2 again.
            page--;
            refreshLayout.finishLoadMore(false);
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
    public void loadTeacherListSuccess(List<TeacherListBean> teacherListBeans) {

    }

    @Override
    public void loadTeacherListError(int code, String message) {
        if (code == 401) {
            DialogShowUtils.showLoginOutDialog(this);
        }
        // Unlike the case-base error path, this path does not roll the page counter back on a
        // load-more failure.
        if (page == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
        }

        ToastUtils.showLongToast(message);
    }

    @Override
    public void loadCourseLibraryListSuccess(List<CourseInfoBean> courseInfoBeans) {

    }

    @Override
    public void loadCourseLibraryListError(int code, String message) {

    }


    @Override
    public void setPresenter(TeacherContract.Presenter presenter) {

    }

    @Override
    public void onLoadMore(RefreshLoadLayout refreshLoadLayout) {
        // Incremented before the request so the result handlers see the new page;
        // loadCaseBaseListError rolls it back on failure.
        page++;
        loadDatas();
    }

    @Override
    public void onRefresh(RefreshLoadLayout refreshLoadLayout) {
        // Resetting to 1 makes the success handler replace the list instead of appending.
        page = 1;
        loadDatas();
    }

    /**
     * 查询
     *
     */
    public void loadDatas() {
        // Only page varies between calls; ROWS, KeyWord and the fixed "2" and empty strings are
        // passed unchanged every time.
        mPresenter.getCaseBaseList(page, ROWS, "2", "", KeyWord, "");
    }


}
