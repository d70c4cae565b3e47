/*
 * Shows a vertical list of teachers loaded page by page through TeacherPresenter. onCreate binds
 * the views, creates the presenter and immediately requests page 1. Pull-to-refresh resets the
 * shared page counter to 1 and load-more increments it, and both then call loadDatas.
 * loadTeacherListSuccess and loadTeacherListError read that counter to choose between replacing
 * and appending adapter items, and between closing the refresh and the load-more indicator.
 * Tapping a teacher routes to the teacher details screen with that teacher's id.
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
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.base.BaseRecyclerViewAdapter;
import com.example.module.common.bean.CourseInfoBean;
import com.example.module.common.refresh.OnRefreshLoadMoreListener;
import com.example.module.common.refresh.RefreshLoadLayout;
import com.example.module.common.utils.ActivityManager;
import com.example.module.common.utils.DialogShowUtils;
import com.example.module.common.utils.ToastUtils;
import com.example.module.teacher.R;
import com.example.module.teacher.adapter.TeacherListAdapter;
import com.example.module.teacher.bean.CaseBaseBean;
import com.example.module.teacher.bean.CasecategoryBean;
import com.example.module.teacher.bean.TeacherDetailsBean;
import com.example.module.teacher.bean.TeacherListBean;
import com.example.module.teacher.contract.TeacherContract;
import com.example.module.teacher.presenter.TeacherPresenter;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

@Route(path = "/teacher/TeacherLibraryActivity")
public class TeacherLibraryActivity  extends BaseActivity implements TeacherContract.View, OnRefreshLoadMoreListener {
    RelativeLayout backRat;
    TextView titleTV;
    private RecyclerView recyclerView;
    private RefreshLoadLayout refreshLayout;
    private TeacherPresenter mPresenter;
    TeacherListAdapter mAdapter;
    private String teacherTitle;
    /**
     * 1-based page index shared by the refresh and load-more callbacks and the result handlers.
     */
    private int page=1;
    /**
     * Page size sent with every request.
     */
    private int ROWS=10;
    private String KeyWord="";
    private String TeacherType="";
    private boolean isInit=true;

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

        // The title is read before initViews because initViews puts it into titleTV.
        teacherTitle = getIntent().getStringExtra("EXAM_TITLE");
        initViews();
        // The presenter must exist before loadDatas, which calls it directly; that is why these
        // three calls run in this order.
        initPresenter();
        loadDatas();
    }


    private void initPresenter() {
        mPresenter = new TeacherPresenter(this);
    }

    public void initViews() {
       backRat = (RelativeLayout) findViewById(R.id.backRat);
        refreshLayout=findViewById(R.id.refreshLayout);
        recyclerView=findViewById(R.id.recyclerView);
        titleTV=findViewById(R.id.titleTV);
        titleTV.setText(teacherTitle);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new TeacherListAdapter(this);
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<TeacherListBean>() {
            @Override
            public void onItemClick(int position, TeacherListBean teacherListBean) {
                // Opens the details route through ARouter, passing the tapped teacher's id as the
                // int extra "TeacherId".
                ARouter.getInstance().build("/teacher/TeacherLibraryDetailsActivity")
                        .withInt("TeacherId",teacherListBean.getId())
                        .navigation();
            }
        });

        backRat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
        });
    }

    @Override
    public void setPresenter(TeacherContract.Presenter presenter) {

    }

    @Override
    public void loadCasecategorySuccess(List<CasecategoryBean> casecategoryBeans) {

    }

    @Override
    public void loadCasecategoryError(int code, String message) {

    }

    @Override
    public void loadCaseBaseListSuccess(List<CaseBaseBean> caseBaseBeans) {

    }

    @Override
    public void loadCaseBaseListError(int code, String message) {

    }

    @Override
    public void loadTeacherDetailsSuccess(TeacherDetailsBean detailsBean) {

    }

    @Override
    public void loadTeacherDetailsError(int code, String message) {

    }

    @Override
    public void loadTeacherListSuccess(List<TeacherListBean> teacherBeans) {
        // page 1 replaces the adapter contents and any later page appends. For example, after a
        // refresh page is 1 and the old teachers are cleared first.
        if (page == 1) {
            mAdapter.addAllAfterClear(teacherBeans);
            // The refresh indicator is closed as successful and is told whether the page came back
            // empty.
            refreshLayout.finishRefresh(true,teacherBeans.isEmpty());
        } else {
            mAdapter.addAll(teacherBeans);
            refreshLayout.finishLoadMore(true,!teacherBeans.isEmpty());
        }
    }

    @Override
    public void loadTeacherListError(int code, String message) {
        // A 401 also shows the login-out dialog, and the toast with the message still follows.
        if(code==401){
            DialogShowUtils.showLoginOutDialog(this);
        }
        // On a first-page failure only the refresh is closed. On a later page, page is stepped
        // back first, so the next load-more retries it: page 4 fails, page becomes 3, and the next
        // onLoadMore asks for 4 again.
        if(page==1){
            refreshLayout.finishRefresh(false);
        }else{
            page--;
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
    public void onLoadMore(RefreshLoadLayout refreshLayout) {
        // The counter is advanced before the request, and the error callback undoes this on
        // failure.
        page++;
        loadDatas();
    }

    @Override
    public void onRefresh(RefreshLoadLayout refreshLayout) {
        // A refresh restarts at page 1, so the success handler clears the old items.
        page=1;
        loadDatas();
    }

    public void loadDatas(){
        // Requests the teacher list for the current page with ROWS items per page.
        mPresenter.getTeacherList(page,ROWS);
    }

}
