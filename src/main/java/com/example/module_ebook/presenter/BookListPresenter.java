/*
 * Relays book-list requests from a view to a BookListDetailSource and passes the answers back.
 * Each of the two queries gives the source a new callback. That callback's success, fail and error
 * methods call the view methods of the same name with their arguments unchanged. The view alone
 * decides what each outcome does.
 */
package com.example.module_ebook.presenter;

import com.example.module_ebook.bean.BookInfo;
import com.example.module_ebook.model.BookListDetailSource;
import com.example.module_ebook.model.BookListSource;

import java.util.List;

public class BookListPresenter implements BookListConstract.Presenter {

    private BookListConstract.View view;
    private BookListSource bookListSource;

    public BookListPresenter(BookListConstract.View view) {
        this.view = view;
        // The source is fixed at construction, and both queries go through this one instance.
        bookListSource = new BookListDetailSource();
        // Registers this presenter with the view before the constructor returns, so the view must
        // already be able to take setPresenter when it builds a presenter.
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void getBookList(int currentPage, int sortId) {
        // Argument order differs between the two overloads: page then sort id here, search word
        // then page below.
        bookListSource.getBookList(currentPage, sortId, new BookListSource
                .BookListCallBack() {
            @Override
            public void onGetBookListSuccess(List<BookInfo> bookLists) {
                view.onGetBookListSuccess(bookLists);
            }

            @Override
            public void onGeBookListFail(int type, String message) {
                view.onGeBookListFail(type, message);
            }

            @Override
            public void onGeBookListError(String detailmessage) {
                view.onGeBookListError(detailmessage);
            }
        });
    }

    @Override
    public void getBookList(String searchWord, int currentPage) {
        bookListSource.getBookList(searchWord,currentPage, new BookListSource
                .BookListCallBack() {
            @Override
            public void onGetBookListSuccess(List<BookInfo> bookLists) {
                view.onGetBookListSuccess(bookLists);
            }

            @Override
            public void onGeBookListFail(int type, String message) {
                view.onGeBookListFail(type, message);
            }

            @Override
            public void onGeBookListError(String detailmessage) {
                view.onGeBookListError(detailmessage);
            }
        });
    }
}
