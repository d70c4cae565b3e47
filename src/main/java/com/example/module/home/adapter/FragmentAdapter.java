/*
 * Pager adapter whose page count follows the title list rather than the fragment list.
 */
package com.example.module.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 标题栏下的页面：每个标题一页，没有对应页面的标题给一个空页
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions past the end of the fragment list get a new empty Fragment, so three titles
        // with two fragments give a blank third page. FragmentPagerAdapter calls this only when it
        // holds no fragment for that position.
        return position < fragments.size() ? fragments.get(position) : new Fragment();
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
