/*
 * Downloads an APK over HTTP with OkHttp to a file path and reports progress to a
 * DownloadCallBack. Callers set the URL, path and callback through the chained setters, then call
 * startDownload. That method calls onStart on the calling thread and runs download on a new
 * thread. download posts onLoading, onComplete or onFail through a main-looper Handler, so those
 * callbacks run on the main thread.
 */
package com.example.module.common.apkupdate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载安装包，进度和结果回调在主线程
 */
public class InstallUtils {
    private String apkUrl;
    private String apkPath;
    private DownloadCallBack callBack;
    private final Handler main = new Handler(Looper.getMainLooper());

    private InstallUtils() {
    }

    /**
     * Entry point for the chained setters; each call returns a fresh instance, so settings are not
     * shared between downloads.
     */
    public static InstallUtils with(Context context) {
        return new InstallUtils();
    }

    public InstallUtils setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public InstallUtils setApkPath(String apkPath) {
        this.apkPath = apkPath;
        return this;
    }

    public InstallUtils setCallBack(DownloadCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * The callback must be set before this call because onStart is invoked on it directly. The URL
     * and path are needed by the worker thread.
     */
    public void startDownload() {
        callBack.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }).start();
    }

    private void download() {
        // The response is closed by try-with-resources. A non-2xx status is raised as an
        // IOException so it reaches onFail like any network error.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(apkUrl).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new java.io.IOException("HTTP " + response.code());
            }
            File file = new File(apkPath);
            // Creates any missing parent directories before the file is opened for writing.
            file.getParentFile().mkdirs();
            // contentLength is -1 when the server sends no length; then no progress is posted,
            // only completion.
            final long total = response.body().contentLength();
            long current = 0;
            byte[] buf = new byte[8192];
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                    current += len;
                    // A final copy of the running count is captured for each post, so each queued
                    // callback reports the count at that moment. For example, two full reads
                    // report 8192 and then 16384.
                    final long done = current;
                    if (total > 0) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onLoading(total, done);
                            }
                        });
                    }
                }
            }
            // Posted only after the inner try has closed both streams, so the file is complete
            // when onComplete runs.
            main.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onComplete(apkPath);
                }
            });
        } catch (final Exception e) {
            // Any failure, including the HTTP status error above, is delivered to onFail on the
            // main thread.
            main.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onFail(e);
                }
            });
        }
    }

    public interface DownloadCallBack {
        void onStart();

        void onComplete(String path);

        void onLoading(long total, long current);

        void onFail(Exception e);

        void cancle();
    }
}
