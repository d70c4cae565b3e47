/*
 * Grid adapter that shows one party emblem image per FamilyBean. A tapped cell's position goes to
 * the HomeFamilyListener, if one is set.
 */
package com.example.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.module.home.R;
import com.example.module.home.data.bean.FamilyBean;

import java.util.List;

/**
 * 首页党派标志
 */
public class HomePartyAdapter extends BaseAdapter {
    private Context context;
    private List<FamilyBean> familyBeans;
    private HomeFamilyListener listener;

    public HomePartyAdapter(Context context, List<FamilyBean> familyBeans) {
        this.context = context;
        this.familyBeans = familyBeans;
    }

    @Override
    public int getCount() {
        return familyBeans == null ? 0 : familyBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return familyBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The text view is hidden only when a cell is first inflated. Reused cells stay hidden
        // because nothing shows the view again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_party, null);
            convertView.findViewById(R.id.partyTv).setVisibility(View.GONE);
        }
        ((ImageView) convertView.findViewById(R.id.partyIv)).setImageResource(familyBeans.get(position).getImageId());
        // The listener covers the whole cell and is reset on each bind so reused cells report
        // their current position. With no listener set, taps do nothing.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onHomeFamilyItemClick(position);
                }
            }
        });
        return convertView;
    }

    public interface HomeFamilyListener {
        void onHomeFamilyItemClick(int position);
    }

    public void setOnHomefamilyItemClickListner(HomeFamilyListener listener) {
        this.listener = listener;
    }
}
