package com.alibaba.android.arouter.core;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.PretreatmentService;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: while started, every ARouter navigation is recorded here and goes no further, so
 * a test sees the route (and its extras) a tap asks for, whether or not that screen is built.
 * It sits in ARouter's package to reach the route tables.
 */
public class RouteRecorder implements PretreatmentService {
    private static final String PATH = "/test/RouteRecorder";
    public static final List<Postcard> REQUESTED = new ArrayList<>();

    public static void start() {
        REQUESTED.clear();
        RouteMeta meta = RouteMeta.build(RouteType.PROVIDER, RouteRecorder.class, PATH, "test", null, -1, Integer.MIN_VALUE);
        Warehouse.providersIndex.put(PretreatmentService.class.getName(), meta);
        Warehouse.routes.put(PATH, meta);
    }

    public static void stop() {
        Warehouse.providersIndex.remove(PretreatmentService.class.getName());
        Warehouse.routes.remove(PATH);
        Warehouse.providers.remove(RouteRecorder.class);
    }

    @Override
    public boolean onPretreatment(Context context, Postcard postcard) {
        REQUESTED.add(postcard);
        return false;
    }

    @Override
    public void init(Context context) {
    }
}
