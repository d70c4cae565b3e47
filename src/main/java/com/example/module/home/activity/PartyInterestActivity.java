/*
 * Shows a back button and a tab strip bound to a ViewPager with two titles. onCreate inflates the
 * layout, sets a transparent status bar with dark icons, finds the views and wires the back button
 * to finish. It then calls initViewPager, which wraps the titles and fragment list in a
 * FragmentAdapter, sets the tab display count and mode, and links the tabs to the pager.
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
 * 致公党
 *
 */
public class PartyInterestActivity extends BaseActivity {
    List<Fragment> fragments = new ArrayList<>();
    XTabLayout tabLayout;
    ViewPager partyViewPager;
    RelativeLayout partyDetailRat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_interest);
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
        titles.add("中国致公党简介");
        titles.add("致公党浙江省委会简介");


        for (int i = 0; i < titles.size(); i++) {
        }
        FragmentAdapter adatper = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);

        partyViewPager.setAdapter(adatper);
        // A limit of 2 with two titles keeps both pages alive once created.
        partyViewPager.setOffscreenPageLimit(2);
        tabLayout.setxTabDisplayNum(2);
        // Scrollable mode is set before setupWithViewPager, so the tabs are linked with the mode
        // already in place.
        tabLayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(partyViewPager);
    }


}
