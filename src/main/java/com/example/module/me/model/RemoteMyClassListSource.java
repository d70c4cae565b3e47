/*
 * Loads a page of the user's training classes from the server. It sends page and size as a JSON
 * body, with the user's sign in the ASPXAUTH header, and posts asynchronously. On reply it parses
 * the Type field: 1 turns the Data.DataList array into beans for the success callback, and any
 * other value goes to the failure callback with the server's Message. A transport failure goes to
 * the error callback with the raw detail.
 */
package com.example.module.me.model;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.me.bean.MyTrainingClassNewBean;
import com.example.module.me.contract.MyClassListSource;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteMyClassListSource implements MyClassListSource {

    @Override
    public void getPeaceWorldPageList(int page, int size, PeaceWorldListCallback callback) {
        String url = "http://training.example/api/mobile/GetMyTrainingClass";

        Map<String, String> heads = new HashMap<String, String>();
        // Concatenating with "" turns a null sign into the text "null" instead of failing.
        heads.put("ASPXAUTH", "" + User.getInstance().getSign());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Page", page);// 请求页码
            jsonObject.put("Rows", size);// 每页记录数
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpInfo info = HttpInfo.Builder().setUrl(url)
                .addHeads(heads)
                .addParamJson(jsonObject.toString())
                .build();
        OkHttpUtil util = OkHttpUtil.getDefault(this);
        util.doPostAsync(info, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException, Exception {
                JSONObject jo = new JSONObject(info.getRetDetail());
                int type = jo.optInt("Type");

                // When Type is 1 the code assumes Data and DataList are both present; a missing
                // one leaves a null that throws on the next call.
                if (type == 1) {
                    JSONObject data = jo.optJSONObject("Data");
                    JSONArray recordList = data.optJSONArray("DataList");
                    List<MyTrainingClassNewBean> rooms = JsonUitl.stringToList(recordList.toString(), MyTrainingClassNewBean.class);
                    callback.getPeaceWorldListSuccess(rooms);
                } else {
                    callback.getPeaceWorldListFailure(type, jo.optString("Message"));
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.getPeaceWorldListError(info.getRetDetail());
            }
        });
    }
}
