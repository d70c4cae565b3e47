/*
 * Search screen that shows stored search history and server-supplied hot terms as tag rows, and
 * runs paged course searches by keyword through the presenter. A search starts from the keyboard's
 * search action or a tapped tag: searchRequest resets the page to 1, captures the keyword and asks
 * for 10 results. getCourseInfoDataSuccess records the keyword in the local SearchData store, then
 * replaces or appends the results and rebuilds the history tags. onLoadMore requests the following
 * page with the same keyword. getInformationList posts an article search over HTTP and, on
 * success, records the keyword the same way. onCreate builds views, the data store and listeners
 * in that order, then creates the presenter.
 */
package com.example.module_article.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.bean.CourseInfoBean;
import com.example.module.common.bean.User;
import com.example.module.common.db.BaseDaoFactory;
import com.example.module.common.db.IBaseDao;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.common.utils.DialogShowUtils;
import com.example.module.common.utils.ToastUtils;
import com.example.module_article.R;
import com.example.module_article.adapter.InfoItemAdapter;
import com.example.module_article.adapter.MyCourseListAdapter;
import com.example.module_article.bean.ArticleInfo;
import com.example.module_article.bean.HotSearchHistory;
import com.example.module_article.bean.SearchData;
import com.example.module_article.bean.SearchDataDao;
import com.example.module_article.data.HotSearchHistoryContract;
import com.example.module_article.data.HotSearchHistoryPresenter;
import com.example.module.common.widget.FlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @description:搜索界面
 */

