/*
 * Posts an asynchronous request for one page of special course channels and reports the result
 * through the three-way callback. Page sizes are fixed at ten, and the list is read from
 * Data.CourseCategoryResult.
 */
package com.example.module.courses.data.source;

import android.util.Log;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.courses.data.GetCourseSpecialSource;
import com.example.module.courses.data.bean.SpecialListBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetCourseSpecialDataSource implements GetCourseSpecialSource {

    @Override
    public void requestSpecialList(String Page, final SpecialListCallBack callback) {
        String requestUrl      = "http://courses.example/api/mobile/courseinfo/GetSpecialCourseChannelList";
        Map<String, String> params     = new HashMap<>();
        // Page goes out exactly as the caller gives it, with no conversion, while Rows is always
        // "10".
        params.put("Page",Page);
        params.put("Rows","10");
        Map<String,String> head = new HashMap<>();
        head.put("ASPXAUTH",""+ User.getInstance().getSign());
        // The client comes from getDefault instead of the builder that the other sources use.
        OkHttpUtil.getDefault(this).doPostAsync(HttpInfo.Builder().setUrl(requestUrl).addHeads(head).addParams(params).build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException, Exception {
                // The raw body is written to the error log with a tag prefix before it is parsed.
                Log.e("devlog","专题"+ info.getRetDetail());
                JSONObject jsonObject = new JSONObject(info.getRetDetail());
                // A Type of 1 is the only success; a missing Type reads as 0 and is reported
                // through showSpecialListError with the Message field.
                if (jsonObject.optInt("Type") == 1){
                    // This throws if Data or CourseCategoryResult is missing, and no callback runs
                    // in that case.
                    JSONArray courseCategoryResult = jsonObject.getJSONObject("Data").getJSONArray("CourseCategoryResult");
                    List<SpecialListBean> specialList =JsonUitl.stringToList(courseCategoryResult.toString(), SpecialListBean.class);
                    // A null result from the converter is reported as the fixed no-data error, not
                    // as an empty list.
                    if (specialList == null){
                        callback.showSpecialListError("暂无数据");
                    }else {
                        callback.showSpecialList(specialList);
                    }
                }else {
                    callback.showSpecialListError(jsonObject.optString("Message"));
                }
            }
            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // Every transport failure is reported as code -1 with an empty message, and the
                // details in HttpInfo are dropped.
                callback.showSpecialListFail(-1,"");
            }
        });
    }
}
