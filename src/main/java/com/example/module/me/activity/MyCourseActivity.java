/*
 * Shows the user's courses as a paged, pull-to-refresh list, switched by the radio group between
 * unfinished (isFinish 0) and finished (1). Refresh, load-more and a tab change all call load().
 * load() takes the current filter and page, asks the remote data source for ROWS items, and
 * applies the reply only if the filter has not changed since. Page 1 replaces the list and toggles
 * the empty-state image; later pages append.
 */
package com.example.module.me.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.example.module.common.base.BaseActivity;
import com.example.module.common.bean.CourseInfoBean;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.utils.DialogShowUtils;
import com.example.module.common.utils.ToastUtils;
import com.example.module.me.R;
import com.example.module.me.adapter.MyCourseListAdapter;
import com.example.module.me.model.MyCourseDataSource;
import com.example.module.me.model.RemoteMyCourseDataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的课程：未完成、已完成两个列表
 */
public class MyCourseActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener {
    private static final int ROWS = 10;
    private EasyRecyclerView myCourseErv;
    private ImageView noDataIv;
    private MyCourseListAdapter adapter;
    private final MyCourseDataSource dataSource = new RemoteMyCourseDataSource();
    /**
     * Current filter, read both when a request is sent and when each reply arrives.
     */
    private int isFinish = 0;
    /**
     * One-based page number. onRefresh resets it to 1, onLoadMore raises it before the request,
     * and failed later pages roll it back.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_course);
        findViewById(R.id.courseBackRl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        noDataIv = findViewById(R.id.noDataIv);
        myCourseErv = findViewById(R.id.myCourseErv);
        myCourseErv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyCourseListAdapter(this);
        adapter.setNoMore(R.layout.layout_load_no_more);
        myCourseErv.setAdapterWithProgress(adapter);
        myCourseErv.setRefreshListener(this);
        myCourseErv.setOnLoadMoreListener(R.layout.layout_load_more_common, adapter, this);
        ((RadioGroup) findViewById(R.id.finishRg)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked button other than finishedRb maps to 0, so an extra button added to
                // the group would show unfinished courses.
                isFinish = checkedId == R.id.finishedRb ? 1 : 0;
                onRefresh();
            }
        });
        // First load is page 1 of the unfinished list, because isFinish starts at 0.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        load();
    }

    @Override
    public void onLoadMore() {
        page++;
        load();
    }

    /** 切换列表后，前一个列表晚到的回复不再显示 */
    private void load() {
        final int finish = isFinish;
        // The page is captured as well, so a reply knows whether it answers the first page even
        // after page has moved on.
        final int pageNo = page;
        dataSource.getMyCourseList(finish, pageNo, ROWS, new MyCourseDataSource.LoadMyCoursesCallback() {
            @Override
            public void onMyCourseLoaded(List<CourseInfoBean> courses) {
                if (finish != isFinish) {
                    return;
                }
                myCourseErv.setRefreshing(false);
                // Only the first page clears the adapter and chooses between the empty image and
                // the list. An empty later page appends nothing and leaves the list as it is.
                if (pageNo == 1) {
                    adapter.clear();
                    noDataIv.setVisibility(courses.isEmpty() ? View.VISIBLE : View.GONE);
                    myCourseErv.setVisibility(courses.isEmpty() ? View.GONE : View.VISIBLE);
                }
                adapter.addAll(courses);
            }

            @Override
            public void onDataNotAvailable() {
                // No data is handled as an empty result: on page 1 the empty image shows, and on
                // later pages nothing is added.
                onMyCourseLoaded(new ArrayList<CourseInfoBean>());
            }

            @Override
            public void onMyCourseLoadedFail(int type, String message) {
                myCourseErv.setRefreshing(false);
                // Rolls back only if no newer request has moved page since. Example: page goes 1
                // to 2, the page-2 request fails while page is still 2, so page returns to 1 and
                // the next load-more asks for 2 again.
                if (pageNo > 1 && pageNo == page) {
                    page = pageNo - 1;
                }
                if (type == 401) {
                    DialogShowUtils.showLoginOutDialog(MyCourseActivity.this);
                } else {
                    ToastUtils.showShortToast(message);
                }
            }

            @Override
            public void onMyCourseLoadedError(String error) {
                if (pageNo > 1 && pageNo == page) {
                    page = pageNo - 1;
                }
                // Unlike a server-reported failure, an error switches the list to its error view
                // and also shows a toast.
                myCourseErv.showError();
                ToastUtils.showShortToast("网络异常，请稍后重试");
            }
        });
    }
}
