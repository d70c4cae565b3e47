/*
 * Shows a screen with a back button and a tab strip bound to a ViewPager. onCreate inflates the
 * layout, makes the status bar transparent with dark icons, finds the views and makes the back
 * button finish the activity. It then calls initViewPager, which builds four tab titles, wraps
 * them with the fragment list in a FragmentAdapter and links the tabs to the pager.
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
 * @Description: 九三学社二级界面
 */
public class JSXSActivity extends BaseActivity {
    List<Fragment> fragments = new ArrayList<>();
    XTabLayout tabLayout;
    ViewPager partyViewPager;
    RelativeLayout partyDetailRat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_jsxs);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .statusBarColor(com.example.module.common.R.color.transparent)
                .init();
        // These lookups must follow setContentView, since findViewById searches the inflated
        // layout and would return null before it.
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
        titles.add("九三概况");
        titles.add("九三风采");
        titles.add("九三浙江省委");
        titles.add("两院院士");


        for (int i = 0; i < titles.size(); i++) {
        }
        FragmentAdapter adatper = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);

        partyViewPager.setAdapter(adatper);
        // Keeps up to four pages on each side of the current one alive, which with four titles
        // covers every page.
        partyViewPager.setOffscreenPageLimit(4);
        tabLayout.setxTabDisplayNum(4);//每屏显示个数
        tabLayout.setupWithViewPager(partyViewPager);
    }
}
