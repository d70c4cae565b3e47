/*
 * Requests a page of articles from RemoteArticleDataSource and routes the result to the view.
 * Every reply is dropped while the view reports itself inactive. Otherwise the isRefresh value
 * fixed at request time decides between replacing the list with refresh and appending with load.
 */
package com.example.module_article.data;

import com.example.module_article.bean.ArticleInfo;

import java.util.List;

public class ArticleListPresenter implements ArticleListContract.Presenter {
    private ArticleListContract.View mView;
    private ArticleDataSource mSource;

    public ArticleListPresenter(ArticleListContract.View view) {
        this.mView = view;
        mSource = new RemoteArticleDataSource();
        // The presenter hands itself to the view only after mSource is set, so the view can start
        // requests at once.
        mView.setPresenter(this);
    }

    @Override
    public void getArticleListRequest(String CategoryId, String CategoryCode, int page, final boolean isRefresh) {
        mSource.getArticleList(CategoryId, CategoryCode, page, new ArticleDataSource.ArticleCallBack() {
            @Override
            public void onGetArticleSuccess(List<ArticleInfo> articleInfoList) {
                // A reply can arrive after the screen has gone away. Returning here keeps it from
                // touching the view.
                if (!mView.isActive()) {
                    return;
                }
                if (isRefresh) {
                    mView.refresh(articleInfoList);
                } else {
                    mView.load(articleInfoList);
                }
            }

            @Override
            public void onArticleFailure(String code) {
                if (mView.isActive()) {
                    mView.showArticleListError(code);
                }
            }

            @Override
            public void onArticleError() {
                if (mView.isActive()) {
                    // A network error is reported with an empty code, which sets it apart from the
                    // server's failure codes.
                    mView.showArticleListError("");
                }
            }
        });
    }
}
