/*
 * Relays reading requests from a view to a BookReadDetailSource built with the given Android
 * context, and passes the answers back. Each request gives the source a new callback whose methods
 * call the matching view methods with their arguments unchanged. On chapter success, the title and
 * chapter number that the source reports go back to the view together with the content. The view's
 * setPresenter is called during construction, so both requests are available to the view from then
 * on.
 */
package com.example.module_ebook.presenter;

import android.content.Context;

import com.example.module_ebook.bean.BookMixAToc;
import com.example.module_ebook.model.BookReadDetailSource;
import com.example.module_ebook.model.BookReadSource;

import java.util.List;

public class BookReadPresenter implements BookReadConstract.Presenter {
    private BookReadConstract.View view;
    private BookReadSource bookReadSource;
    private Context mContext;

    public BookReadPresenter(BookReadConstract.View view,Context context) {
        this.view = view;
        mContext = context;
        // The source gets the same context the caller passed, and both requests go through this
        // single instance.
        bookReadSource = new BookReadDetailSource(context);
        // Hands this presenter to the view before the constructor returns, so the view must be
        // ready to accept it at that point.
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void getBookMixAToc(String bookId) {
        bookReadSource.getBookMixAToc(bookId, new BookReadSource
                .BookMixATocCallBack() {
            @Override
            public void onGetBookMixATocSuccess(List<BookMixAToc.mixToc.Chapters> chaptersList) {
                view.onGetBookMixATocSuccess(chaptersList);
            }

            @Override
            public void onGeBookMixATocFail(int type, String message) {
                view.onGeBookMixATocFail(type, message);
            }

            @Override
            public void onGeBookMixATocError(String detailMessage) {
                view.onGeBookMixATocError(detailMessage);
            }
        });
    }

    @Override
    public void getBookChapterContent(String chapterId, String title, int chapter) {
        bookReadSource.getBookChapterContent(chapterId, title, chapter, new BookReadSource
                .BookChapterCallBAck() {
            @Override
            public void onGetBookChapterContentSuccess(String bookContent, String title, int chapter) {
                view.onGetBookChapterContentSuccess(bookContent, title, chapter);
            }

            @Override
            public void onGeBookChapterContentFail(int type, String message) {
                view.onGeBookChapterContentFail(type, message);
            }

            @Override
            public void onGeBookChapterContentError(String detailmessage) {
                view.onGeBookChapterContentError(detailmessage);
            }
        });
    }
}
