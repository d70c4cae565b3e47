/*
 * Host screen with five tabs. It builds one fragment per title and hands them, together with the
 * radio group and content container, to FragmentTabBar, then opens the first tab. Other screens
 * switch tabs by posting an EventChangeFragmnet on EventBus.
 */
package com.example.module.main;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.example.module.common.base.BaseActivity;
import com.example.module.common.base.BaseFragment;
import com.example.module.common.event.EventChangeFragmnet;
import com.example.module.common.widget.FragmentTabBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页：首页、学习、考试、培训班、我的 五个标签页，用 show/hide 切换
 */
public class MainActivity extends BaseActivity {
    private static final String[] TITLES = {"首页", "学习", "考试", "培训班", "我的"};
    /**
     * Indexes match TITLES, so slot 2 holds the exam tab.
     */
    private final BaseFragment[] fragments = new BaseFragment[TITLES.length];
    private FragmentTabBar tabBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        fragments[0] = com.example.module.home.HomeFragment.newInstance();
        fragments[1] = com.example.module.courses.StudyFragment.newInstance();
        fragments[2] = com.example.module.exam.ExamFragment.newInstance();
        fragments[3] = new com.example.module.trainclass.ClassViewDelegate().getFragment("ClassFragment");
        fragments[4] = new com.example.module.account.AccountViewDelegate().getFragment("me");
        tabBar = new FragmentTabBar(this, (RadioGroup) findViewById(R.id.main_tabs), R.id.main_content, TITLES, fragments);
        // Registration comes after tabBar is built, so an incoming event never finds it null.
        EventBus.getDefault().register(this);
        tabBar.show(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeFragment(EventChangeFragmnet event) {
        // The event's position is used directly as a tab index, so it must be between 0 and 4.
        tabBar.show(event.getPosition());
    }

    @Override
    protected void onDestroy() {
        // Unregistering before teardown stops EventBus from delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
