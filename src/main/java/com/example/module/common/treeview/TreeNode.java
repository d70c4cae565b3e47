/*
 * Mutable node of an in-memory tree; addChild links both directions by setting the child's parent.
 * Level and channel id are plain fields set by callers, not derived from the tree shape, and the
 * node from root() has a null value.
 */
package com.example.module.common.treeview;

import java.util.ArrayList;
import java.util.List;

/**
 * 树的节点：显示的值、栏目（或部门）编号、层级和子节点
 */
public class TreeNode {
    private final Object value;
    private final List<TreeNode> children = new ArrayList<>();
    private TreeNode parent;
    private int channelId;
    private int level;
    /**
     * Starts collapsed, so a new tree shows only the root's direct children.
     */
    private boolean expanded;

    public TreeNode(Object value) {
        this.value = value;
    }

    public static TreeNode root() {
        return new TreeNode(null);
    }

    /**
     * Does not detach the child from an earlier parent or check for repeats, so adding a node
     * twice lists it twice.
     */
    public void addChild(TreeNode child) {
        child.parent = this;
        children.add(child);
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public TreeNode getParent() {
        return parent;
    }

    public boolean hasChild() {
        return !children.isEmpty();
    }

    public Object getValue() {
        return value;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
