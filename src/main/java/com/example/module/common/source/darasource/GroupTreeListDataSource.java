/*
 * Fetches the group hierarchy and builds a TreeNode tree for display. getTreeGroudList posts
 * ParentId with the user's sign in an ASPXAUTH header. When the response Type is 1, the flat Data
 * array is parsed into GroupTreeInfo objects, and parseData links them by ParentId into at most
 * three levels under a root that also holds a fixed "全部" node. Other Type values pass the server
 * Message to OnError, and transport failures call OnFailure.
 */
package com.example.module.common.source.darasource;

import android.util.Log;

import com.example.module.common.bean.GroupTreeInfo;
import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.common.source.GroupTreeListSource;
import com.example.module.common.treeview.TreeNode;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 树状结构部门
 */
public class GroupTreeListDataSource implements GroupTreeListSource {

    @Override
    public void getTreeGroudList(String ParentId, final GetTreeGroudList groupTreeBack) {
        String url = "http://server.example/api/mobile/GetGroupTreeList";
        Map<String, String> headMap = new HashMap<>();
        // Concatenating with "" turns a null sign into the text "null" instead of failing.
        headMap.put("ASPXAUTH", "" + User.getInstance().getSign());
        Map<String, String> params = new HashMap<>();
        params.put("ParentId", ParentId);
        OkHttpUtil.Builder().build(this).doPostAsync(HttpInfo.Builder().setUrl(url).addHeads(headMap).addParams(params).build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException, Exception {
                String result = info.getRetDetail();
                JSONObject jsonObject = new JSONObject(result);
                // Logs the full raw response at error level on every successful call.
                Log.e("树状结构部门",""+result);
                int Type = jsonObject.getInt("Type");
                // optString gives "" when Message is absent, and that text is what OnError
                // receives.
                String message = jsonObject.optString("Message", "");
                if (Type == 1) {
                    // Data is an array here, unlike the object form that GroupListDataSource
                    // reads.
                    JSONArray object = jsonObject.getJSONArray("Data");
                    List<GroupTreeInfo> list = JsonUitl.stringToList(object.toString(), GroupTreeInfo.class);
                    if (list != null) {
                        groupTreeBack.getGroupListSuccess(parseData(list));
                    } else {
                        groupTreeBack.getGroupListSuccess(parseData(list));
                    }
                } else {
                    groupTreeBack.OnError(message);
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                groupTreeBack.OnFailure();
            }
        });
    }

    /**
     * 解析数据成树
     * 最多三级
     */
    private TreeNode parseData(List<GroupTreeInfo> list) {
        // Each level rescans the whole list rather than indexing by id, so the work grows with
        // list size at every nesting step; only items within three steps of ParentId 1 are kept.
        TreeNode root = TreeNode.root();
        // The "全部" entry is always the first child, with channel id 0 at level 0, independent of
        // the server data.
        TreeNode allNode = new TreeNode("全部");
        allNode.setChannelId(0);
        allNode.setLevel(0);
        root.addChild(allNode);
        for (int i = 0; i < list.size(); i++) {
            GroupTreeInfo groupTreeInfo = list.get(i);
            // Example: A(id 5, parent 1), B(id 7, parent 5), C(id 9, parent 7) and D(id 11, parent
            // 9) give root → 全部, A(level 0) → B(level 1) → C(level 2). D is dropped because
            // nesting stops at the third level, as is any item whose parents never reach 1.
            if (1 == groupTreeInfo.getParentId()) {
                final TreeNode treeNode = new TreeNode(new String(groupTreeInfo.getName()));
                treeNode.setChannelId(groupTreeInfo.getGroupId());
                treeNode.setLevel(0);
                for (int j = 0; j < list.size(); j++) {
                    int channel_id = groupTreeInfo.getGroupId();
                    GroupTreeInfo groupTreeInfo1 = list.get(j);
                    if (groupTreeInfo1.getParentId() == channel_id) {
                        final TreeNode treeNode1 = new TreeNode(new String(new String(groupTreeInfo1.getName())));
                        treeNode1.setChannelId(groupTreeInfo1.getGroupId());
                        treeNode1.setLevel(1);
                        for (int k = 0; k < list.size(); k++) {
                            int channel_id2 = groupTreeInfo1.getGroupId();
                            GroupTreeInfo groupTreeInfo2 = list.get(k);
                            if (groupTreeInfo2.getParentId() == channel_id2) {
                                TreeNode treeNode2 = new TreeNode(new String(new String(groupTreeInfo2.getName())));
                                treeNode2.setLevel(2);
                                treeNode2.setChannelId(groupTreeInfo2.getGroupId());
                                // Grandchildren are not scanned further, so their own children
                                // never appear.
                                treeNode1.addChild(treeNode2);
                            }
                        }
                        treeNode.addChild(treeNode1);
                    }
                }
                // A top-level node is attached after its whole subtree is built; at every level,
                // order follows list order.
                root.addChild(treeNode);
            }
        }
        return root;
    }

}
