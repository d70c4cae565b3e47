/*
 * Shows training classes from search results as list rows, with name, enrolment count, address,
 * training and sign-up periods, and an enrolment-status badge. Each row's holder reformats the
 * server's date-time strings to a short dotted date. Tapping a row opens the class detail screen
 * only for classes the user has joined, and shows a toast otherwise.
 */
package com.example.module.trainclass.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.example.module.common.easyrecycleview.adapter.BaseViewHolder;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.utils.ToastUtils;
import com.example.module.trainclass.R;
import com.example.module.trainclass.activity.PxDetailActivity;
import com.example.module.trainclass.bean.PxbInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SearchAdapter extends RecyclerArrayAdapter<PxbInfo> {
    Context mContext;

    public SearchAdapter(Context context) {
        super(context);
        mContext=context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new InterviewListHolder(parent);
    }
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * Builds a new formatter on each call, so no formatter state is shared between rows; the text
     * must match "yyyy-MM-dd HH:mm:ss" from its start or ParseException is thrown.
     */
    Date getDateWithDateString(String dateString) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.parse(dateString);
    }

    private class InterviewListHolder extends BaseViewHolder<PxbInfo> {
        TextView pxNameTv = (TextView)$(R.id.pxNameTv);
        TextView signTimeTv = (TextView)$(R.id.signTimeTv);
        TextView pxAddressTv = (TextView)$(R.id.pxAddressTv);
        TextView pxTimeTv = (TextView)$(R.id.pxTimeTv);
        /**
         * The badge is fetched with findViewById instead of $, and the constructor makes it
         * non-focusable and non-clickable so taps on it reach the row's listener.
         */
        Button pxStatusTv = (Button) itemView.findViewById(R.id.pxStatusTv);
        TextView pxStatuTv = (TextView)$(R.id.pxStatuTv);
        public InterviewListHolder(ViewGroup parent) {
            super(parent, R.layout.layout_px_item);
            pxStatusTv.setFocusable(false);
            pxStatusTv.setClickable(false);
        }
        @Override
        public void setData(PxbInfo data) {
            super.setData(data);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the exact status "Join" opens the detail screen, with the class id
                    // passed as PXB_ID; the status string must not be null.
                    if(data.getStatus().equals("Join")){
                        Intent intent = new Intent(mContext, PxDetailActivity.class);
                        intent.putExtra("PXB_ID",data.getId());
                        mContext.startActivity(intent);
                    }else{
                        ToastUtils.showShortToast("该培训班未报名，请联系管理员");
                    }
                }
            });
            pxAddressTv.setText("培训地点: "+data.getAddress());
            // For example, a class with a user count of 12 shows as its name followed by "
            // (12人报名)".
            pxNameTv.setText(data.getName()+" ("+data.getUserCount()+"人报名)");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
            Date dateStartTime = null;
            Date dateEndTime = null;
            Date dateSingEndTime = null;

            // If any of the four dates fails to parse, both the training time and the sign-up
            // time labels are cleared.
            try {
                dateStartTime = getDateWithDateString(data.getStartDate());
                dateEndTime = getDateWithDateString(data.getEndDate());
                // parsed only to validate the sign-up start date
                getDateWithDateString(data.getSignStartDate());
                dateSingEndTime = getDateWithDateString(data.getSignEndDate());
                pxTimeTv.setText("培训时间: "+sdf.format(dateStartTime)+" - "+sdf.format(dateEndTime));
                signTimeTv.setText("报名时间: 截止到"+sdf.format(dateSingEndTime));
            } catch (ParseException e) {
                pxTimeTv.setText("");
                signTimeTv.setText("");
                e.printStackTrace();
            }
            // The status line is hidden on every bind, so its fixed text is not visible while it
            // stays gone.
            pxStatuTv.setVisibility(View.GONE);
            pxStatuTv.setText("培训状态：进行中");
            // "Join" and any unrecognised value share the blue background, and only "UnJoin" gets
            // the normal one; the label text is what separates joined from under review.
            if(data.getStatus().equals("Join")){
                pxStatusTv.setText("已报名");
                pxStatusTv.setBackgroundResource(R.drawable.btn_blue);
            }else if(data.getStatus().equals("UnJoin")){
                pxStatusTv.setBackgroundResource(R.drawable.btn_nomal);
                pxStatusTv.setText("未报名");
            }else {
                pxStatusTv.setBackgroundResource(R.drawable.btn_blue);
                pxStatusTv.setText("审核中");
            }

        }
    }
}
