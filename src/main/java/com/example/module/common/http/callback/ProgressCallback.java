/*
 * Base class with empty handlers, so callers override only the upload progress or result method
 * they need.
 */
package com.example.module.common.http.callback;

import com.example.module.common.http.HttpInfo;

/**
 * 上传进度与结果回调，在主线程中执行
 */
public class ProgressCallback {
    public void onProgressMain(int percent, long total, long size, boolean done) {
    }

    public void onResponseSync(String filePath, HttpInfo info) {
    }
}
