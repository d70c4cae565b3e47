/*
 * Plain data holder whose group name is the only value callers can read.
 */
package com.example.module.main.bean;

/**
 * 注册页取到的组织
 */
public class GetDegreeBean {
    private int UserGroupId;
    private String UserGroupName;

    public String getUserGroupName() {
        return UserGroupName;
    }
}
