/*
 * Shows a list of CourseInfo items as popup rows with a padded index, course name, teacher,
 * duration and a thumbs-up icon, and passes thumbs-up taps to a registered callback.
 * OnCreateViewHolder returns the same holder type for every view type. The holder finds its views
 * once, in its constructor, and restyles all of them on every setData call. The caller registers a
 * GetThumbsUp through setThumbsUp, and a tap on a row's thumbs-up area passes the row position and
 * course id to it. The adapter itself never changes the item's state.
 */
package com.example.module_video.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.module.common.easyrecycleview.adapter.BaseViewHolder;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module_video.R;
import com.example.module_video.bean.CourseInfo;

import java.util.List;

public class Mp3ListPopAdapter extends RecyclerArrayAdapter<CourseInfo> {
    /**
     * Used by the non-static holder to read the unselected text color.
     */
    Context mContext;

    public Mp3ListPopAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout.
        return new CourseListHolderTable(parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    public void setThumbsUp(GetThumbsUp getThumbsUp) {
        this.getThumbsUp = getThumbsUp;
    }

    /**
     * Null until setThumbsUp runs, so taps made before then are dropped by the holder's null
     * check.
     */
    private GetThumbsUp getThumbsUp;
    public interface GetThumbsUp{
        void getThumbsUp(int pos,String CourseId);
    }


    private class CourseListHolderTable extends BaseViewHolder<CourseInfo> {
        private TextView positionTv;
        private TextView nameTv;
        private TextView teacherTv;
        private TextView timeTv;
        private ImageView dianzanIv;
        private LinearLayout dianzanLl;

        public CourseListHolderTable(ViewGroup parent) {
            super(parent, R.layout.layout_item_pop_mp3list);
            positionTv = $(R.id.positionTv);
            nameTv = $(R.id.nameTv);
            teacherTv = $(R.id.teacherTv);
            timeTv = $(R.id.timeTv);
            dianzanIv = $(R.id.dianzanIv);
            dianzanLl = $(R.id.dianzanLl);
        }

        @Override
        public void setData(CourseInfo data) {
            super.setData(data);
            int position = getPosition()+1;
            // Both branches set all three colors because holders are reused; without the else
            // branch, a recycled row would keep the selected color.
            if (data.isChoosed()) {
                positionTv.setTextColor(Color.parseColor("#096ADC"));
                nameTv.setTextColor(Color.parseColor("#096ADC"));
                teacherTv.setTextColor(Color.parseColor("#096ADC"));
            } else {
                positionTv.setTextColor(mContext.getResources().getColor(R.color.visit_black));
                nameTv.setTextColor(mContext.getResources().getColor(R.color.visit_black));
                teacherTv.setTextColor(mContext.getResources().getColor(R.color.visit_black));
            }

            if (data.isThumbsUp()){
                dianzanIv.setBackgroundResource(R.mipmap.ic_dianzan_list_b);
            }else {
                dianzanIv.setBackgroundResource(R.mipmap.ic_weidianzan_b);

            }

            // Pads with one zero below ten: holder position 0 shows "01", and position 11 shows
            // "12".
            if (position < 10) {
                positionTv.setText("0" + position);
            } else {
                positionTv.setText("" + position);
            }
            nameTv.setText(data.getCourseName());
            teacherTv.setText(data.getTeacherName());
            timeTv.setText("时长："+data.getDuration()+" 分钟");

            // A new listener is set on each bind, and it reads getPosition() at tap time rather
            // than using the value computed above.
            dianzanLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getThumbsUp!=null){
                        getThumbsUp.getThumbsUp(getPosition(),data.getCourseId());
                    }
                }
            });

        }
    }
}
