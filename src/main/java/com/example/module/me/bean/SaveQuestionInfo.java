package com.example.module.me.bean;

/**
 * 提交的答案：题目、内容和所选选项
 */
public class SaveQuestionInfo {
    private String questionId;
    private String questionContent;
    private String questionSelect;

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public String getQuestionSelect() {
        return questionSelect;
    }
}
