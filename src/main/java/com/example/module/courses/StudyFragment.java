/*
 * Shows a paged, pull-to-refresh list of courses filtered by channel, with one tab per channel
 * fetched from the server. loadDatas creates the presenters and requests the channels. The channel
 * callback fills courseChannelBeanRootList and adds a tab for each, and selecting a tab stores its
 * channel id and reloads page one. Resume, refresh and load-more all call the course list
 * presenter with the shared currentPage and channelId, and the success or error callback updates
 * the adapter and toggles the no-data image.
 */
package com.example.module.courses;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.module.common.base.BaseFragment;
import com.example.module.common.bean.CourseInfoBean;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.utils.ToastUtils;
import com.example.module.common.widget.CustomTabLayout;
import com.example.module.courses.activity.SearchActivity;
import com.example.module.courses.adapter.ChannalCourseAdapter;
import com.example.module.courses.contract.GetCourseChannalContract;
import com.example.module.courses.contract.GetCourseInfoListContract;
import com.example.module.courses.data.bean.CourseChannelBean;
import com.example.module.courses.presenter.GetCourseChannalPresenter;
import com.example.module.courses.presenter.GetCourseInfoListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习
 */
public class StudyFragment extends BaseFragment implements GetCourseChannalContract.View,
    GetCourseInfoListContract.View, SwipeRefreshLayout.OnRefreshListener,
    RecyclerArrayAdapter.OnLoadMoreListener {

  private EasyRecyclerView course_recycler;
  private ChannalCourseAdapter channalAdapter;
  private CustomTabLayout customTabLayout;
  private RelativeLayout courseBackRl;
  private ImageView noDataIv;
  private ImageView iv_search;

  private View mView;


  /**
   * Page requested next; it is reset to 1 for a fresh list and advanced by onLoadMore, which makes
   * the success callback append instead of replace.
   */
  private int currentPage = 1; //列表初始页码


  private int ROWS = 10; //分页行数


  /**
   * Sent with every course list request; it starts as "-2" until a tab is selected, then holds
   * that tab's channel id as text.
   */
  private String channelId = "-2";

  private GetCourseChannalPresenter courseChannalPresenter;

  private GetCourseInfoListPresenter courseInfoListPresenter;

  /**
   * Channels in the order their tabs were added; a tab position is used as an index here, so both
   * must be filled in the same order.
   */
  private List<CourseChannelBean> courseChannelBeanRootList = new ArrayList<>();

  public StudyFragment() {
  }

  public static StudyFragment newInstance() {

    return new StudyFragment();
  }

  @Override
  public void onResume() {
    super.onResume();
    currentPage = 1;
    courseInfoListPresenter.getCourseInfoList("", "", currentPage, ROWS, channelId, "");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    mView = inflater.inflate(R.layout.layout_course_fragment_content, container, false);
    return mView;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initCourseList();
    initListeners();
  }

  private void initCourseList() {
    course_recycler.setRefreshListener(this);
    course_recycler.getSwipeToRefresh().setColorSchemeColors(Color.RED);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
    course_recycler.setLayoutManager(linearLayoutManager);
    channalAdapter = new ChannalCourseAdapter(getActivity());
    channalAdapter.setNoMore(R.layout.layout_load_no_more);
    // Scrolling to the end shows the load-more layout and calls onLoadMore; setNoMore supplies the
    // footer shown when no more items come.
    course_recycler.setOnLoadMoreListener(R.layout.layout_load_more_common, channalAdapter, this);
  }

  @Override
  public void initViews() {
    courseBackRl = (RelativeLayout) getView().findViewById(R.id.courseBackRl);
    courseBackRl.setVisibility(View.GONE);
    noDataIv = (ImageView) getView().findViewById(R.id.noDataIv);
    iv_search = (ImageView) getView().findViewById(R.id.courseSearchIV);
    course_recycler = (EasyRecyclerView) getView().findViewById(R.id.noticeErv);
    customTabLayout = (CustomTabLayout) getView().findViewById(R.id.course_tab_layout);
    customTabLayout.setSelectListener(new CustomTabLayout.SelectPositionListener() {
      @Override
      public void onSelectPosition(int position) {
        currentPage = 1;
        course_recycler.setRefreshing(true);
        // The position from the tab bar indexes the stored channel list; the page resets to 1 so
        // the success callback clears the old channel's items.
        channelId = "" + courseChannelBeanRootList.get(position).getChannelId();
        courseInfoListPresenter
            .getCourseInfoList("", "", currentPage, ROWS, channelId, "");
      }
    });
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
  }

  @Override
  public void loadDatas() {
    courseChannalPresenter = new GetCourseChannalPresenter(this);
    courseChannalPresenter.getCourseChannal();

    courseInfoListPresenter = new GetCourseInfoListPresenter(this);
  }

  private void initTab() {
    customTabLayout.addTabItem("政治理论");
    customTabLayout.addTabItem("党性教育");
    customTabLayout.addTabItem("专业知识");
    customTabLayout.addTabItem("党史教育");
    customTabLayout.addTabItem("人文素养");
    customTabLayout.addTabItem("政策法规");
  }


  public void initListeners() {
    iv_search.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent_search = new Intent(getActivity(), SearchActivity.class);
        startActivity(intent_search);
      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }


  @Override
  public void getChannalDataSuccess(List<CourseChannelBean> channelList) {
    if (channelList != null) {
      parseData(channelList);
    }
  }

  @Override
  public void getChannalDataError(String message) {
    ToastUtils.showShortToast(message);
  }

  @Override
  public void setPresenter(GetCourseInfoListContract.Presenter presenter) {

  }


  private void parseData(List<CourseChannelBean> channelList) {
    if (channelList != null) {
      courseChannelBeanRootList.clear();
      courseChannelBeanRootList.addAll(channelList);
      for (int i = 0; i < channelList.size(); i++) {
        customTabLayout.addTabItem(channelList.get(i).getChannelName());
      }
    }
  }

  @Override
  public void getCourseInfoDataSuccess(List<CourseInfoBean> courseInfoBeanList) {
    if (course_recycler.getSwipeToRefresh().isRefreshing()) {
      course_recycler.getSwipeToRefresh().setRefreshing(false);
    }
    // Page one replaces the list and later pages append. For example, a load-more for page 2 skips
    // the clear and adds up to ten more rows.
    if (currentPage == 1) {
      channalAdapter.clear();
    }
    channalAdapter.addAll(courseInfoBeanList);
    if (course_recycler.getAdapter() == null) {
      course_recycler.setAdapter(channalAdapter);
    }
    // Passes one less than the adapter count, so an adapter reporting 0 gives -1 and the no-data
    // image shows.
    setEmptyNoData(course_recycler, noDataIv, channalAdapter.getItemCount() - 1);
  }

  @Override
  public void getCourseInfoDataError(String message) {
    if (course_recycler.getSwipeToRefresh().isRefreshing()) {
      course_recycler.getSwipeToRefresh().setRefreshing(false);
    }
    // Undoes onLoadMore's increment so the next load-more retries the same page: a failed page 3
    // sets currentPage back to 2, and the next call asks for 3 again.
    if (currentPage > 1) {
      currentPage--;
    }
    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    setEmptyNoData(course_recycler, noDataIv, channalAdapter.getItemCount() - 1);
  }

  public void setEmptyNoData(EasyRecyclerView recyclerView, ImageView noData, int dataCount) {
    if (dataCount < 0) { //没有记录
      recyclerView.setVisibility(View.GONE);
      noData.setVisibility(View.VISIBLE);
    } else {
      recyclerView.setVisibility(View.VISIBLE);
      noData.setVisibility(View.GONE);
    }
  }

  @Override
  public void onRefresh() {
    // Channels are fetched again only if none have arrived yet, so refreshing after a failed
    // channel load retries it.
    if (courseChannelBeanRootList.size() < 1) {
      courseChannalPresenter.getCourseChannal();
    }
    currentPage = 1;
    courseInfoListPresenter.getCourseInfoList("", "", currentPage, ROWS, channelId, "");
  }

  @Override
  public void onLoadMore() {
    // Advances the page before requesting it; a failure is rolled back in getCourseInfoDataError.
    currentPage++;
    courseInfoListPresenter.getCourseInfoList("", "", currentPage, ROWS, channelId, "");
  }
}
