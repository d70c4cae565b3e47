/*
 * Read-only record of one exam: its id, its name, and the start and end time strings that the exam
 * list shows and compares.
 */
package com.example.module.exam.bean;

/**
 * 考试
 */
public class ExamInfoBean {
    private int Id;
    private String Name;
    private String StartTime;
    private String EndTime;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getStartTime() {
        return StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }
}
