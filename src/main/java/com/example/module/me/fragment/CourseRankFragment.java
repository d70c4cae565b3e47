/*
 * Shows the course ranking, with play count as the score column. The fragment inflates the shared
 * rank layout, then sets up the list widget and its two header labels in initViews. In loadDatas
 * it builds a presenter around that widget and starts it, so the presenter drives what the list
 * shows.
 */
package com.example.module.me.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.module.common.base.BaseFragment;
import com.example.module.me.R;
import com.example.module.me.contract.RankListContract;
import com.example.module.me.presenter.RankListPresenter;
import com.example.module.me.widget.RankActiveListView;

public class CourseRankFragment extends BaseFragment {
    private RankActiveListView rankActiveListView;
    private TextView rankKindTv, rankScoreTv;
    private RankListContract.Presenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initViews() {
        rankActiveListView = getView().findViewById(R.id.rankActiveLv);
        // Rank type "2" is what separates this screen from the student ranking, which sets "1" on
        // the same widget.
        rankActiveListView.setRankType("2");
        rankKindTv = getView().findViewById(R.id.rankKindTv);
        rankKindTv.setText("课程");
        rankScoreTv = getView().findViewById(R.id.rankScoreTv);
        rankScoreTv.setText("播放次数");
    }

    @Override
    public void loadDatas() {
        // Needs initViews to have run first; otherwise rankActiveListView is still null when it is
        // handed to the presenter.
        mPresenter = new RankListPresenter(rankActiveListView, getContext());
        mPresenter.start();
    }
}
