/*
 * Adds read-only strings to the inherited UserInfo, so one object works wherever UserInfo is
 * expected. Even the course count is text and must be parsed before any arithmetic.
 */
package com.example.module.me.bean;

import com.example.module.common.bean.UserInfo;

/**
 * 个人信息：登录信息之外加上等级、学历、民族、政治面貌和选课数量
 */
public class UserInfoBean extends UserInfo {
    private String Grade;
    private String Degree;
    private String Nation;
    private String Party;
    private String Learncount;

    public String getGrade() {
        return Grade;
    }

    public String getDegree() {
        return Degree;
    }

    public String getNation() {
        return Nation;
    }

    public String getParty() {
        return Party;
    }

    public String getLearncount() {
        return Learncount;
    }
}
