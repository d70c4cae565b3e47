package com.example.module.trainclass;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.example.module.AppTest;

import java.lang.reflect.Field;
import java.util.Map;

import stubserver.StubServer;

/**
 * Shared by the training class tests: logs in through the stub server as the app does, and finds
 * and scrolls lists as a user would.
 */
public final class TrainTest {

    public static StubServer login() {
        StubServer server = AppTest.server();
        AppTest.login("demo", "demo123");
        return server;
    }

    /**
     * A route to a screen outside this part (not in the build) leads to a plain activity, so the
     * test sees the intent and its extras; a route the app holds is left as it is.
     */
    @SuppressWarnings("unchecked")
    public static void routeOutsideThePart(String path) {
        String group = path.split("/")[1];
        try {
            LogisticsCenter.completion(new Postcard(path, group));
        } catch (NoRouteFoundException e) {
            try {
                Field routes = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes");
                routes.setAccessible(true);
                ((Map<String, RouteMeta>) routes.get(null)).put(path,
                        RouteMeta.build(RouteType.ACTIVITY, android.app.Activity.class, path, group, null, -1, 0));
            } catch (ReflectiveOperationException r) {
                throw new IllegalStateException(r);
            }
        }
    }

    public static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger drags the list up and rests before it lifts (no fling). */
    public static void swipeUp(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() - 5;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 8; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 50, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, y - 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1001, MotionEvent.ACTION_UP, x, y - 400, 0));
    }

    private TrainTest() {
    }
}
