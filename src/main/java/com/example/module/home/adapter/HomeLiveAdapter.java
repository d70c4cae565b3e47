/*
 * Supplies the pages of a ViewPager of live sessions, one inflated view per LiveInfo showing
 * state, title, teacher, content and start time. Each page is built fresh in instantiateItem,
 * added to the container and returned as its own key. isViewFromObject matches that key by
 * identity, and destroyItem removes the page. getItemPosition returning POSITION_NONE makes every
 * page rebuild after notifyDataSetChanged.
 */
package com.example.module.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.module.common.utils.ToastUtils;
import com.example.module.home.R;
import com.example.module.home.data.bean.LiveInfo;

import java.util.List;

public class HomeLiveAdapter extends PagerAdapter {
    private Context context;
    private List<LiveInfo> datas;


    public HomeLiveAdapter(Context context, List<LiveInfo> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * 设置item的宽度比，默认返回1
     */
    @Override
    public float getPageWidth(int position) {
        // Each page takes 90% of the pager width, so the edge of the next page stays visible. The
        // same fraction is returned for every position.
        return 0.9f;
    }

    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_live, container, false);
        TextView liveStateTv =view.findViewById(R.id.liveStateTv);
        TextView liveTitleTv =view.findViewById(R.id.liveTitleTv);
        TextView liveTeacherTv =view.findViewById(R.id.liveTeacherTv);
        TextView liveContentTv =view.findViewById(R.id.liveContentTv);
        view.findViewById(R.id.iv_home_head);
        TextView liveTimeTv =view.findViewById(R.id.liveTimeTv);
        final LiveInfo liveInfo=datas.get(position);
        // State 0 means not yet live; any other value, including a negative one, is shown as live.
        if (liveInfo.getState()==0){
            liveStateTv.setText("还未直播");
            liveStateTv.setBackgroundResource(R.mipmap.pic_weizhizhibo_mark);
        }else {
            liveStateTv.setText("直播中");
            liveStateTv.setBackgroundResource(R.mipmap.pic_zhizhibozhong_mark);
        }
        liveTitleTv.setText(liveInfo.getTitle());
        liveTeacherTv.setText(liveInfo.getTearchName());
        liveContentTv.setText(liveInfo.getContent());
        liveTimeTv.setText("开课时间："+liveInfo.getTime());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only sessions that are not yet live react to a tap, with a short toast. Live
                // ones do nothing here.
                if (liveInfo.getState()==0){
                    ToastUtils.showShortToast("直播未开始");
                }
            }
        });

        // The page must be added to the container before it is returned, or the pager has nothing
        // to show for it.
        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
