/*
 * Fetches one page of articles for a category by posting a JSON body with the category id and
 * code, the page number, a fixed page size of 10 and an empty keyword, with the user's sign sent
 * as the ASPXAUTH header. The asynchronous response is read as JSON: a Type of "401" is reported
 * as a failure, any other Type is parsed as a list from Data.List, and a transport failure is
 * reported as an error.
 */
package com.example.module_article.data;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module_article.bean.ArticleInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteArticleDataSource implements ArticleDataSource {
    @Override
    public void getArticleList(String CategoryId,String  CategoryCode,int page, ArticleCallBack callBack) {
        String url= "http://api.example/api/mobile/GetArticleInfoList?";
        Map<String, String> stringMap = new HashMap<>();
        JSONObject json = new JSONObject();
        // Any JSONException is printed, and the request is still sent with the fields put so far.
        try {
            json.put("CategoryId", CategoryId);
            json.put("CategoryCode", CategoryCode);
            // The page goes as a string, so page 3 becomes "3", alongside a fixed Rows of "10".
            json.put("Page", ""+page);
            json.put("Rows", "10");
            json.put("Keyword", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String,String>  map=new HashMap<>();
        // Concatenating with "" sends the text "null" if no sign is stored.
        map.put("ASPXAUTH",""+ User.getInstance().getSign());
        OkHttpUtil.Builder().build(this).doPostAsync(
                HttpInfo.Builder().setUrl(url).addHeads(map).addParamJson(json.toString()).build(),
                new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        JSONObject jsonObject=new JSONObject(info.getRetDetail());
                        String Type=jsonObject.optString("Type");
                        // Only an exact "401" takes this path; a missing Type gives an empty
                        // string from optString and falls into the list parse.
                        if("401".equals(Type)){
                            callBack.onArticleFailure("401");
                        }else{
                            // Assumes the body has a Data object holding a List array.
                            JSONArray jsonArray=jsonObject.getJSONObject("Data").getJSONArray("List");
                            List<ArticleInfo> articleInfoList = JsonUitl.stringToList(jsonArray.toString(), ArticleInfo.class);
                            callBack.onGetArticleSuccess(articleInfoList);
                        }
                    }
                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        callBack.onArticleError();
                    }
                }
        );
    }
}
