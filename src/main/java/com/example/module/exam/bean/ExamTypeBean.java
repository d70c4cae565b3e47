package com.example.module.exam.bean;

/**
 * 考试分类
 */
public class ExamTypeBean {
}
