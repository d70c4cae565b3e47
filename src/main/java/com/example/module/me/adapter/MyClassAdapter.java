/*
 * Shows the user's training classes. Each row gets the class name, a status badge, the finished
 * required credit hours and a date range, and a click opens the class detail route with the class
 * id. LiveRoomViewHolder finds its views once in its constructor, and setData fills them each time
 * an item is bound. Start and end arrive as full timestamp strings; getDateWithDateString parses
 * them and they are shown again as year.month.day. The outer context supplies the drawables and
 * colors.
 */
package com.example.module.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module.common.easyrecycleview.adapter.BaseViewHolder;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.utils.TimeUtil;
import com.example.module.me.R;
import com.example.module.me.bean.MyTrainingClassNewBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 我的培训班列表适配器
 *
 */

public class MyClassAdapter extends RecyclerArrayAdapter<MyTrainingClassNewBean> {

    /**
     * The holder uses this outer context for drawables and colors, while inflation uses
     * getContext() from the superclass.
     */
    private Context context;

    public MyClassAdapter(Context context) {
        super(context);
        this.context = context;
    }

    //接受一个日期格式的字符串，返回一个日期类型
    Date getDateWithDateString(String dateString) throws ParseException {
        //实例化一个格式化模板的时间格式
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //将字符串转换为date类型
        // The string must have the full "yyyy-MM-dd HH:mm:ss" form. A date-only value such as
        // "2020-01-05" throws ParseException, which setData catches.
        return dateFormat.parse(dateString);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every viewType gets the same item_myclass_room row. It is inflated with attachToRoot
        // false so that the RecyclerView can add it itself.
        return new LiveRoomViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_myclass_room, parent, false));
    }


    class LiveRoomViewHolder extends BaseViewHolder<MyTrainingClassNewBean> {
        //View
        private View itemView;
        /**
         * These are looked up once per holder in the constructor and then reused on every bind.
         */
        private TextView myclass_FinishRequiredCreditTv, peacewordtitleTv, peacewordcontentTv, peaceworddataTv, myclass_stantsTv;

        public LiveRoomViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            myclass_FinishRequiredCreditTv = (TextView) itemView.findViewById(R.id.myclass_FinishRequiredCreditTv);
            peacewordtitleTv = (TextView) itemView.findViewById(R.id.peaceword_titleTv);
            peacewordcontentTv = (TextView) itemView.findViewById(R.id.peaceword_contentTv);
            peaceworddataTv = (TextView) itemView.findViewById(R.id.peaceword_dataTv);
            myclass_stantsTv = (TextView) itemView.findViewById(R.id.myclass_stantsTv);
        }


        @Override
        public void setData(final MyTrainingClassNewBean data) {
            super.setData(data);

            //点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                // The listener is replaced on every bind and captures data, so a click always
                // routes with the id of the item bound last to this row.
                @Override
                public void onClick(View v) {
                    //item点击事件
                    ARouter.getInstance().build("/trainclass/PxDetailActivity").
                            withInt("PXB_ID", data.getId()).navigation();
                }
            });

            /***格式化时间****/
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
            // These stay null unless parsing succeeds, and the display check below tests exactly
            // that.
            Date dateTime = null;
            Date endTime = null;


            peacewordtitleTv.setText(data.getName() + "");
            // compareExamTime's result picks the badge. Only -1, -2 and 1 are handled; any other
            // result sets no background, so the view keeps whatever background it already had.
            int state = TimeUtil.compareExamTime(data.getStartDate(), data.getEndDate());
            if (state == -1) {
                myclass_stantsTv.setBackground(context.getResources().getDrawable(R.mipmap.ic_mark_weikaishi));
            } else if (state == -2) {
                myclass_stantsTv.setBackground(context.getResources().getDrawable(R.mipmap.ic_mark_jieshu));
            } else if (state == 1) {
                myclass_stantsTv.setBackground(context.getResources().getDrawable(R.mipmap.ic_mark_jinxingzhong));
            }

            // Zero is written as a literal "0学时" in gray. Any other value is concatenated as it
            // comes and shown in the class color.
            if (data.getFinishRequiredCredit() == 0) {
                myclass_FinishRequiredCreditTv.setText("0" + "学时");
                myclass_FinishRequiredCreditTv.setTextColor(context.getResources().getColor(R.color.gray3));
            } else {
                myclass_FinishRequiredCreditTv.setText(data.getFinishRequiredCredit() + "学时");
                myclass_FinishRequiredCreditTv.setTextColor(context.getResources().getColor(R.color.px_class));
            }

            // Both dates are parsed in one try, so if the start fails the end is never parsed and
            // stays null. A value in yyyy-MM-dd HH:mm:ss form is shown by sdf as yyyy.MM.dd, which
            // drops the time of day.
            try {
                dateTime = getDateWithDateString(data.getStartDate());
                endTime = getDateWithDateString(data.getEndDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // 日期解析失败时不显示时间段
            if (dateTime != null && endTime != null) {
                peaceworddataTv.setText(sdf.format(dateTime) + "-" + sdf.format(endTime));
            } else {
                // The text is cleared explicitly so that a reused row does not keep the previous
                // item's range.
                peaceworddataTv.setText("");
            }
        }

    }
}
