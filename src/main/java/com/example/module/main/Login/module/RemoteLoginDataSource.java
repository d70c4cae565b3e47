/*
 * Sends login credentials to a remote endpoint as an asynchronous POST and turns the JSON reply
 * into a LoginCallback result. The account and Mac are always sent, but the password and SMS code
 * are added only when non-empty, so one method serves both password and SMS login. A reply with
 * Type 1 produces a UserInfo parsed from Data. A reply with any other Type, a transport failure or
 * malformed JSON produces a failure callback.
 */
package com.example.module.main.Login.module;

import android.text.TextUtils;
import android.util.Log;

import com.example.module.common.bean.UserInfo;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteLoginDataSource implements LoginDataSource {

    public void requestLogin(final String userName, String passWord, String smsValidateCode,String mac, final LoginCallback callback) {
        String url = "http://api.example/api/mobile/ValidateUser";
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("Account", userName);
        // Empty values are left out of the form rather than sent blank; the activity passes "" as
        // the SMS code, so a password login sends no smsValidateCode field.
        if(!TextUtils.isEmpty(passWord)){
            stringMap.put("Password", passWord);
        }
        if(!TextUtils.isEmpty(smsValidateCode)){
            stringMap.put("smsValidateCode", smsValidateCode);
        }
        stringMap.put("Mac", mac);

        OkHttpUtil.getDefault(this).doAsync(HttpInfo.Builder().addParams(stringMap)
                .setUrl(url)
                .setRequestType(HttpInfo.POST)
                .build(), new Callback() {
            @Override
            public void onFailure(HttpInfo info) throws IOException {
                Log.e("info", info.getRetDetail());
                // Transport failures carry no server Type, so they are reported as 401, the same
                // code used below for replies that cannot be parsed.
                callback.onLoginFailure(401,info.getRetDetail());
            }

            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(info.getRetDetail());
                    int type = jsonObject.getInt("Type");
                    String message = jsonObject.getString("Message");
                    // Any Type other than 1 is passed on with the server's Message; the view
                    // handles 15 as a special case.
                    if (type != 1) {
                        callback.onLoginFailure(type,message);
                    } else {
                        JSONObject childObj = jsonObject.getJSONObject("Data");
                        UserInfo userInfo = JsonUitl.stringToObject(childObj.toString(), UserInfo.class);
                        if (userInfo != null) {
                            // The sign is taken from the ASPXAUTH response header, not from the
                            // JSON body.
                            userInfo.setSign(info.getHeads().get("ASPXAUTH"));
                            callback.onLoginSuccess(userInfo);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onLoginFailure(401, info.getRetDetail());
                }
            }
        });
    }
}
