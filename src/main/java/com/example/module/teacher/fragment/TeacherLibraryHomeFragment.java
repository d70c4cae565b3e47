/*
 * Shows a paged, pull-to-refresh list of teachers and opens a teacher's detail screen when a row
 * is tapped. onCreateView inflates the layout and builds a TeacherPresenter bound to this
 * fragment. initViews wires the RecyclerView, the adapter and the refresh layout, and the refresh
 * layout calls back into onRefresh and onLoadMore. Both of those set the shared page counter and
 * call loadDatas, and the answer arrives in loadTeacherListSuccess or loadTeacherListError, which
 * read the same counter to decide between replacing and appending rows. Of the other view
 * callbacks, only the teacher-list pair does anything.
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module.common.base.BaseFragment;
import com.example.module.common.base.BaseRecyclerViewAdapter;
import com.example.module.common.bean.CourseInfoBean;
import com.example.module.common.refresh.OnRefreshLoadMoreListener;
import com.example.module.common.refresh.RefreshLoadLayout;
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

import java.util.List;

public class TeacherLibraryHomeFragment extends BaseFragment implements OnRefreshLoadMoreListener, TeacherContract.View {

    /**
     * Built in onCreateView through initPresenter, not through setPresenter, which ignores its
     * argument.
     */
    private TeacherPresenter mPresenter;
    private RecyclerView recyclerView;
    private RefreshLoadLayout refreshLayout;
    private View mView;
    /**
     * 1-based page of the latest request. onRefresh resets it to 1, onLoadMore raises it, and a
     * failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * Page size sent with every teacher-list request.
     */
    private int ROWS = 10;
    private String KeyWord = "";
    private String TeacherType = "";
    private boolean isInit = true;
    TeacherListAdapter mAdapter;
    RelativeLayout backRat;
    TextView titleTV;

    public static TeacherLibraryHomeFragment newInstance() {
        return new TeacherLibraryHomeFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_teacher_home, container, false);

        initPresenter();
        return mView;
    }

    private void initPresenter() {
        mPresenter = new TeacherPresenter(this);
    }

    /**
     * Reads views from mView, so onCreateView must have run first. Otherwise mView is null here.
     */
    @Override
    public void initViews() {
        backRat = mView.findViewById(R.id.backRat);
        refreshLayout = mView.findViewById(R.id.refreshLayout);
        recyclerView = mView.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new TeacherListAdapter(getContext());
        recyclerView.setAdapter(mAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(this);

        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<TeacherListBean>() {
            @Override
            public void onItemClick(int position, TeacherListBean teacherListBean) {
                // Opens the detail screen by route path and passes the tapped teacher's id as the
                // int extra TeacherId.
                ARouter.getInstance()
                        .build("/teacher/TeacherLibraryDetailsActivity")
                        .withInt("TeacherId", teacherListBean.getId())
                        .navigation();

            }
        });

       backRat.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Finishes the host activity as a whole rather than removing only this fragment.
               getActivity().finish();
           }
       });
    }

    @Override
    public void loadDatas() {
        // Sends whatever page currently holds, so callers set page before calling. It also needs
        // mPresenter, which onCreateView creates.
        mPresenter.getTeacherList(page, ROWS);
    }

    @Override
    public void loadTeacherListSuccess(List<TeacherListBean> teacherListBeans) {
        // Page 1 means a refresh: the adapter is cleared and refilled, and the refresh indicator
        // stops. Any other page appends rows and stops the load-more indicator. The second flag is
        // the page's emptiness for a refresh and its non-emptiness for a load-more.
        if (page == 1) {
            mAdapter.addAllAfterClear(teacherListBeans);
            refreshLayout.finishRefresh(true, teacherListBeans.isEmpty());
        } else {
            mAdapter.addAll(teacherListBeans);
            refreshLayout.finishLoadMore(true, !teacherListBeans.isEmpty());
        }
    }

    @Override
    public void loadTeacherListError(int code, String message) {
        // The code is the server's Type value or -1 for a network failure. A 401 shows the logout
        // dialog, and the indicator handling and toast below still run.
        if (code==401){
            DialogShowUtils.showLoginOutDialog(getContext());
        }
        if (page == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
            // Undoes the increment from onLoadMore. For example, a failed request for page 3
            // leaves page at 2, so the next load-more asks for page 3 again.
            page--;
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
        page++;
        loadDatas();
    }

    @Override
    public void onRefresh(RefreshLoadLayout refreshLoadLayout) {
        // Resetting to 1 makes loadTeacherListSuccess replace the adapter contents instead of
        // appending.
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
}
