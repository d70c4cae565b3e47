package com.example.module.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.example.module.AppTest;
import com.example.module.common.bean.User;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.main.Login.presenter.LoginPresenter;
import com.example.module.main.Login.view.LoginContract;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the home and live tests: logs in through the stub server and reads the screens the
 * app starts.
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
