/*
 * One watch-history group: a tag string used as the group title and the course list under it, both
 * fixed at construction.
 */
package com.example.module.home.data.bean;

import com.example.module.common.bean.CourseInfoBean;

import java.util.List;

/**
 * 观看历史的一组：标题和课程
 */
public class HistotyCourseBean {
    private String tag;
    private List<CourseInfoBean> courseInfoList;

    public HistotyCourseBean(String tag, List<CourseInfoBean> courseInfoList) {
        this.tag = tag;
        this.courseInfoList = courseInfoList;
    }

    public String getTag() {
        return tag;
    }

    public List<CourseInfoBean> getCourseInfoList() {
        return courseInfoList;
    }
}
