/*
 * Declares the tree list data operations: a paged fetch whose callback gets a parsed list, a
 * server failure with code and message, or a transport error; and a click report for one id with
 * the same three outcomes, success carrying no data.
 */
package com.example.module_article.sourse;

import com.example.module_article.models.ConcentricTreeRoomInfo;

import java.util.List;

public interface ConcentricTreeListSource {
    void getConcentricTreePageList(int page, int pageSize, ConcentricTreeListCallback callback);

    void getBlockClickCountPageList(int id, BlockClickCountListCallback callback); //点击数量


    interface ConcentricTreeListCallback {

        void getConcentricTreeListSuccess(List<ConcentricTreeRoomInfo> RoomInfos);

        void getConcentricTreeListFailure(int errorCode, String msg);

        void getConcentricTreeListError(String msg);


    }

    interface BlockClickCountListCallback {

        void getBlockClickCountListSuccess();

        void getBlockClickCountListFailure(int errorCode, String msg);

        void getBlockClickCountListError(String msg);


    }

}
