/*
 * Adapter for a list with one row layout. Subclasses give the layout id and bind each item in
 * loadData. The base class owns the data list, inflates rows and handles clicks. Data enters only
 * through addAll, which appends with a ranged insert notification, or addAllAfterClear, which
 * replaces everything. BaseViewHolder caches view lookups per row.
 */
package com.example.module.common.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一布局的列表适配器：子类给出布局和每行的绑定
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewAdapter.BaseViewHolder> {
    protected Context mContext;
    /**
     * Private and changed only through addAll or addAllAfterClear, so every change is followed by
     * a matching notification.
     */
    private final List<T> mData = new ArrayList<>();
    private OnItemClickListener<T> onItemClickListener;

    public BaseRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public abstract int getLayoutId();

    public abstract void loadData(BaseViewHolder holder, T item, int position);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        loadData(holder, mData.get(position), position);
        // The position is read again at click time rather than captured at bind time, since the
        // row may have moved since. NO_POSITION, for example during a removal, is ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(pos, mData.get(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void addAll(List<T> list) {
        // start is the old size, so appending 3 items to 5 notifies positions 5 to 7.
        int start = mData.size();
        mData.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void addAllAfterClear(List<T> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item);
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Looks each id up in the row once and reuses the result on later calls. An id that is not
         * found stores null, which get returns as a miss, so it is searched again next time.
         */
        public View findViewById(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }
    }
}
