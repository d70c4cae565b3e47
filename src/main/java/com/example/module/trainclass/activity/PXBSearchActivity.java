/*
 * Searches training classes by name and shows the matches in a paged list with pull-to-refresh. A
 * new search from the button or from the field's own search action resets page to 1 and calls
 * getPxList. Pull-to-refresh also requests page 1, and load-more requests the next page. getPxList
 * posts the keyword and page asynchronously; its callback either replaces the adapter contents
 * (page 1) or appends to them, and switches between the list and a no-data image. The shared page
 * field is captured per request, so outdated responses are dropped and a failed load-more moves
 * the counter back.
 */
package com.example.module.trainclass.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.module.common.base.BaseActivity;
import com.example.module.common.bean.User;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.common.utils.AlertDialogUtils;
import com.example.module.common.utils.ToastUtils;
import com.example.module.common.widget.SearchEditText;
import com.example.module.trainclass.R;
import com.example.module.trainclass.adapter.SearchAdapter;
import com.example.module.trainclass.bean.PxbInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PXBSearchActivity extends BaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private EasyRecyclerView noticeErv;
    /**
     * 1-based page index sent as "Page": reset to 1 by each search or refresh, raised by
     * load-more, and lowered again when that load fails.
     */
    private int page = 1;
    private RelativeLayout mySearchBackRl;
    private SearchEditText searchET;
    private Button searchBtn;
    private InputMethodManager mInputMethodManager;
    private SearchAdapter adapter;
    private ImageView noDataIv;

    private Context mContext;
    ProgressDialog pd;
    AlertDialog alertDialog;
    /**
     * Last submitted search text, sent as TrainName so refresh and load-more repeat the same
     * query; it starts empty, so a pull-to-refresh before any search sends an empty name.
     */
    private String keyWord = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_px);
        mContext = PXBSearchActivity.this;
        initViews();
        initOnListener();
    }

    private void initViews() {
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        noDataIv = (ImageView) findViewById(R.id.noDataIv);
        mySearchBackRl = (RelativeLayout) findViewById(R.id.mySearchBackRl);
        searchET = (SearchEditText) findViewById(R.id.searchET);
        searchBtn = (Button) findViewById(R.id.searchBtn);
        searchET.setMiddle(false);
        noticeErv = (EasyRecyclerView) findViewById(R.id.noticeErv);
        noticeErv.setRefreshListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        noticeErv.setLayoutManager(linearLayoutManager);
        adapter = new SearchAdapter(this);
        adapter.setNoMore(R.layout.layout_load_no_more);
        noticeErv.setAdapter(adapter);
        // The adapter shows the load-more footer and calls onLoadMore when the list scrolls to its
        // end.
        noticeErv.setOnLoadMoreListener(R.layout.layout_load_more_common, adapter, this);
        // The list stays hidden behind the placeholder until a non-empty first page arrives.
        noDataIv.setVisibility(View.VISIBLE);
        noticeErv.setVisibility(View.GONE);
    }
    public void initOnListener() {
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        mySearchBackRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchET.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(String strSearch) {
                keyWord = strSearch;
                // Only exact emptiness is rejected; whitespace-only text is searched as typed.
                if (keyWord.equals("")) {
                    ToastUtils.showLongToast("请输入搜索内容");
                } else {
                    page=1;
                    // The spinner is turned on by hand because this request is not started by a
                    // swipe.
                    noticeErv.setRefreshing(true);
                    getPxList();
                }
            }
            @Override
            public void onClearSearchClick() {
            }
        });
    }
    /**
     * 点击搜索按钮触发
     */
    public void search() {
        keyWord = searchET.getText().toString();

        //隐藏键盘
        if (mInputMethodManager.isActive()) {
            mInputMethodManager.hideSoftInputFromWindow(searchET.getWindowToken(), 0);
        }
        if (TextUtils.isEmpty(keyWord)) {
            showToast("请输入搜索内容");
        } else {
            page=1;
            noticeErv.setRefreshing(true);
            getPxList();
        }
    }
    @Override
    public void onRefresh() {
        // Restarting at page 1 makes the callback clear the adapter before adding the new results.
        page = 1;
        getPxList();
    }

    @Override
    public void onLoadMore() {
        // The page moves forward before the request; onFailure undoes it, e.g. a failing page 3
        // puts page back to 2, so the next load-more asks for page 3 again.
        page++;
        getPxList();
    }
    public void getPxList() {
        String url = "https://training.example/api/mobile/GetTrainingClass?";
        Map<String, String> heads = new HashMap<String, String>();
        heads.put("ASPXAUTH", ""+ User.getInstance().getSign());
        Map<String, String> params = new HashMap<>();
        params.put("JoinStatus", "");
        params.put("TrainName", keyWord);
        params.put("Page", page+ "");
        // Snapshot of page at send time, which the callbacks compare with the live field.
        final int requestPage = page;
        params.put("Rows", "10");
        OkHttpUtil.Builder().build(this).doPostAsync(
                HttpInfo.Builder().setUrl(url).addHeads(heads).addParams(params).build(),
                new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws Exception {
                        // Page changed while this request was in flight, e.g. a refresh reset it
                        // to 1 while page 2 was loading, so this result is discarded rather than
                        // mixed into the new list.
                        if (requestPage != page) {
                            return;
                        }
                        String result = info.getRetDetail();
                        JSONObject jsonObject = new JSONObject(result);
                        String type = jsonObject.optString("Type");
                        // Type "401" is handled with the session dialog and leaves the list
                        // untouched.
                        if ("401".equals(type)) {
                            AlertDialogUtils.show401Dialog(alertDialog, mContext, true);
                        } else {
                            JSONObject jsonData = jsonObject.getJSONObject("Data");
                            JSONArray list = jsonData.getJSONArray("List");
                            final List<PxbInfo> pxbInfos = JsonUitl.stringToList(list.toString(), PxbInfo.class);
                            // A null parse result hides the list but keeps its current items.
                            if (pxbInfos == null) {
                                noDataIv.setVisibility(View.VISIBLE);
                                noticeErv.setVisibility(View.GONE);
                            } else {
                                noDataIv.setVisibility(View.GONE);
                                noticeErv.setVisibility(View.VISIBLE);
                                // Only the first page clears old results; an empty first page
                                // shows the placeholder, while an empty later page just adds
                                // nothing.
                                if (page == 1) {
                                    adapter.clear();
                                    if (pxbInfos.size() == 0) {
                                        noDataIv.setVisibility(View.VISIBLE);
                                        noticeErv.setVisibility(View.GONE);
                                    }
                                }
                                adapter.addAll(pxbInfos);
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        // Only a still-current load-more (page above 1) is rolled back; failed
                        // refreshes and outdated requests leave page as it is.
                        if (requestPage > 1 && requestPage == page) {
                            page--;
                        }
                        noticeErv.showError();
                        ToastUtils.showShortToast("网络链接失败");
                    }

                }
        );
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }
}
