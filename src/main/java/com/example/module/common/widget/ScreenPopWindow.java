/*
 * Shows a full-width popup holding a white list of course types. The popup copies the given list
 * into its own, and the adapter renders each entry as a padded TextView whose colour marks whether
 * the type is selected. Item clicks go straight to the listener passed in, and refreash replaces
 * the contents and redraws. Being focusable and outside-touchable with a transparent background
 * lets a touch outside the popup dismiss it.
 */
package com.example.module.common.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.module.common.R;
import com.example.module.common.bean.CoursePlayType;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程类型筛选弹窗：列出类型，选中项高亮，点击交给调用方处理
 */
public class ScreenPopWindow extends PopupWindow {
    private final Activity activity;
    /**
     * This is an internal copy, so later changes to the caller's list show only after refreash is
     * called.
     */
    private final List<CoursePlayType> types = new ArrayList<>();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return types.size();
        }

        @Override
        public CoursePlayType getItem(int position) {
            return types.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is cast to TextView because that is the only view type this adapter
            // creates.
            TextView view = convertView != null ? (TextView) convertView : new TextView(activity);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, activity.getResources().getDisplayMetrics());
            view.setPadding(padding, padding, padding, padding);
            view.setText(getItem(position).getName());
            // The colour is read from isSelect at bind time, so a change of selection shows only
            // after refreash triggers notifyDataSetChanged.
            view.setTextColor(activity.getResources().getColor(getItem(position).isSelect() ? R.color.theme_title : R.color.text_dark));
            return view;
        }
    };

    public ScreenPopWindow(Activity activity, List<CoursePlayType> list, AdapterView.OnItemClickListener listener) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        ListView listView = new ListView(activity);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
        setContentView(listView);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        refreash(list);
    }

    /**
     * Clears first, so repeated calls replace the items rather than append to them; a null list
     * just empties the popup.
     */
    public void refreash(List<CoursePlayType> list) {
        types.clear();
        if (list != null) {
            types.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }
}
