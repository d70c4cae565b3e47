/*
 * Lets a module hand out a fragment or a view looked up by name.
 */
package com.example.module.common.base;

import android.view.View;

/**
 * 各模块向主页提供页面的入口
 */
public interface IViewDelegate {
    BaseFragment getFragment(String name);

    View getView(String name);
}
