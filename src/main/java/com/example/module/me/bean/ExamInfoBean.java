package com.example.module.me.bean;

/**
 * 问卷调查
 */
public class ExamInfoBean {
}
