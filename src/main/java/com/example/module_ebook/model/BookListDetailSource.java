/*
 * Loads one page of book entries from the remote list endpoint, either for a book type or for a
 * search keyword, and reports the outcome through a BookListCallBack. Both overloads post four
 * form fields with a fixed page size of 15 and handle the JSON reply the same way. A Type of "401"
 * is reported as a failure with the server message, any other Type is read as data, and a
 * transport failure is reported as an error with the raw detail.
 */
package com.example.module_ebook.model;

import android.util.Log;

import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module_ebook.bean.BookInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookListDetailSource implements BookListSource {
    @Override
    public void getBookList(int currentPage, int bookTypeId, final BookListCallBack bookListCallBack) {
        String url = "http://api.ebook.example/api/mobile/GetBookInfoList?";
        Map<String, String > stringMap = new HashMap<>();
        stringMap.put("Keyword", "");
        // Browse mode sends the type id together with an empty keyword.
        stringMap.put("BookTypeId", ""+bookTypeId);
        // Fixed page size of 15 rows per request; currentPage selects which page is returned.
        stringMap.put("Rows", "15");
        stringMap.put("Page", ""+currentPage);
        OkHttpUtil.Builder()
                .build(this).
                doPostAsync(HttpInfo.Builder().setUrl(url).addParams(stringMap).build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws Exception {
                String result = info.getRetDetail();
                Log.e("getBookList", result);
                JSONObject jsonObject = new JSONObject(result);
                String type = jsonObject.optString("Type");
                if ("401".equals(type)) {  //token失效，请重新登录
                    // The numeric form of Type goes to the callback, so "401" arrives as the int
                    // 401.
                    bookListCallBack.onGeBookListFail(jsonObject.optInt("Type"),jsonObject.optString("Message"));
                } else {
                    // Any Type other than "401" reaches this branch, so the reply must contain
                    // Data.List; if either is missing, getJSONObject or getJSONArray throws out of
                    // onSuccess and no callback is invoked.
                    JSONArray jsonArray =  jsonObject.getJSONObject("Data").getJSONArray("List");
                    List<BookInfo> bookLists = JsonUitl.stringToList(jsonArray.toString(), BookInfo.class);
                    bookListCallBack.onGetBookListSuccess(bookLists);
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                Log.e("getBookList", info.getRetDetail());
                // Transport-level failure: the raw detail text goes to the error callback, not the
                // fail one.
                bookListCallBack.onGeBookListError(info.getRetDetail());
            }
        });
    }

    @Override
    public void getBookList(String keyword, int currentPage, final BookListCallBack bookListCallBack) {
        String url = "http://api.ebook.example/api/mobile/GetBookInfoList?";
        Map<String, String > stringMap = new HashMap<>();
        stringMap.put("Keyword", keyword);
        // Search mode sends the keyword with an empty BookTypeCode, where the other overload sends
        // BookTypeId; the request and reply handling are otherwise the same.
        stringMap.put("BookTypeCode", "");
        stringMap.put("Rows", "15");
        stringMap.put("Page", ""+currentPage);
        OkHttpUtil.Builder()
                .build(this).
                doPostAsync(HttpInfo.Builder().setUrl(url).addParams(stringMap).build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws Exception {
                String result = info.getRetDetail();
                Log.e("getBookList", result);
                JSONObject jsonObject = new JSONObject(result);
                String type = jsonObject.optString("Type");
                if ("401".equals(type)) {  //token失效，请重新登录
                    bookListCallBack.onGeBookListFail(jsonObject.optInt("Type"),jsonObject.optString("Message"));
                } else {
                    JSONArray jsonArray =  jsonObject.getJSONObject("Data").getJSONArray("List");
                    List<BookInfo> bookLists = JsonUitl.stringToList(jsonArray.toString(), BookInfo.class);
                    bookListCallBack.onGetBookListSuccess(bookLists);
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                Log.e("getBookList", info.getRetDetail());
                bookListCallBack.onGeBookListError(info.getRetDetail());
            }
        });
    }
}
