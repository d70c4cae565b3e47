/*
 * Tests the article module's screens by opening them through ARouter routes, the way the app
 * navigates, with the started intent built into a live activity. setUp takes a stub server, and
 * most tests log in first. Each test waits on adapter counts or view state and then reads rows
 * back as text through rows(), which lays a list out on a tall canvas and joins each row's visible
 * TextView texts with "|". Tests that change the server's JSON data in place put the old value
 * back in a finally block.
 */
package com.example.module_article;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module.AppTest;
import com.example.module.common.activity.WebActivity;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.widget.FlowLayout;
import com.example.module.main.Login.view.LoginActivity;
import com.example.module_article.activity.NoticeListActivity;
import com.example.module_article.activity.PeaceWorldWebActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
    private Application app;
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTest.server();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Most screens here need a session; linkListWithoutASessionAsksToLogInAgain skips this call on
     * purpose.
     */
    static void login() {
        AppTest.login("demo", "demo123");
    }

    /** Follows a route as the app does and opens the screen it starts. */
    Activity open(String path, String... extras) {
        Postcard card = ARouter.getInstance().build(path);
        for (int i = 0; i < extras.length; i += 2) {
            card.withString(extras[i], extras[i + 1]);
        }
        card.navigation();
        return start(shadowOf(app).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Searches depth first in child order, with the root itself checked first, and returns the
     * first RecyclerView it finds or null. This reaches the inner list of a wrapper such as
     * EasyRecyclerView.
     */
    static RecyclerView recycler(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the list's bound rows, each row's texts joined by "|". */
    static List<String> rows(RecyclerView list) {
        // The list is measured 20000 pixels tall so that rows far below a phone screen are laid
        // out as children too; only laid-out children are read, which is how the channel list can
        // show 20 rows at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> rows = new ArrayList<>();
        // Children are read in layout order, so index 0 is the top row on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder text = new StringBuilder();
            texts(list.getChildAt(i), text);
            rows.add(text.toString());
        }
        return rows;
    }

    /**
     * Only visible TextViews count, so hidden labels drop out. A visible but empty TextView still
     * adds its separator, which is why a leaf in the channel tree reads "党建动态|" while a branch
     * reads "全部|▶".
     */
    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(out.length() == 0 ? "" : "|").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void channelTreePicksTheArticlesAndAnArticleOpensItsPage() {
        login();
        Activity activity = open("/article/ChannelArticleActivity", "CategoryId", "0", "CategoryCode", "");
        RecyclerView articles = recycler(activity.findViewById(R.id.articleErv));
        AppTest.waitFor(() -> articles.getAdapter().getItemCount() == 11);
        AppTest.waitFor(() -> rows(articles).size() == 20 && "没有更多了".equals(rows(articles).get(19)));

        // The menu button shows the channel panel, and the tree fills in once its adapter is set.
        activity.findViewById(R.id.openMenuIv).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.articleChannelSp).getVisibility());
        RecyclerView tree = activity.findViewById(R.id.article_leftErv);
        AppTest.waitFor(() -> tree.getAdapter() != null);
        assertEquals("[全部|▶, 党建动态|]", rows(tree).toString());
        // Tapping the collapsed "全部" branch expands it in place (▶ becomes ▼), inserts its
        // children below it, sets the title to "资讯" and reloads the articles.
        tree.getChildAt(0).performClick();
        TextView title = activity.findViewById(R.id.articleTitleTv);
        assertEquals("资讯", title.getText().toString());
        AppTest.waitFor(() -> articles.getAdapter().getItemCount() == 11);
        assertEquals("[全部|▼, 时政要闻|, 干教资讯|▶, 党建动态|]", rows(tree).toString());
        // Picking a leaf channel closes the panel and loads only that channel's 5 articles.
        tree.getChildAt(1).performClick();
        assertEquals("时政要闻", title.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.articleChannelSp).getVisibility());
        AppTest.waitFor(() -> articles.getAdapter().getItemCount() == 5);
        assertEquals("全国两会胜利闭幕|2024-03-28|浏览数 100", rows(articles).get(0));

        // An article opens the shared WebActivity with its page URL and the fixed title "详情".
        articles.getChildAt(0).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://portal.example/article/1.html", web.getStringExtra("URL"));
        assertEquals("详情", web.getStringExtra("Title"));
    }

    @Test
    public void aPullDownOnTheArticlesAsksForPageOneAgain() throws Exception {
        login();
        Activity activity = open("/article/ChannelArticleActivity", "CategoryId", "0", "CategoryCode", "");
        EasyRecyclerView list = activity.findViewById(R.id.articleErv);
        RecyclerView articles = recycler(list);
        AppTest.waitFor(() -> rows(articles).size() == 20 && "没有更多了".equals(rows(articles).get(19)));

        // The first article's title is changed in the server data, so only a fresh fetch of page
        // one can show it; the finally block restores it.
        JsonObject first = server.array("article", "articles").get(0).getAsJsonObject();
        String title = first.get("ArticleTitle").getAsString();
        assertTrue(rows(articles).get(0).startsWith(title + "|"));
        first.addProperty("ArticleTitle", title + "（更新）");
        try {
            // What the layout calls when a pull-down is let go far enough down.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            // The field is private, so setAccessible is needed before calling the listener
            // directly.
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.getSwipeToRefresh())).onRefresh();
            AppTest.waitFor(() -> rows(articles).get(0).startsWith(title + "（更新）|"));
        } finally {
            first.addProperty("ArticleTitle", title);
        }
    }

    @Test
    public void bannerOpensAChannelWithoutACategoryCode() {
        login();
        // The banner route passes a Title and a CategoryId but no CategoryCode, and the screen
        // title comes from the Title extra.
        Activity activity = open("/article/ChannelArticleActivity", "Title", "干教资讯", "CategoryId", "1002");
        assertEquals("干教资讯", ((TextView) activity.findViewById(R.id.articleTitleTv)).getText().toString());
        RecyclerView articles = recycler(activity.findViewById(R.id.articleErv));
        AppTest.waitFor(() -> articles.getAdapter().getItemCount() == 9);
        assertEquals("干部教育培训规划发布|2024-03-25|浏览数 121", rows(articles).get(0));
    }

    @Test
    public void searchShowsTheCoursesAndKeepsTheHistoryUntilCleared() {
        login();
        Activity activity = open("/article/SearchHisActivity");
        FlowLayout hot = activity.findViewById(R.id.mHotFlowLayout);
        // Four hot words arrive from the server; tapping one fills the search box and runs the
        // search.
        AppTest.waitFor(() -> hot.getChildCount() == 4);
        hot.getChildAt(0).performClick();
        assertEquals("党史", ((EditText) activity.findViewById(R.id.searchContentEt)).getText().toString());
        RecyclerView results = recycler(activity.findViewById(R.id.searchHisRv));
        AppTest.waitFor(() -> results.getAdapter().getItemCount() == 5);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.searchResultRat).getVisibility());
        List<String> row = Arrays.asList(rows(results).get(2).split("\\|"));
        // Only membership is checked, so the order of the course row's texts does not matter.
        assertTrue(row.containsAll(Arrays.asList("党史中的领导艺术", "选修", "2学时", "H5")));
        FlowLayout history = activity.findViewById(R.id.mHisFlowLayout);
        assertEquals(1, history.getChildCount());

        // A new instance of the screen still shows "党史", so the history outlasts the activity.
        activity = open("/article/SearchHisActivity");
        history = activity.findViewById(R.id.mHisFlowLayout);
        assertEquals("党史", ((TextView) history.getChildAt(0).findViewById(R.id.tv_label_name)).getText().toString());
        // Clearing empties the current screen at once, and the reopened screen below proves the
        // history is gone for later visits too.
        activity.findViewById(R.id.iv_delete_history).performClick();
        assertEquals(0, history.getChildCount());
        activity = open("/article/SearchHisActivity");
        assertEquals(0, ((FlowLayout) activity.findViewById(R.id.mHisFlowLayout)).getChildCount());
    }

    @Test
    public void emptySearchIsNotSent() {
        login();
        Activity activity = open("/article/SearchHisActivity");
        EditText box = activity.findViewById(R.id.searchContentEt);
        shadowOf(activity).setCurrentFocus(box);
        // The search action with an empty box stops at the toast, so the results area stays GONE.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.searchResultRat).getVisibility());
    }

    @Test
    public void linkListOpensTheLinkAndCountsTheClick() {
        login();
        Activity activity = open("/article/PeaceWorldActivity", "Title", "中共党史公开课", "Type", "ZGDSZTJZ");
        assertEquals("中共党史公开课", ((TextView) activity.findViewById(R.id.titleTv)).getText().toString());
        RecyclerView links = recycler(activity.findViewById(R.id.peaceworld_list));
        AppTest.waitFor(() -> links.getAdapter().getItemCount() == 3);
        assertEquals("中共党史公开课第二讲|王教授|2024.05.14", rows(links).get(0));

        links.getChildAt(0).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(PeaceWorldWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://portal.example/link/5.html", web.getStringExtra("URL"));
        // The click count is read before the web screen starts, so the wait below needs exactly
        // one more click recorded on the server.
        JsonObject link = server.array("article", "links").get(4).getAsJsonObject();
        int clicks = link.get("ClickCount").getAsInt();
        start(web);
        AppTest.waitFor(() -> link.get("ClickCount").getAsInt() == clicks + 1);
    }

    @Test
    public void linkListOfATypeWithNoLinksShowsTheEmptyImage() {
        login();
        // A type with no links shows the empty image in place of the list.
        Activity activity = open("/article/PeaceWorldActivity", "Title", "公司云课堂", "Type", "EMPTY");
        View noData = activity.findViewById(R.id.noDataIv);
        AppTest.waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.peaceworld_list).getVisibility());
    }

    @Test
    public void linkListWithoutASessionAsksToLogInAgain() {
        // With no session and no extras, the screen shows the expired-session toast and a dialog
        // whose confirm button leads to LoginActivity.
        open("/article/PeaceWorldActivity");
        AppTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.dialog_confirm_btn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void concentricTreeListsTheRooms() {
        login();
        Activity activity = open("/article/ConcentricTreeActivity");
        RecyclerView rooms = recycler(activity.findViewById(R.id.contentric_list));
        AppTest.waitFor(() -> rooms.getAdapter().getItemCount() == 4);
        assertEquals("同心树·新阶层联谊会|同心树·新阶层联谊会简介", rows(rooms).get(0));
    }

    @Test
    public void noticeListPagesAndANoticeOpensItsPage() {
        login();
        Activity activity = open("/article/NoticeListActivity");
        assertEquals(NoticeListActivity.class, activity.getClass());
        RecyclerView notices = recycler(activity.findViewById(R.id.noticeErv));
        // The first page gives 11 items, and the count then rises to 12 without any scroll in the
        // test.
        AppTest.waitFor(() -> notices.getAdapter().getItemCount() == 11);
        assertEquals("春季学期开学通知|2024-03-25", rows(notices).get(0));
        AppTest.waitFor(() -> notices.getAdapter().getItemCount() == 12);

        // rows() is called only to lay out every notice, so child 10 exists to be clicked.
        rows(notices);
        // Child 10 is the eleventh notice, whose page is notice/11.html.
        notices.getChildAt(10).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals("http://portal.example/notice/11.html", web.getStringExtra("URL"));
        assertEquals("公告详情", web.getStringExtra("Title"));
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
    }
}
