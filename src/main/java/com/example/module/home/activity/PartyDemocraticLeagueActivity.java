/*
 * Shows a back button and a tab strip bound to a ViewPager with four titles. onCreate inflates the
 * layout, sets a transparent status bar with dark icons, finds the views and wires the back button
 * to finish. It calls initViewPager last because that method needs the pager and tab views found
 * above.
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
 * 民盟
 */
public class PartyDemocraticLeagueActivity extends BaseActivity {
    List<Fragment> fragments = new ArrayList<>();
    XTabLayout tabLayout;
    ViewPager partyViewPager;
    RelativeLayout partyDetailRat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_democratic_league);

        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).statusBarColor(com.example.module.common.R.color.transparent).init();

        tabLayout = findViewById(R.id.partyTabLayout);
        partyViewPager = findViewById(R.id.partyViewPager);
        partyDetailRat = findViewById(R.id.partyDetailRat);
        partyDetailRat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initViewPager();
    }

    private void initViewPager() {
        List<String> titles = new ArrayList<>();
        titles.add("简    介");
        titles.add("民盟代表(浙江省)");
        titles.add("民盟代表(浙江籍)");
        titles.add("章    程");


        for (int i = 0; i < titles.size(); i++) {
        }
        FragmentAdapter adatper = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);

        partyViewPager.setAdapter(adatper);
        // A limit of 4 with four titles keeps every page alive once created, so switching tabs
        // does not rebuild pages.
        partyViewPager.setOffscreenPageLimit(4);
        tabLayout.setxTabDisplayNum(4);
        // Runs after setAdapter so the pager already has its adapter when the tabs are linked.
        tabLayout.setupWithViewPager(partyViewPager);
    }


}
