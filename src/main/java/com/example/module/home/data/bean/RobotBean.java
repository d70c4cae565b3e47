/*
 * Response holding a nested DataBean with a URL and a sign string. getData returns null if no data
 * was set.
 */
package com.example.module.home.data.bean;

/**
 * 好案例登录信息
 */
public class RobotBean {
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        private String Url;
        private String Sign;

        public String getUrl() {
            return Url;
        }

        public String getSign() {
            return Sign;
        }
    }
}
