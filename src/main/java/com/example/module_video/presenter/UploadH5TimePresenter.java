/*
 * Reports a courseware time node to the same UploadTimeNode endpoint used for video, with the same
 * HMAC-SHA1 signature and hex token built from the user, course and time node. Unlike the video
 * path, it sends only when the network is up, stores nothing locally and ignores the response, so
 * a report made offline or rejected is not kept anywhere.
 */
package com.example.module_video.presenter;

import android.content.Context;

import com.example.module.common.Constants;
import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.utils.EncryptionUtils;
import com.example.module.common.utils.NetworkStatus;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class UploadH5TimePresenter {
    /**
     * 课件进度提交
     */
    private Context mContext;

    public UploadH5TimePresenter(Context context) {
        // The context is used only for the connectivity check.
        this.mContext = context;
    }

    //提交时间节点
    public void uploadH5Time(final String TimeNode, final String CourseId) {
        // The literal "000000" time node is skipped, and TimeNode must not be null because equals
        // is called on it.
        if (TimeNode.equals("000000")){
            return;
        }
        String dateTime=EncryptionUtils.getSystemDateTime();
        // The signature input is privateKey, appid, timestamp, version, user id, course id and
        // time node joined with '&'; the token hex-encodes the signature followed by the same
        // fields without the private key.
        String sign= EncryptionUtils.encodeHmacSHA1(Constants.SignInfo.privateKey+"&"+Constants.SignInfo.appid+"&"+
                dateTime+"&"+Constants.SignInfo.version+"&"+ User.getInstance().getUserId()
                +"&"+CourseId +"&"+TimeNode);
        //转化成16进制
        String token=EncryptionUtils.str2HexStr(sign+"&"+Constants.SignInfo.appid+"&"+
                dateTime+"&"+Constants.SignInfo.version+"&"+ User.getInstance().getUserId()
                +"&"+CourseId +"&"+TimeNode);
        //有网络时才和服务器通信
        if (NetworkStatus.getNetWorkStatus(mContext)>0){
            String url="http://learning.example/api/mobile/UploadTimeNode";
            Map<String,String> params=new HashMap<>();
            params.put("TimeNode",TimeNode);
            params.put("CourseId",CourseId);
            params.put("jytoken",token);
            Map<String,String> map=new HashMap<>();
            map.put("ASPXAUTH",""+ User.getInstance().getSign());
            // Both callbacks are empty, so neither success nor failure has any effect.
            OkHttpUtil.getDefault(this).doAsync(HttpInfo.Builder().setUrl(url).addParams(params).addHeads(map).setRequestType(HttpInfo.POST).build(), new Callback() {
                @Override
                public void onFailure(HttpInfo info) throws IOException {
                }

                @Override
                public void onSuccess(HttpInfo info) throws IOException, JSONException {
                }
            });
        }
    }
}
