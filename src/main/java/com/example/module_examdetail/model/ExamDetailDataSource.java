/*
 * Loads an exam's questions and submits a user's answers with asynchronous HTTP POST calls, and
 * reports each outcome through the caller's callback. Both methods send the current user's sign
 * from User.getInstance() as the ASPXAUTH header. Both treat a response as successful only when
 * its Type field equals 1, and pass Message on for any other value. requestExam turns the
 * ThemeInfoList array into ThemeInfo objects and then into AnSwerInfo objects for the caller.
 * submitExam signs the exam id and user id with a timestamp, puts each answer's letters in sorted
 * order, and maps the returned Data object onto ExamResultBean.
 */
package com.example.module_examdetail.model;

import android.util.Log;

import com.example.module.common.Constants;
import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.common.utils.EncryptionUtils;
import com.example.module_examdetail.bean.AnSwerInfo;
import com.example.module_examdetail.bean.AnswerItem;
import com.example.module_examdetail.bean.ItemInfo;
import com.example.module_examdetail.bean.SaveQuestionInfo;
import com.example.module_examdetail.bean.ThemeInfo;
import com.example.module_examdetail.bean.examresult.ExamResultBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamDetailDataSource implements ExamDataSource {


    @Override
    public void requestExam(String examID, ExamCallback callback) {
        String url = "http://exam-portal.example/api/mobile/GetExam?";
        Map<String, String> Heads = new HashMap<>();
        // Concatenating with an empty string means a null sign is sent as the text "null" rather
        // than failing.
        Heads.put("ASPXAUTH", ""+ User.getInstance().getSign());
        Map<String, String> params = new HashMap<>();

        params.put("Id", examID);
        OkHttpUtil.Builder().build(this).doPostAsync(
                HttpInfo.Builder().setUrl(url).addHeads(Heads).addParams(params).build(), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {

                        Log.e("==============info", info.getRetDetail());

                        String result = info.getRetDetail();
                        // A body that is not valid JSON, or that lacks Type or Message, makes
                        // these calls throw JSONException, which leaves onSuccess (declared throws
                        // Exception) before any callback method here is called.
                        JSONObject object = new JSONObject(result);
                        int Type = object.getInt("Type");
                        String Message = object.getString("Message");

                        // Only Type 1 counts as success; any other value, such as 0 or 2, is
                        // passed with the server's Message to onGetExamFailure.
                        if (Type != 1) {
                            callback.onGetExamFailure(Type, Message);

                        } else {


                            JSONObject data = object.getJSONObject("Data");
                            JSONArray individualSourceArray = data.getJSONArray("ThemeInfoList");

                            List<ThemeInfo> ThemeInfoModelList = new ArrayList<>();

                            List<AnSwerInfo> dataModelList = new ArrayList<>();


                            // First pass: each entry of ThemeInfoList becomes a ThemeInfo holding
                            // id, title, type and score, and its ItemInfo array is read in order
                            // into ItemInfo objects holding a flag and a title.
                            for (int i = 0; i < individualSourceArray.length(); i++) {

                                JSONObject jsonObjectChild = individualSourceArray.getJSONObject(i);

                                ThemeInfo themeInfoModel = new ThemeInfo(jsonObjectChild.getInt("ThemeId"), jsonObjectChild.getString("ThemeTitle"), jsonObjectChild.getString("ThemeType"), jsonObjectChild.getDouble("ThemeScore"));

                                JSONArray individualSourceArrayChild = jsonObjectChild.getJSONArray("ItemInfo");

                                List<ItemInfo> itemInfoModelList = new ArrayList<>();
                                for (int j = 0; j < individualSourceArrayChild.length(); j++) {

                                    JSONObject jsonObjectChildTwo = individualSourceArrayChild.getJSONObject(j);

                                    ItemInfo itemInfoModel = new ItemInfo(jsonObjectChildTwo.getString("ThemeItemFlag"), jsonObjectChildTwo.getString("ThemeItemTitle"));
                                    itemInfoModelList.add(itemInfoModel);

                                }
                                themeInfoModel.setItemInfoList(itemInfoModelList);
                                ThemeInfoModelList.add(themeInfoModel);
                            }

                            // Second pass copies each ThemeInfo into an AnSwerInfo, taking id,
                            // title, type and options but not ThemeScore; with an empty
                            // ThemeInfoList the list stays empty and is still reported as a
                            // success.
                            if (ThemeInfoModelList.size() > 0) {
                                for (ThemeInfo themeInfoModel : ThemeInfoModelList) {
                                    AnSwerInfo answerInfo = new AnSwerInfo();
                                    // The numeric ThemeId becomes a string, so 42 is stored as
                                    // "42".
                                    answerInfo.setQuestionId(String.valueOf(themeInfoModel.getThemeId()));
                                    answerInfo.setQuestionName(themeInfoModel.getThemeTitle());
                                    answerInfo.setQuestionType(themeInfoModel.getThemeType());

                                    List<AnswerItem> answerItemList = new ArrayList<>();

                                    for (ItemInfo itemInfo : themeInfoModel.getItemInfoList()) {
                                        AnswerItem answerItem = new AnswerItem();
                                        answerItem.setThemeItemFlag(itemInfo.getThemeItemFlag());
                                        answerItem.setThemeItemTitle(itemInfo.getThemeItemTitle());
                                        answerItemList.add(answerItem);

                                    }
                                    answerInfo.setAnswerItemList(answerItemList);
                                    dataModelList.add(answerInfo);

                                }
                            }


                            // The second argument is always an empty string here.
                            callback.onGetExamSuccess(dataModelList, "");

                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {

                        // This path is separate from the Type check: it passes the detail text
                        // from info to onGetExamError and then logs it.
                        callback.onGetExamError(info.getRetDetail());
                        Log.e("info", info.getRetDetail());

                    }
                }
        );
    }


    @Override
    public void submitExam(List<SaveQuestionInfo> saveQuestionInfoModelList, String ExamID, String Ticket, SubmitExamCallback callback) throws JSONException {

        // One timestamp is read and used in both the signing input and the token text, so the two
        // carry the same value.
        String systemDateTime = EncryptionUtils.getSystemDateTime();

        // The signing input is privateKey, appid, timestamp, version, exam id and user id joined
        // by "&" in that order; changing the order or the separator changes the sign.
        String sign = EncryptionUtils.encodeHmacSHA1(Constants.SignInfo.privateKey + "&" + Constants.SignInfo.appid + "&" + systemDateTime + "&" + Constants.SignInfo.version + "&" + ExamID + "&" + User.getInstance().getUserId()
        );

        // The token text puts the sign in place of the private key, keeps the other five parts in
        // the same order, and goes through str2HexStr before it is sent as jytoken.
        String Ticket_jytoken = EncryptionUtils.str2HexStr(sign + "&" + Constants.SignInfo.appid + "&" + systemDateTime + "&" + Constants.SignInfo.version + "&" + ExamID + "&" + User.getInstance().getUserId()
        );


        String url = "http://exam-portal.example/api/mobile/UpdateUserExam?";
        Map<String, String> Heads = new HashMap<>();
        Heads.put("ASPXAUTH", ""+ User.getInstance().getSign());

        JSONObject json = new JSONObject();
        json.put("ExamId", ExamID);
        json.put("jytoken", Ticket_jytoken);
        json.put("Ticket", "");

        JSONArray jsonArray = new JSONArray();

        // Each saved question gives one JSON object, written at index i so that the Data array
        // keeps the list's order; a null getQuestionSelect would throw NullPointerException at
        // toCharArray.
        for (int i = 0; i < saveQuestionInfoModelList.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            SaveQuestionInfo questionInfoModel = saveQuestionInfoModelList.get(i);
            jsonObject.put("QuestionId", questionInfoModel.getQuestionId());
            jsonObject.put("Content", questionInfoModel.getQuestionContent());
            char[] input = questionInfoModel.getQuestionSelect().toCharArray();
            // Sorting the selected letters by char value gives one form for any pick order, so a
            // selection made as "CA" is sent as "AC".
            Arrays.sort(input);
            jsonObject.put("Answer", new String(input));
            jsonArray.put(i, jsonObject);
        }
        json.put("Data", jsonArray);

        // Unlike requestExam, the body is the JSON text passed through addParamJson rather than
        // form parameters.
        OkHttpUtil.Builder().build(this).doPostAsync(
                HttpInfo.Builder().setUrl(url).addHeads(Heads).addParamJson(json.toString()).build(), new Callback() {

                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, Exception {
                        Log.e("info", info.getRetDetail());
                        String result = info.getRetDetail();
                        JSONObject object = new JSONObject(result);

                        int Type = object.getInt("Type");
                        String Message = object.getString("Message");

                        if (Type != 1) {
                            callback.onSubmitFailure(Type, Message);

                        } else {

                            // The body is parsed again and its Data object is turned back into a
                            // string so that JsonUitl.stringToObject can map it onto
                            // ExamResultBean.
                            JSONObject jsonObject = new JSONObject(info.getRetDetail()).getJSONObject("Data");

                            ExamResultBean ResultInfo = JsonUitl.stringToObject(jsonObject.toString(), ExamResultBean.class);

                            callback.onSubmitExamSuccess(ResultInfo);

                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {

                        callback.onSubmitError(info.getRetDetail());
                    }
                }
        );

    }

}
