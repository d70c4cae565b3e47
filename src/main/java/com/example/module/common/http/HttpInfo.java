/*
 * Carries one HTTP request's inputs and, after the call, its results. Callers fill the URL,
 * method, form parameters, request headers, an optional JSON body and an upload file through
 * Builder. OkHttpUtil reads these through the getters, then stores the status code and body text
 * through setResult and copies the response headers into heads on OkHttp's thread before handing
 * the object to the main thread.
 */
package com.example.module.common.http;

import com.example.module.common.http.callback.ProgressCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 一次请求的参数与结果
 */
public class HttpInfo {
    public static final int POST = 1;
    public static final int GET = 2;

    private String url;
    /**
     * Defaults to POST; OkHttpUtil.doAsync sends GET only for exactly GET, so any other value is
     * posted.
     */
    private int requestType = POST;
    private Map<String, String> params = new HashMap<>();
    private Map<String, String> requestHeads = new HashMap<>();
    private String paramJson;
    private String uploadParam;
    private String uploadPath;
    private ProgressCallback progressCallback;

    private int retCode;
    private String retDetail;
    /**
     * A case-insensitive TreeMap, so a header name can be looked up in any letter case.
     */
    private Map<String, String> heads = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public static Builder Builder() {
        return new Builder();
    }

    public String getUrl() {
        return url;
    }

    public int getRequestType() {
        return requestType;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, String> getRequestHeads() {
        return requestHeads;
    }

    public String getParamJson() {
        return paramJson;
    }

    public String getUploadParam() {
        return uploadParam;
    }

    public String getUploadPath() {
        return uploadPath;
    }

    public ProgressCallback getProgressCallback() {
        return progressCallback;
    }

    public int getRetCode() {
        return retCode;
    }

    public String getRetDetail() {
        return retDetail;
    }

    /**
     * 响应头，名称不分大小写（登录时从中取会话标识 ASPXAUTH）
     */
    public Map<String, String> getHeads() {
        return heads;
    }

    /**
     * Package-private so only OkHttpUtil records results; a network failure records 0 as the code.
     */
    void setResult(int retCode, String retDetail) {
        this.retCode = retCode;
        this.retDetail = retDetail;
    }

    @Override
    public String toString() {
        return "HttpInfo{url=" + url + ", params=" + params + ", retCode=" + retCode + ", retDetail=" + retDetail + "}";
    }

    /**
     * Each Builder wraps one HttpInfo and build returns that same object, so setter calls after
     * build still change it.
     */
    public static class Builder {
        private final HttpInfo info = new HttpInfo();

        public Builder setUrl(String url) {
            info.url = url;
            return this;
        }

        public Builder setRequestType(int requestType) {
            info.requestType = requestType;
            return this;
        }

        /**
         * Merges into the existing map, where a later key overwrites an earlier one; null is
         * ignored.
         */
        public Builder addParams(Map<String, String> params) {
            if (params != null) {
                info.params.putAll(params);
            }
            return this;
        }

        public Builder addHeads(Map<String, String> heads) {
            if (heads != null) {
                info.requestHeads.putAll(heads);
            }
            return this;
        }

        public Builder addHead(String key, String value) {
            info.requestHeads.put(key, value);
            return this;
        }

        /**
         * A non-null JSON string makes a POST send it as the body in place of the form parameters.
         */
        public Builder addParamJson(String json) {
            info.paramJson = json;
            return this;
        }

        public Builder addUploadFile(String param, String path, ProgressCallback callback) {
            info.uploadParam = param;
            info.uploadPath = path;
            info.progressCallback = callback;
            return this;
        }

        public HttpInfo build() {
            return info;
        }
    }
}
