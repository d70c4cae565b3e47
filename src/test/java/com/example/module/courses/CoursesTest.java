/*
 * Robolectric tests for the course screens against the stub server: the study tab on MainActivity,
 * a channel list, search and the special-topic list. Helpers reach the EasyRecyclerView's adapter,
 * scroll its inner RecyclerView and find views by their text, and each test polls with
 * AppTest.waitFor until replies reach the lists. Paging is driven by scrolling to the footer.
 * Course clicks are caught by RouteRecorder, which tearDown stops after every test.
 */
package com.example.module.courses;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.core.RouteRecorder;
import com.alibaba.android.arouter.facade.Postcard;
import com.example.module.AppTest;
import com.example.module.common.bean.CourseInfoBean;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.courses.activity.ChannalCourseActivity;
import com.example.module.courses.activity.SearchActivity;
import com.example.module.courses.activity.SpecialListActivity;
import com.example.module.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CoursesTest {

    @Before
    public void setUp() {
        AppTest.server();
    }

    @After
    public void tearDown() {
        // Runs after every test, so a recorder started in one test cannot swallow navigation in
        // the next.
        RouteRecorder.stop();
    }

    private static void login() {
        AppTest.login("demo", "demo123");
    }

    private static RecyclerArrayAdapter<?> adapter(View list) {
        return (RecyclerArrayAdapter<?>) ((EasyRecyclerView) list).getAdapter();
    }

    /**
     * -1 marks a list whose adapter is not set yet, so a wait that compares with a real count
     * keeps polling.
     */
    private static int count(View list) {
        return adapter(list) == null ? -1 : adapter(list).getCount();
    }

    private static String name(View list, int position) {
        return ((CourseInfoBean) adapter(list).getItem(position)).getCourseName();
    }

    /** Scrolls the list to its footer, as a user does to load the next page. */
    private static RecyclerView scroll(View view, int position) {
        // Searches depth first for the first RecyclerView under view. A negative position means
        // the last adapter position, which is the footer.
        if (view instanceof RecyclerView) {
            RecyclerView recycler = (RecyclerView) view;
            recycler.scrollToPosition(position < 0 ? recycler.getAdapter().getItemCount() - 1 : position);
            // Measuring and laying out at a fixed 1080 by 1920 size binds the rows at the new
            // position, so the footer's listener can fire and view holders can be found.
            recycler.measure(0, 0);
            recycler.layout(0, 0, 1080, 1920);
            return recycler;
        }
        RecyclerView found = null;
        for (int i = 0; view instanceof ViewGroup && found == null && i < ((ViewGroup) view).getChildCount(); i++) {
            found = scroll(((ViewGroup) view).getChildAt(i), position);
        }
        return found;
    }

    /**
     * Returns the first view, depth first, that is a TextView whose text equals text exactly, or
     * null if there is none.
     */
    private static View text(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        View found = null;
        for (int i = 0; view instanceof ViewGroup && found == null && i < ((ViewGroup) view).getChildCount(); i++) {
            found = text(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    @Test
    public void studyTabLoadsChannelsAndPagesAndOpensACourseByItsType() {
        login();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(2).performClick();
        View list = main.findViewById(R.id.noticeErv);
        // The first page holds 10 courses, and the channel tabs have arrived once 政策法规 is shown.
        AppTest.waitFor(() -> count(list) == 10 && text(main.findViewById(R.id.course_tab_layout), "政策法规") != null);
        // Scrolling to the footer loads page two, which brings the list to 20.
        scroll(list, -1);
        AppTest.waitFor(() -> count(list) == 20);
        // Pausing and resuming the activity reloads the list from page one, so it drops back to
        // 10.
        controller.pause().resume();
        AppTest.waitFor(() -> count(list) == 10);

        // Switching channel replaces the list with that channel's 5 courses.
        text(main.findViewById(R.id.course_tab_layout), "专业知识").performClick();
        AppTest.waitFor(() -> count(list) == 5);
        assertEquals("团队管理与沟通", name(list, 0));

        // The recorder starts only now, so earlier navigation is not caught. The row click is then
        // recorded instead of opening the course screen.
        RouteRecorder.start();
        scroll(list, 0).findViewHolderForAdapterPosition(0).itemView.performClick();
        Postcard postcard = RouteRecorder.REQUESTED.get(0);
        assertEquals("/video/RichMediaActivity", postcard.getPath());
        // The course id travels as a CharSequence extra.
        assertEquals("2007", postcard.getExtras().getCharSequence("COURSE_ID"));
    }

    @Test
    public void channelListPagesRefreshesAndOpensSearch() {
        login();
        // Opened as the latest-courses channel. The title comes from TITLE, and the channel tab
        // strip stays hidden.
        Activity activity = Robolectric.buildActivity(ChannalCourseActivity.class, new Intent().putExtra("TITLE", "最新课程")
                .putExtra("COURSETYPE", "").putExtra("CHANNELID", "-3").putExtra("STATE", 0)).setup().get();
        View list = activity.findViewById(R.id.noticeErv);
        AppTest.waitFor(() -> count(list) == 10);
        assertEquals("最新课程", ((TextView) activity.findViewById(R.id.courseTitleTv)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.course_tab_layout).getVisibility());
        scroll(list, -1);
        AppTest.waitFor(() -> count(list) == 20);
        ((SwipeRefreshLayout.OnRefreshListener) activity).onRefresh();
        AppTest.waitFor(() -> count(list) == 10);
        assertEquals("中医药抗疫保健知识", name(list, 0));

        activity.findViewById(R.id.courseSearchIV).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A channel id with no courses shows the no-data image and hides the list.
        Activity empty = Robolectric.buildActivity(ChannalCourseActivity.class, new Intent()
                .putExtra("TITLE", "空频道").putExtra("CHANNELID", "999")).setup().get();
        AppTest.waitFor(() -> empty.findViewById(R.id.noDataIv).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.noticeErv).getVisibility());
    }

    @Test
    public void expiredSessionIsToldOnTheChannelList() {
        // There is no login here, so the channel request brings back the server's session-expired
        // message as a toast.
        Robolectric.buildActivity(ChannalCourseActivity.class, new Intent().putExtra("CHANNELID", "386")).setup();
        AppTest.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void searchShowsMatchesOnlyAndKeepsTheKeywordWhenLoadingMore() {
        login();
        Activity activity = Robolectric.setupActivity(SearchActivity.class);
        // An empty keyword is refused with a toast, and the list stays hidden.
        activity.findViewById(R.id.bt_search).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.noticeErv).getVisibility());

        ((EditText) activity.findViewById(R.id.searchET)).setText("党史");
        activity.findViewById(R.id.bt_search).performClick();
        View list = activity.findViewById(R.id.noticeErv);
        AppTest.waitFor(() -> count(list) == 4);
        // Scrolling to the footer after the 4 matches shows 没有更多了. Loading more with the same
        // keyword adds no rows, and every row still matches.
        AppTest.waitFor(() -> text(scroll(list, -1), "没有更多了") != null);
        assertEquals(4, adapter(list).getCount());
        for (int i = 0; i < adapter(list).getCount(); i++) {
            assertTrue(name(list, i).contains("党史"));
        }
    }

    @Test
    public void specialTopicsShowTheirCountsAndOpenTheirCourses() {
        login();
        Activity activity = Robolectric.setupActivity(SpecialListActivity.class);
        View list = activity.findViewById(R.id.specialErv);
        AppTest.waitFor(() -> count(list) == 3);
        RecyclerView recycler = scroll(list, 0);
        View row = recycler.findViewHolderForAdapterPosition(0).itemView;
        // The first topic's row shows its course count of 2.
        assertEquals("课程数量：2", ((TextView) row.findViewById(R.id.numberTv)).getText().toString());

        row.findViewById(R.id.speciall).performClick();
        // Clicking the topic starts ChannalCourseActivity. The test then builds that activity from
        // the same intent to follow the user there.
        Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(ChannalCourseActivity.class.getName(), next.getComponent().getClassName());
        Activity topic = Robolectric.buildActivity(ChannalCourseActivity.class, next).setup().get();
        View courses = topic.findViewById(R.id.noticeErv);
        // The topic's channel lists its 2 courses under the topic's title.
        AppTest.waitFor(() -> count(courses) == 2);
        assertEquals("党史学习教育专栏", ((TextView) topic.findViewById(R.id.courseTitleTv)).getText().toString());
    }
}
