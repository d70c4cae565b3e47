/*
 * Robolectric tests for the video module's document viewers. Each test opens a viewer, either
 * through an ARouter route with two text extras or by a direct Intent, and then checks its title,
 * its page label or the latest toast. Pages are turned by a synthetic swipe sent through the whole
 * activity. One test advances the main looper's clock past the book screen's page-turn pacing.
 */
package com.example.module_video.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module.AppTest;
import com.example.module_video.R;

import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewerActivityTest {

    @Before
    public void setUp() {
        AppTest.server();
    }

    /** Opens a route the way the app's lists do and starts the screen it lands on. */
    private static Activity open(String path, String key1, String value1, String key2, String value2) throws Exception {
        // With no context, ARouter starts the route from the application, and Robolectric only
        // records that start. The next lines take the recorded Intent back and build the activity
        // from it, so the extras arrive exactly as the app sends them.
        ARouter.getInstance().build(path).withCharSequence(key1, value1).withCharSequence(key2, value2).navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // getNextStartedActivity gives null when the route started nothing; getComponent then
        // throws and the test fails at once. setup() takes the activity through to resumed and
        // visible.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A left swipe across the middle of the view, through the activity as a finger would. */
    private static void swipeLeft(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float y = at[1] + view.getHeight() / 2f;
        // The finger goes down at 80% of the width and moves 100 px, then 200 px, to the left. For
        // a view 1000 px wide at x 0, that runs from 800 to 600, a dx of -200, so a view that
        // turns pages on dx goes forward one page.
        float x = at[0] + view.getWidth() * 0.8f;
        long t = SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 200}}) {
            MotionEvent event = MotionEvent.obtain(t, t, step[0], x - step[1], y, 0);
            activity.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void bookPdfOpensAndPacesPageTurns() throws Exception {
        Activity activity = open("/video/BookPdfActivity", "pdfurl", "http://books.example/upload/book/book.pdf", "name", "党章学习");
        // The label reads 1/3 only once the PDF at the URL has loaded and its three pages are
        // counted.
        AppTest.waitFor(() -> "1/3".equals(text(activity, R.id.currentPageTv)));
        assertEquals("党章学习", text(activity, R.id.pdf_titleTv));

        swipeLeft(activity, activity.findViewById(R.id.pdfView));
        // A swipe straight after loading is refused: the too-fast toast shows and the page label
        // stays on 1/3.
        assertEquals("当前翻页速度过快！", ShadowToast.getTextOfLatestToast());
        assertEquals("1/3", text(activity, R.id.currentPageTv));
        ((PDFView) activity.findViewById(R.id.pdfView)).jumpTo(1);
        assertEquals("1/3", text(activity, R.id.currentPageTv));

        // Three seconds of main-looper time pass, after which the same swipe turns the page to
        // 2/3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        swipeLeft(activity, activity.findViewById(R.id.pdfView));
        assertEquals("2/3", text(activity, R.id.currentPageTv));
    }

    @Test
    public void officeFileShowsItsPages() throws Exception {
        Activity activity = open("/video/PlayFileActivity", "FILE_URL", "http://courses.example/upload/course/guide.docx", "FILE_NAME", "学习指南");
        AppTest.waitFor(() -> "guide.docx\n共2页".equals(text(activity, R.id.mDocumentReaderView)));
        assertEquals("学习指南", text(activity, R.id.file_titleTv));
    }

    @Test
    public void fileThatFailsToDownloadSaysSo() throws Exception {
        open("/video/PlayFileActivity", "FILE_URL", "http://courses.example/upload/course/missing.docx", "FILE_NAME", "缺失");
        AppTest.waitFor(() -> "文件查看失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void downloadedAttachmentOpensInThePdfView() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "tongxin/学习资料.pdf");
        file.getParentFile().mkdirs();
        Files.copy(new File("stubs/server/data/book.pdf").toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Activity activity = Robolectric.buildActivity(PdfActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PdfActivity.class).putExtra("FILE_PATH", file.getPath())).setup().get();
        // The title is the file name without .pdf. On this screen the very first swipe turns the
        // page, with no pacing.
        assertEquals("学习资料", text(activity, R.id.pdf_titleTv));
        assertEquals("1/3", text(activity, R.id.currentPageTv));
        swipeLeft(activity, activity.findViewById(R.id.pdfView));
        assertEquals("2/3", text(activity, R.id.currentPageTv));
    }
}
