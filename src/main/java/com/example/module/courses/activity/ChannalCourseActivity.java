/*
 * Shows a paged list of course records from GetCourseInfoListPresenter, filtered by the channalId
 * and courseType fields. loadData reads the intent extras and requests the first page. When STATE
 * is 1 it also loads channels, which become tabs, and play types, which fill the filter popup. Tab
 * picks, popup picks, tree node clicks, pull-to-refresh and load-more all set page and resend the
 * same request with the current filters. One success callback uses page to decide whether to
 * replace or append rows, so page must be right before each request is sent.
 */
package com.example.module.courses.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.bean.CourseInfoBean;
import com.example.module.common.bean.CoursePlayType;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.treeview.MyNodeViewFactory;
import com.example.module.common.treeview.TreeNode;
import com.example.module.common.treeview.TreeView;
import com.example.module.common.treeview.TreeViewAdapter;
import com.example.module.common.treeview.TreeViewCallBack;
import com.example.module.common.utils.ActivityManager;
import com.example.module.common.utils.ToastUtils;
import com.example.module.common.widget.CustomTabLayout;
import com.example.module.common.widget.ScreenPopWindow;
import com.example.module.courses.R;
import com.example.module.courses.adapter.ChannalCourseAdapter;
import com.example.module.courses.contract.GetCourseChannalContract;
import com.example.module.courses.contract.GetCourseInfoListContract;
import com.example.module.courses.contract.GetCourseTypeContract;
import com.example.module.courses.data.bean.CourseChannelBean;
import com.example.module.courses.presenter.GetCourseChannalPresenter;
import com.example.module.courses.presenter.GetCourseInfoListPresenter;
import com.example.module.courses.presenter.GetCourseTypePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程资源列表
 */
@Route(path = "/courses/ChannalCourseActivity")
public class ChannalCourseActivity extends BaseActivity implements TreeViewCallBack, RecyclerArrayAdapter.OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {
    private View statusBarView;
    private EasyRecyclerView noticeErv;
    /**
     * One-based page number. Every filter change and refresh resets it to 1, load-more raises it,
     * and a failed request lowers it again when it is above 1.
     */
    private int page = 1;
    /**
     * Page size sent with every list request.
     */
    private int ROWS = 10;
    private ChannalCourseAdapter adapter;
    private TextView screenTV;
    private ImageView courseSearchIV, openMenuIv, noDataIv;
    private RelativeLayout courseLL, courseBackRl;
    private TextView courseTitleTv;
    private Context mContext;
    private GetCourseChannalPresenter channalPresenter;
    private GetCourseTypePresenter courseTypePresenter;
    /**
     * Sent with every list request. loadData overwrites both from the intent, and turns null back
     * into "".
     */
    private String channalId = "", courseType = "";
    private GetCourseInfoListPresenter coursePresenter;
    private List<CoursePlayType> typeList;
    private RecyclerView course_leftErv;
    private CustomTabLayout customTabLayout;
    /**
     * Taken from the "STATE" extra, -1 when absent. Only the value 1 makes loadData fetch channels
     * and play types.
     */
    private int STATE = -1;
    private String title = "";
    private ScreenPopWindow popWindow;
    /**
     * Marks only the tapped type as selected so the popup shows a single choice; for position 2 in
     * a list of four, index 2 becomes true and indexes 0, 1 and 3 become false. It then reloads
     * from page 1 with that type's code and keeps the current channalId.
     */
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            for (int i = 0; i < typeList.size(); i++) {
                if (i == position) {
                    typeList.get(i).setSelect(true);
                } else {
                    typeList.get(i).setSelect(false);
                }
            }

            // Position 0 is the entry getDataSuccess puts first with code "", so choosing it
            // clears the type filter.
            courseType = typeList.get(position).getCode();
            page = 1;
            coursePresenter.getCourseInfoList("", "", page, ROWS, channalId, courseType);

