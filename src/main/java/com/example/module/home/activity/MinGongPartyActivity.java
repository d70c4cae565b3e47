/*
 * Shows a back button and a tab strip bound to a ViewPager with nine titles. onCreate inflates the
 * layout, sets a transparent status bar with dark icons, finds the views and wires the back button
 * to finish. It then calls initViewPager, which hands the titles and the fragment list to a
 * FragmentAdapter and links the tabs to the pager.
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
 * 农工党
 */
public class MinGongPartyActivity extends BaseActivity {
    List<Fragment> fragments = new ArrayList<>();
    XTabLayout tabLayout;
    ViewPager partyViewPager;
    RelativeLayout partyDetailRat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_mingong);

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
        // Runs last because it needs tabLayout and partyViewPager assigned above.
        initViewPager();
    }

    private void initViewPager() {
        List<String> titles = new ArrayList<>();
        titles.add("农工党简介");
        titles.add("党史资料");
        titles.add("农工党章程");
        titles.add("成果宣传");
        titles.add("前辈风范");
        titles.add("中央领导");
        titles.add("浙江现任领导");
        titles.add("浙江省委员简介");
        titles.add("浙江省委会发展历程");


        for (int i = 0; i < titles.size(); i++) {
        }
        FragmentAdapter adatper = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);

        partyViewPager.setAdapter(adatper);
        // Keeps five pages on each side of the current one: on page 0, pages 0 to 5 are retained,
        // and on page 8, pages 3 to 8.
        partyViewPager.setOffscreenPageLimit(5);
        tabLayout.setxTabDisplayNum(5);//每屏显示个数
        // Links the tabs to the pager, so it must come after setAdapter.
        tabLayout.setupWithViewPager(partyViewPager);
    }


}
