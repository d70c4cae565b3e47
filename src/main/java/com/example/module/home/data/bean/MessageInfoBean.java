/*
 * A comment whose replies are further MessageInfoBean objects, so a thread forms a tree built
 * through the single setter.
 */
package com.example.module.home.data.bean;

import java.util.List;

/**
 * 留言及其回复
 */
public class MessageInfoBean {
    private List<MessageInfoBean> getChildMsgList;

    public void setGetChildMsgList(List<MessageInfoBean> getChildMsgList) {
        this.getChildMsgList = getChildMsgList;
    }
}
