/*
 * Holds a growing list of items. Once the list is non-empty and any footer layout is set, one
 * footer row follows the last item and shows the more, no-more or error layout chosen by
 * footerState. Binding the more footer posts loadMore on the main looper, which calls the
 * listener, and the next addAll or pauseMore ends that loading round. An empty page switches the
 * footer to no-more; pauseMore switches it to error, and a click on the error footer returns it to
 * more. Subclasses create item holders through OnCreateViewHolder.
 */
package com.example.module.common.easyrecycleview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.example.module.common.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 列表适配器：数据之后跟一个加载更多/没有更多/加载失败的尾部，列表为空时不显示尾部
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Negative, so it cannot clash with the 0 that getItemViewType returns for every data row.
     */
    private static final int TYPE_FOOTER = -1000;
    private static final int STATE_MORE = 0;
    private static final int STATE_NO_MORE = 1;
    private static final int STATE_ERROR = 2;

    private final Context mContext;
    private final List<T> mObjects = new ArrayList<>();
    /**
     * Posting through this main-thread handler runs onLoadMore after the current bind pass instead
     * of inside it; clear and pauseMore remove any pending post.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int moreRes;
    private int noMoreRes;
    private int errorRes;
    private int footerState = STATE_MORE;
    private boolean loadingMore;
    private OnLoadMoreListener onLoadMoreListener;
    private OnItemClickListener onItemClickListener;

    private final Runnable loadMore = new Runnable() {
        @Override
        public void run() {
            // loadingMore is checked again at run time, so a round already ended by addAll between
            // the post and the run does nothing.
            if (loadingMore && onLoadMoreListener != null) {
                onLoadMoreListener.onLoadMore();
            }
        }
    };

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public RecyclerArrayAdapter(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public void setMore(@LayoutRes int res, OnLoadMoreListener listener) {
        moreRes = res;
        onLoadMoreListener = listener;
        footerChanged();
    }

    public void setNoMore(@LayoutRes int res) {
        noMoreRes = res;
        footerChanged();
    }

    public void setError(@LayoutRes int res) {
        errorRes = res;
        footerChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * 追加一页数据：空页表示没有更多
     */
    public void addAll(Collection<? extends T> collection) {
        boolean empty = collection == null || collection.isEmpty();
        if (!empty) {
            mObjects.addAll(collection);
        }
        // A null or empty page, or no load-more listener, means no further pages: 20 items
        // followed by an empty page leave 20 rows and the no-more footer.
        footerState = !empty && onLoadMoreListener != null ? STATE_MORE : STATE_NO_MORE;
        loadingMore = false;
        notifyDataSetChanged();
    }

    public void clear() {
        mObjects.clear();
        footerState = STATE_MORE;
        loadingMore = false;
        handler.removeCallbacks(loadMore);
        notifyDataSetChanged();
    }

    /**
     * 加载更多失败：尾部显示加载失败，点击后重新加载
     */
    public void pauseMore() {
        footerState = STATE_ERROR;
        loadingMore = false;
        handler.removeCallbacks(loadMore);
        footerChanged();
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getCount() {
        return mObjects.size();
    }

    @Override
    public int getItemCount() {
        // An empty list has no footer, so 0 items give a count of 0, not 1.
        return mObjects.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The row just past the data is the footer: with 5 items, position 5 is TYPE_FOOTER and
        // positions 0 to 4 are type 0.
        return position == mObjects.size() ? TYPE_FOOTER : 0;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // An empty container, so bindFooter can swap the more, no-more and error layouts in
            // the same holder.
            FrameLayout footer = new FrameLayout(parent.getContext());
            footer.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder(footer);
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        if (onItemClickListener != null) {
            // The adapter position is read at click time, not bind time, so the index stays right
            // after rows above it change.
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(holder.getAdapterPosition()));
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_FOOTER) {
            // The cast holds because every footer holder is built around a FrameLayout.
            bindFooter((FrameLayout) holder.itemView);
        } else {
            holder.setData(getItem(position));
        }
    }

    private boolean hasFooter() {
        // True only with data and at least one of the three layouts set; the built-in error layout
        // used by bindFooter does not on its own make a footer appear.
        return !mObjects.isEmpty() && (moreRes != 0 || noMoreRes != 0 || errorRes != 0);
    }

    private void footerChanged() {
        // With no data there is no footer row, so a footer layout change needs no refresh.
        if (!mObjects.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    private void bindFooter(FrameLayout footer) {
        // More uses moreRes and no-more uses noMoreRes; error uses errorRes, or the library's
        // load-error layout when errorRes is 0. A 0 for more or no-more leaves the footer empty.
        int res = footerState == STATE_MORE ? moreRes : footerState == STATE_NO_MORE ? noMoreRes
                : errorRes != 0 ? errorRes : R.layout.layout_load_error;
        // The same holder can be bound in different states, so the old content is cleared first.
        footer.removeAllViews();
        if (res != 0) {
            LayoutInflater.from(footer.getContext()).inflate(res, footer);
        }
        // Only the error footer reacts: it goes back to more and rebinds, and that rebind starts a
        // new load.
        footer.setOnClickListener(v -> {
            if (footerState == STATE_ERROR) {
                footerState = STATE_MORE;
                notifyItemChanged(mObjects.size());
            }
        });
        // loadingMore stops a second post when the footer is rebound during the same load, for
        // example by the notifyDataSetChanged from a footer setter.
        if (footerState == STATE_MORE && !loadingMore && onLoadMoreListener != null) {
            loadingMore = true;
            handler.post(loadMore);
        }
    }
}
