/*
 * Nests RecommendBooks, a Serializable book record whose isFromSD flag starts false unless a
 * caller sets it.
 */
package com.example.module_ebook.bean;

import java.io.Serializable;

public class Recommend {

    /**
     * 打开阅读界面的书籍
     */
    public static class RecommendBooks implements Serializable {
        public String _id;
        public String author;
        public String title;
        public boolean isFromSD = false;
    }
}
