/*
 * Loads the article channel list from RemoteChannelArticleDataSource and relays each outcome to
 * the view unchanged. Network errors are the exception: they get a fixed message. Calling start
 * triggers the load, so the view gets channels as soon as the presenter starts.
 */
package com.example.module_article.data;

import com.example.module_article.bean.ArticleChannelBean;

import java.util.List;

public class ChannelArticlePresenter implements ChannelArticleContract.Presenter {
    private ChannelArticleContract.View mView;
    private ChannelArticleDataSource mSource;

    public ChannelArticlePresenter(ChannelArticleContract.View view) {
        this.mView = view;
        mSource = new RemoteChannelArticleDataSource();
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        getArticleChannel();
    }

    @Override
    public void getArticleChannel() {
        mSource.getGetChannelList(new ChannelArticleDataSource.ChannelArticleCallBack() {
            @Override
            public void onGetChannelSuccess(List<ArticleChannelBean> channelBeans) {
                mView.getArticleChannelSuc(channelBeans);
            }

            @Override
            public void onGetChannelFailure(String type, String message) {
                // The server's type string is passed on as the view's errCode.
                mView.getArticleChannelFail(type, message);
            }

            @Override
            public void onGetChannelError() {
                // The data source gives no detail for network errors, so a fixed message is
                // supplied here.
                mView.getArticleChannelError("网络连接失败");
            }
        });
    }
}
