/*
 * Declares the paged notice request and its outcomes: a list, a server failure with a string code,
 * or an error with no details.
 */
package com.example.module_article.data;

import com.example.module_article.bean.NoticeInfo;

import java.util.List;

public interface NoticeDataSource {
    interface NoticeCallBack {
        void onGetNoticeSuccess(List<NoticeInfo> noticeInfoList);

        void onNoticeFailure(String code);

        void onNoticeError();
    }

    void getNoticeList(int page, NoticeCallBack callBack);
}
