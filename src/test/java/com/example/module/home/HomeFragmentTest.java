/*
 * Drives the home tab of MainActivity under Robolectric and checks that its banner, hot courses,
 * teacher and special pagers, link list, notices and news marquee show the data held by
 * AppTest.server(), and that taps start the expected screens. Most tests log in, call open() to
 * start MainActivity and find the home fragment by its tag, then reach views through view(id).
 * Started screens are read through HomeTests, where started() waits for a pending Intent and
 * consumes it, so successive calls return Intents in the order they were started. Two tests edit
 * the server's JSON and put the old value back in a finally block, so later tests still see the
 * original data.
 */
package com.example.module.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.module.AppTest;
import com.example.module.common.activity.WebActivity;
import com.example.module.courses.activity.ChannalCourseActivity;
import com.example.module.home.activity.MessageActivity;
import com.example.module.home.activity.MinGePartyActivity;
import com.example.module.main.Login.view.LoginActivity;
import com.example.module.main.MainActivity;
import com.example.module.teacher.activity.TeacherMainActivity;
import com.example.module.trainclass.TrainTest;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Set only by open(), so view(), banner() and every test must run open() before touching it.
     */
    private HomeFragment home;

    @Before
    public void setUp() {
        AppTest.server();
        // Given the play-video route before each test, as several taps below lead to course
        // screens.
        TrainTest.routeOutsideThePart("/video/PlayVideoActivity");
    }

    /**
     * setupActivity runs MainActivity through create, start and resume, so its fragments exist and
     * the home fragment can be fetched by the tag the main activity gives it.
     */
    private void open() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("首页");
        // Five banner pages are what tapBanner(0) to tapBanner(4) rely on; waiting here also means
        // the first server reply has reached the views before any test reads them.
        AppTest.waitFor(() -> banner().getAdapter().getCount() == 5);
    }

    /**
     * No cast happens here: the caller's declared type picks T, so a wrong id and type pair fails
     * with ClassCastException where the result is assigned.
     */
    private <T extends View> T view(int id) {
        return home.getView().findViewById(id);
    }

    /**
     * The homeBanner view is a container whose first child is the pager; the cast fails if that
     * child order changes.
     */
    private ViewPager banner() {
        return (ViewPager) ((ViewGroup) view(R.id.homeBanner)).getChildAt(0);
    }

    /**
     * instantiateItem builds or returns the page view for a position without the pager being laid
     * out, and performClick runs its listener, so a tap works without scrolling.
     */
    private void tapBanner(int position) {
        ((View) banner().getAdapter().instantiateItem(banner(), position)).performClick();
    }

    /**
     * Peeking first waits without consuming; nextStarted then takes the Intent off the queue, so
     * the next call sees the following one.
     */
    private Intent started() {
        AppTest.waitFor(() -> HomeTests.peekStarted() != null);
        return HomeTests.nextStarted();
    }

    @Test
    public void homeTabShowsWhatTheServerHoldsAndPullToRefreshReloadsIt() {
        AppTest.login("demo", "demo123");
        open();
        ListView courses = view(R.id.hotCourseListView);
        // The server holds four hot courses; each later wait covers a separate request, so the
        // lists can fill in any order.
        AppTest.waitFor(() -> courses.getAdapter().getCount() == 4);
        AppTest.waitFor(() -> ((ViewPager) view(R.id.teacherVP)).getAdapter().getCount() > 1);
        AppTest.waitFor(() -> ((ViewPager) view(R.id.specialVP)).getAdapter().getCount() > 1);
        AppTest.waitFor(() -> ((ListView) view(R.id.linkListView)).getAdapter().getCount() == 2);
        View page = (View) banner().getAdapter().instantiateItem(banner(), 0);
        assertEquals("学习贯彻全会精神", ((TextView) page.findViewById(R.id.bannerContentTv)).getText().toString());
        View course = courses.getAdapter().getView(0, null, courses);
        assertEquals("中医药抗疫保健知识", ((TextView) course.findViewById(R.id.homeCourseTitleTv)).getText().toString());

        // The banner's first page shows this link's Name, as the wait after the reload proves, so
        // changing the server JSON is enough to see a reload reach the banner.
        JsonObject link = AppTest.server().array("home", "links").get(0).getAsJsonObject();
        link.addProperty("Name", "学习贯彻全会精神（更新）");
        try {
            SwipeRefreshLayout refresh = view(R.id.homeSRl);
            // Sets the state a pull gesture would set; the wait after loadDatas then shows the
            // reload turns refreshing off once its data arrives.
            refresh.setRefreshing(true);
            home.loadDatas();
            AppTest.waitFor(() -> !refresh.isRefreshing());
            AppTest.waitFor(() -> "学习贯彻全会精神（更新）".equals(((TextView) ((View) banner().getAdapter()
                    .instantiateItem(banner(), 0)).findViewById(R.id.bannerContentTv)).getText().toString()));
        } finally {
            // Restores the title so tests that run after this one find the original banner text.
            link.addProperty("Name", "学习贯彻全会精神");
        }
    }

    @Test
    public void noticesFromTheTimelineAndTheNewsMarqueeOpenInTheWebPage() {
        AppTest.login("demo", "demo123");
        open();
        RecyclerView notices = view(R.id.noticeRv);
        AppTest.waitFor(() -> notices.getAdapter().getItemCount() == 3);
        // A RecyclerView creates no row views until it is measured and laid out; an exact
        // 1080-pixel width and unbounded height lay out all three rows, so getChildAt(0) is the
        // first notice.
        notices.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        notices.layout(0, 0, 1080, notices.getMeasuredHeight());
        notices.getChildAt(0).performClick();
        Intent notice = started();
        assertEquals("http://portal.example/notice/1.html", notice.getStringExtra("URL"));
        assertEquals("公告详情", notice.getStringExtra("Title"));
        ViewGroup news = view(R.id.NewsView);
        // The marquee holds one TextView per news item, two here; clicking one opens its page in
        // WebActivity through the URL extra.
        AppTest.waitFor(() -> news.getChildCount() == 2);
        assertEquals("关于做好年度学习的通知", ((TextView) news.getChildAt(0)).getText().toString());
        news.getChildAt(0).performClick();
        assertEquals("http://portal.example/api/upload/file/90.html", started().getStringExtra("URL"));
    }

    @Test
    public void bannerItemsOpenByTheirType() {
        // Fetched before the app loads so the entry can be edited later; index 2 is the course
        // link shown on banner page 2.
        JsonObject course = AppTest.server().array("home", "links").get(2).getAsJsonObject();
        AppTest.login("demo", "demo123");
        open();
        tapBanner(0);
        Intent article = started();
        assertEquals(WebActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("http://portal.example/api//mobile/GetArticleDetail?id=3101", article.getStringExtra("URL"));
        tapBanner(1);
        // Page 1 carries a category id, page 2 a course id as a CharSequence extra, page 3 opens
        // the channel list and page 4 only shows a toast.
        assertEquals("1124", started().getStringExtra("CategoryId"));
        tapBanner(2);
        assertEquals("2001", started().getCharSequenceExtra("COURSE_ID").toString());
        tapBanner(3);
        Intent list = started();
        assertEquals(ChannalCourseActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("385", list.getStringExtra("CHANNELID"));
        tapBanner(4);
        assertEquals("建设中", ShadowToast.getTextOfLatestToast());

        // a course link that gives no course type opens nothing
        course.remove("OtherData");
        // loadDatas refetches the links, and waitForReplies lets the edited entry reach the banner
        // before the tap.
        try {
            home.loadDatas();
            AppTest.waitForReplies();
            tapBanner(2);
            // A null peek shows no screen was started; it relies on every earlier Intent in this
            // test having been consumed by started().
            assertNull(HomeTests.peekStarted());
        } finally {
            // Puts back the course type this test removed so later tests can open the course.
            course.addProperty("OtherData", "Mp4");
        }
    }

    /**
     * No login here: a banner course link and the first subject tile both lead to LoginActivity
     * instead of their own screens.
     */
    @Test
    public void aTapThatNeedsALoginOpensTheLoginScreen() {
        open();
        tapBanner(2);
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        ((ViewGroup) view(R.id.homeNSGv)).getChildAt(0).performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void theHomeTabShownAgainKeepsRunningPastTheMarqueeInterval() {
        AppTest.login("demo", "demo123");
        open();
        // As on a device, the window is on screen, so the marquees run while their tab shows.
        home.getActivity().getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        // Clicking the second tab and then the first hides the home fragment and shows it again,
        // the case the marquee must survive.
        RadioGroup tabs = home.getActivity().findViewById(R.id.main_tabs);
        ((RadioButton) tabs.getChildAt(1)).performClick();
        ((RadioButton) tabs.getChildAt(0)).performClick();
        // Advancing the main looper four seconds runs every task queued in that span, including
        // the marquee's repeated posts; an exception there fails the test before the visibility
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(home.isVisible());
    }

    @Test
    public void tilesLogosAndMoreLinksOpenTheirScreens() {
        AppTest.login("demo", "demo123");
        open();
        ((ViewGroup) view(R.id.homeNSGv)).getChildAt(0).performClick();
        Intent subject = started();
        assertEquals(ChannalCourseActivity.class.getName(), subject.getComponent().getClassName());
        assertEquals("政治理论", subject.getStringExtra("TITLE"));
        assertEquals("385", subject.getStringExtra("CHANNELID"));
        ((ViewGroup) view(R.id.homeNSGv_Especially)).getChildAt(4).performClick();
        // The fifth especially tile opens a web page titled by the tile; the family pager's first
        // child opens MinGePartyActivity.
        assertEquals("同心树", started().getStringExtra("Title"));
        ((ViewGroup) view(R.id.familyVP)).getChildAt(0).performClick();
        assertEquals(MinGePartyActivity.class.getName(), started().getComponent().getClassName());
        view(R.id.homeCourseMoreTv).performClick();
        // The course "more" link opens the channel list with the id -3 rather than a real channel
        // id.
        assertEquals("-3", started().getStringExtra("CHANNELID"));
        view(R.id.hometeacherMoreTv).performClick();
        assertEquals(TeacherMainActivity.class.getName(), started().getComponent().getClassName());
        view(R.id.home_head_message).performClick();
        assertEquals(MessageActivity.class.getName(), started().getComponent().getClassName());
    }
}