            noticeErv.setRefreshing(true);
            // Pushes the new selection flags to the popup before it closes.
            popWindow.refreash(typeList);
            popWindow.dismiss();
        }
    };
    /**
     * Filled in the same order the tabs are added, so a tab position is also an index into this
     * list.
     */
    private List<CourseChannelBean> courseChannelBeanRootList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getActivityManager().pushActivity(this);
        setContentView(R.layout.layout_course_fragment_content);
        mContext = this;
        // initViews must run before loadData, which reads the tab layout, title view and list
        // view, and initPresenter must also run before it because loadData calls coursePresenter,
        // channalPresenter and courseTypePresenter.
        initViews();
        initPresenter();
        loadData();
    }

    private void initViews() {

        courseBackRl = findViewById(R.id.courseBackRl);
        courseSearchIV = findViewById(R.id.courseSearchIV);
        openMenuIv = findViewById(R.id.openMenuIv);

        courseTitleTv = findViewById(R.id.courseTitleTv);
        screenTV = findViewById(R.id.screenTV);
        courseLL = findViewById(R.id.courseLL);

        customTabLayout = findViewById(R.id.course_tab_layout);
        course_leftErv = findViewById(R.id.course_leftErv);
        // Created before the popup is built from it below; getDataSuccess later adds the types to
        // this list and passes it to the popup.
        typeList = new ArrayList<>();
        noDataIv = findViewById(R.id.noDataIv);
        noticeErv = findViewById(R.id.noticeErv);
        noticeErv.setRefreshListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        noticeErv.setLayoutManager(linearLayoutManager);
        adapter = new ChannalCourseAdapter(this);
        noticeErv.setAdapter(adapter);
        // Load-more shows this footer layout and calls onLoadMore when the end of the list is
        // reached.
        noticeErv.setOnLoadMoreListener(R.layout.layout_load_more_common, adapter, this);
        popWindow = new ScreenPopWindow(this, typeList, itemClickListener);
        initOnListener();
        // Switching tabs reloads page 1 for the tapped channel and keeps the current courseType.
        customTabLayout.setSelectListener(new CustomTabLayout.SelectPositionListener() {
            @Override
            public void onSelectPosition(int position) {
                page = 1;
                noticeErv.setRefreshing(true);
                // The channel id is turned into a string by concatenation, because the request
                // takes channalId as a string.
                channalId = courseChannelBeanRootList.get(position).getChannelId() + "";
                coursePresenter.getCourseInfoList("", "", page, ROWS, channalId, courseType);
            }
        });
    }

    public void initOnListener() {
        courseBackRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        courseSearchIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_search = new Intent(mContext, SearchActivity.class);
                startActivity(intent_search);
            }
        });
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Closing the popup by any route, whether the toggle or an item pick, puts the
                // arrow back to pull_down.
                Drawable drawable = getResources().getDrawable(R.mipmap.pull_down);
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set
                // to its minimum size first; without them the icon would not show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                screenTV.setCompoundDrawables(null, null, drawable, null);
            }
        });
        screenTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the popup. The arrow changes to pull_up only when opening; the dismiss
                // listener handles the closing arrow.
                if (popWindow != null) {
                    if (popWindow.isShowing()) {
                        popWindow.dismiss();
                    } else {
                        Drawable drawable = getResources().getDrawable(R.mipmap.pull_up);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        screenTV.setCompoundDrawables(null, null, drawable, null);
                        popWindow.showAsDropDown(courseLL);
                    }
                }
            }
        });
    }

    private void initPresenter() {
        channalPresenter = new GetCourseChannalPresenter(new GetCourseChannalContract.View() {
            @Override
            public void getChannalDataSuccess(List<CourseChannelBean> channelList) {
                // A null list leaves the stored channels and the tabs unchanged. Otherwise the
                // stored list is replaced and one tab is added for each channel, in list order.
                if (channelList != null) {
                    courseChannelBeanRootList.clear();
                    courseChannelBeanRootList.addAll(channelList);
                    for (int i = 0; i < channelList.size(); i++) {
                        customTabLayout.addTabItem(channelList.get(i).getChannelName());
                    }
                }
            }

            @Override
            public void getChannalDataError(String message) {
                ToastUtils.showShortToast(message);
            }

            @Override
            public void setPresenter(GetCourseInfoListContract.Presenter presenter) {
            }
        });
        coursePresenter = new GetCourseInfoListPresenter(new GetCourseInfoListContract.View() {
            @Override
            public void getCourseInfoDataSuccess(List<CourseInfoBean> list) {
                // A null list shows the empty image. On page 1 the old rows are cleared first, and
                // an empty first page also shows the empty image. Later pages are appended; for
                // example, page 3 with zero items adds nothing and the list stays visible.
                noticeErv.setRefreshing(false);
                if (list == null) {
                    noDataIv.setVisibility(View.VISIBLE);
                    noticeErv.setVisibility(View.GONE);
                } else {
                    noDataIv.setVisibility(View.GONE);
                    noticeErv.setVisibility(View.VISIBLE);
                    if (page == 1) {
                        adapter.clear();
                        if (list.size() == 0) {
                            noDataIv.setVisibility(View.VISIBLE);
                            noticeErv.setVisibility(View.GONE);
                        }
                    }
                    adapter.addAll(list);
                }
            }

            @Override
            public void getCourseInfoDataError(String message) {
                // Rolls page back so the next load-more asks for the same page again: a failed
                // page 3 leaves page at 2, and the next onLoadMore requests 3. Page 1 stays 1.
                if (page > 1) {
                    page--;
                }
                noticeErv.showError();
                ToastUtils.showShortToast(message);
            }

            @Override
            public void setPresenter(GetCourseInfoListContract.Presenter presenter) {
            }
        });
        courseTypePresenter = new GetCourseTypePresenter(new GetCourseTypeContract.View() {
            @Override
            public void getDataSuccess(List<CoursePlayType> list) {
                // Puts a selected entry with an empty code first, then the server's types. Each
                // success call adds these entries to the list again.
                typeList.add(new CoursePlayType("默认", "", true));
                typeList.addAll(list);
                popWindow.refreash(typeList);
            }

            @Override
            public void getDataError(String message) {
                ToastUtils.showShortToast(message);
            }

            @Override
            public void setPresenter(GetCourseTypeContract.Presenter presenter) {
            }
        });
    }

    private void loadData() {

        noticeErv.setRefreshing(true);
        Intent intent = getIntent();
        // getIntExtra gives -1 when "STATE" is missing, and any value other than 1 skips the extra
        // requests.
        STATE = intent.getIntExtra("STATE", -1);
        // getStringExtra returns null when the extra is absent; the null checks below turn that
        // into "".
        channalId = intent.getStringExtra("CHANNELID");
        Log.e("channalId", "" + channalId);
        title = intent.getStringExtra("TITLE");
        courseType = intent.getStringExtra("COURSETYPE");

        // The channel tab bar is shown only when the title extra equals this literal, and hidden
        // in every other case, including a null title.
        if ("课程中心".equals(title)) {
            customTabLayout.setVisibility(View.VISIBLE);
        } else {
            customTabLayout.setVisibility(View.GONE);
        }

        // With a null or empty title the layout's default title text stays.
        if (title != null && !"".equals(title)) {
            courseTitleTv.setText(title);
        }

        if (channalId == null) {
            channalId = "";
        }
        if (courseType == null) {
            courseType = "";
        }
        // The first request uses page as initialised to 1, before either branch below runs.
        coursePresenter.getCourseInfoList("", "", page, ROWS, channalId, courseType);
        if (STATE == 1) {
            channalPresenter.getCourseChannal();
            courseTypePresenter.getCoursePlayType();
            screenTV.setVisibility(View.GONE);
        } else {
            screenTV.setVisibility(View.GONE);
        }
    }


    @Override
    public void onRefresh() {
        // A pull-down reload always restarts from page 1 with the current filters; the page-1
        // branch of the success callback then replaces the rows.
        page = 1;
        coursePresenter.getCourseInfoList("", "", page, ROWS, channalId, courseType);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the call, so the success callback sees a page above 1 and
        // appends rather than clears.
        page++;
        coursePresenter.getCourseInfoList("", "", page, ROWS, channalId, courseType);
    }

    /**
     * Builds a tree of up to three levels from a flat channel list: roots have parentId 0,
     * second-level nodes have a parentId equal to a root's channelId, and third-level nodes have a
     * parentId equal to a second-level node's channelId. Deeper channels are not added. Each level
     * scans the whole list, so n channels cost up to n cubed checks. For example, channels
     * 1(parent 0), 5(parent 1) and 9(parent 5) nest as 1 > 5 > 9.
     */
    private void parseData(List<CourseChannelBean> list) {

        TreeNode root = TreeNode.root();
        for (int i = 0; i < list.size(); i++) {
            final CourseChannelBean courseChannelInfo = list.get(i);
            if (courseChannelInfo.getParentId() == 0) {
                final TreeNode mTreeNode = new TreeNode(courseChannelInfo.getChannelName());
                mTreeNode.setChannelId(courseChannelInfo.getChannelId());
                mTreeNode.setLevel(0);
                for (int j = 0; j < list.size(); j++) {
                    final int channel_id = courseChannelInfo.getChannelId();
                    final CourseChannelBean secondCourseChannelInfo = list.get(j);
                    if (secondCourseChannelInfo.getParentId() == channel_id) {
                        final TreeNode secondTreeNode = new TreeNode(secondCourseChannelInfo.getChannelName());
                        secondTreeNode.setChannelId(secondCourseChannelInfo.getChannelId());

                        secondTreeNode.setLevel(1);
                        for (int k = 0; k < list.size(); k++) {
                            final int second_channel_id = secondCourseChannelInfo.getChannelId();
                            final CourseChannelBean thirdCourseChannelInfo = list.get(k);
                            if (thirdCourseChannelInfo.getParentId() == second_channel_id) {
                                final TreeNode thirdTreeNode = new TreeNode(new String(thirdCourseChannelInfo.getChannelName()));
                                thirdTreeNode.setLevel(2);
                                thirdTreeNode.setChannelId(thirdCourseChannelInfo.getChannelId());
                                secondTreeNode.addChild(thirdTreeNode);
                            }
                        }
                        mTreeNode.addChild(secondTreeNode);
                    }
                }
                root.addChild(mTreeNode);
            }
        }

        MyNodeViewFactory  nodeViewFactory = new MyNodeViewFactory();
        TreeView treeView = new TreeView(root, ChannalCourseActivity.this, nodeViewFactory);
        // Turns off splitting of one touch sequence across several children, so only one tree row
        // gets a gesture at a time.
        course_leftErv.setMotionEventSplittingEnabled(false);
        course_leftErv.setLayoutManager(new LinearLayoutManager(mContext));
        // Passing this activity as the callback is what makes row taps reach onChannelClick.
        TreeViewAdapter treeViewAdapter = new TreeViewAdapter(ChannalCourseActivity.this, root, nodeViewFactory, this);
        treeViewAdapter.setTreeView(treeView);
        course_leftErv.setAdapter(treeViewAdapter);
    }

    @Override
    public void onChannelClick(TreeNode treeNode) {
        if (treeNode != null) {
            if ("全部".equals(treeNode.getValue().toString())) {
                courseTitleTv.setText("课程资源");
            } else {
                courseTitleTv.setText(treeNode.getValue().toString());
            }
            page = 1;
            channalId = treeNode.getChannelId() + "";
            coursePresenter.getCourseInfoList("", "", page, ROWS, channalId, courseType);
            treeNode.hasChild();
        }
    }



}
