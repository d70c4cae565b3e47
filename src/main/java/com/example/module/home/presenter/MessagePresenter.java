/*
 * Loads a page of message-center entries for the signed-in user and hands it to a MessageCallBack
 * either through refresh or through load. The request carries the user's sign in an ASPXAUTH
 * header and runs asynchronously. Its raw response is logged on both success and failure before
 * being used.
 */
package com.example.module.home.presenter;

import android.content.Context;
import android.util.Log;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.home.data.bean.MessageContentBean;
import com.example.module.home.interfaces.MessageCallBack;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessagePresenter {

    private MessageCallBack messageCallBack;
    private Context mContext;

    public MessagePresenter(Context mContext, MessageCallBack messageCallBack) {
        this.messageCallBack = messageCallBack;
        this.mContext = mContext;
    }

    /**
     * 获取留言列表
     *
     * @param Keyword   关键字
     * @param page      页数
     * @param rowsCount 每页数量
     */
    public void getMessageList(String Keyword, int page, String rowsCount, boolean isRefresh) {

        String url = "http://server.example/api/mobile/GetMessageCenter?";
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH",User.getInstance().getSign() + "");

        Map<String, String> params = new HashMap<>();
        params.put("Keyword",Keyword);
        params.put("Page",page + "");
        // Keyword and Rows are sent exactly as passed; unlike the comment list, the caller chooses
        // the page size, as a string.
        params.put("Rows",rowsCount);

        OkHttpUtil.Builder().build(this).doPostAsync(
                HttpInfo.Builder().setUrl(url).addHeads(map).addParams(params).build(),
                new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws Exception {
                        Log.e("getMessageList",info.getRetDetail());
                        String result = info.getRetDetail();
                        JSONObject   jsonObject = new JSONObject(result);
                        // A body without Data or without Data.List makes getJSONObject or
                        // getJSONArray throw, so neither refresh nor load runs for it.
                        JSONObject   jsonData = jsonObject.getJSONObject("Data");
                        JSONArray   jsonArray = jsonData.getJSONArray("List");

                        List<MessageContentBean> messageContentBeanList = JsonUitl.stringToList(jsonArray.toString(), MessageContentBean.class);

                        // The isRefresh value from the call decides the branch: true goes to
                        // refresh, false goes to load.
                        if(isRefresh){
                            messageCallBack.refresh(messageContentBeanList);
                        }else {
                            messageCallBack.load(messageContentBeanList);
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        Log.e("getMessageList",info.getRetDetail());
                        messageCallBack.getDataError(info.getRetDetail());
                    }
                });
    }

}
