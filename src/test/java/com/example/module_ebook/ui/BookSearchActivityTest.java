/*
 * Tests book search, reached by tapping the search button on the book list screen and building the
 * intent that tap starts. The tests cover the empty-keyword toast, the results for two keywords,
 * the empty image when nothing matches, and that the next page is fetched for the keyword that was
 * searched rather than for whatever is typed in the box afterwards.
 */
package com.example.module_ebook.ui;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.module.AppTest;
import com.example.module_ebook.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookSearchActivityTest {
    private BookSearchActivity activity;
    private RecyclerView bookRv;

    @Before
    public void setUp() {
        AppTest.server();
        BookListActivity list = Robolectric.setupActivity(BookListActivity.class);
        list.findViewById(R.id.searchBookRat).performClick();
        activity = Robolectric.buildActivity(BookSearchActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        bookRv = activity.findViewById(R.id.bookRv);
    }

    private void search(String keyword) {
        ((EditText) activity.findViewById(R.id.searchET)).setText(keyword);
        activity.findViewById(R.id.searchBtn).performClick();
    }

    private String bookName(int position) {
        // Idles the main looper so pending binds finish; reading a position that was never bound
        // throws a NullPointerException.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((TextView) bookRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.bookname))
                .getText().toString();
    }

    @Test
    public void searchShowsMatchingBooksOnly() {
        // An empty keyword stops at the toast without a request.
        search("");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        search("鲁迅");
        AppTest.waitFor(() -> bookRv.getAdapter().getItemCount() == 4);
        assertEquals("呐喊", bookName(0));
        assertEquals("朝花夕拾", bookName(2));

        search("资治");
        AppTest.waitFor(() -> bookRv.getAdapter().getItemCount() == 2);
        assertEquals("资治通鉴", bookName(0));
    }

    @Test
    public void theNextPageAsksOnceForTheSearchedWord() {
        // Adds 28 copies of book 9 named "呐喊0" to "呐喊27", so a search for "鲁迅" runs past one page.
        JsonArray books = AppTest.server().array("ebook", "books");
        int given = books.size();
        for (int i = 0; i < 28; i++) {
            JsonObject copy = books.get(9).getAsJsonObject().deepCopy();
            copy.addProperty("BookName", "呐喊" + i);
            books.add(copy);
        }
        try {
            search("鲁迅");
            AppTest.waitFor(() -> bookRv.getAdapter().getItemCount() == 16);
            ((EditText) activity.findViewById(R.id.searchET)).setText("资治");
            AppTest.stopTwiceAtTheEnd(bookRv);
            AppTest.waitForReplies();
            // 31 items after one stop at the end shows the next page was asked for once and no
            // more.
            assertEquals(31, bookRv.getAdapter().getItemCount());
            assertEquals("呐喊12", bookName(15));
        } finally {
            // Removes the copies from index given until the array is back to its size before the
            // test, so other tests see the stub data unchanged.
            while (books.size() > given) {
                books.remove(given);
            }
        }
    }

    @Test
    public void noMatchShowsEmptyImage() {
        // A keyword with no match shows the empty image and hides the list.
        search("无此书");
        View noData = activity.findViewById(R.id.booklist_nodataiv);
        AppTest.waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, bookRv.getVisibility());
    }
}
