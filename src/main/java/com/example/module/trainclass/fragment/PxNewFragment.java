/*
 * Shows a paged list of training classes in a RecyclerView and lets the user sign up for one, with
 * pull-to-refresh wired through a host interface. A host set via setInterfaceNew receives a
 * refresh listener in onActivityCreated; each call to that listener reloads page 1 and stops the
 * given spinner when the reply arrives. A Pxevent from EventBus stores the type id and join status
 * and reloads page 1, and scrolling to the bottom fetches the next page of ten. getPxList parses
 * Data.List from the JSON reply and feeds the adapter, through AddHeaderItem for page 1 and
 * AddFooterItem after that, while currentPage, typeId and joinStatus are shared by every load
 * path.
 */
package com.example.module.trainclass.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.common.utils.ToastUtils;
import com.example.module.trainclass.R;
import com.example.module.trainclass.activity.PxActivity;
import com.example.module.trainclass.adapter.PxItemAdapter;
import com.example.module.trainclass.bean.PxbInfo;
import com.example.module.trainclass.bean.SignData;
import com.example.module.trainclass.contract.PxbDetailContract;
import com.example.module.trainclass.event.Pxevent;
import com.example.module.trainclass.event.Screenevent;
import com.example.module.trainclass.presenter.PxbDetailPresenter;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @descrition：下拉刷新通过接口回调
 * @Class：培训班列表fragment
 */
public class PxNewFragment extends Fragment implements PxbDetailContract.View, PxItemAdapter.OnItemClickListener {

    ImageView noDataIv;
    RecyclerView pxRv;
    /**
     * Receives this fragment's pull-to-refresh listener; it must be set through setInterfaceNew
     * before onActivityCreated, or initListrener skips the refresh hookup.
     */
    refreshinterface refreshHost;
    PxItemAdapter pxItemAdapter;
    private View view;

    private PxbDetailPresenter presenter;
    /**
     * Page most recently requested, starting at 1; incremented by scroll loads and stepped back
     * when a later page fails.
     */
    private int currentPage = 1;//页数

