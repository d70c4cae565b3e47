/*
 * Pairs the article-list presenter with its view. The presenter takes category id, code, page and
 * a refresh flag. The view replaces its list via refresh or appends via load.
 */
package com.example.module_article.data;

import com.example.module.common.base.BaseView;
import com.example.module_article.bean.ArticleInfo;

import java.util.List;

public interface ArticleListContract {
    interface Presenter {
        void getArticleListRequest(String CategoryId, String CategoryCode, int page, boolean isRefresh);
    }

    interface View extends BaseView<Presenter> {
        void refresh(List<ArticleInfo> articleInfoList);

        void load(List<ArticleInfo> articleInfoList);

        void showArticleListError(String errorCode);

        /**
         * Presenters check this before each callback so that replies to a view that is no longer
         * active are dropped.
         */
        boolean isActive();
    }
}
