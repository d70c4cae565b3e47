/*
 * List adapter for filter options. setSelectedEntity records one option and redraws the list, so
 * getView can mark the row whose value matches with the theme color and a visible check.
 */
package com.example.module.trainclass.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.module.trainclass.R;
import com.example.module.trainclass.bean.FilterEntity;

import java.util.List;

/**
 * 报名状态筛选列表，选中的一项高亮
 */
public class ScreenAdapter extends BaseAdapter {
    private Context context;
    private List<FilterEntity> list;
    /**
     * Matched by value, not identity, so a new FilterEntity with the same value marks the same
     * row; null means nothing is selected.
     */
    private FilterEntity selectedEntity;

    public ScreenAdapter(Context context, List<FilterEntity> list) {
        this.context = context;
        this.list = list;
    }

    public void setSelectedEntity(FilterEntity entity) {
        selectedEntity = entity;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public FilterEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so color and check visibility are set on every call; setting them
        // only for the selected row would leave old highlights behind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_px_screen, parent, false);
        }
        FilterEntity entity = list.get(position);
        // Calls equals on the row's value, so every entity in the list needs a non-null value.
        boolean selected = selectedEntity != null && entity.getValue().equals(selectedEntity.getValue());
        ((ImageView) convertView.findViewById(R.id.screenIconIv)).setImageResource(entity.getIconRes());
        TextView nameTv = convertView.findViewById(R.id.screenNameTv);
        nameTv.setText(entity.getName());
        nameTv.setTextColor(context.getResources().getColor(selected ? R.color.theme_title : R.color.text_dark));
        // INVISIBLE rather than GONE keeps the check's space, so the text does not shift when the
        // selection changes.
        convertView.findViewById(R.id.screenCheckTv).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
