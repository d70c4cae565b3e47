/*
 * Grid adapter for the home page entrances. Each cell shows a HomeEntrance title and icon. A tap
 * on the cell passes its position to the HomeEntranceListener, if one is set. Cells are reused
 * through a ViewHolder kept in the view's tag, so views are looked up only when a cell is first
 * inflated.
 */
package com.example.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.module.home.R;
import com.example.module.home.data.bean.HomeEntrance;

import java.util.List;

/**
 * 首页学科入口
 */
public class HomeEntranceAdapter extends BaseAdapter {
    private Context context;
    private List<HomeEntrance> homeEntranceList;
    private HomeEntranceListener listener;

    public HomeEntranceAdapter(Context context, List<HomeEntrance> homeEntranceList) {
        this.context = context;
        this.homeEntranceList = homeEntranceList;
    }

    @Override
    public int getCount() {
        return homeEntranceList == null ? 0 : homeEntranceList.size();
    }

    @Override
    public Object getItem(int position) {
        return homeEntranceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids follow positions rather than items.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no cell to reuse. Otherwise the holder saved in its
        // tag is taken back instead of searching the views again.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview_entrance_list, null);
            viewHolder.homeEntranceLl = convertView.findViewById(R.id.homeEntranceLl);
            viewHolder.image = convertView.findViewById(R.id.entranceTitleIv);
            viewHolder.title = convertView.findViewById(R.id.entranceTitleTv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HomeEntrance entrance = homeEntranceList.get(position);
        viewHolder.title.setText(entrance.getTitle());
        viewHolder.image.setImageResource(entrance.getImageId());
        // The click listener is replaced on every bind, so a reused cell reports the position it
        // now shows. The listener field is read at click time, so a listener set after binding
        // still takes effect.
        viewHolder.homeEntranceLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onHomeEntranceItemClick(position);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        LinearLayout homeEntranceLl;
        ImageView image;
        TextView title;
    }

    public interface HomeEntranceListener {
        void onHomeEntranceItemClick(int position);
    }

    public void setOnHomeEntranceItemClickListner(HomeEntranceListener listener) {
        this.listener = listener;
    }
}
