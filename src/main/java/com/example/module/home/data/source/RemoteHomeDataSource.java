/*
 * Fetches lists and one record for a home module by posting form or JSON parameters to fixed
 * endpoints and handing the parsed beans to callbacks supplied by the caller. Each public method
 * builds a parameter map, most add an ASPXAUTH header from the current User sign, and then start
 * an asynchronous POST whose anonymous Callback parses the response body. Most list methods read a
 * numeric Type field and treat 1 as success, pulling an array out of Data. Otherwise they pass
 * Type and Message to a failure callback, and transport failures go to a separate error callback.
 * The class keeps no fields, so calls are independent apart from reading the User singleton's sign
 * at call time.
 */
package com.example.module.home.data.source;

import android.util.Log;

import com.example.module.common.bean.CourseInfoBean;
import com.example.module.common.bean.HttpResult;
import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.common.utils.GsonTools;
import com.example.module.home.data.bean.ArticleInfo;
import com.example.module.home.data.bean.ConcentricTreeRoomInfo;
import com.example.module.home.data.bean.LinkListBean;
import com.example.module.home.data.bean.NoticeInfo;
import com.example.module.home.data.bean.RobotBean;
import com.example.module.home.data.bean.SpecialListBean;
import com.example.module.teacher.bean.TeacherListBean;
import com.example.module_ebook.bean.BookInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Results arrive only through the callback passed to each method, never as a return value, and
 * each call starts a new request.
 */
public class RemoteHomeDataSource implements HomeDataSource {

