/*
 * Posts an asynchronous request for the top-level course channel list and hands the parsed list or
 * an error text to the caller's callback. The method returns at once, and the result arrives later
 * inside the HTTP callback.
 */
package com.example.module.courses.data.source;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.courses.data.GetCourseChannalSource;
import com.example.module.courses.data.bean.CourseChannelBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetCourseChannalDataSource implements GetCourseChannalSource {

    @Override
    public void getCourseChannelList(final GetCourseChannalSource.GetCourseChannalCallBack callBack) {
        String url = "http://courses.example/api/mobile/GetChannelInfoList";
        Map<String, String> params = new HashMap<>();
        // Every call sends ParentId "0" and an empty ParentCode, because the method takes no
        // arguments to change them.
        params.put("ParentId", "0");
        params.put("ParentCode", "");

        Map<String, String> head = new HashMap<>();
        // Concatenating with an empty string turns a null sign into the text "null" instead of
        // throwing.
        head.put("ASPXAUTH", "" + User.getInstance().getSign());
        OkHttpUtil.Builder().build(this).doPostAsync(HttpInfo.Builder().setUrl(url).addHeads(head).addParams(params).build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException, Exception {
                JSONObject json = new JSONObject(info.getRetDetail());
                // optInt yields 0 when Type is absent, so such a body takes the error branch,
                // where optString falls back to an empty message.
                if (json.optInt("Type") == 1) {
                    // getJSONObject and getJSONArray throw if Data or its List is missing, and the
                    // exception leaves onSuccess before any callback is made.
                    JSONArray arr = json.getJSONObject("Data").getJSONArray("List");
                    List<CourseChannelBean> resultList = JsonUitl.stringToList(arr.toString(), CourseChannelBean.class);
                    if (resultList == null) {
                        callBack.getDataError("暂无数据");
                    } else {
                        callBack.getDataSuccess(resultList);
                    }
                } else {
                    callBack.getDataError(json.optString("Message"));
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // A transport failure reports the string form of the whole HttpInfo as its error
                // text.
                callBack.getDataError(info.toString());
            }
        });
    }

}
