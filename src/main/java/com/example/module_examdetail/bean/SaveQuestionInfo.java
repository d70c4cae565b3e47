/*
 * Exposes a question id, its content and the chosen option through getters only. Nothing in the
 * class assigns them.
 */
package com.example.module_examdetail.bean;

/**
 * 一道题的作答：题号、题目内容和所选选项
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
