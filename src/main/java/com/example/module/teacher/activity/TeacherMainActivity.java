package com.example.module.teacher.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.base.BaseFragment;
import com.example.module.teacher.R;
import com.example.module.teacher.fragment.BaseLibraryHomeFragment;
import com.example.module.teacher.fragment.CaseBaseHomeFragment;
import com.example.module.teacher.fragment.CourseLibraryHomeFragment;
import com.example.module.teacher.fragment.TeacherLibraryHomeFragment;

import java.util.Arrays;

/**
 * 资源库：师资库、课程库、案例库、基地库 四个标签页，用 show/hide 切换
 * EXAM_TITLE 为页面标题，EXAM_TYPE 为打开时的标签名（空则为第一个）
 */
@Route(path = "/teacher/TeacherMainActivity")
public class TeacherMainActivity extends BaseActivity {
    private static final String[] TITLES = {"师资库", "课程库", "案例库", "基地库"};
    private final BaseFragment[] fragments = {TeacherLibraryHomeFragment.newInstance(),
            CourseLibraryHomeFragment.newInstance(), CaseBaseHomeFragment.newInstance(),
            BaseLibraryHomeFragment.newInstance()};
    private RadioGroup tabGroup;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_main);
        String title = getIntent().getStringExtra("EXAM_TITLE");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        tabGroup = findViewById(R.id.teacher_tabs);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            transaction.add(R.id.teacher_content, fragments[i], TITLES[i]).hide(fragments[i]);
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
        showTab(Math.max(0, Arrays.asList(TITLES).indexOf(getIntent().getStringExtra("EXAM_TYPE"))));
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (BaseFragment fragment : fragments) {
            if (fragment != fragments[index]) {
                transaction.hide(fragment);
            }
        }
        transaction.show(fragments[index]).commitAllowingStateLoss();
        tabGroup.check(index + 1);
    }
}
