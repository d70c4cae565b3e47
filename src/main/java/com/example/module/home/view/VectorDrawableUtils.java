/*
 * Loads a drawable through AppCompatResources, which can inflate vector drawables on platform
 * versions that lack built-in vector support.
 */
package com.example.module.home.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;

public class VectorDrawableUtils {

    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
