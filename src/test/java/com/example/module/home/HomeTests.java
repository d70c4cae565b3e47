package com.example.module.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module.AppTest;
import com.example.module.common.bean.User;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.main.Login.presenter.LoginPresenter;
import com.example.module.main.Login.view.LoginContract;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the home and live tests: logs in through the stub server, gives routes to screens
 * this tree does not hold a plain activity (only where no screen answers the route) so that where
 * they go can be seen, and reads the screens the app starts.
 */
public final class HomeTests {

    public static void login(String account, String password) {
        new LoginPresenter(new LoginContract.View() {
            public void onLoginSuccess() {
            }

            public void showLoginFailure(int type, String message) {
            }

            public void setPresenter(LoginContract.Presenter presenter) {
            }
        }).requestLogin(account, password, "", "mac");
        AppTest.waitFor(() -> User.getInstance().isLogin());
    }

    @SuppressWarnings("unchecked")
    public static void standInFor(String... paths) {
        try {
            java.lang.reflect.Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes");
            field.setAccessible(true);
            Map<String, RouteMeta> routes = (Map<String, RouteMeta>) field.get(null);
            for (String path : paths) {
                try {
                    LogisticsCenter.completion(ARouter.getInstance().build(path));
                    continue;
                } catch (NoRouteFoundException e) {
                    // not in this tree
                }
                routes.put(path, RouteMeta.build(RouteType.ACTIVITY, Activity.class, path, path.split("/")[1], -1, Integer.MIN_VALUE));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Intent peekStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static RecyclerView recycler(EasyRecyclerView list) {
        ViewGroup swipe = list.getSwipeToRefresh();
        return (RecyclerView) (swipe.getChildAt(0) instanceof RecyclerView ? swipe.getChildAt(0) : swipe.getChildAt(1));
    }

    private HomeTests() {
    }
}
