/*
 * Answers fragment requests for the account module with the "me" screen and offers no standalone
 * view.
 */
package com.example.module.account;

import android.support.annotation.Keep;
import android.view.View;

import com.example.module.common.base.BaseFragment;
import com.example.module.common.base.IViewDelegate;
import com.example.module.me.MeFragment;

@Keep
public class AccountViewDelegate implements IViewDelegate {
    @Override
    public BaseFragment getFragment(String uri) {
        // The uri is ignored; each call returns a new MeFragment.
        return MeFragment.newInstance();
    }

    @Override
    public View getView(String uri) {
        // Every uri yields null here, so callers must handle a missing view.
        return null;
    }
}
