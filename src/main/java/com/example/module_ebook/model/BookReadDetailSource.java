/*
 * Fetches a book's chapter list and a single chapter's text from the remote API and hands them to
 * callbacks. getBookMixAToc turns the reply's Data.List into chapter objects.
 * getBookChapterContent turns the reply's HTML-like content into plain text with line breaks and
 * indentation. The stored Context is used only to show the logout dialog when the chapter-list
 * request answers with Type "401".
 */
package com.example.module_ebook.model;

import android.content.Context;
import android.util.Log;

import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.common.utils.DialogShowUtils;
import com.example.module_ebook.bean.BookContent;
import com.example.module_ebook.bean.BookMixAToc;
import com.example.module_ebook.utils.HTMLSpirit;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookReadDetailSource implements BookReadSource {
    private Context mContext;
    public BookReadDetailSource(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void getBookMixAToc(String bookId, final BookMixATocCallBack bookReadCallBack) {
        String url = "http://api.ebook.example/api/mobile/GetBookChapterInfoList?";
        Map<String, String > stringMap = new HashMap<>();
        stringMap.put("BookId", ""+bookId);
        stringMap.put("Page", "1");
        stringMap.put("Rows", "0");
        OkHttpUtil.Builder()
                .build(this).
                doPostAsync(HttpInfo.Builder().setUrl(url).addParams(stringMap).build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws Exception {
                Log.e("getBookMixAToc", info.getRetDetail());
                String result = info.getRetDetail();
                JSONObject jsonObject = new JSONObject(result);
                String type = jsonObject.optString("Type");
                // A 401 only shows the logout dialog; none of the three callbacks fires, so a
                // caller waiting on this request gets no reply.
                if ("401".equals(type)) {  //token失效，请重新登录
                    DialogShowUtils.showLoginOutDialog(mContext);
                }else  if(!"1".equals(type)) {  //如果type出现问题！= 1 提示具体信息
                    // Both the numeric Type and the server's Message are passed on for display.
                    bookReadCallBack.onGeBookMixATocFail(jsonObject.optInt("Type"),jsonObject.optString("Message"));
                } else {
                    JSONArray jsonArray =  jsonObject.getJSONObject("Data").getJSONArray("List");
                    List<BookMixAToc.mixToc.Chapters> list= new ArrayList<>();
                    // Chapters keep the server's order; each entry needs BookTitelId, Title and
                    // DownloadUrl, because getInt and getString throw when one is absent and the
                    // success callback is then not reached.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        list.add(new BookMixAToc.mixToc.Chapters(jsonObj.getInt("BookTitelId"),jsonObj.getString("Title"),jsonObj.getString("DownloadUrl")));
                    }
                    bookReadCallBack.onGetBookMixATocSuccess(list);
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                Log.e("getBookMixAToc", info.getRetDetail());
                bookReadCallBack.onGeBookMixATocError(info.getRetDetail());
            }
        });
    }

    @Override
    public void getBookChapterContent(String id,final String title,final int chapter,final BookChapterCallBAck bookReadCallBack) {
        String contentUrl = "http://api.ebook.example/api/mobile/GetBookChapterContent?";
        Map<String, String > stringMap = new HashMap<>();
        stringMap.put("Id", id);
        OkHttpUtil.Builder()
                .build(this)
                .doPostAsync(HttpInfo.Builder().setUrl(contentUrl).addParams(stringMap).build(), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws Exception {
                        Log.e("getBookChapterContent", info.getRetDetail());
                        // Unlike the chapter-list request, this reply's Type is not checked; its
                        // Data object is parsed straight into BookContent.
                        JSONObject object =  new JSONObject(info.getRetDetail()).getJSONObject("Data");
                        BookContent bookContentBean = JsonUitl.stringToObject(object.toString(), BookContent.class);
                        // Line-break tags and closing paragraph tags become newlines, and
                        // non-breaking-space entities and § signs are removed. Runs of spaces are
                        // then swapped for a marker, longest run first, so a run of up to 20
                        // spaces yields one marker. Longer runs split: 25 spaces become a 20-space
                        // run plus a 5-space run, giving two markers. Each marker finally becomes
                        // a newline plus eight spaces, so every space left in the text starts a
                        // new indented line.
                        String bookContent =  bookContentBean.getContent().replace("<br>", "\n").
                                replace("<br/>", "\n").
                                replace("&nbsp;","").
                                replace("§", "").
                                replace("</p>", "\n").
                                replace("<br />", "\n").
                                replace("                    ","ssnn").
                                replace("                   ","ssnn").
                                replace("                  ","ssnn").
                                replace("                 ","ssnn").
                                replace("                ","ssnn").
                                replace("               ","ssnn").
                                replace("              ","ssnn").
                                replace("             ","ssnn").
                                replace("            ","ssnn").
                                replace("           ","ssnn").
                                replace("          ","ssnn").
                                replace("         ","ssnn").
                                replace("        ","ssnn").
                                replace("       ","ssnn").
                                replace("      ","ssnn").
                                replace("     ","ssnn").
                                replace("    ","ssnn").
                                replace("   ","ssnn").
                                replace("  ","ssnn").
                                replace(" ","ssnn").
                                replace("ssnn", "\n        ");
                        // Any remaining HTML tags are stripped after the replacements; title and
                        // chapter are passed back unchanged so the caller can tell which chapter
                        // the text belongs to.
                        bookReadCallBack.onGetBookChapterContentSuccess(HTMLSpirit.delHTMLTag(bookContent),title,chapter);
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        Log.e("getBookChapterContent", info.getRetDetail());
                        // A transport failure is reported to the error callback with the raw
                        // detail text.
                        bookReadCallBack.onGeBookChapterContentError(info.getRetDetail());
                    }
                });

    }
}
