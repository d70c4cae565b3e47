/*
 * Fetches one page of an exam's ranking with an asynchronous POST that carries the user's sign as
 * the ASPXAUTH header. A response with Type 1 yields the caller's own MyRank value and the
 * ExamRank array mapped to ExamRankListBean objects. Any other Type goes to onGetExamRankFailure
 * with the Message, and a failed request goes to onGetExamRankError.
 */
package com.example.module_examdetail.model;

import android.util.Log;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module_examdetail.bean.ExamRankListBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExamRankDataSource implements ExamRankSource {
    @Override
    public void requestExamRank(String examID, int Page, ExamRankCallback callback) {
        String url = "http://exam-portal.example/api/mobile/GetExamRank?";
        Map<String, String> Heads = new HashMap<>();
        Heads.put("ASPXAUTH", ""+ User.getInstance().getSign());
        Map<String, String> params = new HashMap<>();

        params.put("ExamId", examID);
        // Page is sent as text, so 3 becomes "3"; Rows is fixed at 10 and is not set by the
        // caller.
        params.put("Page", Page + "");
        params.put("Rows", "10");

        OkHttpUtil.Builder().build(this).doPostAsync(
                HttpInfo.Builder().setUrl(url).addHeads(Heads).addParams(params).build(), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        Log.e("info", info.getRetDetail());
                        String result = info.getRetDetail();
                        // A body that is not JSON, or that lacks Type or Message, throws
                        // JSONException here before any callback method is called.
                        JSONObject object = new JSONObject(result);

                        int Type = object.getInt("Type");
                        String Message = object.getString("Message");

                        if (Type != 1) {
                            callback.onGetExamRankFailure(Type, Message);

                        } else {

                            JSONObject jsonObject = object.getJSONObject("Data");

                            // getInt throws JSONException if MyRank is missing, and the exception
                            // leaves onSuccess before the success callback runs.
                            int MyRank = jsonObject.getInt("MyRank");

                            JSONArray individualSourceArray = jsonObject.getJSONArray("ExamRank");

                            // The array is turned back into JSON text so that
                            // JsonUitl.stringToList can build the list of beans from it.
                            List<ExamRankListBean> ExamRankListBeanList = JsonUitl.stringToList(individualSourceArray.toString(),ExamRankListBean.class);


                            callback.onGetExamRankSuccess(ExamRankListBeanList, MyRank);

                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {

                        callback.onGetExamRankError(info.getRetDetail());
                        Log.e("info", info.getRetDetail());

                    }
                }
        );
    }
}
