/*
 * Shows training classes as one tab per class type, with a drop-down filter panel. On creation it
 * fetches the type list and builds one tab, title and PxFragment per type on a non-swipeable
 * pager. It then posts EventBus Pxevent messages that carry a type id and a filter value; these
 * are sent on start, on pull-to-refresh, on tab change and on filter choice. The chosen filter is
 * stored in SharedPreferences under "PxSelectFilter". It is cleared on create and on stop, and
 * reset to the first entry when the tab changes. show and hide slide the panel in and out, toggle
 * a mask and post a Screenevent with the open state.
 */
package com.example.module.trainclass.activity;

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
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.common.utils.DialogShowUtils;
import com.example.module.common.xtablayoutview.XTabLayout;
import com.example.module.trainclass.R;
import com.example.module.trainclass.SharedPreferencesUtil;
import com.example.module.trainclass.adapter.ScreenAdapter;
import com.example.module.trainclass.bean.FilterEntity;
import com.example.module.trainclass.bean.TrainClass;
import com.example.module.trainclass.event.Pxevent;
import com.example.module.trainclass.event.Screenevent;
import com.example.module.trainclass.fragment.PxFragment;
import com.example.module.trainclass.widght.NonSwipeableViewPager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

@Route(path = "/trainclass/PxActivity")
public class PxActivity extends BaseActivity {
    RelativeLayout backRat;
    ImageView searchRat;
    /**
     * fragments, titles and trainClasslist are parallel: index i in each refers to the same type,
     * and the pager adapter reads them by position.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Measured on the first layout after show opens the panel; hide uses it as the slide distance,
     * and it is 0 before any show.
     */
    private int panelHeight;
    NonSwipeableViewPager viewPager;
    private List<String> titles = new ArrayList<>();
    SwipeRefreshLayout refreshLayout;
    TextView screenTV;
    /**
     * True while the filter panel is open; show() uses it to act as a toggle.
     */
    boolean isShow = false;
    View viewMaskBg;
    ListView lv_screen;
    ScreenAdapter screenAdapter;
    LinearLayout llContentListView;
    List<TrainClass> trainClasslist;
    /**
     * Type id of the selected tab; it stays 0 until the type list loads, so an earlier onStart
     * posts type 0.
     */
    private int typeId = 0;
    XTabLayout tabLat;
    private ImageView noDataIv;
    PxRefreshListener pxRefreshListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_px);
        // The store must be initialised before any getInstance call; clearing the filter here
        // makes each visit start unfiltered.
        SharedPreferencesUtil.init(this, "trainclass", Context.MODE_PRIVATE);
        SharedPreferencesUtil.getInstance().putObject("PxSelectFilter", null);
        initViews();
        initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reposts the current type each time the activity returns to the foreground, with an empty
        // filter that matches the one cleared in onStop, and passes the refresh layout along with
        // the event.
        refreshLayout.setRefreshing(true);
        EventBus.getDefault().post(new Pxevent(typeId, "", refreshLayout));
    }

    @Override
    protected void onStop() {
        super.onStop();
        SharedPreferencesUtil.getInstance().putObject("PxSelectFilter", null);
    }

    public void initListener() {
        backRat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }

        });
        screenTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PxActivity.this.show();
            }

        });
        searchRat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PxActivity.this, PXBSearchActivity.class);
                startActivity(intent);
            }
        });
        viewMaskBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PxActivity.this.hide();
            }
        });

        initPullRefresh();
    }

    public void rotateArrowUpAnimation() {
        // Only swaps the label's right-hand icon for the up arrow; no animation runs, and
        // setCompoundDrawables draws nothing without the bounds set below.
        Drawable drawable = getResources().getDrawable(R.mipmap.pull_up);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
        screenTV.setCompoundDrawables(null, null, drawable, null);
    }

    public void rotateArrowDownAnimation() {
        Drawable drawable = getResources().getDrawable(R.mipmap.pull_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
        screenTV.setCompoundDrawables(null, null, drawable, null);
    }

    public void initPullRefresh() {

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reposts the current type with an empty filter value, whatever
                // filter the panel shows.
                EventBus.getDefault().post(new Pxevent(typeId, "", refreshLayout));
            }
        });
    }
    public interface PxRefreshListener {
        public void onPxRefresh(int position, SwipeRefreshLayout swipeRefreshLayout);
    }

    public void setPxRefresh(PxRefreshListener pxRefreshListener) {
        this.pxRefreshListener = pxRefreshListener;
    }
    public void initViews() {
        searchRat = (ImageView) findViewById(R.id.searchRat);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.pxSrLat);
        refreshLayout.setColorSchemeColors(Color.RED);
        refreshLayout.setRefreshing(true);
        viewMaskBg = findViewById(R.id.view_mask_bg);
        viewMaskBg.setVisibility(View.GONE);
        lv_screen = (ListView) findViewById(R.id.lv_screen);
        screenTV = (TextView) findViewById(R.id.screenTV);
        llContentListView = (LinearLayout) findViewById(R.id.ll_content_list_view);
        llContentListView.setVisibility(View.GONE);
        backRat = (RelativeLayout) findViewById(R.id.backRat);
        tabLat = (XTabLayout) findViewById(R.id.flg_tabs);
        viewPager = (NonSwipeableViewPager) findViewById(R.id.pxVp);
        noDataIv = (ImageView) findViewById(R.id.px_noDataIv);

        // The fetch is asynchronous; tabs and pages are built in its success callback.
        getTrainClassList();
    }
    /**
     * Needs a non-empty trainClasslist and filled fragments and titles, because it reads index 0
     * directly.
     */
    public void setFragmentAdapter() {
        FragmentPagerAdapter mFragmentAdapteradapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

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
        viewPager.setAdapter(mFragmentAdapteradapter);
        tabLat.setupWithViewPager(viewPager);
        tabLat.setTabsFromPagerAdapter(mFragmentAdapteradapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Switching tabs posts the new type with an empty filter and resets the stored and
                // shown filter to the first entry, so a filter never carries over to another tab.
                EventBus.getDefault().post(new Pxevent(trainClasslist.get(position).getTypeId(), ""));
                if (screenAdapter != null) {
                    SharedPreferencesUtil.getInstance().putObject("PxSelectFilter", screenAdapter.getItem(0));
                    screenAdapter.setSelectedEntity(screenAdapter.getItem(0));
                }
                typeId = trainClasslist.get(position).getTypeId();
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Announces the first tab's type once the pager is ready, since onPageSelected does not
        // fire for the initial page.
        EventBus.getDefault().post(new Pxevent(trainClasslist.get(0).getTypeId(), ""));
        typeId = trainClasslist.get(0).getTypeId();
    }
    public void getTrainClassList() {
        String url = "https://training.example/api/mobile/GetTrainingTypeList?";
        Map<String, String> heads = new HashMap<String, String>();
        heads.put("ASPXAUTH", ""+ User.getInstance().getSign());
        OkHttpUtil.Builder().build(this).doPostAsync(
                HttpInfo.Builder().addHeads(heads).setUrl(url).build(),
                new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws Exception {
                        // The spinner is turned off now and again 500 ms later, which also clears
                        // it if it was switched back on in between.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                refreshLayout.setRefreshing(false);
                            }
                        }, 500);
                        refreshLayout.setRefreshing(false);
                        String result = info.getRetDetail();
                        JSONObject jsonObject = new JSONObject(result);
                        String type = jsonObject.optString("Type");
                        if ("401".equals(type)) {
                            // A rejected session shows the logout dialog and builds no tabs.
                            DialogShowUtils.showLoginOutDialog(PxActivity.this);
                        } else {
                            JSONObject data = jsonObject.getJSONObject("Data");
                            JSONArray TrainClassList = data.getJSONArray("TrainClassList");
                            trainClasslist = JsonUitl.stringToList(TrainClassList.toString(), TrainClass.class);
                            // setFragmentAdapter reads the first entry, so an empty list is shown as no data
                            if (trainClasslist != null && trainClasslist.size() != 0) {
                                for (TrainClass trainClass : trainClasslist) {
                                    titles.add(trainClass.getTypeName());
                                }
                                // One tab and then one fragment per title, keeping their indices
                                // aligned with trainClasslist.
                                for (int i = 0; i < titles.size(); i++) {
                                    tabLat.addTab(tabLat.newTab().setText(titles.get(i)));
                                }
                                for (int i = 0; i < titles.size(); i++) {
                                    fragments.add(new PxFragment());
                                }
                                setFragmentAdapter();
                                noDataIv.setVisibility(View.GONE);
                            } else {
                                noDataIv.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                refreshLayout.setRefreshing(false);

                            }
                        }, 500);
                        // On failure the placeholder is shown and the spinner stops after 500 ms;
                        // no tabs are built.
                        noDataIv.setVisibility(View.VISIBLE);
                    }
                }
        );
    }

    /**
     * Rebuilt each time the panel opens: four fixed entries whose values are "" (no filter),
     * "Join", "UnAudit" and "UnJoin". The highlighted entry is restored from preferences, or is
     * the first entry when none is stored.
     */
    public void setScreenAdapter() {
        List<FilterEntity> filterEntityList = new ArrayList<>();
        filterEntityList.add(new FilterEntity(R.mipmap.normal, "默认", ""));
        filterEntityList.add(new FilterEntity(R.mipmap.green_face, "已报名", "Join"));
        filterEntityList.add(new FilterEntity(R.mipmap.shenhezhong, "审核中", "UnAudit"));
        filterEntityList.add(new FilterEntity(R.mipmap.red_face, "未报名", "UnJoin"));

        screenAdapter = new ScreenAdapter(this, filterEntityList);
        lv_screen.setAdapter(screenAdapter);
        if (SharedPreferencesUtil.getInstance().getObject("PxSelectFilter", FilterEntity.class) != null) {
            screenAdapter.setSelectedEntity(SharedPreferencesUtil.getInstance().getObject("PxSelectFilter", FilterEntity.class));
        } else {
            screenAdapter.setSelectedEntity(screenAdapter.getItem(0));
        }

        lv_screen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the choice, closes the panel and shows the spinner for 500 ms. It posts
                // the selected tab's type with the entry's value, e.g. choosing 已报名 on tab 1 posts
                // trainClasslist[1]'s type id with "Join". Nothing is posted before the type list
                // has loaded.
                SharedPreferencesUtil.getInstance().putObject("PxSelectFilter", screenAdapter.getItem(position));
                screenAdapter.setSelectedEntity(screenAdapter.getItem(position));
                hide();
                refreshLayout.setRefreshing(true);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        refreshLayout.setRefreshing(false);
                    }
                }, 500);
                if (trainClasslist != null && trainClasslist.size() != 0) {
                    EventBus.getDefault().post(new Pxevent(trainClasslist.get(tabLat.getSelectedTabPosition()).getTypeId(), screenAdapter.getItem(position).getValue()));
                }
            }

        });
    }

    /**
     * While the panel is open, this call closes it instead.
     */
    public void show() {
        if (isShow) {
            hide();
        } else {
            llContentListView.setVisibility(View.VISIBLE);
            viewMaskBg.setVisibility(View.VISIBLE);
            // The panel's height is 0 until it is laid out after becoming visible, so the slide
            // waits for one global layout. The listener removes itself so it runs once, then moves
            // the panel from -height to 0 over 200 ms.
            llContentListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    llContentListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    panelHeight = llContentListView.getHeight();
                    ObjectAnimator.ofFloat(llContentListView, "translationY", -panelHeight, 0).setDuration(200).start();
                }

            });
            rotateArrowUpAnimation();
            setScreenAdapter();
            isShow = true;
            // Subscribers are told the panel is now open.
            EventBus.getDefault().post(new Screenevent("PxActivity", true));
        }
    }

    /**
     * The mask goes away at once, while the panel slides up by panelHeight over 200 ms and stays
     * VISIBLE, only moved out of view. With panelHeight still 0 it does not move.
     */
    public void hide() {
        isShow = false;
        viewMaskBg.setVisibility(View.GONE);
        EventBus.getDefault().post(new Screenevent("PxActivity", false));
        rotateArrowDownAnimation();
        ObjectAnimator.ofFloat(llContentListView, "translationY", 0, -panelHeight).setDuration((long)200).start();
    }
}
