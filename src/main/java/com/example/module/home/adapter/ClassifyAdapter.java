/*
 * RecyclerView adapter that lists channels as plain centred TextViews built in code, with no
 * layout file. setDatas replaces the list and redraws it. Tapping a row passes that row's
 * CourseChannelBean to the listener given to setMoreClickListener, if one is set.
 */
package com.example.module.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.module_video.bean.CourseChannelBean;

import java.util.List;

/**
 * 频道分类
 */

public class ClassifyAdapter extends RecyclerView.Adapter<ClassifyAdapter.ClassifyViewHolder>{
    private Context context;
    private List<CourseChannelBean> channelBeanList;
    public SetMoreChannelPopListener setMoreChannelPopListener;

    /**
     * The data starts null, and getItemCount reports 0 until setDatas is called.
     */
    public ClassifyAdapter(Context con){

        this.context = con;

    }



    public void setDatas(List<CourseChannelBean> channelBeanList){

        this.channelBeanList = channelBeanList;

        notifyDataSetChanged();

    }
    @Override
    public ClassifyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        TextView textView = new TextView(context);
        textView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Padding values are raw pixels, while text size 15 is in sp, the default unit for
        // TextView.setTextSize.
        textView.setPadding(10,10,10,10);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(15);
        return new ClassifyViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(ClassifyViewHolder holder, final int position) {

        ((TextView) holder.itemView).setText(channelBeanList.get(position).getChannelName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (setMoreChannelPopListener !=null){
                    // The channel is looked up when tapped, using the position captured at bind
                    // time.
                    setMoreChannelPopListener.onClickChannel(channelBeanList.get(position));
                }
            }
        });



    }

    public void setMoreClickListener(SetMoreChannelPopListener setMoreChannelPopListener){

        this.setMoreChannelPopListener  = setMoreChannelPopListener;
    }

    @Override
    public int getItemCount() {
        return channelBeanList!=null?channelBeanList.size():0;
    }


    class ClassifyViewHolder extends RecyclerView.ViewHolder {



        public ClassifyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Callback for a tapped channel; while none is set, taps are ignored.
     */
    public interface SetMoreChannelPopListener {
         void onClickChannel(CourseChannelBean editChannelBean );
    }

}
