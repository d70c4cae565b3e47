/*
 * Fetches live-session data from the portal API with asynchronous POST requests and reports back
 * through the callbacks of LiveInterface. Each method builds form parameters and an ASPXAUTH
 * header from the current user's sign, then posts them. In the response callback it unwraps a JSON
 * envelope whose Type field of 1 marks success. getLiveList turns the envelope's nested list into
 * LiveListBean objects, and getCheckCanSeeLive maps a single Data flag onto success or refusal;
 * both report network failures with code -1.
 */
package com.example.module.live.source;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.live.bean.LiveListBean;
import com.example.module.live.listener.LiveInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveDataSource implements LiveInterface {


    @Override
    public void getLiveList(String status, int page, int rows, final LoadLiveListCallBack callBack) {

        String url = "http://portal.example/api/AppLiveTelecast/GetWebInarList";

        Map<String, String> params = new HashMap<>();
        params.put("status", status);
        params.put("page", "" + page);
        params.put("rows", "" + rows);

        Map<String, String> Headers = new HashMap<>();
        // Concatenating with an empty string turns a null sign into the text null instead of
        // throwing.
        Headers.put("ASPXAUTH", "" + User.getInstance().getSign());

        OkHttpUtil.Builder()
                .build(this)
                .doPostAsync(
                        HttpInfo.Builder().setUrl(url).addParams(params).addHeads(Headers).build(),
                        new Callback() {
                            @Override
                            public void onFailure(HttpInfo info) {

                                // -1 marks a transport failure, kept apart from the Type values
                                // the server returns.
                                callBack.loadLiveListError(-1, "请检查网络");
                            }

                            @Override
                            public void onSuccess(HttpInfo info) throws JSONException {
                                String result = info.getRetDetail();

                                JSONObject jsonObject = new JSONObject(result);
                                // optInt yields 0 when Type is missing or not numeric, so such a
                                // response falls to the error branch with code 0.
                                int Type = jsonObject.optInt("Type");
                                String message = jsonObject.optString("Message", "");
                                if (Type == 1) {
                                    // Data must be an object here. getJSONObject throws
                                    // JSONException if it is absent, and onSuccess declares that
                                    // exception rather than catching it.
                                    JSONObject object = jsonObject.getJSONObject("Data");

                                    // A code other than 200 is reported as success with an empty
                                    // list, so the caller shows no rows instead of an error.
                                    if (object.optInt("code") == 200) {

                                        // The session list sits at Data.data.lists in the response
                                        // body.
                                        JSONArray jsonArray = object.optJSONObject("data").getJSONArray("lists");


                                        // The array is turned back into text so JsonUitl can map
                                        // each element onto LiveListBean.
                                        List<LiveListBean> liveListBeans = JsonUitl.stringToList(jsonArray.toString(), LiveListBean.class);

                                        callBack.loadLiveListSuccess(liveListBeans);
                                    } else {
                                        List<LiveListBean> liveListBeans = new ArrayList<>();
                                        callBack.loadLiveListSuccess(liveListBeans);
                                    }
                                } else {
                                    // The server's Type and Message are passed through unchanged.
                                    // Message is empty when the response lacks it.
                                    callBack.loadLiveListError(Type, message);
                                }
                            }
                        });
    }

    @Override
    public void getCheckCanSeeLive(String userid, String liveid, final LoadCheckCanSeeLiveCallBack callBack) {

        String url = "http://portal.example/api/AppLiveTelecast/CheckCanWatchByLiveId";
        Map<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params.put("liveid", liveid);
        Map<String, String> Headers = new HashMap<>();
        Headers.put("ASPXAUTH", "" + User.getInstance().getSign());

        OkHttpUtil.Builder()
                .build(this)
                .doPostAsync(
                        HttpInfo.Builder().setUrl(url).addParams(params).addHeads(Headers).build(),
                        new Callback() {
                            @Override
                            public void onFailure(HttpInfo info) {

                                callBack.loadCheckCanSeeError(-1, "请检查网络");
                            }

                            @Override
                            public void onSuccess(HttpInfo info) throws JSONException {
                                String result = info.getRetDetail();

                                JSONObject jsonObject = new JSONObject(result);
                                // optInt yields 0 when Data is missing, which counts as refused.
                                int data = jsonObject.optInt("Data");//1允许查看，其他拒绝查看
                                int Type = jsonObject.optInt("Type");
                                String message = jsonObject.optString("Message", "");
                                if (Type == 1) {
                                    if (data == 1)//允许查看
                                    {
                                        callBack.loadCheckCanSeeSuccess();
                                    } else {

                                        // Type is 1 on this path, so a refusal reaches the error
                                        // callback with code 1. Server errors from the else branch
                                        // carry a Type other than 1, and transport failures carry
                                        // -1.
                                        callBack.loadCheckCanSeeError(Type, "对不起，您无权观看此次直播!");
                                    }
                                } else {
                                    callBack.loadCheckCanSeeError(Type, message);
                                }
                            }
                        });
    }

}
