/*
 * Feeds a grid or list of home entrance tiles, each showing a title and a drawable from a
 * HomeEntrance, and passes taps on a tile to one registered HomeEspeciallyListener by position.
 * getView inflates a row only when no recycled view is offered and caches its three child views in
 * a ViewHolder stored as the view's tag. The adapter keeps the list it was given, so later changes
 * to that list show on the next redraw.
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

public class HomeEspeciallyAdapter extends BaseAdapter {
    private Context context;
    private List<HomeEntrance> mHomeEspeciallyList;

    public HomeEspeciallyAdapter(Context context, List<HomeEntrance> homeEspeciallyList) {
        this.context = context;
        this.mHomeEspeciallyList = homeEspeciallyList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter shows no rows instead of failing.
        if (mHomeEspeciallyList != null) {
            return mHomeEspeciallyList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return mHomeEspeciallyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position: the item at position 3 has id 3 whatever entrance sits
        // there.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview_entrance_list, null);
            viewHolder.homeEspeciallyLl = convertView.findViewById(R.id.homeEntranceLl);
            viewHolder.image = convertView.findViewById(R.id.entranceTitleIv);
            viewHolder.title = convertView.findViewById(R.id.entranceTitleTv);
            convertView.setTag(viewHolder);
        } else {
            // A recycled view always carries a ViewHolder tag because the branch above sets it on
            // every inflated row.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HomeEntrance picture = mHomeEspeciallyList.get(position);
        viewHolder.title.setText(picture.getTitle());
        //设置图片
        viewHolder.image.setImageResource(picture.getImageId());
        //点击事件
        viewHolder.homeEspeciallyLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, taps are ignored.
                if (listener != null) {
                    listener.onHomeEspeciallyItemClick(position);
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        public LinearLayout homeEspeciallyLl;
        public ImageView image;
        public TextView title;
    }

    // 声明自定义的监听接口
    public interface HomeEspeciallyListener {
        void onHomeEspeciallyItemClick(int position);
    }

    private HomeEspeciallyListener listener;


    /**
     * Only one listener is kept, and a later call replaces it. It is read at click time, so it can
     * be set after the adapter is attached.
     */
    public void setOnHomeEspeciallyItemClickListner(HomeEspeciallyListener listner) {
        this.listener = listner;
    }
}
