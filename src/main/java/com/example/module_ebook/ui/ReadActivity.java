/*
 * Reads a book chapter by chapter. onCreate reads the serialized book, wires the back,
 * table-of-contents, previous, next and list-row handlers, creates the presenter and requests the
 * table of contents. When the chapter list arrives, it fills the list and opens chapter 0. Every
 * chapter change goes through readChapter, which records currentChapter, disables navigation and
 * requests the content. Success replies for any other chapter are ignored. presenter is only set
 * through setPresenter, so the BookReadPresenter constructor must call it before the
 * table-of-contents request.
 */
package com.example.module_ebook.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.module.common.base.BaseActivity;
import com.example.module_ebook.R;
import com.example.module_ebook.bean.BookMixAToc;
import com.example.module_ebook.bean.Recommend;
import com.example.module_ebook.presenter.BookReadConstract;
import com.example.module_ebook.presenter.BookReadPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 文本书籍阅读：目录与章节正文
 */
public class ReadActivity extends BaseActivity implements BookReadConstract.View {
    /**
     * The extra key under which startActivity stores the book and onCreate reads it back.
     */
    private static final String INTENT_BEAN = "recommendBooksBean";
    private static final String INTENT_SD = "isFromSD";

    private BookReadConstract.Presenter presenter;
    private TextView chapterTv;
    private TextView contentTv;
    private ScrollView contentSv;
    private ListView tocLv;
    private Button prevBtn;
    private Button nextBtn;
    /**
     * Starts empty and is replaced by the table-of-contents reply. Its indexes match the rows of
     * tocLv.
     */
    private List<BookMixAToc.mixToc.Chapters> chapters = new ArrayList<>();
    /**
     * Index of the chapter most recently requested, not necessarily the one on screen. It is used
     * to drop stale replies and to set the button states.
     */
    private int currentChapter;

    public static void startActivity(Context context, Recommend.RecommendBooks recommendBooks, boolean isFromSD) {
        context.startActivity(new Intent(context, ReadActivity.class)
                .putExtra(INTENT_BEAN, recommendBooks)
                .putExtra(INTENT_SD, isFromSD));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read);
        Recommend.RecommendBooks book = (Recommend.RecommendBooks) getIntent().getSerializableExtra(INTENT_BEAN);
        ((TextView) findViewById(R.id.readTitleTv)).setText(book.title);
        chapterTv = (TextView) findViewById(R.id.readChapterTv);
        contentTv = (TextView) findViewById(R.id.readContentTv);
        contentSv = (ScrollView) findViewById(R.id.readContentSv);
        tocLv = (ListView) findViewById(R.id.readTocLv);
        prevBtn = (Button) findViewById(R.id.readPrevBtn);
        nextBtn = (Button) findViewById(R.id.readNextBtn);
        findViewById(R.id.readBackRat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.readTocBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the table of contents over the reading area.
                tocLv.setVisibility(tocLv.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        prevBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Depends on the button being enabled only when a previous chapter exists, as set
                // after each content reply.
                readChapter(currentChapter - 1);
            }
        });
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as previous: next is enabled only when currentChapter is below the last
                // index.
                readChapter(currentChapter + 1);
            }
        });
        tocLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions map one-to-one onto chapters, because the adapter is built from
                // chapter titles in order.
                tocLv.setVisibility(View.GONE);
                readChapter(position);
            }
        });
        new BookReadPresenter(this, this);
        // The dialog stays up until the table-of-contents reply, or its failure, dismisses it.
        dialog.show();
        presenter.getBookMixAToc(book._id);
    }

    private void readChapter(int chapter) {
        // Set before the request so that a later reply can be matched. For example, if chapter 3
        // is requested and then chapter 7 is picked, the reply for 3 arrives with currentChapter 7
        // and is dropped.
        currentChapter = chapter;
        // Both buttons stay off until a success, failure or error handler sets them again for
        // currentChapter.
        prevBtn.setEnabled(false);
        nextBtn.setEnabled(false);
        dialog.show();
        // chapter must be a valid index into chapters, or get throws.
        BookMixAToc.mixToc.Chapters c = chapters.get(chapter);
        // The index travels with the request so the success reply can be checked against
        // currentChapter.
        presenter.getBookChapterContent(String.valueOf(c.bookTitelId), c.title, chapter);
    }

    @Override
    public void onGetBookMixATocSuccess(List<BookMixAToc.mixToc.Chapters> chaptersList) {
        dialog.dismiss();
        chapters = chaptersList;
        List<String> titles = new ArrayList<>();
        for (BookMixAToc.mixToc.Chapters c : chapters) {
            titles.add(c.title);
        }
        tocLv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        // An empty list shows a placeholder and opens no chapter, so no content request is made.
        if (chapters.isEmpty()) {
            contentTv.setText("暂无章节");
        } else {
            readChapter(0);
        }
    }

    @Override
    public void onGeBookMixATocFail(int type, String message) {
        dialog.dismiss();
        showToast(message);
    }

    @Override
    public void onGeBookMixATocError(String detailmessage) {
        dialog.dismiss();
        showToast(detailmessage);
    }

    @Override
    public void onGetBookChapterContentSuccess(String bookContent, String title, int chapter) {
        // Returning before dismiss keeps the dialog up, because the newer request is still
        // pending.
        if (chapter != currentChapter) {
            return;
        }
        dialog.dismiss();
        chapterTv.setText(title);
        contentTv.setText(bookContent);
        // Each new chapter starts at the top, not at the previous chapter's scroll position.
        contentSv.scrollTo(0, 0);
        // With 10 chapters, chapter 0 disables previous and chapter 9 disables next. Any index in
        // between enables both.
        prevBtn.setEnabled(chapter > 0);
        nextBtn.setEnabled(chapter < chapters.size() - 1);
    }

    @Override
    public void onGeBookChapterContentFail(int type, String message) {
        // Reuses the table-of-contents failure handling (dismiss and toast), then restores the
        // buttons for currentChapter so the user can retry or move on.
        onGeBookMixATocFail(type, message);
        prevBtn.setEnabled(currentChapter > 0);
        nextBtn.setEnabled(currentChapter < chapters.size() - 1);
    }

    @Override
    public void onGeBookChapterContentError(String detailmessage) {
        // The same recovery as a failure, with the error's detail message as the toast.
        onGeBookMixATocError(detailmessage);
        prevBtn.setEnabled(currentChapter > 0);
        nextBtn.setEnabled(currentChapter < chapters.size() - 1);
    }

    @Override
    public void setPresenter(BookReadConstract.Presenter presenter) {
        this.presenter = presenter;
    }
}
