/*
 * Receives message center results: lists through refresh or load, error text through getDataError,
 * and a show401LoginOutDlg request.
 */
package com.example.module.home.interfaces;

import com.example.module.home.data.bean.MessageContentBean;

import java.util.List;

public interface MessageCallBack {
    void refresh(List<MessageContentBean> messageContentBeanList);

    void load(List<MessageContentBean> messageContentBeanList);

    void getDataError(String message);

    void show401LoginOutDlg();
}
