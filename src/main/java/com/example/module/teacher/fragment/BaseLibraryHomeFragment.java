/*
 * Shows the base library as a paged vertical list backed by TeacherPresenter. Refresh resets page
 * to 1 and load-more advances it, and both call getCaseBaseList with no category. The case-base
 * callbacks replace the adapter contents on page 1 and append on later pages, and a failed
 * load-more steps page back. The back row finishes the host activity, and the other View callbacks
 * are left empty.
 */
package com.example.module.teacher.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.module.common.base.BaseFragment;
import com.example.module.common.bean.CourseInfoBean;
import com.example.module.common.refresh.OnRefreshLoadMoreListener;
import com.example.module.common.refresh.RefreshLoadLayout;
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

import java.util.List;

/**
 * 功能描述：基本库主页
 */
public class BaseLibraryHomeFragment extends BaseFragment implements OnRefreshLoadMoreListener, TeacherContract.View {

    /**
     * Built in onCreateView with this fragment as its view, so loadDatas must not run before then.
     */
    private TeacherPresenter mPresenter;
    private View mView;
    private RefreshLoadLayout refreshLayout;
    private RecyclerView recyclerView;
    private BaseLibraryListAdapter mAdapter;

    /**
     * One-based page shared by refresh, load-more and the callbacks. The callbacks read it to
     * decide whether a response replaces the list or extends it.
     */
    private int page = 1;
    private int ROWS = 10;
    /**
     * Nothing in this class sets it, so the keyword sent is always empty.
     */
    private String KeyWord = "";
    private String TeacherType = "";

    private boolean isInit = true;
    RelativeLayout backRat;
    TextView titleTV;

    public static BaseLibraryHomeFragment newInstance() {
        return new BaseLibraryHomeFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_base_library, container, false);
        initPresenter();
        return mView;
    }

    private void initPresenter() {
        /**
         * 创建 Presenter
         */
        this.mPresenter = new TeacherPresenter(this);
    }

    @Override
    public void initViews() {
        // Reads from mView, so this must run after onCreateView has inflated the layout.
        backRat = mView.findViewById(R.id.backRat);
        refreshLayout = mView.findViewById(R.id.refreshLayout);
        recyclerView = mView.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new BaseLibraryListAdapter(getContext());
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        initListener();

        backRat.setOnClickListener(v -> {
            getActivity().finish();

        });

    }

    private void initListener() {

    }


    /**
     * Category and portal ids go out empty, so the whole base library is paged ROWS at a time.
     */
    @Override
    public void loadDatas() {
        //基础库
        mPresenter.getCaseBaseList(page, ROWS, "2", "", KeyWord, "");

    }

    @Override
    public void setPresenter(TeacherContract.Presenter presenter) {
    }


    @Override
    public void onLoadMore(RefreshLoadLayout refreshLoadLayout) {
        // The page advances before the request is made, and loadCaseBaseListError undoes it if the
        // request fails.
        page++;
        loadDatas();
    }

    @Override
    public void onRefresh(RefreshLoadLayout refreshLoadLayout) {
        page = 1;
        loadDatas();
    }

    @Override
    public void loadCasecategorySuccess(List<CasecategoryBean> casecategoryBeans) {

    }

    @Override
    public void loadCasecategoryError(int code, String message) {

    }

    @Override
    public void loadCaseBaseListSuccess(List<CaseBaseBean> caseBaseBeans) {
        // Page 1 replaces the adapter contents and passes finishRefresh the empty flag. Later
        // pages append and pass finishLoadMore the negation, so page 3 with no rows gives
        // finishLoadMore(true, false). The list must not be null, as isEmpty is called on it.
        if (page == 1) {
            mAdapter.addAllAfterClear(caseBaseBeans);
            refreshLayout.finishRefresh(true, caseBaseBeans.isEmpty());
        } else {
            mAdapter.addAll(caseBaseBeans);
            refreshLayout.finishLoadMore(true, !caseBaseBeans.isEmpty());
        }

    }

    @Override
    public void loadCaseBaseListError(int code, String message) {
        // A 401 adds the logout dialog, but the refresh state still closes and the toast still
        // shows.
        if (code == 401) {
            DialogShowUtils.showLoginOutDialog(getContext());
        }
        if (page == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
            // Rolls back the increment from onLoadMore. For example, page 2 became 3, the request
            // failed and page returns to 2, so the next load-more asks for 3 again.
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
    public void loadTeacherListSuccess(List<TeacherListBean> teacherListBeans) {

    }

    @Override
    public void loadTeacherListError(int code, String message) {

    }

    @Override
    public void loadCourseLibraryListSuccess(List<CourseInfoBean> courseInfoBeans) {

    }

    @Override
    public void loadCourseLibraryListError(int code, String message) {

    }
}
