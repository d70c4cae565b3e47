/*
 * Binds TeacherListBean items into item_home_teacher rows. Each row shows the name, work group and
 * business, a representative course, counts of included courses and views, a star rating, and an
 * avatar. The avatar is loaded with a Referer header, or reset to a default image when the URL is
 * empty.
 */
package com.example.module.teacher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.example.module.common.base.BaseRecyclerViewAdapter;
import com.example.module.common.glide.GlideApp;
import com.example.module.teacher.R;
import com.example.module.teacher.bean.TeacherListBean;

/**
 * 首页 师资库Adapter
 */
public class TeacherListAdapter extends BaseRecyclerViewAdapter<TeacherListBean> {

    private Context context;

    /**
     * The context is kept for the Glide calls in loadData.
     */
    public TeacherListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_teacher;
    }

    @Override
    public void loadData(BaseViewHolder holder, TeacherListBean itemData, int position) {

        ImageView iv_home_head = (ImageView) holder.findViewById(R.id.iv_home_head);
        TextView expressNameTv = (TextView) holder.findViewById(R.id.expressNameTv);
        TextView expressContentTv = (TextView) holder.findViewById(R.id.expressContentTv);
        TextView expressTeacherTv = (TextView) holder.findViewById(R.id.expressTeacherTv);

        TextView expressincludedcourseTV = (TextView) holder.findViewById(R.id.expressincludedcourseTV);
        TextView expressBrowseNumTV = (TextView) holder.findViewById(R.id.expressBrowseNumTV);
        RatingBar expressrating_bar = (RatingBar) holder.findViewById(R.id.expressrating_bar);

        // Concatenating with "" turns the value into text before setting it.
        expressNameTv.setText("" + itemData.getTeacherName());
        // 工作组 行业
        expressContentTv.setText(itemData.getWorkGroup() + "  " + itemData.getBusiness());
        // 代表课程
        expressTeacherTv.setText("代表课程：《" + itemData.getCourseName() + "》");

        if (TextUtils.isEmpty("" + itemData.getIncludedCourse())) {
            expressincludedcourseTV.setText("0个收录课程");
        } else {
            // The count is followed by a fixed suffix, e.g. 5 shows as "5" plus the suffix.
            expressincludedcourseTV.setText("" + itemData.getIncludedCourse() + "个收录课程");
        }

        if (TextUtils.isEmpty("" + itemData.getBrowseNum())) {
            expressBrowseNumTV.setText("0浏览");
        } else {
            // The browse count is shown the same way, as the number followed by its suffix.
            expressBrowseNumTV.setText("" + itemData.getBrowseNum() + "浏览");
        }

        // The star value from the bean is passed straight to the RatingBar.
        expressrating_bar.setRating(itemData.getStar());

        // A request is made only for a non-empty URL, so an empty one starts no load and the view
        // shows the placeholder.
        if (!TextUtils.isEmpty(itemData.getImg())) {
            // The Referer header is carried inside the GlideUrl and sent with the avatar request.
            GlideUrl gliderUrl = new GlideUrl(itemData.getImg(),
                    new LazyHeaders.Builder()
                            .addHeader("Referer", "https://www.sample-school.example")
                            .build());

            GlideApp.with(context)
                    .load(gliderUrl)
                    .error(R.mipmap.teacher_tx)
                    .placeholder(R.mipmap.teacher_tx)
                    .into(iv_home_head);
        } else {
            // Clearing cancels any pending load on this recycled view, so an earlier row's avatar
            // cannot arrive after the default image is set.
            GlideApp.with(context).clear(iv_home_head);
            iv_home_head.setImageResource(R.mipmap.teacher_tx);
        }


    }
}
