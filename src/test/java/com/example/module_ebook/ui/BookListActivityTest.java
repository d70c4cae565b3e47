/*
 * Tests the book list screen, opened through its ARouter route. setUp puts a PathReplaceService
 * provider straight into ARouter's internal Warehouse maps by reflection, so each path string
 * ARouter builds passes through PathRecorder and is appended to PATHS. That lets a test see a
 * route that leaves the module without that screen existing. tearDown removes the provider index
 * entry, the route and the entry under PathRecorder.class in the providers map, so later tests get
 * ARouter without the hook. The tests check the category tabs, paging with a single next-page
 * request, the text reader, the route taken for a PDF book, the write-settings prompt and that
 * destroying the screen stops the download service that setup saw start.
 */
package com.example.module_ebook.ui;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.PathReplaceService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module.AppTest;
import com.example.module.common.widget.CustomTabLayout;
import com.example.module_ebook.R;
import com.example.module_ebook.downloader.DownloadBookService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookListActivityTest {
    /** Paths the app builds with ARouter, seen through ARouter's path-replace hook. */
    static final List<String> PATHS = new ArrayList<>();
    /**
     * The path the recorder is registered under, used both to add the route and to remove it
     * again.
     */
    private static final String HOOK = "/test/pathRecorder";

    /**
     * Hands every path back unchanged, so routing goes on as normal while PATHS keeps a record in
     * call order.
     */
    public static class PathRecorder implements PathReplaceService {
        @Override
        public String forString(String path) {
            PATHS.add(path);
            return path;
        }

        @Override
        public Uri forUri(Uri uri) {
            return uri;
        }

        @Override
        public void init(Context context) {
        }
    }

    private ActivityController<BookListActivity> controller;
    private BookListActivity activity;
    private RecyclerView bookRv;

    @Before
    public void setUp() throws Exception {
        AppTest.server();
        // PATHS is static and shared by all tests, so it is emptied before each one.
        PATHS.clear();
        // Built as a PROVIDER route for PathRecorder under HOOK in group "test", so ARouter can
        // create the recorder when it looks up the service.
        RouteMeta hook = RouteMeta.build(RouteType.PROVIDER, PathRecorder.class, HOOK, "test", null, -1, Integer.MIN_VALUE);
        // ARouter looks providers up by interface name, so the PathReplaceService key is what
        // makes ARouter call PathRecorder; the entry in routes lets the lookup be resolved by
        // path.
        warehouse("providersIndex").put(PathReplaceService.class.getName(), hook);
        warehouse("routes").put(HOOK, hook);

        // "好书更多" on the home tab
        ARouter.getInstance().build("/ebook/BookListActivity").navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The controller is kept so destroyStopsDownloadService can drive the screen through
        // onDestroy.
        controller = Robolectric.buildActivity(BookListActivity.class, intent).setup();
        activity = controller.get();
        bookRv = activity.findViewById(R.id.bookRv);
        // Setting up the screen starts DownloadBookService, and this check takes that start off
        // the queue.
        assertEquals(DownloadBookService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        AppTest.waitFor(() -> bookRv.getAdapter().getItemCount() > 1);
    }

    private SwipeRefreshLayout refresh() {
        return activity.findViewById(R.id.bookSrlt);
    }

    @After
    public void tearDown() throws Exception {
        warehouse("providersIndex").remove(PathReplaceService.class.getName());
        warehouse("routes").remove(HOOK);
        warehouse("providers").remove(PathRecorder.class);
    }

    @SuppressWarnings("unchecked")
    private static Map<Object, Object> warehouse(String name) throws Exception {
        Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField(name);
        field.setAccessible(true);
        return (Map<Object, Object>) field.get(null);
    }

    private String bookName(int position) {
        // Idling the main looper lets pending binds finish first; a position that is not bound has
        // no holder, and the cast chain then throws a NullPointerException.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((TextView) bookRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.bookname))
                .getText().toString();
    }

    private TextView tab(int position) {
        CustomTabLayout tabs = activity.findViewById(R.id.book_tab_layout);
        // The tab views sit inside the layout's first child, so position indexes them in display
        // order.
        return (TextView) ((ViewGroup) tabs.getChildAt(0)).getChildAt(position);
    }

    private void selectTab(int position) {
        tab(position).performClick();
        // Waiting until the refresh ends means the new category's list has been replaced before
        // the test reads it.
        AppTest.waitFor(() -> !refresh().isRefreshing());
    }

    @Test
    public void categoriesPageBooksAndTextBookOpensReader() {
        assertEquals(3, ((ViewGroup) ((CustomTabLayout) activity.findViewById(R.id.book_tab_layout)).getChildAt(0)).getChildCount());
        assertEquals("历史", tab(1).getText().toString());
        // first category, first page of 15
        assertEquals(16, bookRv.getAdapter().getItemCount());
        assertEquals("红楼梦", bookName(0));

        selectTab(1);
        AppTest.waitFor(() -> bookRv.getAdapter().getItemCount() == 4);
        assertEquals("汉书", bookName(2));
        selectTab(0);
        AppTest.waitFor(() -> bookRv.getAdapter().getItemCount() == 16);
        // scrolled to the end: the next page, asked once though the list stops there twice
        AppTest.stopTwiceAtTheEnd(bookRv);
        AppTest.waitForReplies();
        // A count of 18 rather than more shows the next page was added only once, and the missing
        // "数据已加载完毕" toast shows the list did not treat itself as finished.
        assertEquals(18, bookRv.getAdapter().getItemCount());
        assertNotEquals("数据已加载完毕", ShadowToast.getTextOfLatestToast());
        assertEquals("春蚕", bookName(16));

        selectTab(1);
        AppTest.waitFor(() -> bookRv.getAdapter().getItemCount() == 4);
        assertEquals("史记", bookName(0));
        // A text book opens ReadActivity, which is built from the started intent so the chapter
        // text can be read.
        bookRv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent read = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        ReadActivity reader = Robolectric.buildActivity(ReadActivity.class, read).setup().get();
        TextView chapter = reader.findViewById(R.id.readChapterTv);
        TextView content = reader.findViewById(R.id.readContentTv);
        AppTest.waitFor(() -> "五帝本纪".equals(chapter.getText().toString()));
        assertEquals("史记", ((TextView) reader.findViewById(R.id.readTitleTv)).getText().toString());
        assertTrue(content.getText().toString().contains("黄帝者"));
        ListView toc = reader.findViewById(R.id.readTocLv);
        assertEquals(2, toc.getAdapter().getCount());

        // The next button loads the second chapter, and the previous button is enabled once the
        // reader has left the first one.
        reader.findViewById(R.id.readNextBtn).performClick();
        AppTest.waitFor(() -> "夏本纪".equals(chapter.getText().toString()));
        assertTrue(content.getText().toString().contains("夏禹"));
        assertTrue(content.getText().toString().contains("《Annals》"));
        assertTrue(reader.findViewById(R.id.readPrevBtn).isEnabled());
    }

    @Test
    public void pdfBookRoutesToPdfScreen() {
        selectTab(1);
        AppTest.waitFor(() -> bookRv.getAdapter().getItemCount() == 4);
        assertEquals("资治通鉴", bookName(1));
        bookRv.findViewHolderForAdapterPosition(1).itemView.performClick();
        // A PDF book leaves the module through ARouter, so the last recorded path shows which
        // screen was chosen.
        assertEquals("/video/BookPdfActivity", PATHS.get(PATHS.size() - 1));
    }

    @Test
    public void tapWithoutWriteSettingsOpensSettings() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Marking the WRITE_SETTINGS operation as errored for this app makes the permission check
        // fail, so the tap opens the system settings screen instead of a book.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        bookRv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
    }

    @Test
    public void destroyStopsDownloadService() {
        controller.destroy();
        assertEquals(DownloadBookService.class.getName(),
                shadowOf(activity).getNextStoppedService().getComponent().getClassName());
    }
}
