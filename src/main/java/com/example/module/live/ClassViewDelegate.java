/*
 * Hands the live module's screen to the shared delegate contract: every tag yields a fresh
 * LiveFragment, and no standalone view.
 */
package com.example.module.live;

import android.support.annotation.Keep;
import android.view.View;

import com.example.module.common.base.BaseFragment;
import com.example.module.common.base.IViewDelegate;

@Keep
public class ClassViewDelegate implements IViewDelegate {
    @Override
    public BaseFragment getFragment(String tag) {
        return LiveFragment.newInstance();
    }

    @Override
    public View getView(String tag) {
        return null;
    }
}
