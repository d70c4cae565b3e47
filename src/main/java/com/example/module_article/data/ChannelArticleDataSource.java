/*
 * Declares the channel-list request. Its callback reports a list, a server failure with type and
 * message, or an error with no details.
 */
package com.example.module_article.data;

import com.example.module_article.bean.ArticleChannelBean;

import java.util.List;

public interface ChannelArticleDataSource {
    interface ChannelArticleCallBack {
        void onGetChannelSuccess(List<ArticleChannelBean> channelBeans);

        void onGetChannelFailure(String type, String message);

        void onGetChannelError();
    }

    void getGetChannelList(ChannelArticleCallBack callBack);
}
