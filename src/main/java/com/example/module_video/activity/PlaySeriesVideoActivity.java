/*
 * Shows one channel's courses in a vertical list. onCreate builds the list and then asks
 * SeriesVideoPresenter for the courses of the CHANNEL_ID extra, and onSeriesList puts each
 * delivered list into the adapter.
 */
package com.example.module_video.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.module.common.base.BaseActivity;
import com.example.module_video.R;
import com.example.module_video.adapter.CourseListAdapter;
import com.example.module_video.bean.CourseInfo;
import com.example.module_video.callback.GetSeriesListCallBack;
import com.example.module_video.presenter.SeriesVideoPresenter;

import java.util.List;

/**
 * 系列课: the courses of one channel (CHANNEL_ID); a course opens its player.
 */
public class PlaySeriesVideoActivity extends BaseActivity implements GetSeriesListCallBack {
    /**
     * Created and attached in onCreate before the request is sent, so it already exists when
     * onSeriesList runs.
     */
    private CourseListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_video);
        ((TextView) findViewById(R.id.titleTv)).setText("系列课");
        findViewById(R.id.icon_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView seriesRv = (RecyclerView) findViewById(R.id.seriesRv);
        // A RecyclerView lays out nothing without a layout manager; this one stacks the rows
        // vertically.
        seriesRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CourseListAdapter(this);
        seriesRv.setAdapter(adapter);
        // The activity itself is passed as the callback, so the results arrive in onSeriesList.
        new SeriesVideoPresenter(this, this).getSeriesCourseList(getIntent().getStringExtra("CHANNEL_ID"), this);
    }

    @Override
    public void onSeriesList(List<CourseInfo> courseInfoList, int lastCourseId) {
        adapter.clear();
        adapter.addAll(courseInfoList);
    }
}
