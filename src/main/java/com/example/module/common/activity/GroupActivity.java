/*
 * Shows a department list for picking one. On create it requests the group list, then stores the
 * GroupInfo objects in groups and their names in a plain ArrayAdapter, in the same order. Tapping
 * a row posts the matching GroupInfo on the default EventBus, sets RESULT_OK and closes the
 * screen; the back icon closes it without posting.
 */
package com.example.module.common.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.module.common.R;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.bean.GroupInfo;
import com.example.module.common.source.GroupListSource;
import com.example.module.common.source.darasource.GroupListDataSource;
import com.example.module.common.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择部门：选中的部门通过 EventBus 发回
 */
public class GroupActivity extends BaseActivity {
    /**
     * Runs parallel to the adapter's rows: index i here is the object whose name is row i, which
     * the click handler relies on.
     */
    private final List<GroupInfo> groups = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        ((TextView) findViewById(R.id.titleTv)).setText("选择部门");
        findViewById(R.id.icon_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = findViewById(R.id.groupLv);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes groups directly because names were added to the adapter in the
                // same order as the objects.
                EventBus.getDefault().post(groups.get(position));
                setResult(RESULT_OK);
                finish();
            }
        });
        // The "1" argument is passed to the data source as is; on failure only a toast is shown
        // and the list stays empty.
        new GroupListDataSource().getGroupList("1", new GroupListSource.GetGroudList() {
            @Override
            public void getGroupListSuccess(List<GroupInfo> list) {
                groups.addAll(list);
                for (GroupInfo info : list) {
                    adapter.add(info.getUserGroupName());
                }
            }

            @Override
            public void getGroupListError() {
                ToastUtils.showShortToast("获取部门失败");
            }
        });
    }
}
