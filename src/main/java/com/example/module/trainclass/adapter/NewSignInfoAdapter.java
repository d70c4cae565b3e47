/*
 * Binds each SignData to a row showing the record's day and four status chips: morning sign-in,
 * morning sign-out, afternoon sign-in and afternoon sign-out. The base RecyclerArrayAdapter asks
 * OnCreateViewHolder for an InterviewListHolder and then calls its setData with each row's item.
 * Date strings are parsed by getDateWithDateString and shown again in a shorter day-only pattern.
 */
package com.example.module.trainclass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.module.common.easyrecycleview.adapter.BaseViewHolder;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.trainclass.R;
import com.example.module.trainclass.bean.SignData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NewSignInfoAdapter extends RecyclerArrayAdapter<SignData> {

    Context mContext;

    public NewSignInfoAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new InterviewListHolder(parent);
    }


    //将日期字符串解析为Date
    Date getDateWithDateString(String dateString) throws ParseException {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // calls. The input must be a full date and time in this pattern, or parse throws
        // ParseException.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.parse(dateString);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // Only delegates, so binding still goes through the holder's setData.
        super.onBindViewHolder(holder, position, payloads);
    }

    private class InterviewListHolder extends BaseViewHolder<SignData> {
        View itemView;
        TextView signDetailTimeTv;
        TextView amInTv;
        TextView amOutTv;
        TextView pmInTv;
        TextView pmOutTv;
        public InterviewListHolder(ViewGroup parent) {
            super(parent, R.layout.layout_signdetail_item);
            signDetailTimeTv = $(R.id.signDetailTimeTv);
            amInTv = $(R.id.amInDetailTv);
            amOutTv = $(R.id.amOutDetailTv);
            pmInTv = $(R.id.pmInDetailTv);
            pmOutTv = $(R.id.pmOutDetailTv);
        }

        @Override
        public void setData(SignData data) {
            super.setData(data);
            // The full timestamp is parsed and then re-formatted with dots, which drops the time
            // of day.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");

            try {
                Date dateTime = getDateWithDateString(data.getSignInDate());
                signDetailTimeTv.setText(sdf.format(dateTime));
            } catch (ParseException e) {
                e.printStackTrace();
                // An unparseable date leaves the date text empty, while the four chips below are
                // still bound.
                signDetailTimeTv.setText("");
            }

            //上午签到
            if (data.getAmSignIn().getSignFlag().equals("false")) {
                // Each chip is treated as unsigned only when its flag is exactly the string
                // "false". Any other value, such as "true", "FALSE" or an empty string, shows
                // signed in green. Both branches set the text and the background, so a recycled
                // row never keeps the previous item's state.
                amInTv.setText("未签");
                amInTv.setBackgroundResource(R.drawable.gray_style);
            } else {
                amInTv.setText("已签");
                amInTv.setBackgroundResource(R.drawable.green_style);
            }
            //上午签退
            if (data.getAmSignOut().getSignFlag().equals("false")) {
                amOutTv.setText("未签");
                amOutTv.setBackgroundResource(R.drawable.gray_style);
            } else {
                amOutTv.setText("已签");
                amOutTv.setBackgroundResource(R.drawable.green_style);
            }
            //下午签到
            if (data.getPmSignIn().getSignFlag().equals("false")) {
                pmInTv.setText("未签");
                pmInTv.setBackgroundResource(R.drawable.gray_style);
            } else {
                pmInTv.setText("已签");
                pmInTv.setBackgroundResource(R.drawable.green_style);
            }
            //下午签退
            if (data.getPmSignOut().getSignFlag().equals("false")) {
                pmOutTv.setText("未签");
                pmOutTv.setBackgroundResource(R.drawable.gray_style);
            } else {
                pmOutTv.setText("已签");
                pmOutTv.setBackgroundResource(R.drawable.green_style);
            }
        }
    }
}
