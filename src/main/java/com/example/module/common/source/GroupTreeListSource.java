/*
 * Contract for loading a group tree under a parent id, reporting a root node, an error message or
 * a failure without detail.
 */
package com.example.module.common.source;

import com.example.module.common.treeview.TreeNode;

public interface GroupTreeListSource {
    void getTreeGroudList(String parentId, GetTreeGroudList callback);

    interface GetTreeGroudList {
        void getGroupListSuccess(TreeNode root);

        void OnError(String msg);

        void OnFailure();
    }
}
