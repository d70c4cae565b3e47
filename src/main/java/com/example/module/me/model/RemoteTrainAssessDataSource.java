/*
 * Fetches the list of questionnaires for the signed-in user with a header-only POST. The reply is
 * read straight from its QuestionNairesList array into exam beans, with no check of a Type field.
 * Any exception while parsing, as well as a transport failure, ends in onExamLoadedError, which
 * carries no detail.
 */
package com.example.module.me.model;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.me.bean.ExamInfoBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteTrainAssessDataSource implements TrainExamDataSource {

    @Override
    public void getExamList(LoadExamCallback callback) {
        String url = "http://training.example/api/mobile/GetQuestionNaires?";
        Map<String, String> heads = new HashMap<>();
        heads.put("ASPXAUTH", "" + User.getInstance().getSign());
        OkHttpUtil.Builder().build(this).doPostAsync(HttpInfo.Builder().setUrl(url)
                .addHeads(heads).build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException, Exception {
                String result = info.getRetDetail();
                List<ExamInfoBean> trainingInfoBeans;
                // Parsing sits in a try so a missing array or bad JSON reports an error instead of
                // escaping onSuccess. The return after it stops onExamLoaded from also running
                // with an unset list.
                try {
                    JSONObject jo = new JSONObject(result);
                    JSONArray list = jo.getJSONArray("QuestionNairesList");
                    trainingInfoBeans = JsonUitl.stringToList(list.toString(), ExamInfoBean.class);
                } catch (Exception e) {
                    callback.onExamLoadedError();
                    return;
                }
                callback.onExamLoaded(trainingInfoBeans);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onExamLoadedError();
            }
        });
    }
}
