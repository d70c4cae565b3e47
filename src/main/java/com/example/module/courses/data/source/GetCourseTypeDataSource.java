/*
 * Posts an asynchronous request for the list of course play types and returns the parsed list or
 * an error text through the callback. The request carries only the auth header and no parameters.
 */
package com.example.module.courses.data.source;

import com.example.module.common.bean.CoursePlayType;
import com.example.module.common.bean.HttpResult;
import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.courses.data.GetCourseTypeSource;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetCourseTypeDataSource implements GetCourseTypeSource {

    @Override
    public void getCourseType(final GetCourseTypeCallBack callBack) {
        String url = "http://courses.example/api/mobile/GetCoursePlayType";

        Map<String, String> head = new HashMap<>();
        head.put("ASPXAUTH", "" + User.getInstance().getSign());
        // No addParams call is made, so the POST has no form parameters.
        OkHttpUtil.Builder().build(this).doPostAsync(HttpInfo.Builder().setUrl(url).addHeads(head).build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException, Exception {
                // The body is parsed both as a JSONObject and as an HttpResult, and the JSONObject
                // step throws first if the body is not JSON.
                JSONObject json = new JSONObject(info.getRetDetail());
                HttpResult httpResult = JsonUitl.stringToObject(info.getRetDetail(), HttpResult.class);
                // Any Type other than 1 ends here with the server's message, and the data is never
                // read.
                if (httpResult.getType() != 1) {
                    callBack.getDataError(httpResult.getMessage());
                    return;
                }
                // Data is expected to be an array directly, and getJSONArray throws out of
                // onSuccess if it is not.
                JSONArray arr = json.getJSONArray("Data");

                List<CoursePlayType> playTypes = JsonUitl.stringToList(arr.toString(), CoursePlayType.class);
                // Unlike the channel and group sources, a null list is passed to getDataSuccess as
                // it is.
                callBack.getDataSuccess(playTypes);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callBack.getDataError(info.toString());
            }
        });
    }

}
