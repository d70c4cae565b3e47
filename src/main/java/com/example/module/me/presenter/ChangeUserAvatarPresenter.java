/*
 * Sends three authenticated requests to the portal API and reports each outcome to a
 * ChangeAvatarCallback. The requests upload an image file, set the user's photo URL and fetch a
 * page of portal entries. Each request carries the current user's sign from User.getInstance() as
 * an ASPXAUTH header. Each reads a JSON reply whose "Type" field chooses between the success and
 * failure callbacks. The methods share only the callback and context fields, and each one starts
 * its request asynchronously and returns at once.
 */
package com.example.module.me.presenter;

import android.content.Context;
import android.util.Log;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.callback.ProgressCallback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.common.utils.DialogShowUtils;
import com.example.module.me.bean.PortalList;
import com.example.module.me.contract.ChangeAvatarCallback;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangeUserAvatarPresenter {
    /**
     * Receives the results of all three requests; context is used only for the logout dialog that
     * setPortalList shows on a 401 reply.
     */
    private ChangeAvatarCallback callBack;
    private Context context;

    public ChangeUserAvatarPresenter(ChangeAvatarCallback callBack, Context context) {
        this.callBack = callBack;
        this.context = context;
    }

    /***
     * 上传头像
     * @param fileType 文件类型
     * @param fileToLoad 要上传的文件
     */
    public void uploadUserPhoto(File fileToLoad,String fileType) {
        String url = "http://api.portal.example/api/appmfile/ToLead";


        Map<String, String> stringMap = new HashMap<>();
        // The file type travels as an ordinary form parameter alongside the uploaded file part.
        stringMap.put("fileType", fileType);

        // The absolute path is handed to the upload builder, which sends the file under the field
        // name "fileToUpload".
        String path = fileToLoad.getAbsolutePath();

        HttpInfo info = HttpInfo.Builder()
                .addParams(stringMap)
                .setUrl(url)
                .addHead("ASPXAUTH",User.getInstance().getSign())
                .addUploadFile("fileToUpload", path, new ProgressCallback() {
                    // Progress is ignored, so the callback hears only about the final response.
                    @Override
                    public void onProgressMain(int percent, long total, long size, boolean done) {

                    }

                    @Override
                    public void onResponseSync(String filePath, HttpInfo info) {
                        Log.e("uploadUserPhoto",info.getRetDetail());
                        try {
                            // A reply such as Type 1 with a Data string goes to
                            // onUploadUserPhotoSuc with that string, and any other Type goes to
                            // the failure callback with Message; getInt throws when Type is
                            // missing or not numeric, which lands in the catch below.
                            JSONObject jsonObject = new JSONObject(info.getRetDetail());
                            int type = jsonObject.getInt("Type");
                            if(type==1){
                                callBack.onUploadUserPhotoSuc(jsonObject.optString("Data"));
                            }else{
                                callBack.onUploadUserPhotoFail(type,jsonObject.optString("Message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A body that is not JSON, or that has no usable Type, is reported as
                            // failure code 0 with the raw reply text as the message.
                            callBack.onUploadUserPhotoFail(0, info.getRetDetail());
                        }
                    }
                })
                .build();

        // Only queues the upload; the response callback above runs later, after this method has
        // returned.
        OkHttpUtil.getDefault(this).doUploadFileAsync(info);
    }

    /***
     * 设置用户头像
     * @param PhotoUrl
     */
    public void setUserPhoto(String PhotoUrl) {
        String url="http://api.portal.example/api/mobile/SetUserPhoto";

        Map<String, String> maps = new HashMap<>();
        maps.put("PhotoUrl", PhotoUrl);

        Map<String, String> map= new HashMap<String,String>();
        // String concatenation turns a null sign into the text "null" rather than passing a null
        // header value.
        map.put("ASPXAUTH", ""+User.getInstance().getSign());


        OkHttpUtil.Builder().build(this)
                .doPostAsync(HttpInfo.Builder()
                        .setUrl(url)
                        .addHeads(map)
                        .addParams(maps)
                        .build(), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        String  result = info.getRetDetail();
                        JSONObject jsonObject = new  JSONObject(result);
                        // optInt yields 0 when Type is absent or not numeric, so such replies
                        // reach onSetUserPhotoFail with type 0; Data is read before the check but
                        // used only on success.
                        int type = jsonObject.optInt("Type");
                        String url = jsonObject.optString("Data");
                        if (1 == type) {
                            callBack.onSetUserPhotoSuc(url);
                        } else {
                            callBack.onSetUserPhotoFail(type,jsonObject.optString("Message"));
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        // Transport-level failures bypass JSON parsing and hand the callback the
                        // HttpInfo's string form instead.
                        callBack.onSetUserPhotoError(info.toString());
                    }
                });
    }
    /***
     * 获取设置栏目列表
     * @param Page
     */
    public void setPortalList(String Page) {
        String url="http://api.portal.example/api/common/Portal/List";

        Map<String, String> maps = new HashMap<>();
        maps.put("Page", Page);
        // The page size is fixed at 10 rows, and the caller supplies only the page number as a
        // string.
        maps.put("Rows", "10");

        Map<String, String> map= new HashMap<String,String>();
        map.put("ASPXAUTH", ""+User.getInstance().getSign());


        OkHttpUtil.Builder().build(this)
                .doGetAsync(HttpInfo.Builder()
                        .setUrl(url)
                        .addHeads(map)
                        .addParams(maps)
                        .build(), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        JSONObject jsonObject = new  JSONObject(info.getRetDetail());

                        // optString renders a numeric Type as text, so a reply of 401 and a reply
                        // of "401" both match the check below.
                        String Type = jsonObject.optString("Type");
                        if ("401".equals(Type)) {
                            // On 401 only the logout dialog appears; no list or error callback is
                            // invoked.
                            DialogShowUtils.showLoginOutDialog(context);
                        } else {
                            // Every other Type value takes this branch, which requires
                            // Data.ListData to be an array; getJSONObject and getJSONArray throw
                            // when either is missing.
                            JSONArray jsonArray = jsonObject.getJSONObject("Data").getJSONArray("ListData");
                            // The array is re-serialized to text and then mapped to PortalList
                            // objects by JsonUitl.
                            List<PortalList> portalLists = JsonUitl.stringToList(jsonArray.toString(), PortalList.class);
                            callBack.onPortalListSuc(portalLists);
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        callBack.onPortalListError(info.toString());
                    }
                });
    }
}
