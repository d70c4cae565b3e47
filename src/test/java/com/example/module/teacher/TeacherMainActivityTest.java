/*
 * Robolectric tests of the teacher module's resource library screens, run against the stub server:
 * each builds a real activity, lets the main looper and replies settle, then checks row text,
 * paging, tabs and the screens that taps start. openLibrary, page and list form the usual chain:
 * log in and open TeacherMainActivity on a named tab, fetch that tab's fragment view once it is
 * visible, then wait for the list to reach an exact count and lay it out so rows can be read. One
 * test adds a route to ARouter's static route table, and tearDown takes it out again.
 */
package com.example.module.teacher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.example.module.AppTest;
import com.example.module.common.refresh.RefreshLoadLayout;
import com.example.module.teacher.activity.BaseLibraryActivity;
import com.example.module.teacher.activity.ClassLibraryActivity;
import com.example.module.teacher.activity.TeacherLibraryActivity;
import com.example.module.teacher.activity.TeacherLibraryDetailsActivity;
import com.example.module.teacher.activity.TeacherMainActivity;
import com.example.module.common.bean.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TeacherMainActivityTest {
    private static final String PLAY = "/video/PlayVideoActivity";

    @Before
    public void setUp() {
        // Called only for its effect; the result is dropped, and tests that edit stub data fetch
        // it again through AppTest.server().
        AppTest.server();
    }

    @After
    public void tearDown() throws Exception {
        // The route table is a static map, so without this removal the PLAY route added by
        // coursesShowInTwoColumnsAndOpenByType would outlive the test that added it.
        routes().remove(PLAY);
    }

    private static void login() {
        // Every library test signs in as the demo account; only the expired-session test skips
        // this.
        AppTest.login("demo", "demo123");
    }

    /** The resource library as the home page's "more" link opens it. */
    private static TeacherMainActivity openLibrary(String tab) {
        login();
        TeacherMainActivity activity = Robolectric.buildActivity(TeacherMainActivity.class, new Intent()
                .putExtra("EXAM_TITLE", "考试中心").putExtra("EXAM_TYPE", "")).setup().get();
        RadioGroup tabs = activity.findViewById(R.id.teacher_tabs);
        // Children are matched by label, e.g. openLibrary("课程库") clicks only the button reading
        // 课程库; with no match nothing is clicked. Every child is cast to TextView.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (tab.equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                tabs.getChildAt(i).performClick();
            }
        }
        return activity;
    }

    private static View page(TeacherMainActivity activity, String tab) {
        // Running queued main-looper work first lets the tab click take effect before the fragment
        // is looked up by its tag, which equals the tab label.
        shadowOf(Looper.getMainLooper()).idle();
        View view = activity.getSupportFragmentManager().findFragmentByTag(tab).getView();
        assertEquals(View.VISIBLE, view.getVisibility());
        return view;
    }

    private static RecyclerView list(View page, int count) {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // The count must match exactly: after paging, list(page, 12) waits for the second page,
        // and list(page, 10) after a refresh waits for the reset.
        AppTest.waitFor(() -> list.getAdapter().getItemCount() == count);
        // Rows get view holders only once the list is measured and laid out; without this,
        // findViewHolderForAdapterPosition returns null for the rows the tests read.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list;
    }

    /** Lets the pull animations run their course. */
    private static void settle() {
        // Two seconds of simulated main-looper time, not wall-clock time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static String text(RecyclerView list, int position, int id) {
        // The row at that position must already be laid out, which list() ensures for rows inside
        // its 4000-pixel height.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** The text that the list's footer shows. */
    private static String footerText(RefreshLoadLayout refresh) {
        View footer = refresh.getSmartRefreshLayout().getRefreshFooter().getView();
        // The footer is either the text view itself or a layout holding srl_classics_title, so
        // both shapes are handled.
        TextView title = footer instanceof TextView ? (TextView) footer : footer.findViewById(R.id.srl_classics_title);
        return title.getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, RouteMeta> routes() throws Exception {
        // Reads ARouter's private static route map by reflection; get(null) works because the
        // field is static, and the map returned is the live table, so puts and removes change
        // routing.
        Field routes = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes");
        routes.setAccessible(true);
        return (Map<String, RouteMeta>) routes.get(null);
    }

    @Test
    public void teachersPageByStarAndOpenTheirDetails() {
        View page = page(openLibrary("师资库"), "师资库");
        // The first page holds ten teachers; the count label of two courses matches the two
        // courses the details screen lists later.
        RecyclerView list = list(page, 10);
        assertEquals("王建国", text(list, 0, R.id.expressNameTv));
        assertEquals("2个收录课程", text(list, 0, R.id.expressincludedcourseTV));
        RefreshLoadLayout refresh = page.findViewById(R.id.refreshLayout);
        // Load more is triggered directly rather than by a swipe; settling lets the footer
        // animation finish before the next pull.
        refresh.getSmartRefreshLayout().autoLoadMore();
        settle();
        // The second page brings the total from 10 to 12.
        list(page, 12);
        settle();
        // Past the last page the footer says so (the default footer must support "no more data").
        refresh.getSmartRefreshLayout().autoLoadMore();
        settle();
        // Waiting for replies makes sure the third request was answered before checking that the
        // count is still 12.
        AppTest.waitForReplies();
        settle();
        assertEquals(12, list.getAdapter().getItemCount());
        String nothing = page.getContext().getString(R.string.srl_footer_nothing);
        assertEquals(nothing, footerText(refresh));
        // Refreshing reloads page one, so the list drops back to 10 and the footer leaves its
        // no-more-data state.
        refresh.getSmartRefreshLayout().autoRefresh();
        settle();
        RecyclerView refreshed = list(page, 10);
        settle();
        assertNotEquals(nothing, footerText(refresh));
        // The click starts the details screen; building it from that very intent gives it the same
        // extras.
        refreshed.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TeacherLibraryDetailsActivity.class.getName(), details.getComponent().getClassName());
        TeacherLibraryDetailsActivity screen = Robolectric.buildActivity(TeacherLibraryDetailsActivity.class, details).setup().get();
        // The name is filled in after a reply, so the wait comes before the other fields are read.
        AppTest.waitFor(() -> "王建国".equals(((TextView) screen.findViewById(R.id.tv_teacher_name)).getText().toString()));
        assertEquals("党校教研部  教授", ((TextView) screen.findViewById(R.id.tv_teacher_position)).getText().toString());
        RecyclerView courses = screen.findViewById(R.id.teacher_course_list);
        assertEquals(2, courses.getAdapter().getItemCount());
    }

    @Test
    public void teacherScreenShowsItsTitleAndTeachers() {
        login();
        TeacherLibraryActivity activity = Robolectric.buildActivity(TeacherLibraryActivity.class,
                new Intent().putExtra("EXAM_TITLE", "师资库")).setup().get();
        assertEquals("师资库", ((TextView) activity.findViewById(R.id.titleTV)).getText().toString());
        View screen = activity.getWindow().getDecorView();
        list(screen, 10);
        // A failed next page is asked for again, not skipped, on the next pull.
        RefreshLoadLayout refresh = screen.findViewById(R.id.refreshLayout);
        // The real sign is saved and swapped for an invalid one so the next-page request fails,
        // then put back before retrying.
        String sign = User.getInstance().getSign();
        User.getInstance().setSign("expired");
        refresh.getSmartRefreshLayout().autoLoadMore();
        settle();
        AppTest.waitForReplies();
        settle();
        User.getInstance().setSign(sign);
        // True means a new load began; reaching 12 rows then shows page two was asked for again,
        // since a third page would leave the count at 10.
        assertTrue(refresh.getSmartRefreshLayout().autoLoadMore());
        settle();
        list(screen, 12);
    }

    @Test
    public void coursesShowInTwoColumnsAndOpenByType() throws Exception {
        // Maps PLAY to a plain Activity so the course click resolves to an intent the test can
        // read.
        routes().put(PLAY, RouteMeta.build(RouteType.ACTIVITY, Activity.class, PLAY, "video", null, -1, Integer.MIN_VALUE));
        // The first course has no image address: its row shows the default picture.
        JsonObject first = null;
        // Finds course 2015 in the stub data; if none matches, first stays null and the next line
        // throws.
        for (JsonElement course : AppTest.server().array("courses", "courses")) {
            if (course.getAsJsonObject().get("CourseId").getAsInt() == 2015) {
                first = course.getAsJsonObject();
            }
        }
        String image = first.get("CourseImg").getAsString();
        // The image is blanked only while the list loads and restored in finally, even if loading
        // fails.
        first.addProperty("CourseImg", "");
        RecyclerView list;
        try {
            list = list(page(openLibrary("课程库"), "课程库"), 10);
        } finally {
            first.addProperty("CourseImg", image);
        }
        // Row 0 is course 2015; the teacher text keeps its two trailing spaces.
        assertEquals("中医药抗疫保健知识", text(list, 0, R.id.course_library_nameTV_one));
        assertEquals("赵老师  ", text(list, 0, R.id.course_library_teacherTV_one));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The course ID arrives as a CharSequence extra holding 2015.
        assertEquals("2015", play.getCharSequenceExtra("COURSE_ID").toString());
    }

    @Test
    public void caseCategoriesAreTabsOfTheirCases() {
        View page = page(openLibrary("案例库"), "案例库");
        // The tab strip is the first child of flg_tabs; three children mean three category tabs.
        ViewGroup strip = (ViewGroup) ((ViewGroup) page.findViewById(R.id.flg_tabs)).getChildAt(0);
        AppTest.waitFor(() -> strip.getChildCount() == 3);
        // The fragment's first, unfiltered load races the first tab's load; both end before a tab is picked.
        AppTest.waitForReplies();
        // Tab 2 holds one case and tab 0 two; list() waits for each exact count, so the previous
        // tab's rows cannot pass.
        strip.getChildAt(2).performClick();
        assertEquals("特色产业带动增收", text(list(page, 1), 0, R.id.case_base_nameTv));
        strip.getChildAt(0).performClick();
        assertEquals("网格化党建引领社区服务", text(list(page, 2), 0, R.id.case_base_nameTv));
    }

    @Test
    public void noCategoriesGiveOneTabOfAllCases() {
        JsonArray categories = AppTest.server().array("teacher", "categories");
        // The array is emptied in place rather than replaced, so the server sees the change; the
        // deep copy refills it in finally.
        JsonArray saved = categories.deepCopy();
        while (categories.size() > 0) {
            categories.remove(0);
        }
        try {
            View page = page(openLibrary("案例库"), "案例库");
            ViewGroup strip = (ViewGroup) ((ViewGroup) page.findViewById(R.id.flg_tabs)).getChildAt(0);
            AppTest.waitFor(() -> strip.getChildCount() == 1);
            // With no categories the strip falls back to a single tab, whose list shows five
            // cases.
            assertEquals("全部培训班", ((TextView) strip.getChildAt(0)).getText().toString());
            list(page, 5);
        } finally {
            categories.addAll(saved);
        }
    }

    @Test
    public void basesAreListed() {
        // The base library lists three entries.
        RecyclerView list = list(page(openLibrary("基地库"), "基地库"), 3);
        assertEquals("红色教育实践基地", text(list, 0, R.id.homeTeacherNameTv));
    }

    @Test
    public void expiredSessionShowsTheLoginAgainDialogOnEachScreen() {
        // Nothing logs in here, so each screen's first request meets the expired-session handling.
        for (Class<? extends Activity> screen : new Class[]{TeacherMainActivity.class, TeacherLibraryActivity.class,
                ClassLibraryActivity.class, BaseLibraryActivity.class}) {
            // Reset per screen so getLatestAlertDialog can only return the dialog this screen
            // raised.
            ShadowAlertDialog.reset();
            Robolectric.buildActivity(screen).setup();
            AppTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            TextView title = dialog.getWindow().findViewById(R.id.dialog_title_tv);
            assertEquals("登录已失效，请重新登录", title.getText().toString());
            // Confirming must start some activity; only its presence is checked, not which one.
            dialog.getWindow().findViewById(R.id.dialog_confirm_btn).performClick();
            assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }
}
