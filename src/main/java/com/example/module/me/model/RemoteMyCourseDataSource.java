/*
 * Loads one page of the user's courses, filtered by the Finish flag, from the server. Unlike the
 * class list, the fields go as string form parameters, with the sign in the ASPXAUTH header. A
 * reply with Type 1 has Data.List parsed into course beans, and a null result from the parser
 * means no data. Any other Type is a failure with the server message, and a transport failure is
 * an error.
 */
package com.example.module.me.model;

import com.example.module.common.bean.CourseInfoBean;
import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteMyCourseDataSource implements MyCourseDataSource {
    @Override
    public void getMyCourseList(int isFinish, int page, int pageCount, LoadMyCoursesCallback callback) {
        String url = "http://training.example/api/mobile/GetUserCourseInfoList";
        Map<String, String> params = new HashMap<>();
        params.put("Finish", "" + isFinish);
        params.put("Page", "" + page);
        params.put("Rows", "" + pageCount);
        Map<String, String> heads = new HashMap<>();
        heads.put("ASPXAUTH", "" + User.getInstance().getSign());
        OkHttpUtil.Builder().build(this).doPostAsync(HttpInfo.Builder().setUrl(url)
                .addHeads(heads).addParams(params).build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException, Exception {
                JSONObject jo = new JSONObject(info.getRetDetail());
                // getJSONObject and getJSONArray throw a JSONException out of onSuccess when Data
                // or List is missing, rather than reporting no data.
                if (jo.optInt("Type") == 1) {
                    JSONObject data = jo.getJSONObject("Data");
                    JSONArray list = data.getJSONArray("List");
                    List<CourseInfoBean> courses = JsonUitl.stringToList(list.toString(), CourseInfoBean.class);
                    if (courses != null) {
                        callback.onMyCourseLoaded(courses);
                    } else {
                        callback.onDataNotAvailable();
                    }
                } else {
                    callback.onMyCourseLoadedFail(jo.optInt("Type"), jo.optString("Message"));
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // Here the error text is info.toString(), not the response detail that the other
                // sources pass.
                callback.onMyCourseLoadedError(info.toString());
            }
        });
    }
}
