/*
 * Training-class record with name, place, schedule, sign-up window, plan and credit details. Every
 * field except Id and TrainingBaseTypeId is text, so counts, hours and credits must be parsed
 * before use. Status is the only field with a setter.
 */
package com.example.module.trainclass.bean;

/**
 * 培训班信息，日期格式 yyyy-MM-dd HH:mm:ss；Status 为 Join / UnJoin / UnAudit
 */
public class PxbInfo {
    /**
     * Numeric id; as an int it reads 0 when never set, never null.
     */
    private int Id;
    private String Name;
    private String Status;
    private String Address;
    private String UserCount;
    private String StartDate;
    private String EndDate;
    private String StartDateStr;
    private String EndDateStr;
    private String SignStartDate;
    private String SignEndDate;
    private String Img;
    private String TrainingObject;
    private String TeachingPlan;
    private String ElectiveCourseTime;
    private String RequiredCourseTime;
    private int TrainingBaseTypeId;
    private String Score;
    private String FinishRequiredCredit;
    private String Description;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getStatus() {
        return Status;
    }

    /**
     * Only assigns the field, so the change stays in this object and nothing else is informed of
     * it.
     */
    public void setStatus(String status) {
        Status = status;
    }

    public String getAddress() {
        return Address;
    }

    public String getUserCount() {
        return UserCount;
    }

    /**
     * Raw date text in the pattern given above; a SimpleDateFormat with that same pattern can
     * parse it. The Str getters below hold separate text forms.
     */
    public String getStartDate() {
        return StartDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public String getStartDateStr() {
        return StartDateStr;
    }

    public String getEndDateStr() {
        return EndDateStr;
    }

    public String getSignStartDate() {
        return SignStartDate;
    }

    public String getSignEndDate() {
        return SignEndDate;
    }

    public String getImg() {
        return Img;
    }

    public String getTrainingObject() {
        return TrainingObject;
    }

    public String getTeachingPlan() {
        return TeachingPlan;
    }

    public String getElectiveCourseTime() {
        return ElectiveCourseTime;
    }

    public String getRequiredCourseTime() {
        return RequiredCourseTime;
    }

    public int getTrainingBaseTypeId() {
        return TrainingBaseTypeId;
    }

    public String getScore() {
        return Score;
    }

    public String getFinishRequiredCredit() {
        return FinishRequiredCredit;
    }

    public String getDescription() {
        return Description;
    }
}
