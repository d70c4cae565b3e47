/*
 * Shows a back button and a tab strip bound to a ViewPager, using its own view ids rather than the
 * partyTabLayout and partyViewPager ids of the sibling screens. onCreate inflates the layout, sets
 * a transparent status bar with dark icons, finds the views and wires the back button to finish.
 * It then calls initViewPager, which passes four titles and the fragment list to a
 * FragmentAdapter.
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
 * 民建二级界面
 */
public class MinJianPartyDetailActivity extends BaseActivity {
    List<Fragment> fragments = new ArrayList<>();
    XTabLayout tabLayout;
    ViewPager partyViewPager;
    private RelativeLayout partyMinJianDetailRat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_minjian);

        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).statusBarColor(com.example.module.common.R.color.transparent).init();

        tabLayout = findViewById(R.id.partyMinJianTabLayout);
        partyViewPager = findViewById(R.id.partyMinJianViewPager);
        partyMinJianDetailRat = findViewById(R.id.partyMinJianDetailRat);
        partyMinJianDetailRat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initViewPager();


    }

    private void initViewPager() {
        List<String> titles = new ArrayList<>();
        titles.add("民建简介");
        titles.add("浙江民建");
        titles.add("民建章程");
        titles.add("早期领导人");


        for (int i = 0; i < titles.size(); i++) {
        }
        FragmentAdapter adatper = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);

        partyViewPager.setAdapter(adatper);
        // A limit of 5 exceeds the four titles, so every page stays alive once created.
        partyViewPager.setOffscreenPageLimit(5);
        // No setxTabDisplayNum call precedes this, so the visible tab count is left at the tab
        // layout's own setting.
        tabLayout.setupWithViewPager(partyViewPager);
    }


}
