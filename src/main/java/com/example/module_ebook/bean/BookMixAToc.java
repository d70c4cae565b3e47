package com.example.module_ebook.bean;

/**
 * 图书目录
 */
public class BookMixAToc {

    /**
     * Only the innermost Chapters class holds data. Each entry has a title-record id, a title and
     * a download URL, filled by its constructor into public fields.
     */
    public static class mixToc {

        public static class Chapters {
            public int bookTitelId;
            public String title;
            public String downloadUrl;

            public Chapters(int bookTitelId, String title, String downloadUrl) {
                this.bookTitelId = bookTitelId;
                this.title = title;
                this.downloadUrl = downloadUrl;
            }
        }
    }
}
