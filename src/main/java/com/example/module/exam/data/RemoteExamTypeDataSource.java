/*
 * Loads exam categories for a parent id with an asynchronous POST, sending no user sign header.
 * The JSON response counts as a failure when Type is "401" or Data is not an object; otherwise
 * Data.List is mapped to ExamTypeBean objects.
 */
package com.example.module.exam.data;

import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.exam.bean.ExamTypeBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteExamTypeDataSource implements ExamTypeDataSource {
    @Override
    public void getExamTypeList(String parentId, final ExamTypeCallback callback) {
        String url = "http://gj.example/api/mobile/GetExamType?";
        Map<String, String> map = new HashMap<>();
        map.put("ParentId", parentId);
        OkHttpUtil.Builder().build(this).doPostAsync(HttpInfo.Builder().setUrl(url).addParams(map).build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException, Exception {
                String result = info.getRetDetail();
                JSONObject obj = new JSONObject(result);
                String type = obj.optString("Type");
                // Success does not require Type "1": any Type other than "401" passes as long as
                // Data is an object, so Type "0" with a Data object still reaches onExamSuccess.
                if ("401".equals(type) || obj.optJSONObject("Data") == null) {
                    callback.onExamFailure(type, obj.optString("Message"));
                } else {
                    JSONArray array = obj.optJSONObject("Data").optJSONArray("List");
                    List<ExamTypeBean> lists = JsonUitl.stringToList(array.toString(), ExamTypeBean.class);
                    callback.onExamSuccess(lists);
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // Transport failures pass no details to the callback.
                callback.onExamError();
            }
        });
    }
}
