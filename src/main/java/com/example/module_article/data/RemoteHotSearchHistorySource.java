/*
 * Implements the hot search and course list requests as asynchronous POST calls, each carrying the
 * user's sign as the ASPXAUTH header and each parsing the JSON reply before calling back. Hot
 * search replies are sorted by their Type string into re-login, success or error. Course replies
 * are read into an HttpResult whose numeric type decides between the list in Data.List and an
 * error message. Each request builds its own request and callback, so no state is shared between
 * calls.
 */
package com.example.module_article.data;

import android.util.Log;

import com.example.module.common.bean.CourseInfoBean;
import com.example.module.common.bean.HttpResult;
import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module_article.Constants;
import com.example.module_article.bean.HotSearchHistory;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteHotSearchHistorySource implements HotSearchHistorySource {
    @Override
    public void getHotSearchHistory(HotSearchHistoryCallback callback) {
        String url= "http://api.example/api/appguid/GetHotSearchHistory?";
        Map<String,String> heads = new HashMap<>();
        heads.put("ASPXAUTH",""+ User.getInstance().getSign());
        OkHttpUtil.Builder().build(this).doPostAsync(
                HttpInfo.Builder().setUrl(url).addHeads(heads).build(),
                new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        JSONObject obj = new JSONObject(info.getRetDetail());
                        String type = obj.optString("Type");
                        if("401".equals(type)){
                            callback.reLogin();
                        } else if("1".equals(type)){
                            // Here Data is itself the array, unlike the course reply, where the
                            // list sits under Data.List.
                            JSONArray array = obj.optJSONArray("Data");
                            List<HotSearchHistory> data = JsonUitl.stringToList(array.toString(),HotSearchHistory.class);
                            callback.onGetHotSearchHistorySuccess(data);
                        }else{
                            callback.onGetHotSearchHistoryError();
                        }
                    }
                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        callback.onGetHotSearchHistoryError();
                    }
                }
        );
    }

    @Override
    public void getCourseGroupinfoList(String keyword, String teacherName, int page, int rows, String channelId
            , String courseType,HotSearchHistoryCallback callBack){
        // Page and rows are sent as strings with a fixed sort of id descending; for page 2 and
        // rows 10 the map holds Page "2", Rows "10", Sort "id" and Order "desc", plus any filters.
        String url= Constants.GET_COURSE_LIST;
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("Page", ""+page);
        stringMap.put("Rows", ""+rows);
        stringMap.put("Sort", "id");
        stringMap.put("Order", "desc");
        // A filter is left out only when its value is exactly the empty string; a null value
        // passes this check and is put into the map.
        if(!"".equals(keyword)) {
            stringMap.put("Keyword", keyword);
        }
        if(!"".equals(teacherName)) {
            stringMap.put("TeacherName", teacherName);
        }
        if(!"".equals(channelId)) {
            stringMap.put("ChannelId", channelId);
        }
        if(!"".equals(courseType)) {
            stringMap.put("Type", courseType);
        }
        Map<String,String>  map=new HashMap<>();
        map.put("ASPXAUTH",""+ User.getInstance().getSign());
        OkHttpUtil.Builder().build(this).doPostAsync(
                HttpInfo.Builder().setUrl(url).addHeads(map).addParams(stringMap).build(),
                new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        // Logs the raw reply body at error level on every successful call.
                        Log.e("getCourseGroupinfoList",info.getRetDetail());
                        JSONObject jsonObject=new JSONObject(info.getRetDetail());

                        // The same body is parsed twice: the HttpResult gives the type and
                        // message, and the JSONObject above gives the list.
                        HttpResult httpResult = JsonUitl.stringToObject(info.getRetDetail(), HttpResult.class);
                         if(httpResult.getType()!=1){
                            callBack.getDataError(httpResult.getMessage());
                        }else{
                            JSONArray jsonArray=jsonObject.getJSONObject("Data").getJSONArray("List");
                            List<CourseInfoBean> courseInfoList = JsonUitl.stringToList(jsonArray.toString(), CourseInfoBean.class);

                                callBack.getDataSuccess(courseInfoList);

                        }
                    }
                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        // The error message passed on is the HttpInfo's toString text.
                        callBack.getDataError(info.toString());
                    }
                }
        );
    }
}
