/*
 * Pairs the channel presenter, which extends BasePresenter, with its view. The view hears about
 * success with a channel list, a failure with a code and message, or an error with a message only.
 */
package com.example.module_article.data;

import com.example.module.common.base.BasePresenter;
import com.example.module.common.base.BaseView;
import com.example.module_article.bean.ArticleChannelBean;

import java.util.List;

public interface ChannelArticleContract {
    interface Presenter extends BasePresenter {
        void getArticleChannel();
    }

    interface View extends BaseView<Presenter> {
        void getArticleChannelSuc(List<ArticleChannelBean> channelBeans);

        void getArticleChannelFail(String errCode, String errMsg);

        void getArticleChannelError(String errMsg);
    }
}
