package com.example.module.common.base;

import android.app.Application;
import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Method;

public class BaseApplication extends Application {
    private static final String ROUTES = "com.alibaba.android.arouter.routes.ARouter$$";
    private static BaseApplication ins;

    public static BaseApplication getIns() {
        return ins;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ins = this;
        registerRoutes();
        ARouter.init(this);
    }

    /**
     * 登记编译时生成的路由表（与 ARouter 的 register 插件在打包时插入的调用相同）
     */
    private void registerRoutes() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : new String[]{"Root$$arouterapi", "Providers$$arouterapi", "Root$$app", "Providers$$app"}) {
                register.invoke(null, ROUTES + table);
            }
        } catch (Exception e) {
            Log.e("BaseApplication", "register routes", e);
        }
    }
}
