/*
 * Base RecyclerView adapter that owns the item list and the row count, leaving view holder
 * creation and binding to subclasses.
 */
package com.example.module.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 持有列表数据的RecyclerView适配器
 */
public abstract class BaseRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context context;
    private List<T> data = new ArrayList<>();

    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, not a copy, and redraws every row. A null list is allowed
     * and counts as zero rows.
     */
    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public T getData(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
