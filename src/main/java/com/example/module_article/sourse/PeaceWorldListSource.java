/*
 * Declares a paged fetch of entries filtered by a type code, reported through a callback as a
 * parsed list, a server failure with code and message, or a transport error.
 */
package com.example.module_article.sourse;

import com.example.module_article.models.ConcentricTreeRoomInfo;

import java.util.List;

public interface PeaceWorldListSource {
    void getPeaceWorldPageList(int page, int pageSize, String type, PeaceWorldListCallback callback);

    interface PeaceWorldListCallback {

        void getPeaceWorldListSuccess(List<ConcentricTreeRoomInfo> RoomInfos);

        void getPeaceWorldListFailure(int errorCode, String msg);

        void getPeaceWorldListError(String msg);


    }
}
