/*
 * Robolectric tests for the exam tab in MainActivity against the stub server, run for a user with
 * exams, a user with none and no login at all. Helpers reach the fragment by its 考试 tag, then the
 * EasyRecyclerView in it and the row bound at a given adapter position. Each check polls with
 * AppTest.waitFor until the replies have arrived.
 */
package com.example.module.exam;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.module.AppTest;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.event.EventChangeFragmnet;
import com.example.module.main.Login.view.LoginActivity;
import com.example.module.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExamFragmentTest {
    private MainActivity main;
    private ExamFragment exam;

    @Before
    public void setUp() {
        AppTest.server();
    }

    /**
     * A null account skips logging in, so the exam request goes out with no session.
     */
    private void open(String account, String password) {
        if (account != null) {
            AppTest.login(account, password);
        }
        main = Robolectric.setupActivity(MainActivity.class);
        exam = (ExamFragment) main.getSupportFragmentManager().findFragmentByTag("考试");
    }

    private EasyRecyclerView list() {
        return exam.getView().findViewById(R.id.examErv);
    }

    private RecyclerArrayAdapter adapter() {
        return (RecyclerArrayAdapter) list().getAdapter();
    }

    private View item(int position) {
        ViewGroup swipe = list().getSwipeToRefresh();
        View child = swipe.getChildAt(0);
        // The RecyclerView may be the swipe layout's first or second child, and both cases are
        // handled.
        RecyclerView recycler = (RecyclerView) (child instanceof RecyclerView ? child : swipe.getChildAt(1));
        recycler.scrollToPosition(position);
        // A row's view holder exists only once that position has been laid out, so the helper
        // polls for it.
        AppTest.waitFor(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private String row(int position, int id) {
        return ((TextView) item(position).findViewById(id)).getText().toString();
    }

    @Test
    public void examTabListsTheUsersExamsLoadsMoreAndRefreshes() {
        open("demo", "demo123");
        main.findViewById(3).performClick();
        AppTest.waitFor(() -> !exam.isHidden());
        // All 12 of demo's exams are listed.
        AppTest.waitFor(() -> adapter().getCount() == 12);
        assertEquals("安全生产知识考试", row(0, R.id.exam_nameTv));
        // Rows 0 to 2 cover the three statuses: ended, in progress and not started.
        assertEquals("已结束", row(0, R.id.exam_statusTv));
        assertEquals("进行中", row(1, R.id.exam_statusTv));
        assertEquals("未开始", row(2, R.id.exam_statusTv));
        assertEquals("考试时间：2099-06-01 09:00:00 至 2099-06-30 18:00:00", row(2, R.id.exam_timeTv));
        assertEquals("年度业务能力考试", row(11, R.id.exam_nameTv));
        // Position 12 is the footer. Once it is bound with a TextView as its first child, that
        // text is the no-more message.
        AppTest.waitFor(() -> ((ViewGroup) item(12)).getChildAt(0) instanceof TextView);
        assertEquals("没有更多了", ((TextView) ((ViewGroup) item(12)).getChildAt(0)).getText().toString());
        // Refreshing reloads the list, which ends again at 12 rows.
        exam.onRefresh();
        AppTest.waitFor(() -> adapter().getCount() == 12);
    }

    @Test
    public void myExamsOnTheMeTabSwitchesToTheExamTab() {
        open("demo", "demo123");
        // Posting EventChangeFragmnet(2), the event for my exams on the Me tab, is expected to
        // show the exam fragment.
        EventBus.getDefault().post(new EventChangeFragmnet(2));
        AppTest.waitFor(() -> !exam.isHidden());
        AppTest.waitFor(() -> adapter().getCount() == 12);
        assertEquals("财务制度考试", row(5, R.id.exam_nameTv));
    }

    @Test
    public void userWithNoExamsSeesTheEmptyView() {
        open("zhangsan", "zs123456");
        // Child 2 of the EasyRecyclerView is the empty view, shown here with 暂无数据.
        AppTest.waitFor(() -> list().getChildAt(2).getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", ((TextView) list().getChildAt(2)).getText().toString());
    }

    @Test
    public void expiredSessionShowsTheServerMessageAndLeadsToLogin() {
        open(null, null);
        // Without a login the exam request fails. The server's message is toasted and the session
        // dialog is shown.
        AppTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // The failed load also makes the list's fourth child visible.
        assertEquals(View.VISIBLE, list().getChildAt(3).getVisibility());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getWindow().findViewById(com.example.module.common.R.id.dialog_confirm_btn).performClick();
        // Confirming the dialog opens the login screen from MainActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
