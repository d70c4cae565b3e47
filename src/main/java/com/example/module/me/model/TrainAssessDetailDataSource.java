/*
 * Fetches one questionnaire's questions and submits the user's answers. requestExam posts the
 * questionnaire ID, checks the reply's Type, and turns Data.List into ThemeInfo objects with their
 * items. It then copies each into an AnSwerInfo with AnswerItem options for the success callback.
 * submitExam builds a signed token from fixed sign settings, the current time, the exam ID and the
 * user ID, and posts it with every answer as one JSON body. Both report server failures by Type
 * and Message and transport failures by the raw response detail.
 */
package com.example.module.me.model;

import android.util.Log;

import com.example.module.common.Constants;
import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.utils.EncryptionUtils;
import com.example.module_examdetail.bean.AnSwerInfo;
import com.example.module_examdetail.bean.AnswerItem;
import com.example.module_examdetail.bean.ItemInfo;
import com.example.module_examdetail.bean.SaveQuestionInfo;
import com.example.module_examdetail.bean.ThemeInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainAssessDetailDataSource implements TrainAssessDataSource {

    @Override
    public void requestExam(String examID, ExamCallback callback) {
        String url = "http://training.example/api/mobile/GetQuestionNaireQuestions?";
        Map<String, String> heads = new HashMap<>();
        heads.put("ASPXAUTH", "" + User.getInstance().getSign());
        Map<String, String> map = new HashMap<>();
        map.put("Id", examID);// 问卷调查ID
        OkHttpUtil.Builder().build(this).doPostAsync(HttpInfo.Builder().setUrl(url)
                .addHeads(heads).addParams(map).build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException, Exception {
                Log.e("info", info.getRetDetail());
                String result = info.getRetDetail();
                JSONObject resultObj = new JSONObject(result);// 调用接口返回的结果
                // getInt and getString throw if Type or Message is missing, so both fields must be
                // in every reply, even successful ones.
                int Type = resultObj.getInt("Type");// 返回类型
                String Message = resultObj.getString("Message");// 消息信息
                if (Type != 1) {
                    callback.onGetExamFailure(Type, Message);
                } else {
                    JSONObject data = resultObj.getJSONObject("Data");// 返回数据
                    JSONArray list = data.getJSONArray("List");// 详情列表
                    List<ThemeInfo> themeInfoList = new ArrayList<ThemeInfo>();// 问卷题目集合
                    List<AnSwerInfo> dataItems = new ArrayList<AnSwerInfo>();
                    // Each entry of List becomes one ThemeInfo. ThemeScore uses optDouble, so a
                    // missing score gives NaN instead of throwing, while the other theme and item
                    // fields are required.
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject himself_theme = list.getJSONObject(i);
                        ThemeInfo themeInfo = new ThemeInfo(himself_theme.getInt("ThemeId"), // 主题ID号
                                himself_theme.getString("ThemeTitle"), // 主题标题
                                himself_theme.getString("ThemeType"), // 主题类型
                                himself_theme.optDouble("ThemeScore") // 主题分值
                        );
                        JSONArray itemInfoArray = himself_theme.getJSONArray("ItemInfo");
                        List<ItemInfo> itemInfoList = new ArrayList<ItemInfo>();
                        for (int j = 0; j < itemInfoArray.length(); j++) {
                            JSONObject himself_item = itemInfoArray.getJSONObject(j);
                            ItemInfo itemInfo = new ItemInfo(himself_item.getString("ThemeItemFlag"), // 问题标记
                                    himself_item.getString("ThemeItemTitle")  // 问题名称
                            );
                            itemInfoList.add(itemInfo);
                        }
                        themeInfo.setItemInfoList(itemInfoList);
                        themeInfoList.add(themeInfo);// 获取课程问卷
                    }
                    // With an empty List this block is skipped and the success callback still runs
                    // with an empty list.
                    if (themeInfoList.size() > 0) { // 课程问卷不为空
                        // A second pass copies each theme into an AnSwerInfo in the server's
                        // order. The int ThemeId becomes a string, so 12 becomes "12", and each
                        // item keeps its flag and title.
                        for (ThemeInfo theme : themeInfoList) {// 循环参数
                            AnSwerInfo anSwer = new AnSwerInfo();
                            anSwer.setQuestionId(String.valueOf(theme.getThemeId()));// 问题ID
                            anSwer.setQuestionName(theme.getThemeTitle()); // 问题名称
                            anSwer.setQuestionType(theme.getThemeType()); // 问题类型
                            List<AnswerItem> answerItemList = new ArrayList<AnswerItem>();// 答案问题集合
                            for (ItemInfo item : theme.getItemInfoList()) {// 循环问题选项
                                AnswerItem answerItem = new AnswerItem();
                                answerItem.setThemeItemFlag(item.getThemeItemFlag());// 问题标记
                                answerItem.setThemeItemTitle(item.getThemeItemTitle());// 问题名称
                                answerItemList.add(answerItem);
                            }
                            anSwer.setAnswerItemList(answerItemList);
                            dataItems.add(anSwer);

                        }

                    }
                    callback.onGetExamSuccess(dataItems);
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onGetExamError(info.getRetDetail());
            }
        });
    }

    /**
     * JSON building throws JSONException straight to the caller before any request is sent; only
     * the server reply goes through the callback.
     */
    @Override
    public void submitExam(List<SaveQuestionInfo> saveQuestionInfoList, String ExamID, SubmitExamCallback callback) throws JSONException {
        // 开始对数据加密处理
        String dateTime = EncryptionUtils.getSystemDateTime();
        // The signed input joins six fields with "&" in a fixed order: private key, app ID, time,
        // version, exam ID, user ID. For exam "7" and user "u1" it ends in "&7&u1".
        String Signstring = "";
        Signstring += Constants.SignInfo.privateKey;// 参数一
        Signstring += "&";
        Signstring += Constants.SignInfo.appid;// 参数二
        Signstring += "&";
        Signstring += dateTime;// 参数三
        Signstring += "&";
        Signstring += Constants.SignInfo.version;// 参数四
        Signstring += "&";
        Signstring += ExamID;// 参数五
        Signstring += "&";
        Signstring += User.getInstance().getUserId();// 参数六
        String SignstringEncode = EncryptionUtils.encodeHmacSHA1(Signstring);// 获取加密信息
        // The token text starts with the encoded result and repeats every field except the private
        // key, again joined by "&", so the key appears only inside the encoded part.
        String secretKey = "";// 详细加密因子
        secretKey += SignstringEncode; // 加密内容
        secretKey += "&" + Constants.SignInfo.appid;// 参数二
        secretKey += "&" + dateTime;// 参数三
        secretKey += "&" + Constants.SignInfo.version;// 参数四
        secretKey += "&" + ExamID;// 参数五
        secretKey += "&" + User.getInstance().getUserId();// 参数六
        // The token is str2HexStr's output for that text and is sent as jytoken in the body.
        String token = EncryptionUtils.str2HexStr(secretKey);// 获取加密以后的token
        String url = "http://training.example/api/mobile/InsertQuestionNaireResults?";
        Map<String, String> heads = new HashMap<>();
        heads.put("ASPXAUTH", "" + User.getInstance().getSign());
        JSONObject dataObj = new JSONObject();
        dataObj.put("ExamId", ExamID);
        dataObj.put("jytoken", token);
        JSONArray dataArrayNode = new JSONArray();
        // Each answer becomes one node at the same index as in the input list, so order is kept.
        // getQuestionSelect must not be null, or toCharArray throws.
        for (int i = 0; i < saveQuestionInfoList.size(); i++) {
            JSONObject dataNodeObj = new JSONObject();
            SaveQuestionInfo info = saveQuestionInfoList.get(i);
            dataNodeObj.put("QuestionId", info.getQuestionId());
            dataNodeObj.put("Content", info.getQuestionContent());
            char[] ch = info.getQuestionSelect().toCharArray();
            // Sorting the selected option characters makes the answer independent of selection
            // order: a selection of "CA" is sent as "AC".
            Arrays.sort(ch);
            dataNodeObj.put("Answer", new String(ch));// 选择的题目答案
            dataArrayNode.put(i, dataNodeObj);
        }
        dataObj.put("Data", dataArrayNode);
        OkHttpUtil.Builder().build(this).doPostAsync(HttpInfo.Builder().setUrl(url).addHeads(heads)
                .addParamJson(dataObj.toString()).build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException, Exception {
                Log.e("info", info.getRetDetail());
                String result = info.getRetDetail();
                JSONObject resultObj = new JSONObject(result);// 调用接口返回的结果
                int Type = resultObj.getInt("Type");// 返回类型
                String Message = resultObj.getString("Message");// 消息信息
                // A reply counts as submitted only when Type is 1; the server Message is passed on
                // for any other Type.
                if (Type != 1) {
                    callback.onSubmitFailure(Type, Message);
                } else {
                    callback.onSubmitExamSuccess();
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onSubmitError(info.getRetDetail());
            }
        });
    }
}
