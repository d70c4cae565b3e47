/*
 * Shows training-class categories as tabs over a pager, one child page per category, with a
 * drop-down filter panel and a dimming mask over the content. initViews binds the views, wires the
 * listeners and requests the category list; a successful response fills titles, tabs and child
 * pages, then setFragmentAdapter attaches the pager and posts a Pxevent for the first category.
 * Later tab changes and filter picks post Pxevent over EventBus with the category type id and a
 * filter value. The chosen filter is stored under "PxSelectFilter" in preferences, which initViews
 * and onStop reset. Once a listener is handed in through refreshForNew, pull-to-refresh and
 * onStart delegate to it with the selected tab.
 */
package com.example.module.trainclass;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.module.common.base.BaseFragment;
import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.common.utils.DialogShowUtils;
import com.example.module.common.xtablayoutview.XTabLayout;
import com.example.module.trainclass.activity.PXBSearchActivity;
import com.example.module.trainclass.activity.PxActivity;
import com.example.module.trainclass.adapter.ScreenAdapter;
import com.example.module.trainclass.bean.FilterEntity;
import com.example.module.trainclass.bean.TrainClass;
import com.example.module.trainclass.event.Pxevent;
import com.example.module.trainclass.event.Screenevent;
import com.example.module.trainclass.fragment.PxNewFragment;
import com.example.module.trainclass.widght.NonSwipeableViewPager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implementing PxNewFragment.refreshinterface lets each child page built in getTrainClassList call
 * back into refreshForNew.
 */
