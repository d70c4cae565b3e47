package com.example.module.me.bean;

import java.util.List;

/**
 * 答题用的问题
 */
public class AnSwerInfo {
    private String questionId;
    private String questionName;
    private String questionType;
    private List<AnswerItem> answerItemList;

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public void setAnswerItemList(List<AnswerItem> answerItemList) {
        this.answerItemList = answerItemList;
    }
}
