/*
 * Pairs a presenter and a view for reading a book. The presenter asks for a book's chapter list by
 * book id and for one chapter's content. The view gets the chapters, or the content with its title
 * and chapter number. For each request it can instead get a typed failure or an error detail.
 */
package com.example.module_ebook.presenter;

import com.example.module.common.base.BasePresenter;
import com.example.module.common.base.BaseView;
import com.example.module_ebook.bean.BookMixAToc;

import java.util.List;

public interface BookReadConstract {
    interface Presenter extends BasePresenter {
        void getBookMixAToc(String bookId);
        void getBookChapterContent(String chapterId, String title, final int chapter);
    }

    interface View extends BaseView<Presenter> {
        void onGetBookMixATocSuccess(List<BookMixAToc.mixToc.Chapters> chaptersList);

        void onGeBookMixATocFail(int type, String message);

        void onGeBookMixATocError(String detailmessage);

        void onGetBookChapterContentSuccess(String bookContent, String title, final int chapter);

        void onGeBookChapterContentFail(int type, String message);

        void onGeBookChapterContentError(String detailmessage);
    }
}
