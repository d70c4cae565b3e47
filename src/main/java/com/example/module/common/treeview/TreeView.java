/*
 * Computes the visible rows of a tree as a depth-first list and flips expansion on a node. Nothing
 * is cached here, so callers must call getVisibleNodes again after each toggle.
 */
package com.example.module.common.treeview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 树的展开状态：根节点不显示，一开始只显示第一层；展开节点显示其子节点，收起时其下各层一并收起
 */
public class TreeView {
    private final TreeNode root;
    private final MyNodeViewFactory nodeViewFactory;

    public TreeView(TreeNode root, Context context, MyNodeViewFactory nodeViewFactory) {
        this.root = root;
        this.nodeViewFactory = nodeViewFactory;
    }

    public MyNodeViewFactory getNodeViewFactory() {
        return nodeViewFactory;
    }

    public List<TreeNode> getVisibleNodes() {
        List<TreeNode> nodes = new ArrayList<>();
        addVisible(root, nodes);
        return nodes;
    }

    private void addVisible(TreeNode node, List<TreeNode> nodes) {
        // Pre-order walk in which a node comes before its children: root with A (expanded,
        // children A1 and A2) and B gives A, A1, A2, B.
        for (TreeNode child : node.getChildren()) {
            nodes.add(child);
            if (child.isExpanded()) {
                addVisible(child, nodes);
            }
        }
    }

    /**
     * 有子节点的节点在展开和收起之间切换
     */
    public void toggle(TreeNode node) {
        if (!node.hasChild()) {
            return;
        }
        // A leaf returns above, so only nodes with children ever change state.
        if (node.isExpanded()) {
            collapse(node);
        } else {
            node.setExpanded(true);
        }
    }

    /**
     * Collapses the whole subtree, so expanding the node later shows only its direct children
     * again.
     */
    private void collapse(TreeNode node) {
        node.setExpanded(false);
        for (TreeNode child : node.getChildren()) {
            collapse(child);
        }
    }
}
