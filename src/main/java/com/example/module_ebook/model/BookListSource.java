/*
 * Contract for loading pages of books by type or by keyword, with results, server rejections and
 * transport errors delivered through three separate callback methods.
 */
package com.example.module_ebook.model;

import com.example.module_ebook.bean.BookInfo;

import java.util.List;

/**
 * 书籍详情列表数据源
 */
public interface BookListSource {
    interface BookListCallBack {
        void onGetBookListSuccess(List<BookInfo> list);
        void onGeBookListFail(int type, String retDetail);
        void onGeBookListError(String retDetail);
    }

    /**
     * 全部书籍
     * @param currentPage
     * @param bookTypeId
     * @param bookListCallBack
     */
    void getBookList(int currentPage, int bookTypeId, BookListCallBack bookListCallBack);
    /**
     * 搜索
     */
    void getBookList(String keyword,int currentPage,  BookListCallBack bookListCallBack);
}
