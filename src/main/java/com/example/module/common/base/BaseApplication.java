package com.example.module.common.base;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module.common.refresh.RefreshLoadLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;

import java.lang.reflect.Method;

/**
 * Sets up the application. onCreate stores the instance for getIns, registers the ARouter route
 * tables and then initializes ARouter. It also sets the default refresh header and footer for
 * RefreshLoadLayout. Route registration runs before ARouter.init. It calls LogisticsCenter's
 * register method by reflection, with access checks turned off, for four generated classes named
 * by ROUTES plus each suffix. A reflection failure is only logged, so start-up continues. The
 * header is a centered text view with a pull-to-refresh hint, wrapped in RefreshHeaderWrapper; the
 * footer is a ClassicsFooter.
 */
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
        RefreshLoadLayout.setDefaultRefreshHeaderCreator((context, layout) -> new RefreshHeaderWrapper(refreshTip(context, "下拉刷新")));
        RefreshLoadLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    private static TextView refreshTip(Context context, String text) {
        TextView tip = new TextView(context);
        tip.setText(text);
        tip.setGravity(Gravity.CENTER);
        return tip;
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
