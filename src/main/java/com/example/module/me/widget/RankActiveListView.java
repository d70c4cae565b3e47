/*
 * A ListView that is itself the ranking view, showing rows through an inner ArrayAdapter it owns.
 * refresh replaces the whole list and load appends, and appended rows continue the numbering. The
 * rank type is set from outside and returned by getRankType; the presenter setter stores nothing.
 */
package com.example.module.me.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.module.common.utils.ToastUtils;
import com.example.module.me.R;
import com.example.module.me.bean.RankListBean;
import com.example.module.me.contract.RankListContract;

import java.util.List;

/**
 * 排行榜列表：名次、名称和分值（学时或播放次数）
 */
public class RankActiveListView extends ListView implements RankListContract.View {
    private final ArrayAdapter<RankListBean> adapter;
    private String rankType;

    public RankActiveListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new ArrayAdapter<RankListBean>(context, R.layout.item_rank) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row when one is offered and inflates item_rank only when none
                // exists. All three text fields are rewritten below, so no text from the old row
                // remains.
                View view = convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(R.layout.item_rank, parent, false);
                // The rank shown is position plus one, so the first row reads 1 and rows appended
                // after ten existing ones start at 11.
                RankListBean bean = getItem(position);
                ((TextView) view.findViewById(R.id.rankNoTv)).setText(String.valueOf(position + 1));
                ((TextView) view.findViewById(R.id.rankNameTv)).setText(bean.getName());
                ((TextView) view.findViewById(R.id.rankValueTv)).setText(bean.getScore());
                return view;
            }
        };
        setAdapter(adapter);
    }

    public void setRankType(String rankType) {
        this.rankType = rankType;
    }

    @Override
    public String getRankType() {
        return rankType;
    }

    @Override
    public void refresh(List<RankListBean> rankListBeanList) {
        // Clearing before adding makes refresh a full replacement; load skips this step and
        // appends.
        adapter.clear();
        adapter.addAll(rankListBeanList);
    }

    @Override
    public void load(List<RankListBean> rankListBeanList) {
        adapter.addAll(rankListBeanList);
    }

    @Override
    public void showError() {
        ToastUtils.showShortToast("排行榜加载失败");
    }

    @Override
    public void setPresenter(RankListContract.Presenter presenter) {
    }
}
