/*
 * Fetches one page of training classes for a given page number and page size, and reports through
 * the nested callback: success with the list, a server failure with type and message, or an error
 * string.
 */
package com.example.module.me.contract;

import com.example.module.me.bean.MyTrainingClassNewBean;

import java.util.List;

public interface MyClassListSource {
    public interface PeaceWorldListCallback{
        void getPeaceWorldListSuccess(List<MyTrainingClassNewBean> trainingRooms);
        void getPeaceWorldListFailure(int type, String msg);
        void getPeaceWorldListError(String errorCode);
    }
    void getPeaceWorldPageList(int page, int size, PeaceWorldListCallback callback);
}
