/*
 * Returns the application instance as a Context for code that has none of its own.
 */
package com.example.module.common.utils;

import android.content.Context;

import com.example.module.common.base.BaseApplication;

public class Utils {

    public static Context getContext() {
        return BaseApplication.getIns();
    }
}
