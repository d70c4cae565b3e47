/*
 * Creates and fills tree rows from one shared layout. The adapter calls createNodeView once per
 * holder and bindNodeView on every bind, so binding must reset every piece of row state.
 */
package com.example.module.common.treeview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.module.common.R;

/**
 * 树节点的行视图：按层级缩进，有子节点的显示展开/收起标记
 */
public class MyNodeViewFactory {

    public View createNodeView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tree_node, parent, false);
    }

    public void bindNodeView(View view, TreeNode node, boolean selected) {
        int indent = view.getResources().getDimensionPixelSize(R.dimen.tree_node_indent);
        // The indent grows with depth and level 0 already gets one step: with a 16-pixel step,
        // level 2 starts at 48 pixels.
        view.setPadding(indent * (node.getLevel() + 1), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        ((TextView) view.findViewById(R.id.tree_node_name)).setText(String.valueOf(node.getValue()));
        TextView arrow = view.findViewById(R.id.tree_node_arrow);
        // A leaf gets empty text rather than a hidden view, so a reused row does not keep an old
        // arrow.
        arrow.setText(!node.hasChild() ? "" : node.isExpanded() ? "▼" : "▶");
        view.setSelected(selected);
    }
}
