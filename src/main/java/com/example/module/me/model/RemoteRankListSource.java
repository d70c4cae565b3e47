/*
 * Loads a ranking list of the given type, capped at 30 entries, from the server. The reply's Type
 * is read as text: "401" shows the log-out dialog on the stored context and calls no callback.
 * Every other value is treated as data, with Data.List parsed into rank beans. Missing Data,
 * missing List or a null parse result all end in onDataNotAvailable, as does a transport failure.
 */
package com.example.module.me.model;

import android.content.Context;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.common.utils.DialogShowUtils;
import com.example.module.me.bean.RankListBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteRankListSource implements RankListDataSource {
    /**
     * Kept only so the log-out dialog has a context to show on; it is held for as long as this
     * source lives.
     */
    private Context mContext;

    public RemoteRankListSource(Context context) {
        mContext = context;
    }

    @Override
    public void getRankList(String rankType, LoadRankListCallback callback) {
        String url = "http://training.example/api/mobile/GetRankInfoList";
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("RankType", rankType);
        stringMap.put("TotalCount", "30");
        OkHttpUtil.Builder().build(this).doPostAsync(HttpInfo.Builder().setUrl(url)
                .addHead("ASPXAUTH", User.getInstance().getSign()).addParams(stringMap).build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException, Exception {
                JSONObject jo = new JSONObject(info.getRetDetail());
                // optString returns a number as text, so a numeric Type of 401 still matches here.
                String type = jo.optString("Type");
                if ("401".equals(type)) {
                    DialogShowUtils.showLoginOutDialog(mContext);
                } else {
                    JSONObject data = jo.optJSONObject("Data");
                    JSONArray list = data == null ? null : data.optJSONArray("List");
                    List<RankListBean> ranks = list == null ? null : JsonUitl.stringToList(list.toString(), RankListBean.class);
                    if (ranks != null) {
                        callback.onRankListLoaded(ranks);
                    } else {
                        callback.onDataNotAvailable();
                    }
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onDataNotAvailable();
            }
        });
    }
}
