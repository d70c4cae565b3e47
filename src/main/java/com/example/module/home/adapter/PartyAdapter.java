/*
 * Backs an AdapterView with a list of items, each drawn as an icon resource and a name using the
 * item_home_party layout. setDatas swaps the list and notifies the view. getView reuses recycled
 * rows through a holder stored in the view's tag.
 */
package com.example.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.module.home.R;
import com.example.module.home.data.bean.PxBean;

import java.util.List;

public class PartyAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Null until setDatas is called; getCount then reports 0, so getView is never asked for a row.
     */
    private List<PxBean> pxBeanList;
    private LayoutInflater inflater;

    public PartyAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public void setDatas(List<PxBean> pxBeanList) {
        this.pxBeanList = pxBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (pxBeanList == null) ? 0 : pxBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns null, so getItemAtPosition on the attached view yields null rather than
        // the item.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHoloer holder;
        // A null convertView means no recycled row is available. In that case a row is inflated
        // and its child views are cached in a holder stored as the tag. Otherwise the tag returns
        // that holder, which skips findViewById.
        if (convertView == null) {
            holder = new ViewHoloer();
            convertView = inflater.inflate(R.layout.item_home_party, null);
            holder.partyIv = (ImageView) convertView.findViewById(R.id.partyIv);
            holder.partyTv = (TextView) convertView.findViewById(R.id.partyTv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHoloer) convertView.getTag();
        }

        // The position is within 0..getCount()-1, so the list is non-null here.
        PxBean pxBean = pxBeanList.get(position);

        holder.partyIv.setImageResource(pxBean.getImageResourceId());
        holder.partyTv.setText(pxBean.getPxName());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return convertView;
    }

    class ViewHoloer {
        ImageView partyIv;
        TextView partyTv;
    }
}
