/*
 * Stand-in for XBanner's page transformers (com.stx.xhb.xbanner.transformers): the named page
 * animations, each a plain ViewPager.PageTransformer.
 */
package com.stx.xhb.xbanner.transformers;

import android.support.v4.view.ViewPager;
import android.view.View;

public enum Transformer implements ViewPager.PageTransformer {
    Default;

    @Override
    public void transformPage(View page, float position) {
    }
}
