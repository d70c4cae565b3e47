/*
 * Fetches one page of courses for a series channel and passes the parsed list, together with the
 * server's LastCourseId, to a GetSeriesListCallBack. getSeriesCourseList posts form parameters
 * with the session sign header, then reads Data.List into CourseInfo objects and Data.LastCourseId
 * as an int.
 */
package com.example.module_video.presenter;

import android.content.Context;
import android.util.Log;

import com.example.module.common.bean.HttpResult;
import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module_video.bean.CourseInfo;
import com.example.module_video.callback.GetSeriesListCallBack;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SeriesVideoPresenter {
    /**
     * 系列课
     *
     */

    private GetSeriesListCallBack callBack;
    private Context mContext;
    /**
     * getSeriesCourseList reports to the callback passed to it, not to the callBack stored here.
     */
    public SeriesVideoPresenter(Context context,GetSeriesListCallBack callBack) {
        this.mContext = context;
        this.callBack = callBack;
    }

    /**
     * Requests page 1 with 100 rows and channel base type 4, so a series with more than 100
     * courses returns only the first 100.
     */
    public void getSeriesCourseList(String channelId,final GetSeriesListCallBack callBack) {
        String url="http://learning.example/api/mobile/GetCourseInfoList?";
        Map<String,String> stringMap=new HashMap<>();
        stringMap.put("Page","1");
        stringMap.put("Rows","100");
        stringMap.put("ChannelBaseType","4");
        stringMap.put("ChannelId",channelId);
        Map<String,String> map=new HashMap<>();
        map.put("ASPXAUTH",""+ User.getInstance().getSign());
        OkHttpUtil.Builder().build(this).doPostAsync(
                HttpInfo.Builder().setUrl(url)
                        .addHeads(map).addParams(stringMap)
                        .build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException, Exception {
                Log.e("getCourseGroupinfoList",info.getRetDetail());
                JSONObject jsonObject=new JSONObject(info.getRetDetail());
                HttpResult object= JsonUitl.stringToObject(info.getRetDetail(),HttpResult.class);
                // getJSONObject, getInt and getJSONArray throw if Data, LastCourseId or List is
                // missing or of the wrong type, and in that case onSeriesList is not called.
                JSONObject object1=jsonObject.getJSONObject("Data");
                int LastCourseId=object1.getInt("LastCourseId");
                JSONArray jsonArray=object1.getJSONArray("List");
                //通过直接访问Data获取相对应的实体类
                List<CourseInfo> CourseInfoList=JsonUitl.stringToList(jsonArray.toString(),CourseInfo.class);
                callBack.onSeriesList(CourseInfoList, LastCourseId);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
            }
        });
    }
}
