/*
 * Fetches teacher, course and case data from the portal's mobile API with asynchronous POSTs and
 * turns the JSON replies into beans. Each method builds a form-parameter map and an ASPXAUTH
 * header from the current User's sign, then posts through OkHttpUtil. Results go to the callback.
 * A transport failure gives code -1 with a fixed message. A reply whose Type is 1 gives the parsed
 * list or object. Any other Type is passed on as the error code together with the reply's Message.
 */
package com.example.module.teacher.source;

import com.example.module.common.bean.CourseInfoBean;
import com.example.module.common.bean.HttpResult;
import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.teacher.bean.CaseBaseBean;
import com.example.module.teacher.bean.CasecategoryBean;
import com.example.module.teacher.bean.TeacherDetailsBean;
import com.example.module.teacher.bean.TeacherListBean;
import com.example.module.teacher.listener.TeacherInterface;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TeacherDataSource implements TeacherInterface {

    @Override
    public void getTeacherList(int page, int rows, final LoadTeacherListCallBack callBack) {
        String url = "http://portal.example/api/mobile/teacher/list";
        Map<String, String> params = new HashMap<>();
        // Numbers are sent as text, so page 2 becomes "2". These keys are lower-case, unlike the
        // capitalised keys in getCourseLibraryList.
        params.put("page", page + "");
        params.put("rows", rows + "");
        params.put("order", "star");
        params.put("sort", "desc");
        Map<String, String> map = new HashMap<>();
        // Appending an empty string turns the sign into a String for the header map.
        map.put("ASPXAUTH", User.getInstance().getSign() + "");
        OkHttpUtil.Builder().build(this).doPostAsync(HttpInfo.Builder().setUrl(url).addParams(params).addHeads(map).build(), new Callback() {
            @Override
            public void onFailure(HttpInfo info) {
                // Code -1 marks a transport failure and is kept apart from the server's Type
                // values.
                callBack.loadTeacherListError(-1, "请检查网络");
            }

            @Override
            public void onSuccess(HttpInfo info) throws JSONException {
                JSONObject json = new JSONObject(info.getRetDetail());
                // optInt gives 0 when Type is missing or not numeric, and 0 takes the error
                // branch.
                int type = json.optInt("Type");
                if (type == 1) {
                    // The rows sit under Data.listData. The array is turned back into a string so
                    // that JsonUitl can map it to TeacherListBean.
                    List<TeacherListBean> teacherListBeans = JsonUitl.stringToList(json.optJSONObject("Data").optJSONArray("listData").toString(), TeacherListBean.class);
                    callBack.loadTeacherListSuccess(teacherListBeans);
                } else {
                    // The server's Type becomes the error code, so a Type of 401 makes the
                    // fragment show its logout dialog.
                    callBack.loadTeacherListError(type, json.optString("Message"));
                }
            }
        });
    }

    @Override
    public void getCourseLibraryList(int page, int rows, final LoadCourseLibraryListCallBack callBack) {
        String url = "http://portal.example/api/mobile/GetCourseInfoList";
        Map<String, String> params = new HashMap<>();
        // This endpoint takes capitalised keys, with Order set to desc and Sort set to id.
        params.put("Page", page + "");
        params.put("Rows", rows + "");
        params.put("Order", "desc");
        params.put("Sort", "id");
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", User.getInstance().getSign() + "");
        OkHttpUtil.Builder().build(this).doPostAsync(HttpInfo.Builder().setUrl(url).addParams(params).addHeads(map).build(), new Callback() {
            @Override
            public void onFailure(HttpInfo info) {
                callBack.loadCourseLibraryListError(-1, "请检查网络");
            }

            @Override
            public void onSuccess(HttpInfo info) throws JSONException {
                JSONObject json = new JSONObject(info.getRetDetail());
                int type = json.optInt("Type");
                if (type == 1) {
                    // Course rows are read from Data.List.
                    List<CourseInfoBean> courseInfoBeans = JsonUitl.stringToList(json.optJSONObject("Data").optJSONArray("List").toString(), CourseInfoBean.class);
                    callBack.loadCourseLibraryListSuccess(courseInfoBeans);
                } else {
                    callBack.loadCourseLibraryListError(type, json.optString("Message"));
                }
            }
        });
    }

    @Override
    public void getTeacherDetails(String id, final LoadTeacherDetailsCallBack callBack) {
        String url = "http://portal.example/api/mobile/teacher/getDetails";
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", User.getInstance().getSign() + "");
        OkHttpUtil.Builder().build(this).doPostAsync(HttpInfo.Builder().setUrl(url).addParams(params).addHeads(map).build(), new Callback() {
            @Override
            public void onFailure(HttpInfo info) {
                callBack.loadTeacherDetailsError(-1, "请检查网络");
            }

            @Override
            public void onSuccess(HttpInfo info) throws JSONException {

                // The body is parsed twice: once into HttpResult to get Type and Message, and once
                // as a JSONObject to reach Data.
                JSONObject jsonObject = new JSONObject(info.getRetDetail());
                HttpResult result = JsonUitl.stringToObject(info.getRetDetail(), HttpResult.class);
                if (result.getType() != 1) {
                    callBack.loadTeacherDetailsError(result.getType(), result.getMessage());
                    return;
                }
                Gson gson = new Gson();
                // getJSONObject throws JSONException if Data is missing or not an object. The
                // exception then leaves onSuccess before the callback is called.
                JSONObject object = jsonObject.getJSONObject("Data");
                // Gson maps the Data object directly onto TeacherDetailsBean.
                TeacherDetailsBean teacherDetailsBean = gson.fromJson(object.toString(), TeacherDetailsBean.class);
                callBack.loadTeacherDetailsSuccess(teacherDetailsBean);
            }
        });
    }

    @Override
    public void getCaseBaseList(int page, int rows,String type,String categoryId,String keyword,String portalId, final LoadCaseBaseCallBack callBack) {
        String url = "http://portal.example/api/mobile/casebase/list";
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("rows", rows + "");
        // The four filter strings are sent as given, with no defaults applied here.
        params.put("type", type);
        params.put("categoryId", categoryId);
        params.put("keyword", keyword);
        params.put("portalId", portalId);

        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", User.getInstance().getSign() + "");
        OkHttpUtil.Builder().build(this).doPostAsync(HttpInfo.Builder().setUrl(url).addParams(params).addHeads(map).build(), new Callback() {
            @Override
            public void onFailure(HttpInfo info) {
                callBack.loadCaseBaseError(-1, "请检查网络");
            }

            @Override
            public void onSuccess(HttpInfo info) throws JSONException {
                JSONObject json = new JSONObject(info.getRetDetail());
                // This local type shadows the method's type parameter inside the callback and
                // holds the reply's Type.
                int type = json.optInt("Type");
                if (type == 1) {
                    // Case rows are read from Data.dataList.
                    List<CaseBaseBean> caseBaseBeans = JsonUitl.stringToList(json.optJSONObject("Data").optJSONArray("dataList").toString(), CaseBaseBean.class);
                    callBack.loadCaseBaseSuccess(caseBaseBeans);
                } else {
                    callBack.loadCaseBaseError(type, json.optString("Message"));
                }
            }
        });
    }

    @Override
    public void getCasecategory(final LoadCasecategoryCallBack callBack) {
        String url = "http://portal.example/api/mobile/casecategory/list";
        // The map stays empty, so this request carries only the auth header.
        Map<String, String> params = new HashMap<>();

        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", User.getInstance().getSign() + "");
        OkHttpUtil.Builder().build(this).doPostAsync(HttpInfo.Builder().setUrl(url).addParams(params).addHeads(map).build(), new Callback() {
            @Override
            public void onFailure(HttpInfo info) {
                callBack.loadCasecategoryError(-1, "请检查网络");
            }

            @Override
            public void onSuccess(HttpInfo info) throws JSONException {
                JSONObject json = new JSONObject(info.getRetDetail());
                int type = json.optInt("Type");
                if (type == 1) {
                    // Here Data is itself the array of categories, not an object wrapping one, so
                    // optJSONArray reads it directly.
                    List<CasecategoryBean> casecategoryBeans = JsonUitl.stringToList(json.optJSONArray("Data").toString(), CasecategoryBean.class);
                    callBack.loadCasecategorySuccess(casecategoryBeans);
                } else {
                    callBack.loadCasecategoryError(type, json.optString("Message"));
                }
            }
        });
    }

}
