/*
 * Shows the course library as a two-column grid of CourseInfoBean items, paged ten at a time
 * through getCourseLibraryList. Refresh resets page to 1 and load-more advances it. The
 * course-library callbacks replace or append the adapter contents and roll page back when a
 * load-more fails. Tapping an item hands it to CourseTypeShowUtils.showTypeGoto, the back row
 * finishes the host activity, and the rest of the View contract is left empty.
 */
package com.example.module.teacher.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.module.common.base.BaseFragment;
import com.example.module.common.base.BaseRecyclerViewAdapter;
import com.example.module.common.bean.CourseInfoBean;
import com.example.module.common.refresh.OnRefreshLoadMoreListener;
import com.example.module.common.refresh.RefreshLoadLayout;
import com.example.module.common.utils.CourseTypeShowUtils;
import com.example.module.common.utils.DialogShowUtils;
import com.example.module.common.utils.ToastUtils;
import com.example.module.teacher.R;
import com.example.module.teacher.adapter.CourseLibraryListAdapter;
import com.example.module.teacher.bean.CaseBaseBean;
import com.example.module.teacher.bean.CasecategoryBean;
import com.example.module.teacher.bean.TeacherDetailsBean;
import com.example.module.teacher.bean.TeacherListBean;
import com.example.module.teacher.contract.TeacherContract;
import com.example.module.teacher.presenter.TeacherPresenter;

import java.util.List;

/**
 * 功能描述：课程库
 */
public class CourseLibraryHomeFragment extends BaseFragment implements OnRefreshLoadMoreListener, TeacherContract.View {

    private TeacherPresenter mPresenter;
    private View mView;
    private RefreshLoadLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Holds CourseInfoBean items, and the click listener below receives them typed.
     */
    CourseLibraryListAdapter mAdapter;

    /**
     * One-based page. The callbacks compare it with 1 to choose between replace and append, so if
     * it changes before a response arrives, that response is handled as the other kind.
     */
    private int page = 1;
    private int ROWS = 10;
    private String KeyWord = "";
    private String TeacherType = "";

    private boolean isInit = true;
    RelativeLayout backRat;
    TextView titleTV;

    public static CourseLibraryHomeFragment newInstance() {
        return new CourseLibraryHomeFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_course_library, container, false);
        // The presenter is made before the view is returned, so later loads can use it.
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
        backRat = mView.findViewById(R.id.backRat);
        refreshLayout = mView.findViewById(R.id.refreshLayout);
        recyclerView = mView.findViewById(R.id.recyclerView);
        // Two columns, so a full page of 10 fills five rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new CourseLibraryListAdapter(getContext());
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Passes the tapped item itself; position is not used.
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<CourseInfoBean>() {
            @Override
            public void onItemClick(int position, CourseInfoBean itemData) {
                CourseTypeShowUtils.showTypeGoto(itemData);
            }
        });

        backRat.setOnClickListener(v -> {
            getActivity().finish();

        });
    }


    /**
     * Only page and ROWS are sent; KeyWord and TeacherType play no part in this request.
     */
    @Override
    public void loadDatas() {
        ///课程库
        mPresenter.getCourseLibraryList(page, ROWS);
    }

    @Override
    public void loadTeacherListSuccess(List<TeacherListBean> teacherListBeans) {

    }

    @Override
    public void loadTeacherListError(int code, String message) {

    }

    @Override
    public void loadCourseLibraryListSuccess(List<CourseInfoBean> courseInfoBeans) {
        // Page 1 clears and refills the grid and tells finishRefresh whether it came back empty.
        // Later pages append and pass !isEmpty, so page 2 with 4 items gives finishLoadMore(true,
        // true). The list must not be null.
        if (page == 1) {
            mAdapter.addAllAfterClear(courseInfoBeans);
            refreshLayout.finishRefresh(true, courseInfoBeans.isEmpty());
        } else {
            mAdapter.addAll(courseInfoBeans);
            refreshLayout.finishLoadMore(true, !courseInfoBeans.isEmpty());
        }
    }

    @Override
    public void loadCourseLibraryListError(int code, String message) {
        // A 401 shows the logout dialog, and the code then still closes the refresh state and
        // toasts the message.
        if (code == 401) {
            DialogShowUtils.showLoginOutDialog(getContext());
        }
        if (page == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
            // Steps back the increment from onLoadMore so the failed page is requested again on
            // the next load-more.
            page--;
        }
        ToastUtils.showLongToast(message);
    }

    @Override
    public void setPresenter(TeacherContract.Presenter presenter) {
    }


    @Override
    public void onLoadMore(RefreshLoadLayout refreshLoadLayout) {
        // Advances before requesting, and the error callback reverses it.
        page++;
        loadDatas();
    }

    @Override
    public void onRefresh(RefreshLoadLayout refreshLoadLayout) {
        // Resets to 1 so the response replaces the grid rather than being appended to it.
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
