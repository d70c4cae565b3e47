/*
 * Fetches the signed-in user's profile and sends a logout request to the portal API. Both results
 * go to a UserInfoInterface callback. The profile request reads the sign from User.getInstance()
 * itself. loginOut instead takes the sign and a device identifier from its caller, so it does not
 * depend on the shared user instance.
 */
package com.example.module.me.presenter;

import android.content.Context;
import android.util.Log;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.me.bean.UserInfoBean;
import com.example.module.me.contract.UserInfoInterface;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserInfoPresenter {

    private UserInfoInterface callBack;
    private Context context;


    public UserInfoPresenter(UserInfoInterface callBack, Context context) {
        this.callBack = callBack;
        this.context = context;
    }

    /**
     * 获取用户信息
     */
    public void getUserInfoRequest() {

        String  url="http://api.portal.example/api/mobile/GetUserInfo";

        Map<String, String> map= new HashMap<String,String>();
        // Concatenation turns a null sign into the text "null" in the header.
        map.put("ASPXAUTH", ""+User.getInstance().getSign());

        // The POST carries only the auth header and no body parameters.
        OkHttpUtil.Builder().build(this)
                .doPostAsync(HttpInfo.Builder()
                        .setUrl(url)
                        .addHeads(map)
                        .build(), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        String  result = info.getRetDetail();

                        Log.e("getUserInfoRequest",result);
                        JSONObject jsonObject = new  JSONObject(result);

                        // Type is not acted on; the profile is parsed from Data alone, and
                        // getJSONObject throws if Data is missing or not an object.
                        jsonObject.optString("Type");
                        JSONObject Data = jsonObject.getJSONObject("Data");
                        // Data is re-serialized to text and mapped to a UserInfoBean by JsonUitl.
                        UserInfoBean userInfoBean = JsonUitl.stringToObject(Data.toString(), UserInfoBean.class);

                        callBack.responseUserInfo(userInfoBean);
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        // A transport failure is delivered as a null bean, so responseUserInfo
                        // must accept null.
                        callBack.responseUserInfo(null);
                    }
                });
    }

    public void loginOut(String imei,String sign) {
        // The URL already ends in "?", and the Mac parameter is added by the request builder.
        String url="http://api.portal.example/api/LoginOut?";

        Map<String, String> stringMap = new HashMap<>();
        // The caller's imei value is sent under the parameter name Mac.
        stringMap.put("Mac", imei);

        Map<String, String> map= new HashMap<String,String>();
        map.put("ASPXAUTH", sign);


        // Unlike the other requests, the method comes from the doAsync call with an explicit POST
        // type instead of from a doPostAsync helper.
        OkHttpUtil.getDefault(this).
                doAsync(HttpInfo.Builder().addHeads(map).addParams(stringMap).setUrl(url).setRequestType(HttpInfo.POST).build(),
                new com.example.module.common.http.callback.Callback() {
                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        // Failure and success both call responseLoginOut with no arguments, so the
                        // callback cannot tell whether the server accepted the logout.
                        callBack.responseLoginOut();
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        callBack.responseLoginOut();
                    }
                });
    }
}
