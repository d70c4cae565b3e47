package com.example.module_examdetail.bean;

/**
 * 考试排名的一行
 */
public class ExamRankListBean {
}
