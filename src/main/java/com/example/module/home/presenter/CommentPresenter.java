/*
 * Fetches a page of comments with their nested replies and posts new comments, handing outcomes
 * back through the CommentCallBack given at construction. Both requests put the current user's
 * sign in an ASPXAUTH header and run asynchronously through OkHttpUtil, so results arrive only in
 * the anonymous Callback objects. getCommentList parses the Data.List array, attaches each item's
 * own List as its child replies, then passes the page to refresh or load. addDiscuss reads a typed
 * HttpResult and branches on its Type code.
 */
package com.example.module.home.presenter;

import android.content.Context;

import com.example.module.common.bean.HttpResult;
import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.common.utils.ToastUtils;
import com.example.module.home.data.bean.MessageInfoBean;
import com.example.module.home.interfaces.CommentCallBack;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentPresenter {

    /**
     * Receiver of every getCommentList outcome and of addDiscuss success and logout handling;
     * addDiscuss network failures and rejected posts go to a toast instead.
     */
    private CommentCallBack commentCallBack;
    private Context mContext;

    public CommentPresenter(Context mContext, CommentCallBack commentCallBack) {
        this.commentCallBack = commentCallBack;
        this.mContext = mContext;
    }

    /**
     * 获取留言列表
     */
    public void getCommentList(int currentPage,boolean isRefresh) {
        String url = "http://server.example/api/mobile/DiscussList?";
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH",User.getInstance().getSign() + "");
        Map<String,String>  mapParams = new HashMap<>();
        // Only Page varies between calls; Rows stays 10 and Order stays desc, so each call asks
        // for one fixed-size page.
        mapParams.put("Page",currentPage+"");
        mapParams.put("Rows","10");
        mapParams.put("Order","desc");
        OkHttpUtil.Builder().build(this).doPostAsync(
                HttpInfo.Builder().setUrl(url).addHeads(map).addParams(mapParams).build(),
                new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws Exception {
                        String result = info.getRetDetail();
                        // getJSONObject and getJSONArray throw JSONException when Data or List is
                        // absent, so a malformed body leaves this method before refresh or load is
                        // called.
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject jsonData = jsonObject.getJSONObject("Data");
                        JSONArray jsonArray = jsonData.getJSONArray("List");

                        //转成List
                        List<MessageInfoBean> messageInfos = JsonUitl.stringToList(jsonArray.toString(), MessageInfoBean.class);
                        //遍历获得子回复List
                        for (int i = 0; i < jsonArray.length(); i++) {
                            //转成List
                            JSONObject itemObject = jsonArray.getJSONObject(i);
                            // Index i is used both on the raw array and on messageInfos, so the
                            // parsed list must keep the array's order and length; each item must
                            // also carry its own List array, or getJSONArray throws here.
                            JSONArray jsonArrayChild = itemObject.getJSONArray("List");
                            List<MessageInfoBean> messageInfosChild = JsonUitl.stringToList(jsonArrayChild.toString(), MessageInfoBean.class);
                            messageInfos.get(i).setGetChildMsgList(messageInfosChild);
                        }

                        // The flag is fixed when the request is made: true sends the parsed page
                        // to refresh, false sends it to load.
                        if(isRefresh){
                            commentCallBack.refresh(messageInfos);
                        }else {
                            commentCallBack.load(messageInfos);
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        commentCallBack.getDataError(info.getRetDetail());
                    }
                });
    }


    /**
     * 添加留言
     *
     * @param mainId  留言评论
     * @param content 内容
     */
    public void addDiscuss(int mainId, String content, int position) {
        String url = "http://server.example/api/mobile/AddDiscuss?";
        Map<String,String> param = new HashMap<>();
        param.put("mainId", mainId + "");
        param.put("ParentId", mainId + "");
        param.put("Content", content);
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", User.getInstance().getSign() + "");
        // Unlike getCommentList, this goes through getDefault(this).doAsync, with POST set as the
        // request type on the HttpInfo itself.
        OkHttpUtil.getDefault(this).doAsync(
                HttpInfo.Builder().addParams(param).addHeads(map).setUrl(url).setRequestType(HttpInfo.POST).build(),
                new Callback() {
                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        String result = info.getRetDetail();
                        ToastUtils.showShortToast(result);
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        String result = info.getRetDetail();
                        HttpResult httpResult = JsonUitl.stringToObject(result, HttpResult.class);
                        // 401 is tested before the success code so an expired login shows the
                        // logout dialog and returns. For example, Type 401 never reaches the toast
                        // below, Type 1 adds the comment at position, and any other Type such as 0
                        // shows the server message.
                        if(401==httpResult.getType()){
                            commentCallBack.show401LoginOutDlg();
                            return;
                        }

                        if (httpResult.getType() == 1) {
                            commentCallBack.addItemComment(position,content);
                        } else {
                            ToastUtils.showShortToast(httpResult.getMessage());
                        }
                    }
                });
    }
}