    /**
     * Filters from the last Pxevent; until one arrives they hold 0 and null, and any refresh or
     * scroll load sends those values.
     */
    int typeId;//当前选择的tabid
    String joinStatus;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused, yet initViews runs on every call, creating a new
        // adapter and presenter each time.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_px, container, false);
        }
        initViews();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView has already run, so pxRv exists for the scroll listener; the EventBus
        // registration below must stay balanced with the unregister in onDestroyView, since
        // EventBus throws if a subscriber registers twice.
        initListrener();

        //注册eventbus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //注销eventbus
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(Pxevent event) {

        //重新请求数据
        typeId = event.getTypeId();
        currentPage = 1;
        joinStatus = event.getStatus();

        // Always passes null for the spinner; refresh spinners arrive only through the listener
        // handed to refreshHost.
        getPxList(currentPage, joinStatus, typeId, null);
    }

    @Subscribe
    public void onEventMainThread(Screenevent event) {
        //type为"PxActivity"时切换筛选显示
        if (event.getType().equals("PxActivity")) {
            // Registration follows initViews, so pxItemAdapter is always created before this
            // handler can run.
            pxItemAdapter.setIsShowScreen(event.isShow());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Implemented by the host: refreshForNew is given a PxActivity.PxRefreshListener to call when
     * the user pulls down.
     */
    public interface refreshinterface {
        void refreshForNew(PxActivity.PxRefreshListener pxRefreshListener);
    }

    public void setInterfaceNew(refreshinterface refreshHost) {
        this.refreshHost = refreshHost;
    }

    /**
     * Looks up the list and empty-state image, sets a vertical linear layout with the default
     * animator, installs a fresh adapter with this fragment as click listener, then creates the
     * presenter.
     */
    public void initViews() {
        noDataIv = (ImageView) view.findViewById(R.id.px_noDataIv);
        pxRv = (RecyclerView) view.findViewById(R.id.pxRv);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        pxRv.setItemAnimator(new DefaultItemAnimator());
        pxRv.setLayoutManager(mLinearLayoutManager);
        pxItemAdapter = new PxItemAdapter(getActivity());
        pxRv.setAdapter(pxItemAdapter);
        // The loading footer starts off and is switched on only when scrolling triggers the next
        // page.
        pxItemAdapter.changeMoreStatus(PxItemAdapter.NO_LOAD_MORE);
        pxItemAdapter.setOnItemClick(this);

        loadDatas();
    }

    public void loadDatas() {
        // The presenter is created here with this fragment as its view; setPresenter is left
        // empty.
        presenter = new PxbDetailPresenter(this);
    }

    public void initListrener() {
        //下滑刷新
        if (refreshHost != null) {
             // The listener reloads page 1 with the last filters and ignores position, passing the
             // layout on so the reply stops its spinner.
             this.refreshHost.refreshForNew(new PxActivity.PxRefreshListener() {
                 @Override
                 public void onPxRefresh(int position, SwipeRefreshLayout swipeRefreshLayout) {
                     currentPage = 1;
                     getPxList(currentPage, joinStatus, typeId, swipeRefreshLayout);
                 }
             });
        }
        initLoadMoreListener();

    }

    private void initLoadMoreListener() {
        pxRv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Both fields are refreshed on every scroll: lastDy is the latest vertical delta,
            // positive toward the end of the list, and lastVisibleItem the position of the last
            // visible row; they are checked once scrolling settles.
            int lastVisibleItem, lastDy;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //当不滑动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滑到最后一项且向上滑动时加载下一页
                    if ((lastVisibleItem + 1 == pxItemAdapter.getItemCount()) &&
                            (lastDy > 5)) {
                        // Example: 21 adapter rows, row 20 visible and a last delta of 12 px give
                        // 20 + 1 == 21 and 12 > 5, so the footer shows loading and currentPage
                        // moves from 2 to 3 before page 3 is requested.
                        pxItemAdapter.changeMoreStatus(PxItemAdapter.PULLUP_LOAD_MORE);
                        currentPage++;
                        getPxList(currentPage, joinStatus, typeId, null);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastDy = dy;
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * Posts a page request with type id, join status, page number and a page size of 10, with the
     * user's sign as the ASPXAUTH header. The callback captures page and swipeRefreshLayout, so
     * each asynchronous reply is handled for the page it requested, whatever currentPage holds by
     * then.
     */
    public void getPxList(int page, String JoinStatus, int TypeId, final SwipeRefreshLayout swipeRefreshLayout) {
        String url = "http://train.example/api/mobile/GetTrainingClass?";
        Map<String, String> head = new HashMap<>();
        head.put("ASPXAUTH", "" + User.getInstance().getSign());
        Map<String, String> params = new HashMap<>();
        params.put("TypeId", TypeId + "");
        params.put("JoinStatus", JoinStatus);
        params.put("Page", page + "");//第几页
        params.put("Rows", "10");//一页显示多少

        OkHttpUtil.Builder()
                .build(this)
                .doPostAsync(HttpInfo.Builder()
                                .setUrl(url)
                                .addHeads(head)
                                .addParams(params)
                                .build()
                        , new Callback() {
                            @Override
                            public void onSuccess(HttpInfo info) throws Exception {
                                // Stopping the spinner first means it ends even if parsing below
                                // throws.
                                if (swipeRefreshLayout != null) {
                                    swipeRefreshLayout.setRefreshing(false);
                                }

                                String result = info.getRetDetail();
                                JSONObject jsonObject = new JSONObject(result);
                                String type = jsonObject.optString("Type");
                                // A Type of "401" returns here, leaving the list, footer state and
                                // empty image unchanged.
                                if ("401".equals(type)) {
                                    return;
                                }
                                // A reply without Data or List makes getJSONObject or getJSONArray
                                // throw JSONException before the adapter is touched.
                                JSONArray jsonArray = jsonObject.getJSONObject("Data").getJSONArray("List");
                                List<PxbInfo> pxbInfos = JsonUitl.stringToList(jsonArray.toString(), PxbInfo.class);
                                // Page 1 is passed to AddHeaderItem and later pages to
                                // AddFooterItem, so a refresh and a next-page load feed the
                                // adapter differently.
                                if (page == 1) {
                                    pxItemAdapter.AddHeaderItem(pxbInfos);
                                } else {
                                    pxItemAdapter.AddFooterItem(pxbInfos);
                                    // An empty later page signals the end of the results and shows
                                    // a toast for that request.
                                    if (pxbInfos.size() == 0){
                                        pxItemAdapter.changeMoreStatus(PxItemAdapter.NO_LOAD_MORE);
                                        Toast.makeText(getActivity(), "数据已加载完毕", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                //设置是否显示底部加载动画
                                pxItemAdapter.changeMoreStatus(PxItemAdapter.NO_LOAD_MORE);
                                // One is subtracted from the adapter count before the check: a
                                // count of 1 passes 0 and shows the empty image, and 11 passes 10
                                // and shows the list.
                                setEmptyNoData(pxRv, noDataIv, pxItemAdapter.getItemCount()-1);
                            }

                            @Override
                            public void onFailure(HttpInfo info) throws IOException {
                                if (swipeRefreshLayout != null) {
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                                Log.e("getPxList", info.getRetDetail());
                                // Stepping currentPage back lets the next scroll retry the failed
                                // page: page 4 fails, currentPage goes from 4 to 3, and the next
                                // scroll asks for 4 again. A refresh that set currentPage to 1 in
                                // the meantime makes the comparison false, so nothing changes.
                                if (page > 1 && page == currentPage) {
                                    currentPage--;
                                }
                                pxItemAdapter.changeMoreStatus(PxItemAdapter.NO_LOAD_MORE);
                                setEmptyNoData(pxRv, noDataIv, pxItemAdapter.getItemCount()-1);
                            }
                        });
    }

    @Override
    public void OnItemClick(PxbInfo pxbInfo) {
        //报名
        presenter.onStudentUp(pxbInfo.getId());
    }

    /**
     * Exactly zero shows the image and hides the list; every other value, -1 included, shows the
     * list.
     */
    public void setEmptyNoData(RecyclerView recyclerView, ImageView noDataIv, int itemcount){
        if (itemcount == 0){
            recyclerView.setVisibility(View.GONE);
            noDataIv.setVisibility(View.VISIBLE);
        }else {
            recyclerView.setVisibility(View.VISIBLE);
            noDataIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(PxbDetailContract.Presenter presenter) {

    }

    /**
     * Detail, sign-in and leave callbacks have no role in this list and do nothing.
     */
    @Override
    public void loadDetailsInfoSuccess(PxbInfo pxbInfo) {

    }

    @Override
    public void onSignSuccess() {

    }

    @Override
    public void loadSignInfoSuccess(List<SignData> signDataList) {

    }

    @Override
    public void onStudentUpSuccess() {
        //报名成功后，应该刷新列表
        ToastUtils.showShortToast("报名成功，请等待审核");

        // Restarts from page 1 with the stored filters so the new sign-up shows; the reply goes
        // through AddHeaderItem.
        currentPage = 1;
        getPxList(currentPage, joinStatus, typeId, null);
    }

    @Override
    public void onStudentDownSuccess() {

    }

    @Override
    public void onError(int errorType, String msg) {
        // Errors surface only as a short toast of the message; errorType is ignored.
        ToastUtils.showShortToast(msg);
    }

}
