/*
 * Receives the clicked node after its expansion state has been toggled.
 */
package com.example.module.common.treeview;

/**
 * 点击树节点的回调
 */
public interface TreeViewCallBack {
    void onChannelClick(TreeNode treeNode);
}
