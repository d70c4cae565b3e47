/*
 * Builds the four fragments once per activity instance and passes them, with the radio group and
 * content container, to FragmentTabBar, which handles switching. onCreate only applies the
 * optional title extra and picks the opening tab.
 */
package com.example.module.teacher.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.base.BaseFragment;
import com.example.module.common.widget.FragmentTabBar;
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
    /**
     * Kept in the same order as TITLES, because the index looked up from EXAM_TYPE selects the tab
     * shown first.
     */
    private final BaseFragment[] fragments = {TeacherLibraryHomeFragment.newInstance(),
            CourseLibraryHomeFragment.newInstance(), CaseBaseHomeFragment.newInstance(),
            BaseLibraryHomeFragment.newInstance()};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_main);
        String title = getIntent().getStringExtra("EXAM_TITLE");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        FragmentTabBar tabBar = new FragmentTabBar(this, (RadioGroup) findViewById(R.id.teacher_tabs), R.id.teacher_content, TITLES, fragments);
        // indexOf returns -1 for a null or unknown label, and max clamps that to 0. Example: "案例库"
        // gives 2; an unknown label gives -1, then 0.
        tabBar.show(Math.max(0, Arrays.asList(TITLES).indexOf(getIntent().getStringExtra("EXAM_TYPE"))));
    }
}
