/*
 * Flattens sections into one list in which each section takes a header row, then its items, then a
 * footer row when hasFooterInSection says so. locate walks the sections and subtracts each size to
 * map a flat position to a section and an index in it. The three negative view types route
 * creation and binding to the subclass's header, item or footer methods. Each lookup rescans from
 * the first section, so its cost grows with the section count.
 */
package com.example.module.common.sectionRecycleview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 分组列表：每组一个头、若干条目、可选的尾
 */
public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Subclass create methods receive these values as their viewType argument.
     */
    private static final int TYPE_HEADER = -1;
    private static final int TYPE_FOOTER = -2;
    private static final int TYPE_ITEM = -3;

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);

    @Override
    public int getItemCount() {
        // Each section adds 1 header, its items and an optional footer: a section of 2 items with
        // a footer and one of 3 without give 4 + 4 = 8.
        int count = 0;
        for (int s = 0; s < getSectionCount(); s++) {
            count += sectionSize(s);
        }
        return count;
    }

    /** {section, index in section}; index -1 is the header, the item count is the footer. */
    private int[] locate(int position) {
        // With section sizes 4 and 4, position 4 becomes 0 in section 1 and returns {1, -1}, the
        // header; position 5 returns {1, 0}, the first item.
        for (int s = 0; s < getSectionCount(); s++) {
            if (position < sectionSize(s)) {
                return new int[]{s, position - 1};
            }
            position -= sectionSize(s);
        }
        // Reached for any position at or past getItemCount.
        throw new IndexOutOfBoundsException();
    }

    private int sectionSize(int section) {
        return 1 + getItemCountForSection(section) + (hasFooterInSection(section) ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        if (at[1] < 0) {
            return TYPE_HEADER;
        }
        // An index equal to the item count is the footer, for example index 2 in a section of 2
        // items.
        return at[1] < getItemCountForSection(at[0]) ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        }
        if (viewType == TYPE_FOOTER) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        int type = getItemViewType(position);
        if (type == TYPE_HEADER) {
            onBindSectionHeaderViewHolder((H) holder, at[0]);
        } else if (type == TYPE_FOOTER) {
            onBindSectionFooterViewHolder((F) holder, at[0]);
        } else {
            // Items are bound with their index within the section, not the flat position.
            onBindItemViewHolder((VH) holder, at[0], at[1]);
        }
    }
}
