/*
 * Drives the video player's server traffic: fetching course details, reporting playback time nodes
 * and per-node study data, uploading rich-media progress, and checking login status, all as
 * asynchronous POSTs that carry the user's sign in an ASPXAUTH header. Playback reports are
 * mirrored into two local DAOs, NstdcProgressDao for time nodes and NodeSaveDao for node data, and
 * are marked offline until the server accepts them. UploadOfflineTimeNode and
 * postOfflineUserStudyData resend stored rows and mark or delete them on success. Results go back
 * through CourseDetailCallBack or a RichMeidaCourseCallBack. The constructor used decides which
 * methods can run, since the DAOs and callback otherwise stay null.
 */
package com.example.module_video.presenter;

import android.content.Context;
import android.util.Log;

import com.example.module.common.Constants;
import com.example.module.common.base.BaseApplication;
import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.common.utils.DialogShowUtils;
import com.example.module.common.utils.EncryptionUtils;
import com.example.module.common.utils.NetworkStatus;
import com.example.module_video.bean.CourseInfo;
import com.example.module_video.bean.NodeBean;
import com.example.module_video.bean.UpdateProBean;
import com.example.module_video.callback.ChnnelCallBack;
import com.example.module_video.callback.RichMeidaCourseCallBack;
import com.example.module_video.db.NodeSaveDao;
import com.example.module_video.db.NstdcProgressDao;
import com.example.module_video.utils.ImeiUtils;
import com.example.module_video.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayVideoPresenter {
    private Context mContext;
    private ChnnelCallBack.CourseDetailCallBack callBack;
    private NstdcProgressDao nstdcProgressDao;
    private NodeSaveDao nodeSaveDao;
    /**
     * Holds the last serialized node array built by postUserStudyData and is shared across calls,
     * so each call overwrites it; if building the JSON throws, the value left by the previous call
     * (initially empty) is what gets saved.
     */
    String date="";
    /**
     * Only constructor that sets both DAOs, and the fallback paths of uploadTimeNode and
     * postUserStudyData write through them, so presenters built any other way must not take those
     * paths.
     */
    public PlayVideoPresenter(Context context, ChnnelCallBack.CourseDetailCallBack callBack, NstdcProgressDao nstdcProgressDao, NodeSaveDao nodeSaveDao) {
        this.callBack = callBack;
        this.mContext = context;
        this.nstdcProgressDao = nstdcProgressDao;
        this.nodeSaveDao = nodeSaveDao;
    }

    /**
     * Leaves the callback and both DAOs null, so it suits only calls that touch none of them, such
     * as postUploadCourseProgress, postOfflineUserStudyData (which takes its DAO as an argument),
     * CheckLoginStatus and LoginOut.
     */
    public PlayVideoPresenter(Context context) {
        this.mContext = context;
    }
    /**
     * Sets the callback but not the DAOs, which is enough for GetCourseDetail;
     * UploadOfflineTimeNode also runs, but its null check skips the local status update.
     */
    public PlayVideoPresenter(Context context, ChnnelCallBack.CourseDetailCallBack callBack) {
        this.mContext = context;
        this.callBack = callBack;
    }

    /**
     * 获取课程详情信息
     */
    public void GetCourseDetail(final String courseId) {
        // The course id travels as the Id form parameter and the session sign as the ASPXAUTH
        // header.
        String url="http://learning.example/api/mobile/GetCourseDetail?";
        Map<String,String> params=new HashMap<>();
        params.put("Id",courseId);
        Map<String,String> map=new HashMap<>();
        map.put("ASPXAUTH",""+ User.getInstance().getSign());
        // Builds its own client with cache settings instead of using getDefault, so course detail
        // responses go through that cache configuration while every other request here uses the
        // default client.
        OkHttpUtil.Builder().setCacheSurvivalTime(10).setCacheType(4)
                .build(this).doAsync(HttpInfo.Builder().setUrl(url).addParams(params).addHeads(map).setRequestType(HttpInfo.POST).build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException, JSONException {
                String result=info.getRetDetail();
                //result为返回数据
                Log.e("GetCourseDetail",result);
                JSONObject jsonObject=new JSONObject(result);
                // optString yields an empty string when Type is absent, so a missing Type falls
                // through to the Data branch instead of the logout dialog.
                String Type=jsonObject.optString("Type");
                if("401".equals(Type)){
                    DialogShowUtils.showLoginOutDialog(mContext);
                }else{
                    // getJSONObject throws JSONException if Data is missing or not an object, so
                    // an error body without Data reaches neither the callback nor a toast here.
                    JSONObject object=jsonObject.getJSONObject("Data");
                    //通过直接访问Data获取相对应的实体类
                    CourseInfo CourseInfo=JsonUitl.stringToObject(object.toString(),CourseInfo.class);
                    // Requires a constructor that set callBack; the single-argument constructor
                    // leaves it null.
                    callBack.onCourseDetail(CourseInfo);
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                String result=info.getRetDetail();
                // A failed request only shows a toast and the callback is not called, so the
                // screen receives no course detail.
                ToastUtil.showToast("获取课程信息失败");
            }
        });
    }
    //提交时间节点
    public void uploadTimeNode(final String TimeNode, final String CourseId, final int ms) {
        // Set to offline on both branches; the server's verdict arrives later through the
        // callbacks, which rewrite the local row.
        String status; //当前网络状态
        Log.e("uploadTimeNode",TimeNode);
        // The literal time node "000000" is skipped, so nothing is sent or stored for it; TimeNode
        // must not be null because equals is called on it.
        if (TimeNode.equals("000000")){
            return;
        }
        Log.e("uploadTimeNode",TimeNode);
        String dateTime=EncryptionUtils.getSystemDateTime();
        // The signature is an HMAC-SHA1 over privateKey, appid, timestamp, version, user id,
        // course id and time node joined by '&'; the token then hex-encodes that signature
        // followed by the same fields without the private key.
        String sign= EncryptionUtils.encodeHmacSHA1(Constants.SignInfo.privateKey+"&"+Constants.SignInfo.appid+"&"+
                dateTime+"&"+Constants.SignInfo.version+"&"+ User.getInstance().getUserId()
                +"&"+CourseId +"&"+TimeNode);
        //转化成16进制
        String token=EncryptionUtils.str2HexStr(sign+"&"+Constants.SignInfo.appid+"&"+
                dateTime+"&"+Constants.SignInfo.version+"&"+ User.getInstance().getUserId()
                +"&"+CourseId +"&"+TimeNode);
        //查看当前网络状态  才和服务器通信，否则将数据存到本地数据库
        if (NetworkStatus.getNetWorkStatus(mContext)>0){
            //在线状态，服务器确认前先标记为离线
            status="offline";
            // Uses the same signed parameters and header as UploadOfflineTimeNode, which later
            // resends a stored node with a freshly computed timestamp.
            String url="http://learning.example/api/mobile/UploadTimeNode";
            Map<String,String> params=new HashMap<>();
            params.put("TimeNode",TimeNode);
            params.put("CourseId",CourseId);
            params.put("jytoken",token);
            Map<String,String> map=new HashMap<>();
            map.put("ASPXAUTH",""+ User.getInstance().getSign());
            // The request is asynchronous, so the saveMp4Progress call after this if/else runs
            // first and writes the row as offline; the callbacks then overwrite it.
            OkHttpUtil.getDefault(this).doAsync(HttpInfo.Builder().setUrl(url).addParams(params).addHeads(map).setRequestType(HttpInfo.POST).build(), new Callback() {

                @Override
                public void onFailure(HttpInfo info) throws IOException {
                    Log.e("uploadTimeNode",info.getRetDetail());
                    String result=info.getRetDetail();
                    // A network failure rewrites the row with the same time node and position and
                    // keeps it marked offline.
                    saveMp4Progress(TimeNode, CourseId, ms, "offline");
                    //存储到本地数据库
                    ToastUtil.showToast("进度提交失败,保存本地");
                }

                @Override
                public void onSuccess(HttpInfo info) throws IOException, JSONException {
                    String result=info.getRetDetail();
                    //result为返回数据
                    Log.e("uploadTimeNode",result);
                    JSONObject jsonObject=new JSONObject(result);
                    String type=jsonObject.optString("Type");
                    // Only Type "1" counts as accepted: the row is marked online and
                    // CurrentProgress from Data is passed to onProgressUpdate.
                    if ("1".equals(type)){
                        JSONObject object=jsonObject.getJSONObject("Data");
                        UpdateProBean progressBean=JsonUitl.stringToObject(object.toString(),UpdateProBean.class);
                        saveMp4Progress(TimeNode, CourseId, ms, "online");
                        //更新进度回调
                        callBack.onProgressUpdate(progressBean.getCurrentProgress());
                    }else {
                        // Any other Type, including 401, leaves the row offline; a 401 also shows
                        // the logout dialog before the toast.
                        if("401".equals(type)){
                            DialogShowUtils.showLoginOutDialog(mContext);
                        }
                        //存储到本地数据库
                        saveMp4Progress(TimeNode, CourseId, ms, "offline");
                        ToastUtil.showToast("进度提交失败");
                    }
                }
            });
        }else {
            //离线状态
            status="offline";
        }
        //保持到到本地数据库  并有数据库标记状态
        saveMp4Progress(TimeNode, CourseId, ms, status);

    }

    /**
     * Upsert keyed by course id: findProgress returning -1 means no row exists yet, so one is
     * inserted under the current username; otherwise position, time node and status are
     * overwritten. Example: the first report for a course inserts a row, and the second updates
     * that same row.
     */
    private void saveMp4Progress(final String TimeNode, final String CourseId, final int ms, String status) {
        if (nstdcProgressDao.findProgress(CourseId)!=-1){
            nstdcProgressDao.updateProgress(CourseId,ms,TimeNode,status);
        }else {
            nstdcProgressDao.addNstdcProgress(User.getInstance().getUsername(),CourseId, ms, TimeNode, status);
        }
    }

    /**
     * 重新提交离线时保存的时间节点
     */
    public void UploadOfflineTimeNode(final String CourseId, final String TimeNode) {
        // Rebuilds the signature and token exactly as uploadTimeNode does, using the current time
        // rather than the time the node was saved.
        String dateTime=EncryptionUtils.getSystemDateTime();
        String sign= EncryptionUtils.encodeHmacSHA1(Constants.SignInfo.privateKey+"&"+Constants.SignInfo.appid+"&"+
                dateTime+"&"+Constants.SignInfo.version+"&"+ User.getInstance().getUserId()
                +"&"+CourseId +"&"+TimeNode);
        //转化成16进制
        String token=EncryptionUtils.str2HexStr(sign+"&"+Constants.SignInfo.appid+"&"+
                dateTime+"&"+Constants.SignInfo.version+"&"+ User.getInstance().getUserId()
                +"&"+CourseId +"&"+TimeNode);

        String url="http://learning.example/api/mobile/UploadTimeNode";
        Map<String,String> params=new HashMap<>();
        params.put("CourseId",CourseId);
        params.put("TimeNode",TimeNode);
        params.put("jytoken",token);
        Map<String,String> map=new HashMap<>();
        map.put("ASPXAUTH",""+ User.getInstance().getSign());
        // Sends without checking connectivity; on failure it only shows a toast and leaves the
        // stored row as it was.
        OkHttpUtil.getDefault(this).doAsync(HttpInfo.Builder().setUrl(url).addParams(params).addHeads(map).setRequestType(HttpInfo.POST).build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException, JSONException {
                Log.e("UploadOfflineTimeNode",info.getRetDetail());
                String result=info.getRetDetail();
                //result为返回数据
                JSONObject jsonObject=new JSONObject(result);
                String type=jsonObject.optString("Type");
                if("401".equals(type)){
                    DialogShowUtils.showLoginOutDialog(mContext);
                }else {
                    if ("1".equals(type)){
                        // Guarded because presenters built without the DAOs may call this method;
                        // in that case no local status is updated.
                        if (nstdcProgressDao!=null){
                            nstdcProgressDao.updateProgress(CourseId,"onliine");
                        }
                    }else {
                        ToastUtil.showToast("离线进度提交失败");
                    }
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                String result=info.getRetDetail();
                ToastUtil.showToast("离线进度提交失败");
            }
        });
    }
    //视频课信息点提交
    public void postUserStudyData(final String courseId, final NodeBean node, final int ms, final int nodePosition) {
        // Builds {CourseId, Data:[{NodeId, Time, Status}]} with exactly one node in the array.
        JSONObject jsonObject=new JSONObject();
        try {
            JSONObject jsonnode=new JSONObject();
            jsonnode.put("NodeId",node.getNodeId());
            // Time is sent in whole seconds through integer division: ms 65432 becomes 65.
            jsonnode.put("Time",ms/1000);
            // A status equal to "C" in any case is sent as given, so "c" stays "c"; every other
            // status, including null, is sent as "S".
            if ("C".equalsIgnoreCase(node.getStatus())){
                jsonnode.put("Status",node.getStatus());
            }else {
                jsonnode.put("Status","S");
            }

            JSONArray jsonArray=new JSONArray();
            jsonArray.put(0,jsonnode);

            jsonObject.put("CourseId",courseId);
            jsonObject.put("Data",jsonArray);
            // Only the array is kept, not the wrapper holding CourseId, because
            // postOfflineUserStudyData later wraps it again with the course id.
            date = jsonArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Copied into a final local so the async failure callback keeps this call's array even if
        // another call overwrites date first.
        final String nodeData = date;
        // When online, the node is stored only if the request fails; a response with a Type other
        // than "1" only shows a toast and is not stored. When offline, the node is stored at once.
        if (NetworkStatus.getNetWorkStatus(mContext)>0){
            String url="http://learning.example/api/mobile/SyncUserStudyData";
            Map<String,String> map=new HashMap<>();
            map.put("ASPXAUTH",""+ User.getInstance().getSign());
            OkHttpUtil.getDefault(this).doAsync(HttpInfo.Builder().setUrl(url).addParamJson(jsonObject.toString()).addHeads(map).setRequestType(HttpInfo.POST).build(), new Callback() {
                @Override
                public void onSuccess(HttpInfo info) throws IOException, JSONException {
                    String result=info.getRetDetail();
                    JSONObject jsonObject=new JSONObject(result);
                    String type=jsonObject.optString("Type");
                    if("401".equals(type)){
                        DialogShowUtils.showLoginOutDialog(mContext);
                    }else {
                        if (!"1".equals(type)){
                            ToastUtil.showToast("进度提交失败");
                        }
                    }
                }
                @Override
                public void onFailure(HttpInfo info) throws IOException {
                    saveJYAiccProgress(courseId, node, nodePosition, nodeData);
                }
            });
        }else {
            saveJYAiccProgress(courseId, node, nodePosition, date);
        }
    }

    /**
     * Upsert keyed by course id and node id, always with status offline; nodePosition and the
     * serialized array replace any earlier values for that node.
     */
    private void saveJYAiccProgress(final String courseId, final NodeBean node, final int nodePosition, String jsonArray) {
        if (nodeSaveDao.isExite(courseId,node.getNodeId())){
            nodeSaveDao.updateVedioProgress(courseId,node.getNodeId(),nodePosition,jsonArray,"offline");
        }else {
            nodeSaveDao.insertVedioProgress(User.getInstance().getUsername(),courseId,node.getNodeId(),nodePosition,jsonArray,"offline");
        }
    }


    //富媒体提交进度
    public void postUploadCourseProgress(final String json, final String courseType, final RichMeidaCourseCallBack richMeidaCourseCallBack) {
        // Posts the caller's JSON body unchanged to the appplay endpoint; courseType only picks
        // the toast text and which success callback is called.
        String url="http://learning.example/api/appplay/UploadCourseProcess";
        Map<String,String> map=new HashMap<>();
        map.put("ASPXAUTH",""+ User.getInstance().getSign());
        OkHttpUtil.getDefault(PlayVideoPresenter.this).doAsync(HttpInfo.Builder().setUrl(url).addParamJson(json).addHeads(map).setRequestType(HttpInfo.POST).build(), new Callback() {
            @Override
            public void onFailure(HttpInfo info) {
                String result=info.getRetDetail();
                //result为返回数据
                Log.e("UPLOADCOURSEPROCESS",result);
                ToastUtil.showToast(courseType+"进度提交失败");
            }

            @Override
            public void onSuccess(HttpInfo info) throws JSONException {
                String result=info.getRetDetail();
                //result为返回数据
                Log.e("UPLOADCOURSEPROCESS",result);
                JSONObject jsonObject=new JSONObject(result);
                // There is no 401 check here; any Type other than "1" shows the failure toast.
                if (jsonObject.optString("Type").equals("1")){
                    // Each label is compared separately (video, audio, article, PPT, exam,
                    // comment), and a label that matches none of them calls nothing even when Type
                    // is "1".
                    if (courseType.equals("视频")){
                        richMeidaCourseCallBack.VideoUploadSuccess();
                    }
                    if (courseType.equals("音频")){
                        richMeidaCourseCallBack.AudioUploadSuccess();
                    }
                    if (courseType.equals("文章")){
                        richMeidaCourseCallBack.TextUploadSuccess();
                    }
                    if (courseType.equals("PPT")){
                        richMeidaCourseCallBack.PPTUploadSuccess();
                    }
                    if (courseType.equals("考试")){
                        richMeidaCourseCallBack.ExamUploadSuccess();
                    }
                    if (courseType.equals("评论")){
                        richMeidaCourseCallBack.CommentUploadSuccess();
                    }

                }else{
                    ToastUtil.showToast(courseType+"进度提交失败");
                }
            }
        });
    }

    //离线信息点重新提交到网络端
    public void postOfflineUserStudyData(final String courseId, final String nodeId, String Data, final NodeSaveDao nodeSaveDao) {
        // Replays a node array stored by saveJYAiccProgress, so Data must be that JSON array
        // string.
        String url="http://learning.example/api/mobile/SyncUserStudyData";
        JSONObject jsonObject=new JSONObject();
        try {
            // If Data is not a valid array, the exception is only printed and the body goes out as
            // an empty object, because the throw happens before CourseId is put.
            JSONArray jsonArray=new JSONArray(Data);
            jsonObject.put("CourseId",courseId);
            jsonObject.put("Data",jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String,String> map=new HashMap<>();
        map.put("ASPXAUTH",""+ User.getInstance().getSign());
        // The callback uses the nodeSaveDao argument, which shadows the field, so this method
        // works with any constructor.
        OkHttpUtil.getDefault(this).doAsync(HttpInfo.Builder().setUrl(url).addParamJson(jsonObject.toString()).addHeads(map).setRequestType(HttpInfo.POST).build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException, JSONException {
                String result=info.getRetDetail();
                JSONObject jsonObject=new JSONObject(result);
                String type=jsonObject.optString("Type");
                if("401".equals(type)){
                    DialogShowUtils.showLoginOutDialog(mContext);
                    return;
                }
                // Only Type "1" deletes the stored row; other results and network failures leave
                // it in the DAO.
                if ("1".equals(type)){
                    nodeSaveDao.deleteofflineInfo(courseId,nodeId);
                }else {
                    ToastUtil.showToast("进度提交失败");
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                String result=info.getRetDetail();
            }
        });
    }

    /**
     * 检查当前用户的登录状态
     *
     */
    public String CheckLoginStatus(){
        String url="http://learning.example/api/mobile/CheckLoginStatus?";
        Map<String,String> params=new HashMap<>();
        // Sends the device IMEI from ImeiUtils as the Mac parameter.
        params.put("Mac", ImeiUtils.getImei(BaseApplication.getIns().getApplicationContext()));
        Map<String,String> map=new HashMap<>();
        map.put("ASPXAUTH",""+ User.getInstance().getSign());
        String result = null;
        // The call is asynchronous and returns immediately, and the response is handled only
        // inside the callback.
        OkHttpUtil.getDefault(this).doAsync(HttpInfo.Builder().setUrl(url).addParams(params).addHeads(map).setRequestType(HttpInfo.POST).build(), new Callback() {
            @Override
            public void onFailure(HttpInfo info) throws IOException {
                info.getRetDetail();
            }

            @Override
            public void onSuccess(HttpInfo info) throws IOException, JSONException {
                String result=info.getRetDetail();
                //result为返回数据
                JSONObject jsonObject=new JSONObject(result);
                String type=jsonObject.optString("Type");
                if("401".equals(type)){
                    DialogShowUtils.showLoginOutDialog(mContext);
                    return;
                }
                JSONObject object=jsonObject.getJSONObject("Data");
                object.optBoolean("OnlineFlag");
            }
        });
        return result;
    }

    /**
     * 退出系统 调用一次接口
     *
     */
    public void LoginOut(){
        // Posts to the same endpoint with the same parameters as CheckLoginStatus; both callbacks
        // only read the response, so local state is not changed.
        String url="http://learning.example/api/mobile/CheckLoginStatus?";
        Map<String,String> params=new HashMap<>();
        params.put("Mac", ImeiUtils.getImei(BaseApplication.getIns().getApplicationContext()));
        Map<String,String> map=new HashMap<>();
        map.put("ASPXAUTH",""+ User.getInstance().getSign());
        OkHttpUtil.getDefault(this).doAsync(HttpInfo.Builder().setUrl(url).addParams(params).addHeads(map).setRequestType(HttpInfo.POST).build(), new Callback() {
            @Override
            public void onFailure(HttpInfo info) throws IOException {
                String result=info.getRetDetail();
            }

            @Override
            public void onSuccess(HttpInfo info) throws IOException, JSONException {
                String result=info.getRetDetail();
            }
        });
    }



}
