/*
 * Pairs a presenter and a view for book lists: the presenter asks for a page by category id or by
 * search word, and the view gets the books, a typed failure or an error detail.
 */
package com.example.module_ebook.presenter;

import com.example.module.common.base.BasePresenter;
import com.example.module.common.base.BaseView;
import com.example.module_ebook.bean.BookInfo;

import java.util.List;

public interface BookListConstract {

    interface Presenter extends BasePresenter {
        void getBookList(int currentPage,int sortId);
        void getBookList(String searchWord,int currentPage);
    }

    interface View extends BaseView<Presenter> {
        void onGetBookListSuccess(List<BookInfo> bookLists);

        void onGeBookListFail(int type, String message);

        void onGeBookListError(String detailmessage);
    }
}
