/*
 * Hands out a new ClassFragment whatever fragment name is asked for and no view for any view name;
 * @Keep stops code shrinking from removing or renaming the class.
 */
package com.example.module.trainclass;

import android.support.annotation.Keep;
import android.view.View;

import com.example.module.common.base.BaseFragment;
import com.example.module.common.base.IViewDelegate;

@Keep
public class ClassViewDelegate implements IViewDelegate {

    @Override
    public BaseFragment getFragment(String fragmentName) {
        return ClassFragment.newInstance();
    }

    @Override
    public View getView(String viewName) {
        return null;
    }
}
