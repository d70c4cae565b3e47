/*
 * Opens the training-class course screen for class 101 after a stub login, waits for its course
 * list to fill over two pages, and then taps rows to check which screen each course type starts
 * and with which extras. The routes that leave the module are passed to
 * TrainTest.routeOutsideThePart before the taps that reach them, and each started intent is read
 * from the application shadow straight after its tap.
 */
package com.example.module.trainclass.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.module.AppTest;
import com.example.module.trainclass.R;
import com.example.module.trainclass.TrainTest;
import com.example.module.trainclass.adapter.PxbCourseListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PxbCourseActivityTest {

    @Before
    public void setUp() {
        TrainTest.login();
    }

    @Test
    public void pagesTheClassCoursesAndOpensEachByItsType() {
        PxbCourseActivity activity = Robolectric.buildActivity(PxbCourseActivity.class,
                new Intent().putExtra("TrainingId", 101)).setup().get();
        RecyclerView list = TrainTest.recycler(activity.findViewById(R.id.noticeErv));
        PxbCourseListAdapter adapter = (PxbCourseListAdapter) list.getAdapter();
        // The first page gives 10 courses; the count must be exactly 10 before scrolling, or the
        // next check could not tell the second page apart.
        AppTest.waitFor(() -> adapter.getCount() == 10);
        assertEquals("培训班课程", ((TextView) activity.findViewById(R.id.courseTitleTv)).getText().toString());
        // Scrolling to the last row is what asks for the next page, which takes the count from 10
        // to 12.
        list.scrollToPosition(adapter.getItemCount() - 1);
        AppTest.waitFor(() -> adapter.getCount() == 12);

        TrainTest.routeOutsideThePart("/video/H5CourseActivity");
        TrainTest.routeOutsideThePart("/video/PlayPdfActivity");
        // Row 1 is an H5 course, so its intent carries both the course id and the page URL built
        // from that id.
        open(list, 1);
        // getNextStartedActivity takes the intent off the queue, so each tap's intent must be read
        // before the next tap.
        Intent h5 = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("3002", h5.getCharSequenceExtra("COURSE_ID").toString());
        assertEquals("http://api.example/h5/3002/index.html", h5.getCharSequenceExtra("COURSE_URL").toString());
        open(list, 2);
        Intent pdf = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("3003", pdf.getCharSequenceExtra("COURSE_ID").toString());
        // A PDF course is started with no COURSE_URL extra at all.
        assertEquals(null, pdf.getCharSequenceExtra("COURSE_URL"));
        TrainTest.routeOutsideThePart("/video/PlayVideoActivity");
        // Row 10 is the eleventh course, which exists only after the second page has arrived.
        open(list, 10);
        Intent audio = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("3011", audio.getCharSequenceExtra("COURSE_ID").toString());
    }

    /**
     * A row off screen has no view holder, so the list is scrolled first and the click waits until
     * the holder at that position is bound; otherwise findViewHolderForAdapterPosition returns
     * null.
     */
    private static void open(RecyclerView list, int row) {
        list.scrollToPosition(row);
        AppTest.waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }
}