public class ClassFragment extends BaseFragment implements PxNewFragment.refreshinterface {
    /**
     * Child pages in the same order as titles and trainClasslist, so one pager position indexes
     * all three lists.
     */
    List<Fragment> fragments = new ArrayList<>();
    private View mView;
    /*****************************************相关控件************************************/
    ImageView searchRat;//搜索框
    XTabLayout tabLat;//分类选择器
    NonSwipeableViewPager viewPager;
    SwipeRefreshLayout refreshLayout;
    RelativeLayout backRat;
    View viewMaskBg;
    ListView lv_screen;//筛选
    TextView screenTV;
    LinearLayout llContentListView;
    /**
     * Height measured on the first layout after show; hide slides the panel up by this amount, so
     * before any show it is 0 and hide does not move the panel.
     */
    private int panelHeight;
    private ImageView noDataIv;
    private List<String> titles = new ArrayList<>();
    /**
     * Null until the first successful category response; setFragmentAdapter and onPageSelected
     * index it without a null check.
     */
    List<TrainClass> trainClasslist;
    ScreenAdapter screenAdapter;
    public interface PxRefreshListener {
        void onPxRefresh(int position, SwipeRefreshLayout swipeRefreshLayout);
    }
    /**
     * True while the filter panel is open; show uses it to act as a toggle.
     */
    boolean isShow = false;//判断是否已经显示或隐藏
    /**
     * Null until setPxRefresh runs; while null, pull-to-refresh falls back to reloading the
     * categories.
     */
    PxActivity.PxRefreshListener pxRefreshListener;
    /*****************************************相关控件************************************/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.activity_px, container, false);
        return mView;
    }

    public static ClassFragment newInstance() {
        return new ClassFragment();
    }

    @Override
    public void refreshForNew(PxActivity.PxRefreshListener refreshListener) {
        setPxRefresh(refreshListener);
    }

    public void setPxRefresh(PxActivity.PxRefreshListener listener) {
        pxRefreshListener = listener;
    }

    @Override
    public void loadDatas() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // The spinner is turned on only when a listener exists, because only then is anything
        // asked to refresh.
        if (pxRefreshListener != null) {
            refreshLayout.setRefreshing(true);
        }
        // After 500 ms the listener gets the selected tab position and the refresh layout itself.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pxRefreshListener != null) {
                    pxRefreshListener.onPxRefresh(tabLat.getSelectedTabPosition(), refreshLayout);
                }
            }
        }, 500);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Writes null under the key that setScreenAdapter reads to preselect a filter, as
        // initViews also does.
        SharedPreferencesUtil.getInstance().putObject("PxSelectFilter", null);
    }

    public void initListener() {
        screenTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show();
            }
        });

        searchRat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PXBSearchActivity.class);
                startActivity(intent);
            }
        });

        viewMaskBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        // Runs last because it needs refreshLayout, which initViews binds before calling
        // initListener.
        initPullRefresh();
    }

    /**
     * 箭头向上
     */
    public void rotateArrowUpAnimation() {
        // setCompoundDrawables draws nothing useful without explicit bounds, so the bounds are set
        // to the drawable's minimum size first; the icon is swapped, not animated.
        Drawable drawable = this.getResources().getDrawable(R.mipmap.pull_up);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        screenTV.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 箭头向下
     */
    public void rotateArrowDownAnimation() {
        Drawable drawable = this.getResources().getDrawable(R.mipmap.pull_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        screenTV.setCompoundDrawables(null, null, drawable, null);
    }

    /***
     * 初始化下拉刷新
     */
    public void initPullRefresh() {
        //设置下拉刷新监听
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The 500 ms delay runs before either branch, so every pull waits that long before
                // any work starts.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pxRefreshListener != null) {
                            pxRefreshListener.onPxRefresh(tabLat.getSelectedTabPosition(), refreshLayout);
                        } else {
                            // Categories are reloaded only while no pages exist; once pages are
                            // built and no listener is set, this branch makes no request.
                            if (fragments.size() < 1) {
                                getTrainClassList();
                            }
                        }
                    }
                }, 500);
            }
        });
    }

    @Override
    public void initViews() {
        // Must run before every getInstance call in this class, including the ones in onStop, the
        // page listener and the filter list.
        SharedPreferencesUtil.init(getActivity(), "trainclass", Context.MODE_PRIVATE);
        SharedPreferencesUtil.getInstance().putObject("PxSelectFilter", null);
        searchRat = mView.findViewById(R.id.searchRat);
        refreshLayout = mView.findViewById(R.id.pxSrLat);
        refreshLayout.setColorSchemeColors(Color.RED);
        // The spinner stays on until the category request's success or failure callback turns it
        // off.
        refreshLayout.setRefreshing(true);
        viewMaskBg = mView.findViewById(R.id.view_mask_bg);
        // Mask and filter panel start hidden; show makes both visible.
        viewMaskBg.setVisibility(View.GONE);
        lv_screen = mView.findViewById(R.id.lv_screen);
        screenTV = mView.findViewById(R.id.screenTV);
        llContentListView = mView.findViewById(R.id.ll_content_list_view);
        llContentListView.setVisibility(View.GONE);
        backRat = mView.findViewById(R.id.backRat);
        backRat.setVisibility(View.GONE);
        tabLat = mView.findViewById(R.id.flg_tabs);

        viewPager = mView.findViewById(R.id.pxVp);
        noDataIv = mView.findViewById(R.id.px_noDataIv);
        initListener();
        // Called after all findViewById calls because the response callback uses tabLat,
        // viewPager, noDataIv and refreshLayout.
        getTrainClassList();
    }

    /**
     * 初始化viewpager
     */
    public void setFragmentAdapter() {
        // The adapter reads fragments and titles live, so both must be filled before this method
        // runs, as getTrainClassList does.
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        };

        viewPager.setAdapter(pagerAdapter);
        tabLat.setupWithViewPager(viewPager);
        tabLat.setTabsFromPagerAdapter(pagerAdapter);
        /**
         * viewpager 页面切换监听：通知刷新并重置筛选条件
         */
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching tab posts the new category with filter "" and moves both the stored
                // filter and the list selection back to item 0; screenAdapter exists only after
                // the panel has been opened once.
                EventBus.getDefault().post(new Pxevent(trainClasslist.get(position).getTypeId(), ""));
                if(screenAdapter!=null){
                    SharedPreferencesUtil.getInstance().putObject("PxSelectFilter",screenAdapter.getItem(0));
                    screenAdapter.setSelectedEntity(screenAdapter.getItem(0));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //默认加载第一个分类的数据
        EventBus.getDefault().post(new Pxevent(trainClasslist.get(0).getTypeId(), ""));
    }

    /***
     * 获取培训班分类
     */
    public void getTrainClassList() {
        // Appending "" leaves the URL unchanged; no query parameters are added and the sign
        // travels as a header.
        String url = Constants.TRAIN_TYPE_LIST + "";
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", "" + User.getInstance().getSign());
        OkHttpUtil.Builder()
                .build(this)
                .doPostAsync(
                        HttpInfo.Builder().addHeads(map)
                                .setUrl(url).build(), new Callback() {
                            @Override
                            public void onSuccess(HttpInfo info) throws Exception {
                                // Turned off before parsing, so the spinner also stops on the 401
                                // path and when parsing throws.
                                refreshLayout.setRefreshing(false);
                                String result = info.getRetDetail();
                                JSONObject jsonObject = new JSONObject(result);
                                String type = jsonObject.optString("Type");
                                // The 401 check reads the "Type" field in the JSON body, not the
                                // HTTP status; it opens the logout dialog and leaves tabs and
                                // pages untouched.
                                if ("401".equals(type)) {
                                    DialogShowUtils.showLoginOutDialog(getActivity());
                                    return;
                                }
                                // getJSONObject and getJSONArray throw when "Data" or
                                // "TrainClassList" is absent, ending the method before any tab or
                                // page is built.
                                JSONObject jsonData = jsonObject.getJSONObject("Data");
                                JSONArray trainclasslist = jsonData.getJSONArray("TrainClassList");
                                trainClasslist = JsonUitl.stringToList(trainclasslist.toString(), TrainClass.class);
                                // An empty or null list shows the no-data image and leaves
                                // existing tabs and pages as they were.
                                if (trainClasslist != null && trainClasslist.size() > 0) {
                                    titles.clear();
                                    for (TrainClass trainClass : trainClasslist) {
                                        titles.add(trainClass.getTypeName());
                                    }
                                    for (int i = 0; i < titles.size(); i++) {
                                        tabLat.addTab(tabLat.newTab().setText(titles.get(i)));
                                    }
                                    // Cleared before rebuilding so the adapter count matches
                                    // titles, one PxNewFragment per category.
                                    fragments.clear();
                                    for (int i = 0; i < titles.size(); i++) {
                                        PxNewFragment pxNewFragment = new PxNewFragment();
                                        // Each child gets this fragment as its refreshinterface,
                                        // through which it can hand back a listener.
                                        pxNewFragment.setInterfaceNew(ClassFragment.this);
                                        fragments.add(pxNewFragment);
                                    }
                                    setFragmentAdapter();
                                    noDataIv.setVisibility(View.GONE);
                                } else {
                                    noDataIv.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onFailure(HttpInfo info) throws IOException {
                                // The spinner stops 500 ms later, while the no-data image appears
                                // at once.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        refreshLayout.setRefreshing(false);
                                    }
                                }, 500);
                                noDataIv.setVisibility(View.VISIBLE);
                            }
                        });
    }

    /***
     * 设置筛选适配器  创建适配器
     */
    public void setScreenAdapter() {
        // Four fixed filters; the third constructor argument is the value sent in Pxevent, and ""
        // for "默认" matches what a tab change sends.
        List<FilterEntity> filterEntities = new ArrayList<>();
        filterEntities.add(new FilterEntity(R.mipmap.normal, "默认", ""));
        filterEntities.add(new FilterEntity(R.mipmap.green_face, "已报名", "Join"));
        filterEntities.add(new FilterEntity(R.mipmap.shenhezhong, "审核中", "UnAudit"));
        filterEntities.add(new FilterEntity(R.mipmap.red_face, "未报名", "UnJoin"));
        // A new adapter is built on every show, so the selection is restored from preferences
        // rather than kept in memory.
        screenAdapter = new ScreenAdapter(getActivity(), filterEntities);
        lv_screen.setAdapter(screenAdapter);
        // Prefers the stored filter; if nothing is stored, item 0 ("默认") is selected.
        if(SharedPreferencesUtil.getInstance().getObject("PxSelectFilter",FilterEntity.class)!=null){
            screenAdapter.setSelectedEntity(SharedPreferencesUtil.getInstance().getObject("PxSelectFilter",FilterEntity.class));
        }else{
            screenAdapter.setSelectedEntity(screenAdapter.getItem(0));
        }
        lv_screen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored before the event is posted, so reopening the panel shows this choice
                // until a tab change or onStop resets it.
                SharedPreferencesUtil.getInstance().putObject("PxSelectFilter",screenAdapter.getItem(position));
                screenAdapter.setSelectedEntity(screenAdapter.getItem(position));
                hide();
                // The spinner shows for 500 ms as feedback only; it is not tied to any loading
                // done by the pages.
                refreshLayout.setRefreshing(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(false);
                    }
                }, 500);
                // Without loaded categories the choice is still stored but no event is posted.
                if (trainClasslist == null) {
                    return;
                }
                if (trainClasslist.size() == 0) {
                    return;
                }
                // Example: picking "已报名" while tab 2 is selected posts
                // Pxevent(trainClasslist.get(2).getTypeId(), "Join").
                EventBus.getDefault().post(new Pxevent(trainClasslist.get(tabLat.getSelectedTabPosition()).getTypeId(), screenAdapter.getItem(position).getValue()));
            }
        });
    }

    /**
     * 显示
     */
    public void show() {
        // A second tap on screenTV while the panel is open closes it instead.
        if (isShow) {
            hide();
            return;
        }
        llContentListView.setVisibility(View.VISIBLE);
        viewMaskBg.setVisibility(View.VISIBLE);
        // The panel's height is 0 until it is laid out after becoming visible, so it is measured
        // in a one-shot layout listener that removes itself, then slides down from -panelHeight to
        // 0 in 200 ms.
        llContentListView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        llContentListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        panelHeight = llContentListView.getHeight();
                        ObjectAnimator
                                .ofFloat(llContentListView, "translationY", -panelHeight, 0)
                                .setDuration(200)
                                .start();
                    }
                });
        rotateArrowUpAnimation();
        setScreenAdapter();
        isShow = true;
        // Subscribers are told the panel is open, tagged "PxActivity"; hide sends false with the
        // same tag.
        EventBus.getDefault().post(new Screenevent("PxActivity", true));
    }

    /**
     * 隐藏
     */
    public void hide() {
        // The panel stays VISIBLE and is only slid up by panelHeight, while the mask is set GONE
        // so taps reach the content again.
        isShow = false;
        viewMaskBg.setVisibility(View.GONE);
        EventBus.getDefault().post(new Screenevent("PxActivity", false));
        rotateArrowDownAnimation();
        ObjectAnimator
                .ofFloat(llContentListView, "translationY", 0, -panelHeight)
                .setDuration(200)
                .start();
    }
}
