/*
 * Wraps one RecyclerView row. The row view is either passed in or inflated from a layout without
 * attaching it to the parent, and subclasses fill it in setData.
 */
package com.example.module.common.easyrecycleview.adapter;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    /**
     * Generic lookup so callers get the view type they assign to without a cast; it gives null
     * when the id is not in this row.
     */
    protected <V extends View> V $(@IdRes int id) {
        return itemView.findViewById(id);
    }

    public void setData(M data) {
    }
}
