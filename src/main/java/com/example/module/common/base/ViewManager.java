/*
 * Keeps a process-wide list of open activities. BaseActivity adds itself on create and removes
 * itself on destroy, and exitApp finishes every listed activity.
 */
package com.example.module.common.base;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的页面，退出应用时全部关闭
 */
public class ViewManager {
    private static final ViewManager INSTANCE = new ViewManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ViewManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void finishActivity(Activity activity) {
        activities.remove(activity);
    }

    public void exitApp(Context context) {
        // Iterates over a copy because finishing may remove entries from the list. The given
        // context is finished too when it is an activity.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
