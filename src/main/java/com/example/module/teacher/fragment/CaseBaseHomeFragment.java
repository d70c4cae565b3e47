/*
 * Shows the case library as a paged list filtered by category tabs. Creating the presenter in
 * onCreateView also requests the categories, and when they arrive each one becomes a tab.
 * Selecting a tab stores its category id, resets page to 1 and calls initialLoad on the refresh
 * layout. Loads send the selected category to getCaseBaseList, and results replace the list on
 * page 1 or are appended on later pages, with a failed load-more stepping page back. Only the
 * category and case-base callbacks do anything.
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
import com.example.module.common.xtablayoutview.XTabLayout;
import com.example.module.teacher.R;
import com.example.module.teacher.adapter.CaseBaseListAdapter;
import com.example.module.teacher.bean.CaseBaseBean;
import com.example.module.teacher.bean.CasecategoryBean;
import com.example.module.teacher.bean.TeacherDetailsBean;
import com.example.module.teacher.bean.TeacherListBean;
import com.example.module.teacher.contract.TeacherContract;
import com.example.module.teacher.presenter.TeacherPresenter;

import java.util.List;

/**
 * 功能描述：案例库资料
 */
public class CaseBaseHomeFragment extends BaseFragment implements OnRefreshLoadMoreListener, TeacherContract.View {

    private TeacherPresenter mPresenter;
    private View mView;
    private RefreshLoadLayout refreshLayout;
    private RecyclerView recyclerView;
    private CaseBaseListAdapter mAdapter;

    private int page = 1;
    private int ROWS = 10;
    private String KeyWord = "";
    /**
     * The selected tab's category id as text, sent as categoryId; a getId() of 7 becomes "7". It
     * stays empty until a tab is selected while categories are loaded.
     */
    private String TeacherType = "";
    private XTabLayout tabLat;

    private boolean isInit = true;
    /**
     * The same list the categories callback delivered. Tab position i matches element i because
     * tabs are added in list order.
     */
    private List<CasecategoryBean> casecategoryBeans;
    RelativeLayout backRat;
    TextView titleTV;

    public static CaseBaseHomeFragment newInstance() {
        return new CaseBaseHomeFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_case_base, container, false);
        initPresenter();
        return mView;
    }

    private void initPresenter() {
        /**
         * 创建 Presenter
         */
        this.mPresenter = new TeacherPresenter(this);
        // Categories are requested as soon as the presenter exists, before the view is returned.
        initData();
    }

    @Override
    public void initViews() {
        // tabLat must be found here before the category response arrives, since that callback adds
        // tabs to it.
        tabLat = mView.findViewById(R.id.flg_tabs);
        backRat = mView.findViewById(R.id.backRat);
        refreshLayout = mView.findViewById(R.id.refreshLayout);
        recyclerView = mView.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new CaseBaseListAdapter(getContext());
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        initListener();

        backRat.setOnClickListener(v -> {
            getActivity().finish();

        });

    }

    private void initListener() {
        tabLat.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                int position = tab.getPosition();
                // page goes back to 1 so that the load which follows replaces the list instead of
                // appending to the previous category's rows.
                page = 1;
                isInit = true;
                // Without loaded categories, TeacherType keeps its previous value.
                if (casecategoryBeans != null && casecategoryBeans.size() > 0) {
                    TeacherType = casecategoryBeans.get(position).getId() + "";
                }

                // isInit was set just above, so this calls initialLoad and then clears the flag.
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

    private void initData() {
        mPresenter.getCasecategory();
    }


    /**
     * The selected category goes out as categoryId, so each tab pages its own rows.
     */
    @Override
    public void loadDatas() {
        //案例库
        mPresenter.getCaseBaseList(page, ROWS, "1", TeacherType, KeyWord, "");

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
        page = 1;
        loadDatas();
    }

    @Override
    public void loadCasecategorySuccess(List<CasecategoryBean> casecategoryBeans) {
        // A null list adds no tabs and leaves casecategoryBeans null.
        if (casecategoryBeans == null) {
            return;
        }
        // Stored before the fallback below, and as the same list, so the fallback entry also backs
        // tab position 0.
        this.casecategoryBeans = casecategoryBeans;
        if (casecategoryBeans == null || casecategoryBeans.size() < 1) {
            // An empty list gets one entry so that a single tab is still shown. The list must
            // accept add.
            casecategoryBeans.add(new CasecategoryBean("", "全部培训班", 0));
        }
        for (int i = 0; i < casecategoryBeans.size(); i++) {
            ///添加tab
            tabLat.addTab(tabLat.newTab().setText(casecategoryBeans.get(i).getName()));

        }

    }

    @Override
    public void loadCasecategoryError(int code, String message) {
        // Category errors have no refresh state to close. A 401 shows the logout dialog before the
        // toast.
        if (code == 401) {
            DialogShowUtils.showLoginOutDialog(getContext());
        }
        ToastUtils.showLongToast(message);
    }

    @Override
    public void loadCaseBaseListSuccess(List<CaseBaseBean> caseBaseBeans) {
        // Page 1 replaces the rows and gives finishRefresh the empty flag. Later pages append and
        // give finishLoadMore true when rows came back.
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
        if (code == 401) {
            DialogShowUtils.showLoginOutDialog(getContext());
        }
        if (page == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
            // Undoes the onLoadMore increment so a retry asks for the same page. For example, page
            // 3 became 4, the request failed and page returns to 3, so the next load-more asks for
            // 4 again.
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
