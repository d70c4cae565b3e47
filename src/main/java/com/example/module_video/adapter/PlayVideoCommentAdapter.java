/*
 * Feeds a RecyclerView with a header view at position 0, the comments in the middle and a status
 * footer last. getItemCount, getItemViewType and onBindViewHolder all account for the one-row
 * offset of the header. The comment list is the caller's own list, which the add methods change in
 * place.
 */
package com.example.module_video.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.module_video.R;
import com.example.module_video.bean.CourseCommentBean;

import java.util.List;

/**
 * Comments between a header view and a load-more footer.
 */
public class PlayVideoCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final List<CourseCommentBean> list;
    private View headerView;
    /**
     * A single footer TextView is built in the constructor and reused as the view of the footer
     * row.
     */
    private final TextView footer;

    public PlayVideoCommentAdapter(Context context, List<CourseCommentBean> list) {
        this.mContext = context;
        this.list = list;
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 24, 0, 24);
        // The footer starts in the no-more state.
        changeMoreStatus(2);
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole list with items, as a refresh does. Neither this method nor AddFooterItem
     * notifies the view, so the change appears only after a notify call runs.
     */
    public void AddHeaderItem(List<CourseCommentBean> items) {
        list.clear();
        list.addAll(items);
    }

    /**
     * Appends items after the existing comments, as a load-more does.
     */
    public void AddFooterItem(List<CourseCommentBean> items) {
        list.addAll(items);
    }

    /**
     * 0 正在加载, 2 没有更多
     */
    public void changeMoreStatus(int status) {
        // Any status other than 0 shows the no-more text.
        footer.setText(status == 0 ? "正在加载..." : "没有更多了");
    }

    @Override
    public int getItemCount() {
        // Header and footer always add two rows: 3 comments give 5 rows, and an empty list gives
        // 2.
        return list.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the header, 2 the footer and 1 a comment; with 5 rows, positions 1 to 3 are
        // comments.
        return position == 0 ? 0 : position == getItemCount() - 1 ? 2 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer reuse their single stored views; only comment rows are inflated.
        View view = viewType == 0 ? headerView : viewType == 2 ? footer
                : LayoutInflater.from(mContext).inflate(R.layout.item_video_comment, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            // The header row is subtracted first, so position 1 reads list index 0.
            CourseCommentBean comment = list.get(position - 1);
            ((TextView) holder.itemView.findViewById(R.id.commentNameTv)).setText(comment.getUserName());
            ((TextView) holder.itemView.findViewById(R.id.commentTimeTv)).setText(comment.getCreateDate());
            ((TextView) holder.itemView.findViewById(R.id.commentContentTv)).setText(comment.getContent());
        }
    }
}
