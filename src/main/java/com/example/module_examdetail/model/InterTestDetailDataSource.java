/*
 * Uploads a caller-built JSON string to the UploadCourseProcess endpoint in one asynchronous POST,
 * with the user's sign as the ASPXAUTH header. It reports through SubmitTestCallback: success
 * carries no data, a Type other than 1 carries the server's Type and Message, and a failed request
 * carries the response detail.
 */
package com.example.module_examdetail.model;

import android.util.Log;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class InterTestDetailDataSource implements InterTestDataSource {

    @Override
    public void submitTest(String Json, SubmitTestCallback callback) {

        String url = "http://exam-portal.example/api/appplay/UploadCourseProcess?";

        Map<String, String> Heads = new HashMap<>();

        Heads.put("ASPXAUTH", ""+ User.getInstance().getSign());

        // The Json argument is sent as the body unchanged, so the caller must supply the full and
        // valid request text.
        OkHttpUtil.Builder().build(this).doPostAsync(
                HttpInfo.Builder().setUrl(url).addHeads(Heads).addParamJson(Json).build(), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {

                        Log.e("info", info.getRetDetail());

                        String result = info.getRetDetail();
                        // A body that is not JSON, or that lacks Type or Message, throws here
                        // before any callback method is called.
                        JSONObject object = new JSONObject(result);

                        int Type = object.getInt("Type");
                        String Message = object.getString("Message");

                        if (Type != 1) {
                            callback.onSubmitTestFailure(Type, Message);
                        } else {

                            callback.onSubmitTestSuccess();
                        }


                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        callback.onSubmitTestError(info.getRetDetail());

                    }
                }
        );
    }
}
