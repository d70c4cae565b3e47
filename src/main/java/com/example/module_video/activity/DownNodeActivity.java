/*
 * Lists the download state of a course's files, with one row per node for the node-based course
 * type and one row for the whole course otherwise. The rows come from database lookups made once
 * in onCreate, so they do not change while the screen stays open.
 */
package com.example.module_video.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.module.common.base.BaseActivity;
import com.example.module_video.R;
import com.example.module_video.bean.CourseInfo;
import com.example.module_video.bean.NodeBean;
import com.example.module_video.db.DownFileDao;
import com.example.module_video.downmanager.DownFileInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 已下载课程的章节 (CourseListInfo): each file of the course and how far its download is.
 */
public class DownNodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_node);
        CourseInfo courseInfo = (CourseInfo) getIntent().getSerializableExtra("CourseListInfo");
        ((TextView) findViewById(R.id.titleTv)).setText(courseInfo.getCourseName());
        findViewById(R.id.icon_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        List<String> rows = new ArrayList<>();
        // Only this course type with a non-null node list gets per-node rows, each keyed by course
        // name plus node id as DownFileInfo.getKey builds it for a node task.
        if ("JYAicc".equals(courseInfo.getCourseType()) && courseInfo.getNodeList() != null) {
            for (int i = 0; i < courseInfo.getNodeList().size(); i++) {
                NodeBean node = courseInfo.getNodeList().get(i);
                // The index is shown one-based, so node index 0 appears as 第1节.
                rows.add("第" + (i + 1) + "节  " + state(courseInfo.getCourseName() + node.getNodeId()));
            }
        } else {
            // The course name twice is the key DownFileInfo.getKey builds for a task with no node.
            rows.add(courseInfo.getCourseName() + "  " + state(courseInfo.getCourseName() + courseInfo.getCourseName()));
        }
        ((ListView) findViewById(R.id.downNodeLv)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    private String state(String key) {
        DownFileInfo downFileInfo = new DownFileDao().findDownFileInfo(key);
        if (downFileInfo == null) {
            return "未下载";
        }
        // An existing file counts as downloaded whatever the stored state. Otherwise state 1 shows
        // 下载中 and any other value shows 已暂停.
        return downFileInfo.getFile().exists() ? "已下载" : downFileInfo.getState() == 1 ? "下载中" : "已暂停";
    }
}
