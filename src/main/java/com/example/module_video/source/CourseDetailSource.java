/*
 * Sends a signed-in user's course data to a remote service and hands the parsed replies back
 * through the callback interfaces declared on VideoDetailInterface. It covers study time, play
 * progress, course details, comment lists and comment edits, and login-status checks. Every
 * request carries the same ASPXAUTH header taken from the User singleton. Requests run
 * asynchronously through OkHttpUtil, so results reach callers only through the callback objects.
 * Each response is read as JSON with a "Type" field, where "1" means success and "401" is handled
 * as its own case; some other Type values produce no callback at all.
 */
package com.example.module_video.source;

import android.content.Context;
import android.util.Log;

import com.example.module.common.Constants;
import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.common.utils.EncryptionUtils;
import com.example.module.common.utils.NetworkStatus;
import com.example.module_video.bean.CourseEvaInfo;
import com.example.module_video.bean.CourseEvaluateBean;
import com.example.module_video.bean.CourseInfo;
import com.example.module_video.bean.NodeBean;
import com.example.module_video.bean.SimpleResult;
import com.example.module_video.bean.UpLoadCallInfo;
import com.example.module_video.listener.VideoDetailInterface;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseDetailSource implements VideoDetailInterface {
    /**
     * Read only by postUserStudyData, to check network status before sending.
     */
    Context context;

    public CourseDetailSource(Context context) {
        this.context = context;
    }


    /**
     * Uploads one node's watched time for a course as a signed JSON body, or reports failure at
     * once when the device is offline.
     */
    public void postUserStudyData(final String courseId, NodeBean node, final int time, final UploadTimeNodeCallback callback) {
        String dateTime = EncryptionUtils.getSystemDateTime();
        // The HMAC input is the private key, appid, current date-time, version, user id and course
        // id, joined by "&".
        String signSource = Constants.SignInfo.privateKey + "&" + Constants.SignInfo.appid + "&" + dateTime + "&" + Constants.SignInfo.version + "&" + User.getInstance().getUserId() + "&" + courseId;
        final String sign = EncryptionUtils.encodeHmacSHA1(signSource);
        // The token repeats the signature input without the private key and puts the signature
        // first, so the server can rebuild and check it; the whole string is hex-encoded.
        final String token = EncryptionUtils.str2HexStr(sign + "&" + Constants.SignInfo.appid + "&" + dateTime + "&" + Constants.SignInfo.version + "&" + User.getInstance().getUserId() + "&" + courseId);
        String date = "";
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject jsonnode = new JSONObject();
            jsonnode.put("NodeId", node.getNodeId());
            // Time arrives in milliseconds and is sent as whole seconds, e.g. 65400 becomes 65
            // through integer division.
            jsonnode.put("Time", time / 1000);
            // A "C" status, in either case, is sent as given; any other status, including null, is
            // sent as "S".
            if ("C".equalsIgnoreCase(node.getStatus())) {
                jsonnode.put("Status", node.getStatus());
            } else {
                jsonnode.put("Status", "S");
            }
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(0, jsonnode);
            jsonObject.put("CourseId", courseId);
            jsonObject.put("Data", jsonArray);
            jsonObject.put("jytoken", token);
            // The one-element Data array is kept as text so that failure callbacks can return it.
            // If building the JSON throws, it stays "" and the body may be incomplete.
            date = jsonArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A status of 0 or less counts as offline, and that path skips the request.
        if (NetworkStatus.getNetWorkStatus(context) > 0) {
            String url = "http://service.example/api/mobile/SyncUserStudyData";
            Map<String, String> map = new HashMap<>();
            map.put("ASPXAUTH", User.getInstance().getSign() + "");
            // Copied into a final local so the anonymous callback can read it.
            final String finalDate = date;
            OkHttpUtil.getDefault(this).doAsync(HttpInfo.Builder().setUrl(url).addParamJson(jsonObject.toString()).addHeads(map).setRequestType(HttpInfo.POST).build(), new Callback() {
                @Override
                public void onFailure(HttpInfo info) {
                    callback.onUploadedFailure(courseId, node, finalDate);
                }

                @Override
                public void onSuccess(HttpInfo info) throws JSONException {
                    String result = info.getRetDetail();
                    JSONObject jsonObject = new JSONObject(result);
                    String type = jsonObject.optString("Type");
                    // Only Type "1" reports success, with no payload; "401" and any other Type
                    // produce no callback.
                    if (!"401".equals(type)) {
                        if ("1".equals(type)) {
                            callback.onUploaded(null);
                        }
                    }
                }
            });
        }else {
            // The offline failure gets the same course, node and array text that a network failure
            // would get.
            callback.onUploadedFailure(courseId, node, date);
        }

    }

    /**
     * Uploads a time-node string for a course as form parameters.
     */
    @Override
    public void upLoadTimeNode(final String timeNode, final String courseId, final int time, final UploadTimeNodeCallback callback) {
        // "000000" returns before any request is made, and no callback fires.
        if (timeNode.equals("000000")) {
            return;
        }
        String url = "http://service.example/api/mobile/UploadTimeNode";
        Map<String, String> params = new HashMap<>();
        params.put("TimeNode", timeNode);
        params.put("CourseId", courseId);
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", User.getInstance().getSign() + "");
        OkHttpUtil.getDefault(this).doAsync(HttpInfo.Builder().setUrl(url).addParams(params).addHeads(map).setRequestType(HttpInfo.POST).build(), new Callback() {
            @Override
            public void onFailure(HttpInfo info) {
                // A transport failure passes the course id but no node and an empty string.
                String result = info.getRetDetail();
                Log.e("uploadTimeNode", result);
                callback.onUploadedFailure(courseId, null, "");
            }

            @Override
            public void onSuccess(HttpInfo info) throws JSONException {
                String result = info.getRetDetail();
                JSONObject object = new JSONObject(result);
                // Type "1" reports success with no payload. "401" reports failure with the elapsed
                // time as text, e.g. 3000 becomes "3000". Other Type values are ignored.
                String type = object.optString("Type");
                if ("1".equals(type)) {
                    callback.onUploaded(null);

                } else if ("401".equals(type)) {
                    callback.onUploadedFailure(courseId,null,time+"");
                    Log.e("abcd","uploadTimeNodeError---"+result);
                }

            }
        });
    }

    /**
     * Loads course details by numeric id and sends errors to onCourseLoadError as an int code.
     */
    @Override
    public void getCourseList(int id, final LoadCoursesCallback callback) {
        String url = "http://service.example/api/mobile/GetCourseDetail?";
        Map<String, String> params = new HashMap<>();
        params.put("Id", String.valueOf(id));
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", User.getInstance().getSign() + "");
        OkHttpUtil.Builder().build(this).doPostAsync(HttpInfo.Builder().setUrl(url).addParams(params).addHeads(map).build(), new Callback() {
            @Override
            public void onFailure(HttpInfo info) {
                // The transport failure passes the HTTP layer's return code instead of a server
                // Type.
                callback.onCourseLoadError(info.getRetCode());
            }

            @Override
            public void onSuccess(HttpInfo info) throws JSONException {
                String result = info.getRetDetail();
                JSONObject jsonObject = new JSONObject(result);
                String Type = jsonObject.optString("Type");
                // "401" is passed as the int 401. A reply without a Data object passes
                // optInt("Type"), which is 0 when Type is missing or not numeric.
                if ("401".equals(Type)) {
                    callback.onCourseLoadError(Integer.valueOf(Type));
                } else if (jsonObject.optJSONObject("Data") == null) {
                    callback.onCourseLoadError(jsonObject.optInt("Type"));
                }else {
                    JSONObject object = jsonObject.getJSONObject("Data");
                    CourseInfo CourseInfo = JsonUitl.stringToObject(object.toString(), CourseInfo.class);
                    callback.onCourseLoaded(CourseInfo);
                }

                // Logging runs after the callback, so it happens on every parsed reply, success or
                // error.
                Log.e("GetCourseDetail", result);
            }
        });

    }

    /**
     * Requests the same course-detail endpoint as getCourseList, but with a String id and a
     * callback that separates transport errors from server failures.
     */
    @Override
    public void getCourseDetail(String CourseId, final GetCoursesDetailCallback coursesDetailCallback) {
        String url = "http://service.example/api/mobile/GetCourseDetail?";
        Map<String, String> params = new HashMap<>();
        params.put("Id", String.valueOf(CourseId));
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", User.getInstance().getSign() + "");
        OkHttpUtil.Builder().build(this).doPostAsync(HttpInfo.Builder().setUrl(url).addParams(params).addHeads(map).build(), new Callback() {
            @Override
            public void onFailure(HttpInfo info) {
                Log.e("getCourseDetail",info.getRetDetail());
                coursesDetailCallback.onGetCoursesDetailError();
            }

            @Override
            public void onSuccess(HttpInfo info) throws JSONException {
                Log.e("getCourseDetail",info.getRetDetail());
                String result = info.getRetDetail();
                JSONObject jsonObject = new JSONObject(result);
                // Only Type 1 is treated as success. Any other value, including 0 for a missing
                // Type, goes to onGetCoursesDetailFail together with the server's Message.
                int Type = jsonObject.optInt("Type");
                if (Type == 1) {
                    // getJSONObject throws when Data is missing, so a Type 1 reply must carry a
                    // Data object.
                    JSONObject object = jsonObject.getJSONObject("Data");
                    CourseInfo CourseInfo = JsonUitl.stringToObject(object.toString(), CourseInfo.class);
                    coursesDetailCallback.onGetCoursesDetailSuccess(CourseInfo);
                } else {
                    coursesDetailCallback.onGetCoursesDetailFail(Type,jsonObject.optString("Message"));
                }
            }
        });
    }

    /**
     * Posts a caller-built JSON progress body unchanged and reports success, server failure (Type
     * and Message) or transport error.
     */
    @Override
    public void commonUploadProgress(String json, final VideoDetailInterface.CommonUploadProgressCallback callback) {
        String url = "http://service.example/api/appplay/UploadCourseProcess";
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", User.getInstance().getSign() + "");
        OkHttpUtil.getDefault(this).doAsync(HttpInfo.Builder().setUrl(url).addParamJson(json).addHeads(map).setRequestType(HttpInfo.POST).build(), new Callback() {
            @Override
            public void onFailure(HttpInfo info) {
                callback.onUploadedError();
            }

            @Override
            public void onSuccess(HttpInfo info) throws JSONException {
                String result = info.getRetDetail();
                JSONObject jsonObject = new JSONObject(result);
                int type = jsonObject.optInt("Type");
                if (type == 1) {
                    callback.onUploadedSuccess();
                } else {
                    callback.onUploadedFailure(type, jsonObject.optString("Message"));
                }

            }
        });
    }

    /**
     * Fetches one page of a course's comments, filtered by keyword, and returns them as a list of
     * CourseEvaluateBean.
     */
    @Override
    public void getEvaluateList(int courseId, String keyword, int page, int rows, final LoadEvaluateCallback callback) {
        String url = "http://service.example/api/mobile/getCourseCommentList";
        Map<String, String> params = new HashMap<>();
        params.put("courseId", String.valueOf(courseId));
        params.put("Keyword", keyword);
        params.put("Page", String.valueOf(page));
        params.put("Rows", String.valueOf(rows));
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", User.getInstance().getSign() + "");
        OkHttpUtil.getDefault(this).doAsync(HttpInfo.Builder().setUrl(url).addParams(params).addHeads(map).setRequestType(HttpInfo.POST).build(), new Callback() {
            @Override
            public void onFailure(HttpInfo info) {
                String result = info.getRetDetail();
                Log.e("getCourseDetailList", result);
                // Code 0 marks a transport failure, which sets it apart from the 401 reported
                // below.
                callback.onGetEvaluateListFailure(0);
            }

            @Override
            public void onSuccess(HttpInfo info) throws JSONException {
                String result = info.getRetDetail();
                JSONObject jsonObject = new JSONObject(result);
                String type = jsonObject.optString("Type");
                // Every Type other than "401" is parsed as a success, so the reply must contain
                // Data with a List array.
                if ("401".equals(type)) {
                    callback.onGetEvaluateListFailure(401);
                } else {
                    JSONArray jsonArray = jsonObject.getJSONObject("Data").optJSONArray("List");
                    List<CourseEvaluateBean> list = JsonUitl.stringToList(jsonArray.toString(), CourseEvaluateBean.class);
                    callback.onGetEvaluateList(list);
                }
            }
        });
    }

    /**
     * Posts a new comment with a score and maps the reply through SimpleResult.
     */
    @Override
    public void addCourseComment(String courseId, String content, String score, final AddCourseCommentCallback callback) {
        {
            String url = "http://service.example/api/mobile/AddCourseComment";
            Map<String, String> params = new HashMap<>();
            params.put("courseId", courseId);
            params.put("content", content);
            // score is already a String, so String.valueOf leaves it as it is.
            params.put("score", String.valueOf(score));
            Map<String, String> map = new HashMap<>();
            map.put("ASPXAUTH", User.getInstance().getSign() + "");
            OkHttpUtil.getDefault(this).doAsync(HttpInfo.Builder().setUrl(url).addParams(params).addHeads(map).setRequestType(HttpInfo.POST).build(), new Callback() {
                @Override
                public void onFailure(HttpInfo info) {
                    // Transport failures pass the HTTP layer's return code to onAddcommentError.
                    callback.onAddcommentError(info.getRetCode());
                }

                @Override
                public void onSuccess(HttpInfo info) throws JSONException {
                    String result = info.getRetDetail();
                    JSONObject jsonObject = new JSONObject(result);
                    Gson gson = new Gson();
                    SimpleResult simpleResult = gson.fromJson(jsonObject.toString(),SimpleResult.class);
                    // Type 0 passes the server message to onAddcommentFailure and Type 1 reports
                    // success; other types produce no callback.
                    if (simpleResult.getType() == 0){
                        callback.onAddcommentFailure(simpleResult.getMessage());
                    }else if (simpleResult.getType() == 1){
                        callback.onAddCommentSuccess();

                    }

                }
            });
        }
    }

    /**
     * Deletes a comment by id and returns the caller's list position on success so that row can be
     * removed.
     */
    @Override
    public void deleteCourseComment(String commentId, final int position, final DeleteCourseCommentCallback callback) {
        String url = "http://service.example/api/mobile/DelCourseComment";
        Map<String, String> params = new HashMap<>();
        params.put("CommentId", commentId);
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", User.getInstance().getSign() + "");
        OkHttpUtil.Builder().build(this).doPostAsync(HttpInfo.Builder().setUrl(url).addParams(params).addHeads(map).build(), new Callback() {
            @Override
            public void onFailure(HttpInfo info) {
                Log.e("deleteCommentIdRequest",info.getRetDetail());
                // Transport failures and non-1 replies both send the same fixed message.
                callback.onDeletecommentFailure("删除失败");
            }

            @Override
            public void onSuccess(HttpInfo info) throws JSONException {
                Log.e("deleteCommentIdRequest",info.getRetDetail());

                JSONObject jsonObject = new JSONObject(info.getRetDetail());
                // getInt throws when Type is missing, so such a reply reaches neither callback.
                if (jsonObject.getInt("Type") == 1) {
                    callback.onDeleteCommentSuccess(position);
                }else {
                    callback.onDeletecommentFailure("删除失败");
                }

            }
        });
    }

    /**
     * Asks the server whether this device, identified by its Mac parameter, is still logged in,
     * and calls onLoginOut only when it is not.
     */
    @Override
    public void CheckLoginStatus(String mac, final CheckLoginStatusCallback callback) {
        String url = "http://service.example/api/mobile/CheckLoginStatus?";
        Map<String, String> params = new HashMap<>();
        params.put("Mac", mac);
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", User.getInstance().getSign() + "");
        OkHttpUtil.getDefault(this).doPostAsync(HttpInfo.Builder().setUrl(url).addParams(params).addHeads(map).setRequestType(HttpInfo.POST).build(), new Callback() {
            // Transport failures are ignored, so a failed check never logs the user out.
            @Override
            public void onFailure(HttpInfo info) {

            }

            @Override
            public void onSuccess(HttpInfo info) throws JSONException {
                String result = info.getRetDetail();
                JSONObject jsonObject = new JSONObject(result);
                Gson gson = new Gson();
                //登陆验证的返回和 添加评论的返回的类一致 复用之
                SimpleResult simpleResult = gson.fromJson(jsonObject.toString(),SimpleResult.class);
                if (simpleResult.getType() == 1){
                    //dataToString
                    JSONObject jsonObject1 = new JSONObject(simpleResult.getData().toString());
                    // Only a Type 1 reply whose Data has OnlineFlag equal to "false", in any case,
                    // triggers logout. The reparse above relies on Data's toString producing JSON
                    // text.
                    if ("false".equalsIgnoreCase(jsonObject1.getString("OnlineFlag"))) {
                        callback.onLoginOut();
                    }
                }


            }
        });
    }

    /**
     * Posts play progress to the same endpoint as commonUploadProgress, but on success returns the
     * parsed Data as an UpLoadCallInfo.
     */
    @Override
    public void upNewPlayTime(String json, final UploadTimeNodeCallback callback) {
        String url = "http://service.example/api/appplay/UploadCourseProcess";
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", User.getInstance().getSign() + "");
        OkHttpUtil.getDefault(this).doAsync(HttpInfo.Builder().setUrl(url).addParamJson(json).addHeads(map).setRequestType(HttpInfo.POST).build(), new Callback() {
            @Override
            public void onFailure(HttpInfo info) {
                String result = info.getRetDetail();
                // Failures here carry no course, node or time, only empty placeholders.
                callback.onUploadedFailure("",null,"");
            }

            @Override
            public void onSuccess(HttpInfo info) throws JSONException {
                String result = info.getRetDetail();
                JSONObject object = new JSONObject(result);
                String type = object.optString("Type");
                if ("1".equals(type)) {
                    // A Type "1" reply must contain a Data object, because getJSONObject throws
                    // without one.
                    JSONObject jsonObject = object.getJSONObject("Data");
                    UpLoadCallInfo upLoadCallInfo =  JsonUitl.stringToObject(jsonObject.toString(), UpLoadCallInfo.class);
                    callback.onUploaded(upLoadCallInfo);

                } else if ("401".equals(type)) {
                    callback.onUploadedFailure("",null,"");
                }

            }
        });
    }

    /**
     * Sends the same comment-list request as getEvaluateList but returns the whole Data object as
     * a CourseEvaInfo instead of just its List.
     */
    @Override
    public void getEvaluateInfoList(int courseId, String keyword, int page, int rows, final LoadEvaluateInfoCallback callback) {
        String url = "http://service.example/api/mobile/getCourseCommentList";
        Map<String, String> params = new HashMap<>();
        params.put("courseId", String.valueOf(courseId));
        params.put("Keyword", keyword);
        params.put("Page", String.valueOf(page));
        params.put("Rows", String.valueOf(rows));
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", User.getInstance().getSign() + "");
        OkHttpUtil.getDefault(this).doAsync(HttpInfo.Builder().setUrl(url).addParams(params).addHeads(map).setRequestType(HttpInfo.POST).build(), new Callback() {
            @Override
            public void onFailure(HttpInfo info) {
                String result = info.getRetDetail();
                Log.e("getCourseDetailList", result);
                callback.onGetEvaluateListFailure(0);
            }

            @Override
            public void onSuccess(HttpInfo info) throws JSONException {
                String result = info.getRetDetail();
                JSONObject jsonObject = new JSONObject(result);
                String type = jsonObject.optString("Type");
                if ("401".equals(type)) {
                    callback.onGetEvaluateListFailure(401);
                } else {
                    // As in getEvaluateList, every non-401 Type is treated as success and must
                    // carry a Data object.
                    JSONObject object = jsonObject.getJSONObject("Data");
                    CourseEvaInfo courseEvaInfo = JsonUitl.stringToObject(object.toString(), CourseEvaInfo.class);
                    callback.onGetEvaluateList(courseEvaInfo);
                }
            }
        });
    }
}
