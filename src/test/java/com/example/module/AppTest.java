package com.example.module;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.example.module.common.bean.User;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.utils.AlertDialogUtils;
import com.example.module.main.Login.presenter.LoginPresenter;
import com.example.module.main.Login.view.LoginContract;

import org.junit.Assert;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;

import java.util.function.BooleanSupplier;

import keystore.AndroidKeyStoreStandIn;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: starts the stub server once, points the JVM proxy at it, and idles the
 * main looper until the app has what a reply brings.
 */
public final class AppTest {
    private static StubServer server;

    public static StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
            System.setProperty("http.nonProxyHosts", "");
        }
        User.getInstance().reset();
        AlertDialogUtils.is401DialogShow = false;
        AndroidKeyStoreStandIn.install();
        httpsToStubServer();
        pointRouterAtThisApp();
        return server;
    }

    /**
     * The stub server speaks plain HTTP behind the JVM's http proxy, so the app's calls to https
     * addresses are sent to it as http (the same host and path).
     */
    private static void httpsToStubServer() {
        try {
            OkHttpClient client = client();
            Interceptor plain = chain -> chain.proceed(chain.request().newBuilder()
                    .url(chain.request().url().newBuilder().scheme("http").port(80).build()).build());
            Field interceptors = OkHttpClient.class.getDeclaredField("interceptors");
            interceptors.setAccessible(true);
            interceptors.set(client, Collections.singletonList(plain));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static OkHttpClient client() throws ReflectiveOperationException {
        Field field = OkHttpUtil.class.getDeclaredField("CLIENT");
        field.setAccessible(true);
        return (OkHttpClient) field.get(null);
    }

    /**
     * Waits until the app has no call queued or in flight and has been handed every reply, for
     * screens whose requests race each other.
     */
    public static void waitForReplies() {
        waitFor(() -> {
            try {
                return client().dispatcher().runningCallsCount() + client().dispatcher().queuedCallsCount() == 0;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * ARouter keeps the context of the first Application it was initialised with in static
     * fields, and Robolectric makes a new Application for each test in the same class loader.
     */
    private static void pointRouterAtThisApp() {
        try {
            for (Class<?> c : new Class<?>[]{Class.forName("com.alibaba.android.arouter.launcher._ARouter"), LogisticsCenter.class}) {
                Field context = c.getDeclaredField("mContext");
                context.setAccessible(true);
                context.set(null, RuntimeEnvironment.getApplication());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs in through the stub server the way the login screen does. */
    public static void login(String account, String password) {
        new LoginPresenter(new LoginContract.View() {
            @Override
            public void onLoginSuccess() {
            }

            @Override
            public void showLoginFailure(int type, String message) {
            }

            @Override
            public void setPresenter(LoginContract.Presenter presenter) {
            }
        }).requestLogin(account, password, "", "mac");
        waitFor(() -> User.getInstance().isLogin());
    }

    /**
     * Shows the list's last item, then lets the list stop there twice, as two quick flings at
     * its end do, before any reply is handed over.
     */
    public static void stopTwiceAtTheEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 2; i++) {
            list.fling(0, 20000);
            list.stopScroll();
        }
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            Assert.assertTrue("timed out waiting for the app", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private AppTest() {
    }
}
