/*
 * Hosts the student and course rankings as two pages of a ViewPager, linked to a TabLayout so
 * swiping and tapping a tab stay in step; the back view closes the screen.
 */
package com.example.module.me.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module.common.base.BaseActivity;
import com.example.module.me.R;
import com.example.module.me.fragment.CourseRankFragment;
import com.example.module.me.fragment.StudentRankFragment;

/**
 * 排行榜：学员排行、课程排行
 */
@Route(path = "/module_me/RankingActivity")
public class RankingActivity extends BaseActivity {
    /**
     * Each index gives both a tab label and a page: index 0 pairs with the student fragment, index
     * 1 with the course fragment.
     */
    private static final String[] TITLES = {"学员排行", "课程排行"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking);
        findViewById(R.id.backRat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewPager rankVp = findViewById(R.id.rankVp);
        rankVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Every position other than 0 gets a new course ranking fragment.
                return position == 0 ? new StudentRankFragment() : new CourseRankFragment();
            }

            @Override
            public int getCount() {
                // The count follows TITLES, so a title added without a matching branch in getItem
                // would also get a course fragment.
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) findViewById(R.id.rankTab)).setupWithViewPager(rankVp);
    }
}
