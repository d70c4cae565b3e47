/*
 * Fetches one page of entries of a caller-given type with an asynchronous JSON POST to the same
 * list endpoint the tree list source uses, with the user's sign in an ASPXAUTH header. Type 1 in
 * the response body is success and yields the parsed dataList; any other Type, with Message, is a
 * failure; an HTTP-level failure passes the result detail to the error callback.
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

public class RemotePeaceWorldListSource implements PeaceWorldListSource {


    @Override
    public void getPeaceWorldPageList(int page, int pageSize, String type, final PeaceWorldListCallback callback) {
        String url = "http://api.example/api/mobile/link/list";

        Map<String, String> headers = new HashMap<>();
        headers.put("ASPXAUTH", "" + User.getInstance().getSign());
        //封装请求参数
        JSONObject json = new JSONObject();
        try {
            json.put("page", page);
            json.put("rows", pageSize);
            json.put("order", "desc");
            // The type argument is sent as given, so the server decides which entries match;
            // otherwise the body matches the tree list request.
            json.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpInfo info = HttpInfo.Builder().setUrl(url).addHeads(headers).addParamJson(json.toString()).build();
        OkHttpUtil.getDefault(this).doPostAsync(info, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException, Exception {
                JSONObject json = new JSONObject(info.getRetDetail());
                // Inside onSuccess this int local shadows the method's String type parameter.
                int type = json.optInt("Type");
                if (type == 1) {

                    List<ConcentricTreeRoomInfo> roomInfos = JsonUitl.stringToList(json.optJSONObject("Data").optJSONArray("dataList").toString(), ConcentricTreeRoomInfo.class);
                    callback.getPeaceWorldListSuccess(roomInfos);
                } else {
                    callback.getPeaceWorldListFailure(type, json.optString("Message"));
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.getPeaceWorldListError(info.getRetDetail());

            }
        });
    }
}
