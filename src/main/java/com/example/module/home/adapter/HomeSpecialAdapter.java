/*
 * Supplies the pages of a ViewPager of topic cards, each showing a name, a course count and an
 * image from a SpecialListBean. The image is loaded through Glide with a Referer header and falls
 * back to a default drawable. A tap sends a logged-out user to the login route; otherwise it opens
 * the channel course screen for that topic through ARouter. Pages follow the pager lifecycle:
 * inflate and add in instantiateItem, use the view as its own key, remove it in destroyItem, and
 * return POSITION_NONE so a data change rebuilds every page.
 */
package com.example.module.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.example.module.common.bean.User;
import com.example.module.common.glide.GlideApp;
import com.example.module.home.R;
import com.example.module.home.data.bean.SpecialListBean;

import java.util.List;

public class HomeSpecialAdapter extends PagerAdapter {
    private Context context;
    private List<SpecialListBean> datas;


    public HomeSpecialAdapter(Context context, List<SpecialListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * 设置item的宽度比，默认返回1
     */
    @Override
    public float getPageWidth(int position) {
        // Each page is 0.45 of the pager width, so two pages fill 0.9 and a sliver of a third
        // stays visible.
        return 0.45f;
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_special, container, false);
        TextView nameTv = view.findViewById(R.id.nameTv);
        ImageView iconIv = view.findViewById(R.id.iconIv);
        TextView numberTv = view.findViewById(R.id.numberTv);
        LinearLayout speciall =view.findViewById(R.id.speciall);
        final SpecialListBean specialListBean = datas.get(position);
        // When the image string is null or empty no load starts, and the ImageView keeps whatever
        // the layout defines.
        if (!TextUtils.isEmpty(specialListBean.getImg())) {
            // The URL is wrapped in a GlideUrl so the Referer header goes out with the image
            // request. The same drawable serves as both placeholder and error image.
            GlideUrl gliderUrl = new GlideUrl(specialListBean.getImg(), new LazyHeaders.Builder().addHeader("Referer", "https://www.online-study.example").build());
            GlideApp.with(context).load(gliderUrl).error(R.mipmap.img_study).placeholder(R.mipmap.img_study).into(iconIv);
        }
        nameTv.setText(specialListBean.getName());
        numberTv.setText("课程数量   "+specialListBean.getCourseCount());
        //点击事件
        speciall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked when the card is tapped, not when it is bound, so a user who
                // logs in later can tap the same page without a rebuild.
                if (!User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                    return;
                }
                // The topic id is passed as a string extra by concatenating it with an empty
                // string. SEARCH and STATE are fixed at 1 and 0 for every topic.
                ARouter.getInstance().build("/courses/ChannalCourseActivity")
                        .withString("TITLE", specialListBean.getName())
                        .withString("CHANNELID",""+specialListBean.getId())
                        .withInt("SEARCH", 1)
                        .withInt("STATE", 0)
                        .navigation();
            }
        });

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
