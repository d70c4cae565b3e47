/*
 * Sends the tree list fetch and the click report as asynchronous JSON POSTs through OkHttpUtil,
 * each carrying the current user's sign in an ASPXAUTH header. A response body with Type equal to
 * 1 counts as success; any other Type is passed to the callback as the failure code together with
 * the body's Message. When the HTTP layer reports failure, its result detail goes to the error
 * callback instead. Both methods return at once, and the outcome arrives later through the
 * callback.
 */
package com.example.module_article.sourse;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module_article.models.ConcentricTreeRoomInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 远程数据源实现类
 */

public class RemoteConcentricTreeListSource implements ConcentricTreeListSource {
    @Override
    public void getConcentricTreePageList(int page, int pageSize, final ConcentricTreeListCallback callback) {
        String url = "http://api.example/api/mobile/link/list";


        Map<String, String> headers = new HashMap<>();
        // The sign is read when the request is built, so each request uses the sign the current
        // User instance holds at that moment.
        headers.put("ASPXAUTH", "" + User.getInstance().getSign());
        //封装请求参数
        JSONObject json = new JSONObject();
        // Page, rows, descending order and a fixed type code form the body; if a put throws, the
        // exception is only printed and the request is still sent with the fields added so far.
        try {
            json.put("page", page);
            json.put("rows", pageSize);
            json.put("order", "desc");
            json.put("type", "TXS");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpInfo info = HttpInfo.Builder().setUrl(url).addHeads(headers).addParamJson(json.toString()).build();
        OkHttpUtil.getDefault(this).doPostAsync(info, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException, Exception {
                JSONObject json = new JSONObject(info.getRetDetail());
                // optInt yields 0 when Type is absent or not numeric, so such a body is reported
                // as a failure with code 0.
                int type = json.optInt("Type");
                if (type == 1) {

                    // Entries are taken from Data.dataList and converted into
                    // ConcentricTreeRoomInfo objects.
                    List<ConcentricTreeRoomInfo> roomInfos = JsonUitl.stringToList(json.optJSONObject("Data").optJSONArray("dataList").toString(), ConcentricTreeRoomInfo.class);
                    callback.getConcentricTreeListSuccess(roomInfos);
                } else {
                    callback.getConcentricTreeListFailure(type, json.optString("Message"));

                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.getConcentricTreeListError(info.getRetDetail());
            }
        });
    }

    /**
     * 上报点击数量
     *
     * @param id
     * @param callback
     */
    @Override
    public void getBlockClickCountPageList(int id, final BlockClickCountListCallback callback) {
        String url = "http://api.example/api/appcourseinfo/BlockClickCount";


        Map<String, String> headers = new HashMap<>();
        headers.put("ASPXAUTH", "" + User.getInstance().getSign());
        //封装请求参数
        JSONObject json = new JSONObject();
        try {
            json.put("Id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpInfo info = HttpInfo.Builder().setUrl(url).addHeads(headers).addParamJson(json.toString()).build();
        OkHttpUtil.getDefault(this).doPostAsync(info, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException, Exception {
                JSONObject json = new JSONObject(info.getRetDetail());
                // Only Type 1 reports success, and a successful click report returns no data.
                int type = json.optInt("Type");
                if (type != 1) {

                    callback.getBlockClickCountListFailure(type, json.optString("Message"));
                } else if (type == 1) {
                    callback.getBlockClickCountListSuccess();

                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.getBlockClickCountListError(info.getRetDetail());

            }
        });
    }
}
