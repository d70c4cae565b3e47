/*
 * Lists the courses of one training class, chosen by the int extra "TrainingId", in pages of 10.
 * onCreate reads the id and builds the presenter, sets up the recycler view with refresh and
 * load-more hooks, and then requests page 1. Pull-to-refresh sets page back to 1, and load-more
 * raises it by one. Every page arrives in loadCourseListSuccess, which clears the adapter only for
 * page 1 and otherwise appends. A no-data image takes the list's place when the result is null or
 * the first page is empty.
 */
package com.example.module.trainclass.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.utils.AlertDialogUtils;
import com.example.module.common.utils.ToastUtils;
import com.example.module.trainclass.R;
import com.example.module.trainclass.adapter.PxbCourseListAdapter;
import com.example.module.trainclass.bean.CourseInfo;
import com.example.module.trainclass.contract.PxbCourseListContract;
import com.example.module.trainclass.presenter.PxbCoursePresenter;

import java.util.List;

/**
 * 培训班课程列表
 **/
@Route(path = "/trainclass/PxbCourseActivity")
public class PxbCourseActivity extends BaseActivity implements PxbCourseListContract.View,RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private Context mContext;
    private PxbCoursePresenter presenter;

    private RelativeLayout backRat;
    private ImageView noDataIv;

    AlertDialog alertDialog;
    private EasyRecyclerView noticeErv;
    private PxbCourseListAdapter adapter;
    private TextView courseTitleTv;
    /**
     * Here page is the page to request next, and ROWS is the page size sent with every request.
     */
    private int TrainingId = -1,page=1,ROWS=10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pxbcourse);
        initDatas();
        initViews();
        initListener();
        loadDatas();
    }

    private void initDatas() {
        mContext = this;
        TrainingId = getIntent().getIntExtra("TrainingId", -1);

        // Built here so it already exists when loadDatas runs at the end of onCreate.
        presenter = new PxbCoursePresenter(this);

    }


    private void initViews() {
        backRat = (RelativeLayout) findViewById(R.id.backRat);
        courseTitleTv = (TextView) findViewById(R.id.courseTitleTv);
        courseTitleTv.setText("培训班课程");
        noDataIv = (ImageView) findViewById(R.id.noDataIv);
        noticeErv = (EasyRecyclerView) findViewById(R.id.noticeErv);
        noticeErv.setRefreshListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        noticeErv.setLayoutManager(linearLayoutManager);

        adapter = new PxbCourseListAdapter(mContext);
        // Sets the footer shown once no more data remains; the load-more layout registered below
        // calls onLoadMore when the list end is reached.
        adapter.setNoMore(R.layout.layout_load_no_more);
        noticeErv.setAdapter(adapter);/** 给EasyRecyclerView设置适配器 **/
        noticeErv.setOnLoadMoreListener(R.layout.layout_load_more_common, adapter, this);

    }

    private void initListener() {
        backRat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void loadDatas() {
        // The inherited progress dialog is shown for the first load only; both callbacks dismiss
        // it if it is showing.
        dialog.show();
        presenter.getPxbCourseList(TrainingId,page,ROWS);
    }

    @Override
    public void setPresenter(PxbCourseListContract.Presenter presenter) {

    }

    @Override
    public void loadCourseListSuccess(List<CourseInfo> courseInfos) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // A null result hides the list and shows the no-data image.
        if (courseInfos == null) {
            noDataIv.setVisibility(View.VISIBLE);
            noticeErv.setVisibility(View.GONE);
        } else {
            noDataIv.setVisibility(View.GONE);
            noticeErv.setVisibility(View.VISIBLE);
            // Page 1 replaces the content, so a refresh does not duplicate rows, and an empty
            // first page shows the no-data image; later pages append.
            if (page == 1) {
                adapter.clear();
                if(courseInfos.size()==0){
                    noDataIv.setVisibility(View.VISIBLE);
                    noticeErv.setVisibility(View.GONE);
                }
            }
            adapter.addAll(courseInfos);
        }

    }

    @Override
    public void onError(int code, String msg) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (code == 401) {
            AlertDialogUtils.show401Dialog(alertDialog, this, true);
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    public void onRefresh() {
        // Resets paging, so the response clears the adapter before adding rows.
        page = 1;
        presenter.getPxbCourseList(TrainingId,page, ROWS);
    }

    @Override
    public void onLoadMore() {
        // Advances the page; for example, after two load-mores page is 3, which asks for the third
        // batch of 10.
        page += 1;
        presenter.getPxbCourseList(TrainingId,page, ROWS);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog if it is open, so it does not outlive the activity.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

}
