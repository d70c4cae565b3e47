/*
 * Contract for loading a book's chapter list and one chapter's text, each answering through its
 * own callback with success, server-rejection and transport-error methods.
 */
package com.example.module_ebook.model;

import com.example.module_ebook.bean.BookMixAToc;

import java.util.List;

public interface BookReadSource {
        interface BookMixATocCallBack {
        void onGetBookMixATocSuccess(List<BookMixAToc.mixToc.Chapters> objects);
        void onGeBookMixATocFail(int type,String retDetail);
        void onGeBookMixATocError(String retDetail);
    }
    interface BookChapterCallBAck {
        void onGetBookChapterContentSuccess(String bookContent,String title,int chapter);
        void onGeBookChapterContentFail(int type,String retDetail);
        void onGeBookChapterContentError(String retDetail);
    }


    void getBookMixAToc(String bookId, BookMixATocCallBack bookReadCallBack);
    /**
     * title and chapter are passed back unchanged in the success callback alongside the content.
     */
    void getBookChapterContent(String chapterId,String title,int chapter, BookChapterCallBAck bookReadCallBack);
}