    @Override
    public void requestRollList(final RollCallback callback) {
        // Asks for the first page with five rows and sends no ASPXAUTH header.
        String url = "http://api.example/api/mobile/GetLink";
        Map< String, String > stringMap = new HashMap<>(  );
        stringMap.put( "Page","1" );
        stringMap.put( "Rows","5" );
        // Every method here passes this data source into Builder().build, except
        // requestSpecialList and getPeaceWorldRequest, which use getDefault(this).
        OkHttpUtil.Builder().build( this ).doPostAsync( HttpInfo.Builder()
                        .setUrl(url)
                        .addParams(stringMap)//添加post参数
                        .build(),
                new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        // Logs the whole response body at error level before parsing.
                        Log.e("requestRollList",info.getRetDetail());
                        // There is no Type check and no null check on the bean, so anything the
                        // HTTP layer reports as success reaches onGetRollSuccess as Gson produced
                        // it.
                        LinkListBean linkList = GsonTools.changeGsonToBean(info.getRetDetail(), LinkListBean.class);
                        callback.onGetRollSuccess( linkList);
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        // Passes the response detail text, not info.toString() as several later
                        // methods do.
                        callback.onGetRollError(info.getRetDetail());
                    }
                }
        );

    }

    @Override
    public void requestRobot(final RobotCallBack callback) {
        String url = "http://api.example/api/mobile/robotVerify";
        Map< String, String > stringMap = new HashMap<>(  );
        // Account and name are fixed values, not read from the User singleton, and no ASPXAUTH
        // header is added.
        stringMap.put( "account","demo_user" );
        stringMap.put( "name","demo_user" );
        OkHttpUtil.Builder().build( this ).doPostAsync( HttpInfo.Builder()
                        .setUrl(url)
                        .addParams(stringMap)//添加post参数
                        .build(),
                new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        RobotBean  robotBean = GsonTools.changeGsonToBean(info.getRetDetail(), RobotBean.class);
                        // A missing bean or a bean without data counts as failure, so
                        // onGetRobotSuccess only receives a bean whose getData() is non-null.
                        if (robotBean == null || robotBean.getData() == null) {
                            callback.onGetRobotFailure();
                            return;
                        }
                        robotBean.getData().getSign();
                        callback.onGetRobotSuccess(robotBean);
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        // The failure callback takes no argument, so a caller cannot tell a
                        // transport failure from an empty reply.
                        callback.onGetRobotFailure();
                    }
                }
        );
    }

    @Override
    public void requestRecommendCourse(final RecommendCourseCallback callback) {
        String url = "http://api.example/api/mobile/GetCourseInfoList";
        Map< String, String > stringMap = new HashMap<>(  );
        stringMap.put("Page", "1");
        stringMap.put("Rows", "4");
        // Asks for page 1 with four rows, sorted by CreateDate in descending order; the ChannelId
        // value is sent as given.
        stringMap.put("ChannelId", "-3");
        stringMap.put("Order", "desc");
        stringMap.put("Sort", "CreateDate");
        Map<String, String> map = new HashMap<>();
        // Concatenating with an empty string turns the sign into text, so a null sign would be
        // sent as the four letters null rather than left out.
        map.put("ASPXAUTH", ""+ User.getInstance().getSign() );
        OkHttpUtil.Builder().build( this ).doPostAsync( HttpInfo.Builder()
                        .setUrl(url)
                        .addHeads(map)
                        .addParams(stringMap)//添加post参数
                        .build(),
                new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException,Exception {

                        // The body is parsed twice: the JSONObject is kept for walking into
                        // Data.List, while HttpResult supplies Type and Message for the success
                        // check.
                        JSONObject jsonObject = new JSONObject( info.getRetDetail() );
                        HttpResult baseResponse= JsonUitl.stringToObject(info.getRetDetail(), HttpResult.class);
                        // Any Type other than 1 returns before Data is touched, so failure replies
                        // need not carry Data.
                        if (baseResponse.getType()!=1){
                            callback.onGetRecommendCourseFailure( baseResponse.getType(), baseResponse.getMessage() );

                            return;
                        }
                        // getJSONObject and getJSONArray throw JSONException when Data or List is
                        // missing, so a Type 1 reply without them ends with onSuccess throwing
                        // instead of reaching a callback.
                        JSONArray json = jsonObject.getJSONObject( "Data" ).getJSONArray( "List" );

                        // The array is serialised back to text because JsonUitl.stringToList takes
                        // a string.
                        List< CourseInfoBean> courseInfoList = JsonUitl.stringToList(json.toString(),  CourseInfoBean.class);

                        callback.onGetRecommendCourseSuccess(  courseInfoList);
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
// Sends info.toString() rather than the response body.
callback.onGetRecommendCourseError( info.toString() );
                    }
                }
        );
    }
    @Override
    public void requestTeacherCourse(final TeacherCourseCallback callback) {
        String url = "http://api.example/api/mobile/GetCourseInfoList";
        Map< String, String > stringMap = new HashMap<>(  );
        stringMap.put("Page", "1");
        stringMap.put("Rows", "2");
        // Same endpoint and parsing as requestRecommendCourse, but it asks for two rows from
        // channel 400 and sends no Order or Sort parameters.
        stringMap.put("ChannelId", "400");
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", ""+ User.getInstance().getSign() );
        OkHttpUtil.Builder().build( this ).doPostAsync( HttpInfo.Builder()
                        .setUrl(url)
                        .addHeads(map)
                        .addParams(stringMap)//添加post参数
                        .build(),
                new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException,Exception {

                        JSONObject jsonObject = new JSONObject( info.getRetDetail() );
                        HttpResult baseResponse= JsonUitl.stringToObject(info.getRetDetail(), HttpResult.class);
                        if (baseResponse.getType()!=1){
                            callback.onGetTeacherCourseFailure( baseResponse.getType(), baseResponse.getMessage() );
                            return;
                        }
                        JSONArray json = jsonObject.getJSONObject( "Data" ).getJSONArray( "List" );

                        List< CourseInfoBean> courseInfoList = JsonUitl.stringToList(json.toString(),  CourseInfoBean.class);

                        callback.onGetTeacherCourseSuccess(  courseInfoList);
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                     // Transport failures pass info.toString() to the error callback.
                     callback.onGetTeacherCourseError( info.toString() );
                    }
                }
        );
    }

    @Override
    public void requestTeacherNew(final TeacherNewCallback callBack) {
        String url = "http://api.example/api/mobile/teacher/list";
        Map<String, String> params = new HashMap<>();
        // Keys here are lowercase, unlike the capitalised Page and Rows sent by the other form
        // requests.
        params.put("page", "1");
        params.put("rows", "5");
        params.put("order", "star");
        params.put("sort", "desc");
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", ""+ User.getInstance().getSign() );
        OkHttpUtil.Builder().build( this ).doPostAsync( HttpInfo.Builder()
                        .setUrl(url)
                        .addParams(params)
                        .addHeads(map)
                        .build(),
                new Callback() {
                    @Override
                    public void onFailure(HttpInfo info) {
                        callBack.onGetTeacherError(info.toString());
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws JSONException {
                        JSONObject json = new JSONObject(info.getRetDetail());
                        // optInt returns 0 when Type is absent or not numeric, so such a reply
                        // falls into the failure branch with whatever Message holds.
                        int type = json.optInt("Type");
                        if (type== 1) {
                            // The list sits under Data.listData here rather than Data.List, and is
                            // read with the opt accessors.
                            List<TeacherListBean> teacherListBeans = JsonUitl.stringToList(json.optJSONObject("Data").optJSONArray("listData").toString(), TeacherListBean.class);
                            callBack.onGetTeacherSuccess(teacherListBeans);
                        } else {
                            callBack.onGetTeacherFailure(type,json.optString("Message"));
                        }
                    }
                }
        );
    }

    @Override
    public void requestNoticeList(final NoticeCallback callback) {
        // Parameters are added with addParams, not appended after the trailing question mark.
        String url = "http://api.example/api/mobile/GetNoticeInfoList?";
        Map< String, String > stringMap = new HashMap<>(  );
        stringMap.put("Page", "1");
        stringMap.put("Rows", "3");
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", ""+ User.getInstance().getSign() );
        OkHttpUtil.Builder().build( this ).doPostAsync( HttpInfo.Builder()
                        .setUrl(url)
                        .addHeads(map)
                        .addParams(stringMap)//添加post参数
                        .build(),
                new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException,Exception {
                        JSONObject jsonObject = new JSONObject( info.getRetDetail() );
                        HttpResult baseResponse= JsonUitl.stringToObject(info.getRetDetail(), HttpResult.class);
                        // Non-1 Type values go to onGetNoticeFailure with the server's code and
                        // message; only Type 1 reaches the list parsing.
                        if (baseResponse.getType()!=1){
                            callback.onGetNoticeFailure( baseResponse.getType(), baseResponse.getMessage() );
                            return;
                        }
                        JSONArray json = jsonObject.getJSONObject( "Data" ).getJSONArray( "List" );

                        List<NoticeInfo> noticeInfoList = JsonUitl.stringToList(json.toString(), NoticeInfo.class);

                        callback.onGetNoticeSuccess(noticeInfoList);
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        callback.onGetNoticeError( info.toString() );
                    }
                }
        );

    }
    @Override
    public void requestTeacherList(final TeacherCallback callback) {
        // Posts to the article list endpoint with CategoryId 1124 and hands ArticleInfo items to
        // the teacher callbacks; CategoryCode and Keyword are sent as empty values.
        String url = "http://api.example/api//mobile/GetArticleInfoList?";
        Map< String, String > stringMap = new HashMap<>(  );
        stringMap.put("CategoryId", "1124");
        stringMap.put("CategoryCode", "");
        stringMap.put("Keyword", "");
        stringMap.put( "Page","1" );
        stringMap.put( "Rows","3" );

        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", ""+ User.getInstance().getSign() );
        OkHttpUtil.Builder().build( this ).doPostAsync( HttpInfo.Builder()
                        .setUrl(url)
                        .addHeads(map)
                        .addParams(stringMap)//添加post参数
                        .build(),
                new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException,Exception {
                        JSONObject jsonObject = new JSONObject( info.getRetDetail() );
                        HttpResult baseResponse= JsonUitl.stringToObject(info.getRetDetail(), HttpResult.class);
                        if (baseResponse.getType()!=1){
                            callback.onGetTeacherFailure( baseResponse.getType(), baseResponse.getMessage() );
                            return;
                        }
                        // Same Data.List layout and JSONException behaviour as the course requests
                        // above.
                        JSONArray json = jsonObject.getJSONObject( "Data" ).getJSONArray( "List" );
                        List<ArticleInfo> articleInfoList = JsonUitl.stringToList(json.toString(), ArticleInfo.class);
                        callback.onGetTeacherSuccess( articleInfoList);
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        callback.onGetTeacherError( info.toString() );
                    }
                }
        );
    }

    @Override
    public void getBookList(int currentPage,int bookTypeId,final BookListCallBack bookListCallBack) {
        String url = "http://api.example/api/mobile/GetBookInfoList?";
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("Keyword", "");
        stringMap.put("BookTypeId", "" + bookTypeId);
        stringMap.put("Rows", "3");
        stringMap.put("Page", "" + currentPage);
        OkHttpUtil.Builder().build( this ).doPostAsync( HttpInfo.Builder()
                        .setUrl(url)
                        .addParams(stringMap)//添加post参数
                        .build(),
                new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws Exception {
                        String result=info.getRetDetail();
                        // Logs the raw body at error level on every reply.
                        Log.e("getBookList",result);
                        JSONObject jsonObject = new JSONObject( result );
                        // Type is compared as text: only "401" or a missing Data object counts as
                        // failure, so, for example, Type 0 with Data {List: []} goes to
                        // onGetBookListSuccess with an empty list.
                        String type = jsonObject.optString("Type");
                        if ("401".equals(type) || jsonObject.optJSONObject("Data") == null){
                            // optInt re-reads Type as a number for the callback; a reply with
                            // neither Type nor Data reports 0.
                            bookListCallBack.onGeBookListFail(jsonObject.optInt( "Type" ),jsonObject.optString("Message"));

                        }else {
                            // If Data exists but has no List array, getJSONArray throws here
                            // instead of reaching either callback.
                            JSONArray json = jsonObject.getJSONObject("Data").getJSONArray("List");
                            List<BookInfo> bookLists = JsonUitl.stringToList(json.toString(), BookInfo.class);
                            bookListCallBack.onGetBookListSuccess(bookLists);
                        }


                    }

                    @Override
                    public void onFailure(HttpInfo info)throws IOException {
                        // Logs and passes the response detail rather than info.toString().
                        Log.e("getBookList",info.getRetDetail());
                        bookListCallBack.onGeBookListError(info.getRetDetail());
                    }
                }
        );
    }

    @Override
    public void requestBaseList(final BaseCallback callback) {
        String url = "http://api.example/api//mobile/GetArticleInfoList?";
        Map< String, String > stringMap = new HashMap<>(  );
        stringMap.put("CategoryId", "1121");
        stringMap.put("CategoryCode", "");
        stringMap.put("Keyword", "");
        stringMap.put( "Page","1" );
        // Asks for twenty rows of category 1121 in one request; the parsing and callback order
        // match requestTeacherList.
        stringMap.put( "Rows","20" );

        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", ""+ User.getInstance().getSign() );
        OkHttpUtil.Builder().build( this ).doPostAsync( HttpInfo.Builder()
                        .setUrl(url)
                        .addHeads(map)
                        .addParams(stringMap)//添加post参数
                        .build(),
                new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException,Exception {
                        JSONObject jsonObject = new JSONObject( info.getRetDetail() );
                        HttpResult baseResponse= JsonUitl.stringToObject(info.getRetDetail(), HttpResult.class);
                        if (baseResponse.getType()!=1){
                            callback.onGetBaseFailure( baseResponse.getType(),baseResponse.getMessage() );
                            return;
                        }

                        JSONArray json = jsonObject.getJSONObject( "Data" ).getJSONArray( "List" );

                        List<ArticleInfo> articleInfoList = JsonUitl.stringToList(json.toString(), ArticleInfo.class);

                        callback.onGetBaseSuccess(articleInfoList);
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        callback.onGetBaseError( info.toString() );
                    }
                }
        );

    }

    @Override
    public void requestSpecialList(String page,final SpecialListCallBack callback) {
        String url = "http://api.example/api/mobile/courseinfo/GetSpecialCourseChannelList";
        Map< String, String > stringMap = new HashMap<>(  );
        // page is passed through unchanged as text, so a caller asking for the second page
        // supplies "2", with ten rows per page.
        stringMap.put( "Page",page );
        stringMap.put( "Rows","10" );
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", ""+ User.getInstance().getSign() );
        OkHttpUtil.getDefault( this ).doPostAsync( HttpInfo.Builder()
                        .setUrl(url)
                        .addHeads(map)
                        .addParams(stringMap)//添加post参数
                        .build(),
                new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException,Exception {

                        JSONObject jsonObject = new JSONObject( info.getRetDetail() );
                        if (jsonObject.optInt( "Type" )==1) {
                            // The array sits under Data.CourseCategoryResult, read with
                            // getJSONObject and getJSONArray, so a Type 1 reply missing either key
                            // makes onSuccess throw.
                            JSONArray json = jsonObject.getJSONObject("Data").getJSONArray("CourseCategoryResult");

                            List<SpecialListBean> list = JsonUitl.stringToList(json.toString(), SpecialListBean.class);
                            // A null list from stringToList goes to showSpecialListError with a
                            // fixed message, the same callback used for a non-1 Type, so the view
                            // handles both the same way.
                            if (list==null){
                                callback.showSpecialListError("暂无数据");
                            }else {
                                callback.showSpecialList(list);
                            }
                        } else {
                            callback.showSpecialListError(jsonObject.optString("Message"));
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        // Transport failures report code -1 and an empty message, dropping the
                        // HTTP detail.
                        callback.showSpecialListFail( -1,"" );
                    }
                }
        );
    }

    @Override
    public void getPeaceWorldRequest(final PeaceWorldListCallBack callBack) {
        String url = "http://api.example/api/mobile/link/list";   //  /api/mobile/link/list
        Map<String, String> headers = new HashMap<>();
        headers.put("ASPXAUTH", ""+ User.getInstance().getSign() );
        // Parameters go as a JSON body through addParamJson rather than as form fields, with
        // lowercase keys and string values.
        JSONObject json = new JSONObject();
        try {
            json.put("page","1");
            json.put("rows","2");
            json.put("order","desc");
            json.put("type","JCLJ");
        } catch (JSONException e) {
            // The exception is only printed, and the request is still sent with whatever keys were
            // put before it.
            e.printStackTrace();
        }
        //请求
        OkHttpUtil.getDefault( this ).doPostAsync(
                HttpInfo.Builder()
                        .setUrl(url)
                        .addHeads( headers )
                        .addParamJson( json.toString() )
                        .build(), new Callback()
                {
                    @Override
                    public void onFailure(HttpInfo info) throws IOException
                    {
                        // The error callback receives the response detail text.
                        callBack.showPeaceWorldListError(info.getRetDetail());
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception
                    {

                        // This json is a new local holding the response; the request body object
                        // of the same name is not used after sending.
                        JSONObject json = new JSONObject(info.getRetDetail());
                        int type = json.optInt("Type");
                        if ( type == 1){
                            // With Type 1 the rooms come from Data.dataList, read with the opt
                            // accessors.
                            List<ConcentricTreeRoomInfo> rooms = JsonUitl.stringToList(json.optJSONObject("Data").optJSONArray("dataList").toString(), ConcentricTreeRoomInfo.class);
                            callBack.showPeaceWorldList( rooms);
                        }
                        else {

                            // Any Type other than 1, including 0 when the field is absent, goes to
                            // showPeaceWorldListFail with the server's message.
                            callBack.showPeaceWorldListFail( type,json.optString("Message") );

                        }

                    }

                }
        );

    }

}
