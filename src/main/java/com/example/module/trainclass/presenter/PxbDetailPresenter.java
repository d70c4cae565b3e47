/*
 * Sends the training-class requests for details, sign-in, sign records, and student up and down,
 * and routes each reply to the view. Each public method builds a string parameter map and calls
 * the private post, which adds an ErrorView that forwards to this view. The static post adds the
 * user's sign as the ASPXAUTH header and posts asynchronously. It parses the body as JSON and
 * calls the Result only when Type is 1. Any other Type, or a network failure, goes to the
 * ErrorView. The constructor calls view.setPresenter, so view must not be null.
 */
package com.example.module.trainclass.presenter;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.trainclass.Constants;
import com.example.module.trainclass.bean.PxbInfo;
import com.example.module.trainclass.bean.SignData;
import com.example.module.trainclass.contract.PxbDetailContract;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 培训班详情、报名、取消报名、签到和签到记录
 */
public class PxbDetailPresenter implements PxbDetailContract.Presenter {
    private PxbDetailContract.View view;

    public PxbDetailPresenter(PxbDetailContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void getPxbDetailInfo(int id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id + "");
        post(Constants.GET_TRAINING_DETAIL, params, new Result() {
            @Override
            public void onData(JSONObject json) {
                // optString gives an empty string when Data is absent, and that empty string is
                // what stringToObject receives.
                view.loadDetailsInfoSuccess(JsonUitl.stringToObject(json.optString("Data"), PxbInfo.class));
            }
        });
    }

    @Override
    public void onSign(int id, final String SignCode, final double Latitude, final double Longitude, String Address) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id + "");
        params.put("SignCode", SignCode);
        // Coordinates are sent in Double.toString form, so 30.5 becomes "30.5".
        params.put("Latitude", Latitude + "");
        params.put("Longitude", Longitude + "");
        // A null Address is sent as an empty string. SignCode is put into the map exactly as
        // given.
        params.put("Address", Address == null ? "" : Address);
        post(Constants.TRAIN_SIGN_IN, params, new Result() {
            @Override
            public void onData(JSONObject json) {
                view.onSignSuccess();
            }
        });
    }

    @Override
    public void getSignListInfo(int id, boolean isforce, int page, int rows) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id + "");
        // The flag is sent as the text "true" or "false".
        params.put("isforce", isforce + "");
        params.put("page", page + "");
        params.put("rows", rows + "");
        post(Constants.GET_PX_SIGN_LIST, params, new Result() {
            @Override
            public void onData(JSONObject json) throws Exception {
                // Same parsing as the course list: Data.List is turned back into a string and
                // parsed as SignData. A missing key throws out of onData.
                String list = json.getJSONObject("Data").getJSONArray("List").toString();
                view.loadSignInfoSuccess(JsonUitl.stringToList(list, SignData.class));
            }
        });
    }

    @Override
    public void onStudentUp(int id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id + "");
        post(Constants.UPDATE_TRAINING_STUDENTUP, params, new Result() {
            @Override
            public void onData(JSONObject json) {
                view.onStudentUpSuccess();
            }
        });
    }

    @Override
    public void onStudentDown(int id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id + "");
        post(Constants.UPDATE_TRAINING_STUDENTDOWN, params, new Result() {
            @Override
            public void onData(JSONObject json) {
                view.onStudentDownSuccess();
            }
        });
    }

    /**
     * Called only for replies whose Type is 1. It receives the whole response object, not just
     * Data, and may throw.
     */
    interface Result {
        void onData(JSONObject json) throws Exception;
    }

    /**
     * Type 为 1 时交给 result，其余（含 401 登录失效）交给 view.onError
     */
    static void post(String url, Map<String, String> params, final Result result, final ErrorView errorView) {
        Map<String, String> head = new HashMap<>();
        // The concatenation turns a null sign into the header value "null" instead of a null
        // entry.
        head.put("ASPXAUTH", "" + User.getInstance().getSign());
        OkHttpUtil.Builder().build(result).doPostAsync(
                HttpInfo.Builder().setUrl(url).addHeads(head).addParams(params).build(),
                new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws Exception {
                        // The body must be a JSON object. Anything else makes this constructor
                        // throw JSONException out of onSuccess.
                        JSONObject json = new JSONObject(info.getRetDetail());
                        // optInt gives 0 when Type is missing or not numeric, so such replies take
                        // the error path with code 0.
                        int type = json.optInt("Type");
                        if (type == 1) {
                            result.onData(json);
                        } else {
                            errorView.onError(type, json.optString("Message"));
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) {
                        // A transport failure is always reported as code -1 with a fixed message,
                        // whatever the HTTP details.
                        errorView.onError(-1, "网络链接失败");
                    }
                });
    }

    /**
     * Receives either the server's Type and Message, or -1 and a fixed text for a network failure.
     */
    interface ErrorView {
        void onError(int code, String msg);
    }

    /**
     * Shortcut used by every instance method: it sends errors to this presenter's view, so callers
     * only supply the success handling.
     */
    private void post(String url, Map<String, String> params, Result result) {
        post(url, params, result, new ErrorView() {
            @Override
            public void onError(int code, String msg) {
                view.onError(code, msg);
            }
        });
    }
}
