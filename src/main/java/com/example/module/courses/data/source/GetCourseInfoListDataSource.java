/*
 * Posts an asynchronous, filtered query for one page of course info, sorted by id in descending
 * order, and returns the parsed list or an error through the callback. Each optional filter is
 * sent only when it is non-empty. The response body is parsed twice: HttpResult supplies the
 * status and message, and a JSONObject supplies the list.
 */
package com.example.module.courses.data.source;

import android.util.Log;

import com.example.module.common.bean.CourseInfoBean;
import com.example.module.common.bean.HttpResult;
import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.courses.data.GetCourseInfoListSource;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetCourseInfoListDataSource implements GetCourseInfoListSource {

    @Override
    public void getCourseInfoList(String keyword, String teacherName, int page, int rows, String channelId, String type, final GetCourseInfoListCallBack callBack) {
        String url = "http://courses.example/api/mobile/GetCourseInfoList";
        Map<String, String> params = new HashMap<>();
        params.put("Page", "" + page);
        params.put("Rows", "" + rows);
        // Sorting is fixed, so callers can choose the filters and paging but not the order.
        params.put("Sort", "id");
        params.put("Order", "desc");
        // Only an exact empty string leaves a filter out of the request, so keyword "" sends no
        // Keyword parameter while "java" sends Keyword=java.
        if (!"".equals(keyword)) {
            params.put("Keyword", keyword);
        }
        if (!"".equals(teacherName)) {
            params.put("TeacherName", teacherName);
        }
        if (!"".equals(channelId)) {
            params.put("ChannelId", channelId);
        }
        if(!"".equals(type)){
            params.put("Type",type);
        }

        Map<String, String> head = new HashMap<>();
        head.put("ASPXAUTH", "" + User.getInstance().getSign());
        OkHttpUtil.Builder().build(this).doPostAsync(HttpInfo.Builder().setUrl(url).addHeads(head).addParams(params).build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException, Exception {
                // Every successful response body is written to the error log under this tag.
                Log.e("getCourseGroupinfoList", info.getRetDetail());
                // This parse runs before the status check, so a body that is not JSON throws
                // before any callback is made.
                JSONObject json = new JSONObject(info.getRetDetail());
                HttpResult httpResult = JsonUitl.stringToObject(info.getRetDetail(), HttpResult.class);
                // Unlike the channel source, the status comes from the typed HttpResult rather
                // than from optInt.
                if (httpResult.getType() != 1) {
                    callBack.getDataError(httpResult.getMessage());
                    return;
                }
                // The path Data.List has to exist once Type is 1, otherwise the JSON getters
                // throw.
                JSONArray arr = json.getJSONObject("Data").getJSONArray("List");
                List<CourseInfoBean> courseInfoList = JsonUitl.stringToList(arr.toString(), CourseInfoBean.class);
                // The converter's result is passed on without a null check.
                callBack.getDataSuccess(courseInfoList);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callBack.getDataError(info.toString());
            }
        });
    }
}
