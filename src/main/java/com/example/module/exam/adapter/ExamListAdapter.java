/*
 * Binds exam entries to list rows. The adapter creates one ExamViewHolder for each row. Each
 * holder fills in the name, the start-to-end time range and a status label from an ExamInfoBean.
 * TimeUtil.compareExamTime, applied to the two time strings, picks both the label text and its
 * color.
 */
package com.example.module.exam.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.module.common.easyrecycleview.adapter.BaseViewHolder;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.utils.TimeUtil;
import com.example.module.exam.R;
import com.example.module.exam.bean.ExamInfoBean;

/**
 * 考试列表适配器：名称、考试时间和状态
 */
public class ExamListAdapter extends RecyclerArrayAdapter<ExamInfoBean> {

    public ExamListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExamViewHolder(parent);
    }

    /**
     * Holder for one row of the item_exam layout. The three text views are found once in the
     * constructor and then reused on every setData call.
     */
    class ExamViewHolder extends BaseViewHolder<ExamInfoBean> {
        private TextView nameTv, timeTv, statusTv;

        ExamViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_exam);
            nameTv = $(R.id.exam_nameTv);
            timeTv = $(R.id.exam_timeTv);
            statusTv = $(R.id.exam_statusTv);
        }

        @Override
        public void setData(ExamInfoBean data) {
            nameTv.setText(data.getName());
            // The range is built from the raw start and end strings, unformatted, with a label in
            // front and a separator between them.
            timeTv.setText("考试时间：" + data.getStartTime() + " 至 " + data.getEndTime());
            // Result -1 shows "not started" in the exam_not_start color, -2 shows "ended" in gray,
            // and 1 shows "in progress" in the exam_running color. Any other value empties the
            // label.
            switch (TimeUtil.compareExamTime(data.getStartTime(), data.getEndTime())) {
                case -1:
                    statusTv.setText("未开始");
                    statusTv.setTextColor(getContext().getResources().getColor(R.color.exam_not_start));
                    break;
                case -2:
                    statusTv.setText("已结束");
                    statusTv.setTextColor(getContext().getResources().getColor(R.color.text_gray));
                    break;
                case 1:
                    statusTv.setText("进行中");
                    statusTv.setTextColor(getContext().getResources().getColor(R.color.exam_running));
                    break;
                default:
                    statusTv.setText("");
                    break;
            }
        }
    }
}
