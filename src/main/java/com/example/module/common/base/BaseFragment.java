/*
 * Gives fragments a fixed start-up order: once the host activity is created, initViews runs and
 * then loadDatas, so loading can rely on views set up in initViews.
 */
package com.example.module.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

/**
 * 页面的视图由子类在 onCreateView 中创建，创建后依次调用 initViews 和 loadDatas
 */
public abstract class BaseFragment extends Fragment {

    public abstract void initViews();

    public abstract void loadDatas();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        loadDatas();
    }

    public Activity getHoldingActivity() {
        return getActivity();
    }
}
