/*
 * Lists four playback speed choices in a RecyclerView, highlighting one selected row, and reports
 * a tapped row's numeric speed and label to a listener. Binding styles each row from the shared
 * selection index. A tap updates that index through setSelected, which rebinds every row, and then
 * fires the callback.
 */
package com.example.module_video.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.module_video.R;

public class AudioSpeedAdapter extends RecyclerView.Adapter<AudioSpeedAdapter.VH> {

    /**
     * Labels shown per row. Index i pairs with speedNums[i], so both arrays must keep the same
     * length and order; getItemCount uses this array's length.
     */
    private String[] speeds = {"0.5X", "标准", "1.5X", "2.0X"};

    private float[] speedNums = {0.5f, 1f, 1.5f, 2f};

    /**
     * Index of the highlighted row. It starts at 1, the 1f entry, and setSelected does no range
     * check.
     */
    private int currentSelected = 1;

    private onItemClickListener mOnItemClickListener;

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio_speed, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        // The circle, text colour and hook icon all switch on the same comparison, so only the row
        // at currentSelected looks selected.
        holder.tvCircle.setSelected(currentSelected == position);
        holder.tvSpeed.setText(speeds[position]);
        holder.tvSpeed.setTextColor(Color.parseColor(currentSelected == position ? "#096ADC" : "#333333"));
        holder.ivHook.setVisibility(currentSelected == position ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelected(position);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(speedNums[position], speeds[position]);
                }
            }
        });
    }

    public void setSelected(int position) {
        currentSelected = position;
        // A full refresh is used because the previously selected row must also be rebound to drop
        // its highlight.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return speeds.length;
    }

    class VH extends RecyclerView.ViewHolder {

        TextView tvCircle;
        TextView tvSpeed;
        ImageView ivHook;

        public VH(View itemView) {
            super(itemView);
            tvCircle = itemView.findViewById(R.id.tvCircle);
            tvSpeed = itemView.findViewById(R.id.tvSpeed);
            ivHook = itemView.findViewById(R.id.ivHook);
        }
    }

    public interface onItemClickListener {
        public void onItemClick(float speedNum, String speedText);
    }

    public void setOnItemClickListener(onItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
