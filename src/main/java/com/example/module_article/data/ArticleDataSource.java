/*
 * Declares the paged article-list request and its three outcomes: a list on success, a string code
 * on a server failure, and an error with no details.
 */
package com.example.module_article.data;

import com.example.module_article.bean.ArticleInfo;

import java.util.List;

public interface ArticleDataSource {
    interface ArticleCallBack {
        void onGetArticleSuccess(List<ArticleInfo> articleInfoList);

        void onArticleFailure(String code);

        void onArticleError();
    }

    void getArticleList(String CategoryId, String CategoryCode, int page, ArticleCallBack callBack);
}
