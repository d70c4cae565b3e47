/*
 * Shows a TreeView's visible nodes as a flat list, caching them in nodes and rebuilding the cache
 * after each click. A click marks the node selected, toggles it, refreshes the whole list and then
 * calls onChannelClick, so the callback sees the new expansion state. setTreeView swaps the tree
 * and recomputes the list.
 */
package com.example.module.common.treeview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 显示树中可见节点的列表；点击节点时展开或收起它并回调 onChannelClick
 */
public class TreeViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final TreeViewCallBack callBack;
    private TreeView treeView;
    private List<TreeNode> nodes;
    private TreeNode selected;

    public TreeViewAdapter(Context context, TreeNode root, MyNodeViewFactory nodeViewFactory, TreeViewCallBack callBack) {
        this.callBack = callBack;
        setTreeView(new TreeView(root, context, nodeViewFactory));
    }

    public void setTreeView(TreeView treeView) {
        this.treeView = treeView;
        nodes = treeView.getVisibleNodes();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous subclass because RecyclerView.ViewHolder is abstract; every row shares one
        // view type.
        return new RecyclerView.ViewHolder(treeView.getNodeViewFactory().createNodeView(parent)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        TreeNode node = nodes.get(position);
        treeView.getNodeViewFactory().bindNodeView(holder.itemView, node, node == selected);
        // The listener is set again on each bind and reads the holder's position when clicked, not
        // the bound position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // NO_POSITION appears while the row is removed or pending a layout after a data
                // change; the click is then dropped.
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                TreeNode clicked = nodes.get(pos);
                // Leaves are still selected and reported, though toggle leaves them unchanged.
                selected = clicked;
                treeView.toggle(clicked);
                nodes = treeView.getVisibleNodes();
                notifyDataSetChanged();
                if (callBack != null) {
                    callBack.onChannelClick(clicked);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return nodes.size();
    }
}
