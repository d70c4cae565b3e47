/*
 * Fetches a paged course list and single course details, uploads a playback time node, and adds or
 * cancels a like through asynchronous POST requests. Each request carries the current user's sign
 * as an ASPXAUTH header. Success responses are JSON envelopes in which a "Type" of "1" means
 * success and the payload sits under "Data". Any other Type is parsed to an int and passed to the
 * caller's error method together with "Message". Transport failures report -1 with the response
 * detail. Results reach the caller only through the callback interfaces passed into each method.
 */
package com.example.module_video.source;

import android.util.Log;

import com.example.module.common.Constants;
import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.common.utils.EncryptionUtils;
import com.example.module_video.bean.CourseInfo;
import com.example.module_video.listener.Mp3Interface;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Mp3InterfaceSource implements Mp3Interface {
    @Override
    public void getMp3List(int page, final GetMp3List callBack) {
        String url = "http://api.example/api/mobile/GetCourseInfoList?";
        Map<String, String> heads = new HashMap<String, String>();
        // The empty-string concatenation makes the header value a String even if getSign() returns
        // null or a non-string value.
        heads.put("ASPXAUTH", "" + User.getInstance().getSign());
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("ChannelId", "405");
        paramsMap.put("ChannelBaseType", "4");
        paramsMap.put("Page", page + "");
        // Each request asks for a page of 1000 rows, and page selects which block of that size is
        // returned.
        paramsMap.put("Rows", "1000");
        OkHttpUtil.Builder().build(this).doPostAsync(HttpInfo.Builder().addHeads(heads).setUrl(url).addParams(paramsMap).build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException, Exception {
                String result = info.getRetDetail();
                // The raw response body is logged at error level on every successful call.
                Log.e("getMp3List", result);
                JSONObject jsonObject = new JSONObject(result);
                String type = jsonObject.optString("Type");
                String message = jsonObject.optString("Message");
                // optString returns "" for a missing Type, so a body without it takes the error
                // branch instead of throwing here.
                if ("1".equals(type)) {
                    // getJSONObject and getInt throw JSONException if Data or TotalCount is
                    // missing. Because onSuccess declares throws Exception, that exception goes to
                    // the HTTP utility rather than to callBack.
                    JSONObject object = jsonObject.getJSONObject("Data");
                    String lastCourseId = object.optString("LastCourseId");
                    int totalCount = object.getInt("TotalCount");
                    JSONArray jsonArray = object.getJSONArray("List");
                    // The array is serialised back to a string so the generic JsonUitl helper can
                    // map each element to a CourseInfo.
                    List<CourseInfo> courseInfos = JsonUitl.stringToList(jsonArray.toString(), CourseInfo.class);
                    callBack.onListSuccess(courseInfos, totalCount, lastCourseId);
                } else {
                    // The server's Type code is handed over as an int, so a Type of "0" arrives as
                    // 0.
                    callBack.onListError(Integer.valueOf(type), message);
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // -1 marks a transport failure, which keeps it apart from the codes the server
                // sends in Type.
                callBack.onListError(-1, info.getRetDetail());
            }
        });
    }

    /**
     * Uses the same envelope rules as getMp3List, but the whole Data object becomes a single
     * CourseInfo.
     */
    @Override
    public void getMp3Details(String courseId, GetMp3Details callBack) {
        String url = "http://api.example/api/mobile/GetCourseDetail?";
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("Id", courseId);
        Map<String, String> heads = new HashMap<String, String>();
        heads.put("ASPXAUTH", "" + User.getInstance().getSign());
        OkHttpUtil.Builder().build(this).doPostAsync(HttpInfo.Builder().setUrl(url).addParams(paramsMap).addHeads(heads).build(), new Callback() {
            @Override
            public void onFailure(HttpInfo info) {
                callBack.onDetailsError(-1, info.getRetDetail());
            }

            @Override
            public void onSuccess(HttpInfo info) throws JSONException {
                String result = info.getRetDetail();
                JSONObject jsonObject = new JSONObject(result);
                String Type = jsonObject.optString("Type");
                String message = jsonObject.optString("Message");
                if ("1".equals(Type)) {
                    JSONObject object = jsonObject.getJSONObject("Data");
                    CourseInfo courseInfo = JsonUitl.stringToObject(object.toString(), CourseInfo.class);
                    callBack.onDetailsSuccess(courseInfo);
                } else {
                    callBack.onDetailsError(Integer.valueOf(Type), message);
                }
            }
        });
    }

    @Override
    public void upDataMp3Time(String TimeNode, String CourseId, GetUpDataMp3Time callBack) {

        // The timestamp is read once because the signature and the token must carry the same
        // value.
        String dateTime = EncryptionUtils.getSystemDateTime();
        // HMAC-SHA1 is taken over the private key followed by appid, time, version, user id,
        // CourseId and TimeNode, all joined with "&".
        String sign = EncryptionUtils.encodeHmacSHA1(Constants.SignInfo.privateKey + "&" + Constants.SignInfo.appid + "&" + dateTime + "&" + Constants.SignInfo.version + "&" + User.getInstance().getUserId() + "&" + CourseId + "&" + TimeNode);
        // The token is the signature followed by the same fields in the same order, leaving out
        // the private key, then hex-encoded. Changing the field order in only one of the two lines
        // makes them disagree.
        String token = EncryptionUtils.str2HexStr(sign + "&" + Constants.SignInfo.appid + "&" + dateTime + "&" + Constants.SignInfo.version + "&" + User.getInstance().getUserId() + "&" + CourseId + "&" + TimeNode);
        String url = "http://api.example/api/mobile/UploadTimeNode";
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("TimeNode", TimeNode);
        paramsMap.put("CourseId", CourseId);
        paramsMap.put("jytoken", token);
        Map<String, String> heads = new HashMap<String, String>();
        heads.put("ASPXAUTH", "" + User.getInstance().getSign());
        // This call goes through getDefault and doAsync with POST set explicitly, rather than
        // through doPostAsync like the other requests.
        OkHttpUtil.getDefault(this).doAsync(HttpInfo.Builder().setUrl(url).addParams(paramsMap).addHeads(heads).setRequestType(HttpInfo.POST).build(), new Callback() {

            @Override
            public void onSuccess(HttpInfo info) throws IOException, JSONException {
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
            }
        });
    }

    /**
     * Posts MainId with Type "Course". On success, the like count and MainId are read with
     * optString, so missing fields reach the callback as "".
     */
    @Override
    public void thumbsUpCreate(String courseId, GetThumbsUpCreate callBack) {
        String url = "http://api.example/api/appcourseinfo/ThumbsUpCreate";
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("MainId", courseId + "");
        paramsMap.put("Type", "Course");
        Map<String, String> heads = new HashMap<String, String>();
        heads.put("ASPXAUTH", "" + User.getInstance().getSign());
        OkHttpUtil.Builder().build(this).doPostAsync(HttpInfo.Builder().setUrl(url).addParams(paramsMap).addHeads(heads).build(), new Callback() {

            @Override
            public void onFailure(HttpInfo info) {
                callBack.onThumbsUpCreateError(-1, info.getRetDetail());
            }

            @Override
            public void onSuccess(HttpInfo info) throws JSONException {
                String result = info.getRetDetail();
                JSONObject jsonObject = new JSONObject(result);
                String Type = jsonObject.optString("Type");
                String message = jsonObject.optString("Message");
                if ("1".equals(Type)) {
                    JSONObject object = jsonObject.getJSONObject("Data");
                    String count = object.optString("ThumbsUpCount");
                    String courId = object.optString("MainId");
                    callBack.onThumbsUpCreateSuccess(count, courId);
                } else {
                    callBack.onThumbsUpCreateError(Integer.valueOf(Type), message);
                }
            }
        });
    }

    /**
     * Mirrors thumbsUpCreate against the cancel endpoint, with the same envelope handling and
     * callback shape.
     */
    @Override
    public void thumbsUpCancle(String courseId, GetThumbsUpCancle callBack) {
        String url = "http://api.example/api/appcourseinfo/ThumbsUpCancle";
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("MainId", courseId + "");
        paramsMap.put("Type", "Course");
        Map<String, String> heads = new HashMap<String, String>();
        heads.put("ASPXAUTH", "" + User.getInstance().getSign());
        OkHttpUtil.Builder().build(this).doPostAsync(HttpInfo.Builder().setUrl(url).addParams(paramsMap).addHeads(heads).build(), new Callback() {

            @Override
            public void onFailure(HttpInfo info) {
                callBack.onThumbsUpCancleError(-1, info.getRetDetail());
            }

            @Override
            public void onSuccess(HttpInfo info) throws JSONException {
                String result = info.getRetDetail();
                JSONObject jsonObject = new JSONObject(result);
                String Type = jsonObject.optString("Type");
                String message = jsonObject.optString("Message");
                if ("1".equals(Type)) {
                    JSONObject object = jsonObject.getJSONObject("Data");
                    String count = object.optString("ThumbsUpCount");
                    String courId = object.optString("MainId");
                    callBack.onThumbsUpCancleSuccess(count, courId);
                } else {
                    callBack.onThumbsUpCancleError(Integer.valueOf(Type), message);
                }
            }
        });
    }
}
