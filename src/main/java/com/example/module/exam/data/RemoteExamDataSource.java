/*
 * Fetches exams from the remote API with asynchronous POSTs through OkHttpUtil, sending the
 * current user's sign as a header and the filters as parameters. Each response body is parsed as
 * JSON: a Type of "1" means success and the payload under Data is mapped to ExamInfoBean objects,
 * any other Type goes to the failure callback with the server's Message, and transport failures go
 * to a third callback.
 */
package com.example.module.exam.data;

import android.text.TextUtils;
import android.util.Log;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.exam.bean.ExamInfoBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteExamDataSource implements ExamDataSource {
    @Override
    public void getExamList(int page, int rows, String type, String examType, String keyWord, final LoadExamCallback callback) {
        String url = "http://gj.example/api/mobile/GetExamList?";
        Map<String, String> map = new HashMap<>();
        // Concatenating with an empty string converts the sign to a String for the header map.
        map.put("ASPXAUTH", "" + User.getInstance().getSign());
        Map<String, String> stringMap = new HashMap<>();
        // TypeId, Page and Rows are always sent, even when type is empty; ExamType and Keyword are
        // added only when non-empty, and TextUtils.isEmpty treats null and "" alike.
        stringMap.put("TypeId", type);
        stringMap.put("Page", "" + page);
        stringMap.put("Rows", "" + rows);
        if (!TextUtils.isEmpty(examType)) {
            stringMap.put("ExamType", examType);
        }
        if (!TextUtils.isEmpty(keyWord)) {
            stringMap.put("Keyword", keyWord);
        }
        OkHttpUtil.Builder().build(this).doPostAsync(HttpInfo.Builder().setUrl(url)
                        .addHeads(map).addParams(stringMap).build()
                , new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        JSONObject jsonObject = new JSONObject(info.getRetDetail());
                        // This local type shadows the method's type parameter and holds the
                        // response status; optString returns "" when Type is absent, which falls
                        // to the failure branch.
                        String type = jsonObject.optString("Type");
                        if (type.equals("1")) {
                            // getJSONObject and getJSONArray throw JSONException when Data or List
                            // is missing, unlike the opt calls above, so no callback runs in that
                            // case.
                            JSONArray jsonArray = jsonObject.getJSONObject("Data").getJSONArray("List");
                            List<ExamInfoBean> examInfoBeanList = JsonUitl.stringToList(jsonArray.toString(), ExamInfoBean.class);
                            callback.onExamLoaded(examInfoBeanList);
                        } else {
                            callback.onExamLoadedFail(type, jsonObject.optString("Message"));
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        // No response detail is passed on; the presenter shows an error only for
                        // refreshes.
                        callback.onDataNotAvailable();
                    }
                });
    }

    @Override
    public void requestExam(String id, final ExamCallback callback) {
        String url = "http://gj.example/api/mobile/GetExam?";
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", "" + User.getInstance().getSign());
        Map<String, String> stringMap = new HashMap<>();
        // Only the exam Id is sent, with the same sign header as the list request.
        stringMap.put("Id", id);
        OkHttpUtil.Builder().build(this).doPostAsync(HttpInfo.Builder().setUrl(url)
                        .addHeads(map).addParams(stringMap).build()
                , new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        JSONObject jsonObject = new JSONObject(info.getRetDetail());
                        String type = jsonObject.optString("Type");
                        if (type.equals("1")) {
                            JSONObject object = jsonObject.getJSONObject("Data");
                            // Here Data is a single object rather than holding a List; the message
                            // passed on success is always empty.
                            ExamInfoBean examInfoBean = JsonUitl.stringToObject(object.toString(), ExamInfoBean.class);
                            callback.onGetExamSuccess(examInfoBean, "");
                        } else {
                            callback.onGetExamFailure(type, jsonObject.optString("Message"));
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        // Unlike the list request, the response detail is forwarded as the error
                        // message and also logged under the tag "info".
                        callback.onGetExamError(info.getRetDetail());
                        Log.e("info", info.getRetDetail());
                    }
                });
    }
}
