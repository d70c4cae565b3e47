/*
 * Shows four titled tabs in an XTabLayout linked to a ViewPager, under a transparent status bar
 * with dark icons. Tapping partyDetailRat closes the screen. Pages come from the fragments field
 * through FragmentAdapter, together with the titles fixed in initViewPager.
 */
package com.example.module.home.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.module.common.base.BaseActivity;
import com.example.module.common.xtablayoutview.XTabLayout;
import com.example.module.home.R;
import com.example.module.home.adapter.FragmentAdapter;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 台盟
 */
public class TaiwanLeagueActivity extends BaseActivity {


    RelativeLayout partyDetailRat;
    XTabLayout tabLayout;
    ViewPager partyViewPager;

    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taiwanleague);
        // The status bar is transparent with dark font, and fitsSystemWindows is off, so the
        // layout draws under the status bar area.
        ImmersionBar.with(this).statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .statusBarColor(com.example.module.common.R.color.transparent)
                .init();
        tabLayout = (XTabLayout) findViewById(R.id.partyTabLayout);
        partyViewPager = (ViewPager) findViewById(R.id.partyViewPager);
        partyDetailRat = (RelativeLayout) findViewById(R.id.partyDetailRat);


        partyDetailRat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }


        });


        initViewPager();

    }


    private void initViewPager() {


        // Tab titles in display order; they go to FragmentAdapter together with the fragments
        // list.
        List<String> titles = new ArrayList<>();
        titles.add("党派简介");
        titles.add("台盟身边事");
        titles.add("台盟章程");
        titles.add("发展历程");

        for (int i = 0; i < titles.size(); i++) {
        }
        FragmentAdapter adatper = new FragmentAdapter
                (getSupportFragmentManager(),
                        fragments, titles);
        partyViewPager.setAdapter(adatper);
        // A limit of 4 with four tabs keeps the neighbouring pages alive instead of recreating
        // them on every swipe.
        partyViewPager.setOffscreenPageLimit(4);

        // The display count matches the four titles above.
        tabLayout.setxTabDisplayNum(4);
        tabLayout.setupWithViewPager(partyViewPager);


    }

}
