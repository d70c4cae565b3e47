/*
 * Opens each screen reached from the personal centre directly, logged in as demo through
 * MeTest.login, and checks what it loads: credits, joined classes, courses, branches, rankings and
 * feedback. The helpers read TextViews, count items in an EasyRecyclerView's adapter, and find the
 * RecyclerView inside its swipe-to-refresh layout. They also force that RecyclerView through a 480
 * by 2000 pixel layout so its row views exist. Waits poll with AppTest.waitFor until loaded data
 * appears. Some tests change the account or the sign to reach the empty-list and expired-session
 * paths.
 */
package com.example.module.me;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.module.AppTest;
import com.example.module.common.activity.WebActivity;
import com.example.module.common.bean.User;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.me.activity.BranchListActivity;
import com.example.module.me.activity.FeedbackActivity;
import com.example.module.me.activity.MyClassActivity;
import com.example.module.me.activity.MyCourseActivity;
import com.example.module.me.activity.MyCreditsActivity;
import com.example.module.me.activity.RankingActivity;
import com.example.module.me.bean.RankListBean;
import com.example.module.trainclass.activity.PxDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.example.module.me.MeTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeScreensTest {

    @Before
    public void setUp() {
        MeTest.login("demo");
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Without a measure and layout pass the list has no row views, and getChildAt would return
     * null. The fixed 480x2000 size gives room for the first rows the tests read.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    /**
     * Counts items in the adapter rather than laid-out rows, so it works before any layout and
     * while data is still arriving.
     */
    private static int count(EasyRecyclerView list) {
        return ((RecyclerArrayAdapter<?>) list.getAdapter()).getCount();
    }

    /**
     * Scans the swipe-to-refresh layout's children from index 0 and returns the first
     * RecyclerView, already laid out.
     */
    private static RecyclerView rows(EasyRecyclerView list) {
        for (int i = 0; ; i++) {
            if (list.getSwipeToRefresh().getChildAt(i) instanceof RecyclerView) {
                return laidOut((RecyclerView) list.getSwipeToRefresh().getChildAt(i));
            }
        }
    }

    @Test
    public void creditsShowHoursCoursesAndRank() {
        MyCreditsActivity credits = Robolectric.setupActivity(MyCreditsActivity.class);
        // The name text filling in is the sign that the credit data has arrived.
        AppTest.waitFor(() -> text(credits.findViewById(R.id.personalScoreNameTV)).length() > 0);
        assertEquals("应修学时:  50.0", text(credits.findViewById(R.id.personalScoreTotalScoreTV)));
        assertEquals("32.5", text(credits.findViewById(R.id.personalScoreGetScoreTV)));
        assertEquals("12.0", text(credits.findViewById(R.id.personalScoreNotMustScoreTV)));
        assertEquals("选课数量:  3", text(credits.findViewById(R.id.personalScoreCourseNumberTV)));
    }

    @Test
    public void myTrainingClassesAreTheJoinedClassesAndOpenTheirDetail() {
        MyClassActivity classes = Robolectric.setupActivity(MyClassActivity.class);
        EasyRecyclerView list = classes.findViewById(R.id.peaceworld_list);
        // Three joined classes are expected. Only the first two rows are read, then the second is
        // clicked.
        AppTest.waitFor(() -> count(list) == 3);
        RecyclerView rows = rows(list);
        assertEquals("党的理论教育专题班", text(rows.getChildAt(0).findViewById(R.id.peaceword_titleTv)));
        assertEquals("2024.01.10-2024.01.20", text(rows.getChildAt(0).findViewById(R.id.peaceword_dataTv)));
        assertEquals("6学时", text(rows.getChildAt(0).findViewById(R.id.myclass_FinishRequiredCreditTv)));
        assertEquals("中青年干部培训班", text(rows.getChildAt(1).findViewById(R.id.peaceword_titleTv)));

        rows.getChildAt(1).performClick();
        // The started intent is taken from the application's shadow and used to build the detail
        // screen, which must load that class's name.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PxDetailActivity detail = Robolectric.buildActivity(PxDetailActivity.class, intent).setup().get();
        AppTest.waitFor(() -> "中青年干部培训班".equals(text(detail.findViewById(R.id.px_NameTv))));
    }

    @Test
    public void expiredSessionAsksToLogInAgain() {
        // With an unrecognised sign, the first request on the class list ends in the re-login
        // toast and a dialog.
        User.getInstance().setSign("expired");
        Robolectric.setupActivity(MyClassActivity.class);
        AppTest.waitFor(() -> "登录已失效，请重新登录".equals(toast()));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void myCoursesSplitByFinishedAndShowEmptyView() {
        MyCourseActivity courses = Robolectric.setupActivity(MyCourseActivity.class);
        EasyRecyclerView list = courses.findViewById(R.id.myCourseErv);
        // The list starts with two courses, the first at 45% progress. Clicking finishedRb reloads
        // it with one finished course.
        AppTest.waitFor(() -> count(list) == 2);
        assertEquals("学习进度：45%", text(rows(list).getChildAt(0).findViewById(R.id.myCourseBrowseTv)));
        courses.findViewById(R.id.finishedRb).performClick();
        AppTest.waitFor(() -> count(list) == 1);
        assertEquals("课堂教学设计", text(rows(list).getChildAt(0).findViewById(R.id.myCourseTitleTv)));

        // An account without courses, opened on a new screen, must show the empty-state image.
        MeTest.login("menocourse");
        MyCourseActivity none = Robolectric.setupActivity(MyCourseActivity.class);
        AppTest.waitFor(() -> none.findViewById(R.id.noDataIv).getVisibility() == View.VISIBLE);
    }

    @Test
    public void branchListPagesAndOpensTheBranchSite() {
        BranchListActivity branches = Robolectric.setupActivity(BranchListActivity.class);
        RecyclerView list = branches.findViewById(R.id.recyclerView);
        // The first page holds 10 branches. Calling onLoadMore directly with the refresh layout
        // loads two more, for 12 in total.
        AppTest.waitFor(() -> list.getAdapter().getItemCount() == 10);
        branches.onLoadMore(branches.findViewById(R.id.refreshLayout));
        AppTest.waitFor(() -> list.getAdapter().getItemCount() == 12);
        // The second row opens its branch site in WebActivity, passing the URL and the title.
        laidOut(list).getChildAt(1).performClick();
        Intent web = shadowOf(branches).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://branch2.example/", web.getStringExtra("URL"));
        assertEquals("第二分院", web.getStringExtra("Title"));
    }

    @Test
    public void rankingShowsStudentsByHoursAndCoursesByPlays() {
        // Both ViewPager pages hold a rankActiveLv: the first ranks students by hours, the second
        // courses by plays. Each needs more than one row before the first item is read.
        ViewPager pages = Robolectric.setupActivity(RankingActivity.class).findViewById(R.id.rankVp);
        ListView[] lists = {pages.getChildAt(0).findViewById(R.id.rankActiveLv), pages.getChildAt(1).findViewById(R.id.rankActiveLv)};
        AppTest.waitFor(() -> lists[0].getCount() > 1 && lists[1].getCount() > 1);
        RankListBean student = (RankListBean) lists[0].getItemAtPosition(0);
        RankListBean course = (RankListBean) lists[1].getItemAtPosition(0);
        assertEquals("张三 44", student.getName() + " " + student.getScore());
        assertEquals("信息技术与课程整合 512", course.getName() + " " + course.getScore());
    }

    @Test
    public void feedbackIsCheckedThenStored() {
        FeedbackActivity feedback = Robolectric.setupActivity(FeedbackActivity.class);
        // Submitting with no text is refused right after the click.
        feedback.findViewById(R.id.submitBtn).performClick();
        assertEquals("请输入反馈内容", toast());
        ((EditText) feedback.findViewById(R.id.feedbackEt)).setText("视频播放时偶尔卡顿");
        feedback.findViewById(R.id.submitBtn).performClick();
        // A real submit finishes the screen, and the text must then be in the stub server's
        // messages array.
        AppTest.waitFor(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", toast());
        assertTrue(MeTest.server.array("me", "messages").toString().contains("视频播放时偶尔卡顿"));
    }
}
