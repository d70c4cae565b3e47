/*
 * Request outcome interface: onSuccess receives 2xx results, and onFailure receives network errors
 * and other statuses.
 */
package com.example.module.common.http.callback;

import com.example.module.common.http.HttpInfo;

import java.io.IOException;

/**
 * 请求结果回调，在主线程中执行
 */
public interface Callback {
    void onSuccess(HttpInfo info) throws Exception;

    void onFailure(HttpInfo info) throws IOException;
}
