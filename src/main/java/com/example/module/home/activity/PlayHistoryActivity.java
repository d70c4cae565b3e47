/*
 * Shows the user's watch history in a vertical RecyclerView backed by HistoryEntityAdapter, split
 * into two groups: today and earlier. onCreate binds the views and starts the refresh spinner,
 * sends one POST for the history, and then wires up the back button and pull-to-refresh. Each pull
 * repeats the same request after a half-second delay. The response callback rebuilds the shared
 * histotyCourseBeanList, sorts courses into groups by active date and passes the list to the
 * adapter. On failure or an empty result it shows the no-data image instead.
 */
package com.example.module.home.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.module.common.base.BaseActivity;
import com.example.module.common.bean.CourseInfoBean;
import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.common.utils.DialogShowUtils;
import com.example.module.common.utils.TimeUtil;
import com.example.module.home.R;
import com.example.module.home.adapter.HistoryEntityAdapter;
import com.example.module.home.data.bean.HistotyCourseBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 观看历史
 */


public class PlayHistoryActivity extends BaseActivity {

    ImageView noDataIv;
    RelativeLayout backRat;
    SwipeRefreshLayout historySrlt;
    RecyclerView historyRv;
    HistoryEntityAdapter historyEntityAdapter;
    LinearLayoutManager mLinearLayoutManager;

    /**
     * Group list handed to the adapter; it is cleared and refilled on each response instead of
     * appended to, so repeated refreshes do not stack duplicate groups.
     */
    List<HistotyCourseBean> histotyCourseBeanList = new ArrayList<>();//总的数据源

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // Views must be bound before loadDatas, because the request callback touches historySrlt,
        // noDataIv and historyRv.
        initView();
        loadDatas();
        initListener();
    }

    private void initView() {
        noDataIv = (ImageView) findViewById(R.id.noDataIv);
        backRat = (RelativeLayout) findViewById(R.id.backRat);
        historySrlt = (SwipeRefreshLayout) findViewById(R.id.historySrlt);
        historyRv = (RecyclerView) findViewById(R.id.historyRv);
        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        historyRv.setItemAnimator(new DefaultItemAnimator());
        historyRv.setLayoutManager(mLinearLayoutManager);
        historyEntityAdapter = new HistoryEntityAdapter(getApplicationContext());
        historyRv.setAdapter(historyEntityAdapter);
        // The spinner is shown for the first load; the request callback turns it off on both
        // success and failure.
        historySrlt.setRefreshing(true);
    }


    public void initListener() {
        backRat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initPullRefresh();

    }

    public void loadDatas() {
        getHistoryList();

    }

    public void initPullRefresh() {


        historySrlt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload runs 500 ms after the pull gesture, and the spinner stays on until
                // the callback clears it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getHistoryList();
                    }
                }, 500);
            }
        });
    }

    /**
     * Requests only page 1 with 20 rows, so entries past the first 20 are not fetched here. The
     * ASPXAUTH header carries the current user's sign, and concatenating with an empty string
     * turns a null sign into the text null instead of throwing.
     */
    public void getHistoryList() {

        //观看记录
        String url = "https://api.example/api/mobile/GetHistoryCourse?";
        Map<String, String> Heads = new HashMap<>();
        Heads.put("ASPXAUTH", User.getInstance().getSign() + "");
        Map<String, String> Params = new HashMap<>();
        Params.put("Page", "1");
        Params.put("Rows", "20");
        Params.put("Type", "0");
        OkHttpUtil.Builder().build(PlayHistoryActivity.this).doPostAsync(HttpInfo.Builder().setUrl(url).addHeads(Heads).addParams(Params).build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException, Exception {


                if (historySrlt.isRefreshing()) {
                    historySrlt.setRefreshing(false);
                }
                //  今日list
                List<CourseInfoBean> TodayList = new ArrayList<>();
                //  更早list
                List<CourseInfoBean> EarlierList = new ArrayList<>();
                // Cleared before the 401 check, so a session-expired reply leaves the group list
                // empty and setData is not called on that path.
                histotyCourseBeanList.clear();
                JSONObject jsonObject = new JSONObject(info.getRetDetail());
                String type = jsonObject.optString("Type");
                // A body Type of 401 shows the logout dialog and stops before the Data field is
                // read.
                if ("401".equals(type)) {
                    DialogShowUtils.showLoginOutDialog(PlayHistoryActivity.this);
                    return;
                }

                JSONArray jsonArray = jsonObject.getJSONObject("Data").getJSONArray("List");
                List<CourseInfoBean> courseInfoList = JsonUitl.stringToList(jsonArray.toString(), CourseInfoBean.class);
                if (courseInfoList != null && courseInfoList.size() > 0) {
                    noDataIv.setVisibility(View.GONE);
                    historyRv.setVisibility(View.VISIBLE);
                    for (CourseInfoBean courseInfo : courseInfoList
                            ) {

                        // A course goes under today when TimeUtil.daysBetween from its active date
                        // to now is below 1. For example, a difference of 0 lands in TodayList and
                        // 3 lands in EarlierList.
                        if (TimeUtil.daysBetween(courseInfo.getActiveDate(), TimeUtil.getNowTime()) < 1) {

                            TodayList.add(courseInfo);

                        } else {

                            EarlierList.add(courseInfo);
                        }
                    }


                } else {
                    noDataIv.setVisibility(View.VISIBLE);
                    historyRv.setVisibility(View.GONE);
                }
                // Both groups are added on every parsed response, even an empty one, so the
                // adapter then receives two headers that each hold zero items.
                histotyCourseBeanList.add(new HistotyCourseBean("今天", TodayList));
                histotyCourseBeanList.add(new HistotyCourseBean("更早", EarlierList));
                historyEntityAdapter.setData(histotyCourseBeanList);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                if (historySrlt.isRefreshing()) {
                    historySrlt.setRefreshing(false);
                }
                noDataIv.setVisibility(View.VISIBLE);
                historyRv.setVisibility(View.GONE);

            }
        });
    }
}
