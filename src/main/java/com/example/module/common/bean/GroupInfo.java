/*
 * Department with an id and a display name, exposed through getters only.
 */
package com.example.module.common.bean;

/**
 * 部门
 */
public class GroupInfo {
    private int UserGroupId;
    private String UserGroupName;

    public int getUserGroupId() {
        return UserGroupId;
    }

    public String getUserGroupName() {
        return UserGroupName;
    }
}
