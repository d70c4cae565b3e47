/*
 * Turns an HttpInfo into an OkHttp request, runs it asynchronously on one shared client and hands
 * the filled HttpInfo to a Callback on the main thread. GET puts the params in the query string.
 * POST sends either the JSON body or a form of params, and upload sends a multipart form with the
 * params plus one file. Every request goes through request, which sets this instance's tag and the
 * caller's headers, and through enqueue, which records status, body and headers before deliver
 * switches threads.
 */
package com.example.module.common.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.callback.ProgressCallback;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 基于 OkHttp 的网络请求，结果回调在主线程
 */
public class OkHttpUtil {
    private static final String TAG = "OkHttpUtil";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client shared by all instances, with 15 seconds to connect and 30 seconds to read.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * Attached as the tag of every request this instance builds.
     */
    private final Object tag;

    private OkHttpUtil(Object tag) {
        this.tag = tag;
    }

    public static OkHttpUtil getDefault(Object tag) {
        return new OkHttpUtil(tag);
    }

    public static Builder Builder() {
        return new Builder();
    }

    public void doAsync(HttpInfo info, Callback callback) {
        // Only an exact GET request type takes the GET path; every other value posts.
        enqueue(info, info.getRequestType() == HttpInfo.GET ? get(info) : post(info), callback);
    }

    public void doPostAsync(HttpInfo info, Callback callback) {
        enqueue(info, post(info), callback);
    }

    public void doGetAsync(HttpInfo info, Callback callback) {
        enqueue(info, get(info), callback);
    }

    public void doUploadFileAsync(final HttpInfo info) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : info.getParams().entrySet()) {
            // String.valueOf turns a null value into the text null instead of throwing.
            body.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
        }
        final File file = new File(info.getUploadPath());
        body.addFormDataPart(info.getUploadParam(), file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        // Progress is reported once, as 100 percent of the file length on success; no intermediate
        // progress is sent.
        final ProgressCallback progress = info.getProgressCallback();
        enqueue(info, request(info, info.getUrl()).post(body.build()), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) {
                progress.onProgressMain(100, file.length(), file.length(), true);
                progress.onResponseSync(file.getAbsolutePath(), info);
            }

            @Override
            public void onFailure(HttpInfo info) {
                progress.onResponseSync(file.getAbsolutePath(), info);
            }
        });
    }

    private Request.Builder get(HttpInfo info) {
        // addQueryParameter appends after any query already in the URL and encodes each key and
        // value.
        HttpUrl.Builder url = HttpUrl.parse(info.getUrl()).newBuilder();
        for (Map.Entry<String, String> e : info.getParams().entrySet()) {
            url.addQueryParameter(e.getKey(), e.getValue());
        }
        return request(info, url.build().toString()).get();
    }

    private Request.Builder post(HttpInfo info) {
        RequestBody body;
        // When paramJson is set, the params map is not sent at all.
        if (info.getParamJson() != null) {
            body = RequestBody.create(JSON, info.getParamJson());
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : info.getParams().entrySet()) {
                form.add(e.getKey(), String.valueOf(e.getValue()));
            }
            body = form.build();
        }
        return request(info, info.getUrl()).post(body);
    }

    private Request.Builder request(HttpInfo info, String url) {
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        for (Map.Entry<String, String> e : info.getRequestHeads().entrySet()) {
            // header replaces any earlier value with the same name, so each name carries one
            // value.
            builder.header(e.getKey(), String.valueOf(e.getValue()));
        }
        return builder;
    }

    private void enqueue(final HttpInfo info, Request.Builder request, final Callback callback) {
        CLIENT.newCall(request.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                info.setResult(0, "网络请求失败：" + e.getMessage());
                deliver(info, callback, false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is read fully here on OkHttp's thread; a
                // missing body becomes an empty string.
                String body = response.body() == null ? "" : response.body().string();
                for (String name : response.headers().names()) {
                    // For a repeated header only one value is kept, the one that response.header
                    // returns.
                    info.getHeads().put(name, response.header(name));
                }
                // On a non-2xx status, retDetail holds a failure message with the code instead of
                // the body; a 404, for example, gives the failure text followed by 404.
                info.setResult(response.code(), response.isSuccessful() ? body : "请求失败：" + response.code());
                deliver(info, callback, response.isSuccessful());
            }
        });
    }

    private static void deliver(final HttpInfo info, final Callback callback, final boolean success) {
        // Posting to the main looper runs callbacks on the UI thread; exceptions they throw,
        // including Callback's checked ones, are logged with the URL and not rethrown.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (success) {
                        callback.onSuccess(info);
                    } else {
                        callback.onFailure(info);
                    }
                } catch (Exception e) {
                    Log.e(TAG, info.getUrl(), e);
                }
            }
        });
    }

    public static class Builder {
        public Builder setCacheSurvivalTime(int seconds) {
            return this;
        }

        public Builder setCacheType(int cacheType) {
            return this;
        }

        /**
         * Same as getDefault: a new instance carrying the given tag.
         */
        public OkHttpUtil build(Object tag) {
            return new OkHttpUtil(tag);
        }
    }
}
