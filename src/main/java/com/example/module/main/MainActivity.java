package com.example.module.main;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.module.common.base.BaseActivity;
import com.example.module.common.base.BaseFragment;
import com.example.module.common.event.EventChangeFragmnet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页：首页、学习、考试、培训班、我的 五个标签页，用 show/hide 切换
 */
public class MainActivity extends BaseActivity {
    private static final String[] TITLES = {"首页", "学习", "考试", "培训班", "我的"};
    private final BaseFragment[] fragments = new BaseFragment[TITLES.length];
    private RadioGroup tabGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        fragments[0] = com.example.module.home.HomeFragment.newInstance();
        fragments[1] = com.example.module.courses.StudyFragment.newInstance();
        fragments[2] = com.example.module.exam.ExamFragment.newInstance();
        fragments[3] = new com.example.module.trainclass.ClassViewDelegate().getFragment("ClassFragment");
        fragments[4] = new com.example.module.account.AccountViewDelegate().getFragment("me");
        tabGroup = findViewById(R.id.main_tabs);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] == null) {
                continue;
            }
            transaction.add(R.id.main_content, fragments[i], TITLES[i]).hide(fragments[i]);
            RadioButton tab = new RadioButton(this);
            tab.setId(i + 1);
            tab.setText(TITLES[i]);
            tab.setButtonDrawable(null);
            tab.setGravity(Gravity.CENTER);
            tab.setBackgroundResource(R.drawable.main_tab_bg);
            tab.setTextColor(getResources().getColorStateList(R.color.main_tab_text));
            tabGroup.addView(tab, new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT, 1));
        }
        transaction.commitNow();
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(checkedId - 1);
            }
        });
        EventBus.getDefault().register(this);
        showTab(0);
    }

    private void showTab(int index) {
        if (index < 0 || index >= fragments.length || fragments[index] == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (BaseFragment fragment : fragments) {
            if (fragment != null && fragment != fragments[index]) {
                transaction.hide(fragment);
            }
        }
        transaction.show(fragments[index]).commitAllowingStateLoss();
        tabGroup.check(index + 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeFragment(EventChangeFragmnet event) {
        showTab(event.getPosition());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