@Route(path = "/article/SearchHisActivity")
public class SearchHisActivity extends BaseActivity implements HotSearchHistoryContract.View, RecyclerArrayAdapter.OnLoadMoreListener{
    RelativeLayout cancelRat;
    ImageView clearHisIv;
    RelativeLayout searchResultRat;
    ScrollView searchViewLat;
    EasyRecyclerView searchHisRv;
    ImageView noDataIv;
    LinearLayout llSearchHistoryMore;
    TextView tvSearchHistoryMore;
    ImageView ivSearchHistoryMore;
    LinearLayout llSearchPopularMore;
    TextView tvSearchPopularMore;
    ImageView ivSearchPopularMore;
    EditText searchContentEt;
    FlowLayout mHisFlowLayout;
    FlowLayout mHotFlowLayout;
    ImageView ivDeleteHistory;
    /**
     * Assigned only in getHotSearchHistory, because setPresenter ignores its argument;
     * searchRequest and onLoadMore use it without a null check.
     */
    HotSearchHistoryContract.Persenter presenter;
    /**
     * Reset to 1 by searchRequest and advanced by onLoadMore; getCourseInfoDataSuccess clears the
     * adapter only when it is 1.
     */
    private int page = 1;
    /**
     * Captured once per searchRequest, so load-more and history recording use the submitted text
     * even if the field is edited afterwards.
     */
    private String keyword;
    private MyCourseListAdapter adapter;
    IBaseDao<SearchData> searchDataDao;
    InfoItemAdapter infoItemAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchhis);
        // Views must be looked up before initData and initListener touch them, and initData
        // creates searchDataDao before any listener can use it.
        initView();
        initData();
        initListener();
        getHotSearchHistory();

    }

    private void getHotSearchHistory() {
        presenter = new HotSearchHistoryPresenter(this);
        presenter.getHotSearchHistory();
    }

    private void initView() {
        cancelRat = (RelativeLayout) findViewById(R.id.cancelRat);
        clearHisIv = (ImageView) findViewById(R.id.clearHisIv);
        searchResultRat = (RelativeLayout) findViewById(R.id.searchResultRat);
        searchViewLat = (ScrollView) findViewById(R.id.searchViewLat);
        searchHisRv = (EasyRecyclerView) findViewById(R.id.searchHisRv);
        noDataIv = (ImageView) findViewById(R.id.noDataIv);
        llSearchHistoryMore = (LinearLayout) findViewById(R.id.ll_search_history_more);
        tvSearchHistoryMore = (TextView) findViewById(R.id.tv_search_history_more);
        ivSearchHistoryMore = (ImageView) findViewById(R.id.iv_search_history_more);
        llSearchPopularMore = (LinearLayout) findViewById(R.id.ll_search_popular_more);
        tvSearchPopularMore = (TextView) findViewById(R.id.tv_search_popular_more);
        ivSearchPopularMore = (ImageView) findViewById(R.id.iv_search_popular_more);
        searchContentEt = (EditText) findViewById(R.id.searchContentEt);
        mHisFlowLayout = (FlowLayout) findViewById(R.id.mHisFlowLayout);
        mHotFlowLayout = (FlowLayout) findViewById(R.id.mHotFlowLayout);
        ivDeleteHistory = (ImageView) findViewById(R.id.iv_delete_history);
    }

    private void initListener() {
        cancelRat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        llSearchHistoryMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHisFlowLayout.toggle();
                // Label and arrow follow the state reported after the toggle: when isState is true
                // the row shows the collapse label with the arrow turned 180 degrees, otherwise
                // the more label at 0.
                tvSearchHistoryMore.setText(mHisFlowLayout.isState() ? "收起" : "更多");
                ivSearchHistoryMore.setRotation(mHisFlowLayout.isState() ? 180 : 0);
            }
        });

        llSearchPopularMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHotFlowLayout.toggle();
                tvSearchPopularMore.setText(mHotFlowLayout.isState() ? "收起" : "更多");
                ivSearchPopularMore.setRotation(mHotFlowLayout.isState() ? 180 : 0);
            }
        });

        searchContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon is visible only while the field holds at least one character.
                if (charSequence.length() > 0) {
                    clearHisIv.setVisibility(View.VISIBLE);
                } else {
                    clearHisIv.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        clearHisIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //设置editext文字清空
                searchContentEt.getText().clear();
                // Besides emptying the field, this swaps the result panel back to the history and
                // hot-term panel.
                searchResultRat.setVisibility(View.GONE);
                searchViewLat.setVisibility(View.VISIBLE);
            }
        });

        //删除搜索历史记录
        ivDeleteHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchData searchData = new SearchData();
                // Deletes with a newly built SearchData whose content is unset, the same kind of
                // argument loadingHisFlowData passes to query; the tag views are then removed
                // directly instead of being re-queried.
                searchDataDao.delete(searchData);
                mHisFlowLayout.removeAllViews();
            }
        });

        //点击软件盘的搜索按钮回调
        searchContentEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed (returning true); other editor actions return
                // false and get default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchRequest();
                    hideSoftKeyboard(SearchHisActivity.this);
                    return true;
                }
                return false;
            }
        });

    }

    private void initData() {
        // The store must exist before initHisFlowLayout, which queries it right away.
        searchDataDao = BaseDaoFactory.getInstance().getDataHelper(SearchDataDao.class, SearchData.class);
        initSearchHisRv();
        initHotFlowLayout();
        initHisFlowLayout();
    }

    private void initSearchHisRv() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        searchHisRv.setItemAnimator(new DefaultItemAnimator());
        searchHisRv.setLayoutManager(mLinearLayoutManager);
        infoItemAdapter=new InfoItemAdapter(getApplicationContext());
        adapter = new MyCourseListAdapter(this);
        adapter.setNoMore(R.layout.layout_load_no_more);
        searchHisRv.setAdapter(adapter);
        // Attaches the load-more footer to the course adapter with this activity as the listener,
        // so reaching it calls onLoadMore.
        searchHisRv.setOnLoadMoreListener(R.layout.layout_load_more_common,adapter,this);
        // Hidden until a search returns results.
        searchHisRv.setVisibility(View.GONE);
    }

    /**
     * 初始化 热门搜索Flow
     */
    private void initHotFlowLayout() {
        mHotFlowLayout.setAlignByCenter(1);
        // Links the hot-term flow to its more row, the same row whose click toggles this layout.
        mHotFlowLayout.setTargetView(llSearchPopularMore);
    }

    /**
     * 初始化 历史搜索Flow
     */
    private void initHisFlowLayout() {
        mHisFlowLayout.setAlignByCenter(1);
        mHisFlowLayout.setTargetView(llSearchHistoryMore);
        // History tags are filled from the store as soon as the screen opens.
        loadingHisFlowData();
    }

    /**
     * 加载 历史数据
     */
    private void loadingHisFlowData() {

        SearchData searchData = new SearchData();
        List<SearchData> searchDataList = searchDataDao.query(searchData);
        // Clearing first lets this run after every successful search without duplicating tags.
        mHisFlowLayout.removeAllViews();
        for (SearchData data : searchDataList) {
            mHisFlowLayout.addView(createFlowItem(data));
        }
    }

    /**
     * 创建 历史条目buttom
     */
    private View createFlowItem(SearchData data) {

        View view = LayoutInflater.from(this).inflate(R.layout.flow_layout, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_label_name);
        tv.setText(data.content);
        // Copied into a final local so the click listener can capture the label text.
        final String str = tv.getText().toString();
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchContentEt.setText(str);
                // Puts the cursor at the trimmed length, e.g. "abc " has length 4 but trims to 3,
                // so the cursor lands before the trailing space.
                searchContentEt.setSelection(searchContentEt.getText().toString().trim().length());
                searchRequest();

            }
        });
        return view;
    }

    public void searchRequest(){
        // The page is reset before the empty check. The text is not trimmed, so a spaces-only
        // entry passes TextUtils.isEmpty and is searched.
        page=1;
        keyword = searchContentEt.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showShortToast("搜索内容不能为空");
            return;
        }
        //获取搜索列表
        presenter.getCourseInfoList( keyword, "", page, 10, "", "");
    }
    /**
     * 隐藏虚拟键盘
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard using the window token of whatever view currently has focus.
        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

    public void getInformationList(final String content, final int page){
        String url = "https://portal.example/api/mobile/GetArticleInfoList?";
        Map<String, String> routeHeadsFullMap = new HashMap<>();
        // Sends the user's sign as a header, turned into a string by concatenation; keyword, page
        // and a fixed row count of 100 go as form parameters.
        routeHeadsFullMap.put("ASPXAUTH", "" + User.getInstance().getSign());
        Map<String, String> maps = new HashMap<>();
        maps.put("Keyword", content);
        maps.put("Rows", "100");
        maps.put("Page", page+"");

        OkHttpUtil.Builder()
                .build(this)
                .doPostAsync(
                        HttpInfo.Builder().setUrl(url)
                                .addHeads(routeHeadsFullMap)
                                .addParams(maps)
                                .build(),
                        new com.example.module.common.http.callback.Callback() {

                            @Override
                            public void onSuccess(HttpInfo info) throws Exception {
                                Log.e("getInformationList",info.getRetDetail());
                                // A body that is not a JSON object throws here, before the history
                                // store or any view is touched.
                                JSONObject jsonObject=new JSONObject(info.getRetDetail());
                               //资讯搜索记录
                                SearchData searchDataRemove = new SearchData(content);
                                // Any stored entry with the same content is removed before
                                // inserting, so a keyword is not stored twice.
                                searchDataDao.delete(searchDataRemove);
                                SearchData searchDataInsert = new SearchData(content);
                                searchDataDao.insert(searchDataInsert);
                                searchResultRat.setVisibility(View.VISIBLE);
                                searchViewLat.setVisibility(View.GONE);
                                // The results are read from the List array inside Data; a missing
                                // key throws after the history entry has been written and the
                                // panels swapped.
                                JSONArray jsonArray=jsonObject.getJSONObject("Data").getJSONArray("List");

                                List<ArticleInfo> articleInfoList = JsonUitl.stringToList(jsonArray.toString(), ArticleInfo.class);

                                // Shows the no-data image for an empty list and the result list
                                // otherwise.
                                if (articleInfoList.size() > 0) {
                                    noDataIv.setVisibility(View.GONE);
                                    searchHisRv.setVisibility(View.VISIBLE);
                                } else {
                                    searchHisRv.setVisibility(View.GONE);
                                    noDataIv.setVisibility(View.VISIBLE);
                                }
                                infoItemAdapter.clearItems();
                                // Fills the article adapter, which is separate from the course
                                // adapter set on searchHisRv.
                                infoItemAdapter.AddHeaderItem(articleInfoList);

                                //添加历史数据
                                loadingHisFlowData();
                            }

                            @Override
                            public void onFailure(HttpInfo info) throws IOException {
                                Log.e("getInformationList",info.getRetDetail());
                            }
                        });
    }

    @Override
    public void setPresenter(HotSearchHistoryContract.Persenter presenter) {

    }

    @Override
    public void onGetHotSearchHistorySuccess(List<HotSearchHistory> newHis) {
        // Drops entries with null or empty content; a null list yields an empty list, which is
        // still passed to the hot-term layout.
        List<HotSearchHistory> histories = new ArrayList<>();
        if (newHis != null) {
            for (int i = 0; i < newHis.size(); i++) {
                if (!TextUtils.isEmpty(newHis.get(i).getContent())) {
                    histories.add(newHis.get(i));
                }
            }
        }
        mHotFlowLayout.setAdapter(histories, R.layout.flow_layout, new FlowLayout.ItemView<HotSearchHistory>() {
            @Override
            public void getCover(HotSearchHistory item, FlowLayout.ViewHolder holder, View inflate, int position) {
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a hot term fills the field, moves the cursor to the end of the
                        // trimmed text and runs a search, just as a history tag does.
                        searchContentEt.setText(item.getContent());
                        searchContentEt.setSelection(searchContentEt.getText().toString().trim().length());
                        searchRequest();
                    }
                });
                holder.setText(R.id.tv_label_name, item.getContent());
            }
        });
    }

    @Override
    public void onGetHotSearchHistoryFailure() {

    }

    @Override
    public void onGetHotSearchHistoryError() {

    }

    @Override
    public void reLogin() {
        DialogShowUtils.showLoginOutDialog(this);
    }

    @Override
    public void getCourseInfoDataSuccess(List<CourseInfoBean> list) {
        // A null list shows the no-data image and records nothing, while an empty list still
        // stores the keyword but then shows the no-data image because page is 1.
        if (list == null) {
            noDataIv.setVisibility(View.VISIBLE);
            searchHisRv.setVisibility(View.GONE);
        } else {
            //课程搜索记录
            SearchData searchDataRemove = new SearchData(keyword);
            searchDataDao.delete(searchDataRemove);
            SearchData searchDataInsert = new SearchData(keyword);
            searchDataDao.insert(searchDataInsert);
            noDataIv.setVisibility(View.GONE);
            searchHisRv.setVisibility(View.VISIBLE);
            searchResultRat.setVisibility(View.VISIBLE);
            searchViewLat.setVisibility(View.GONE);
            // Only the first page replaces the adapter contents; later pages are appended to what
            // is already there.
            if (page == 1) {
                adapter.clear();
                if (list.size() == 0) {
                    noDataIv.setVisibility(View.VISIBLE);
                    searchHisRv.setVisibility(View.GONE);
                }
            }
            adapter.addAll(list);

            //添加历史数据
            loadingHisFlowData();

        }
    }

    @Override
    public void getCourseInfoDataError(String message) {

    }

    @Override
    public void onLoadMore() {
        // Advanced before the request, and the keyword captured by the last searchRequest is
        // reused.
        page++;
        presenter.getCourseInfoList( keyword, "", page, 10, "", "");
    }
}
