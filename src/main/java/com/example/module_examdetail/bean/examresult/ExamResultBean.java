/*
 * Holds the result of a submitted exam as plain fields, each with a getter and a setter: a detail
 * id, score, pass flag, LattemptNumber, the nested Exam and UserExamDetail objects, and five lists
 * named Type0Questions to Type4Questions. ExamDetailDataSource.submitExam fills one by passing the
 * response's Data object to JsonUitl.stringToObject and then hands it on through
 * onSubmitExamSuccess.
 */
package com.example.module_examdetail.bean.examresult;

import java.io.Serializable;
import java.util.List;

/**
 * Default Java serialization writes every non-transient field, so the Exam, UserExamDetail,
 * TypeQuestions and list objects held here must be serializable at runtime, or writing throws
 * NotSerializableException.
 */
public class ExamResultBean implements Serializable {

    private int DetailId;
    private int Score;
    private boolean PassFlag;
    private int LattemptNumber;
    private Exam Exam;
    private UserExamDetail UserExamDetail;
    /**
     * All five lists hold TypeQuestions elements; each getter returns the stored list itself and
     * each setter keeps the caller's list, so a change made through either reference is seen
     * through the other.
     */
    private List<TypeQuestions> Type0Questions;
    private List<TypeQuestions> Type1Questions;
    private List<TypeQuestions> Type2Questions;
    private List<TypeQuestions> Type3Questions;
    private List<TypeQuestions> Type4Questions;

    public int getDetailId() {
        return DetailId;
    }

    public void setDetailId(int DetailId) {
        this.DetailId = DetailId;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int Score) {
        this.Score = Score;
    }

    public boolean isPassFlag() {
        return PassFlag;
    }

    public void setPassFlag(boolean PassFlag) {
        this.PassFlag = PassFlag;
    }

    public int getLattemptNumber() {
        return LattemptNumber;
    }

    public void setLattemptNumber(int LattemptNumber) {
        this.LattemptNumber = LattemptNumber;
    }



    public Exam getExam() {
        return Exam;
    }

    public void setExam(Exam Exam) {
        this.Exam = Exam;
    }

    public UserExamDetail getUserExamDetail() {
        return UserExamDetail;
    }

    public void setUserExamDetail(UserExamDetail UserExamDetail) {
        this.UserExamDetail = UserExamDetail;
    }

    public List<TypeQuestions> getType0Questions() {
        return Type0Questions;
    }

    public void setType0Questions(List<TypeQuestions> Type0Questions) {
        this.Type0Questions = Type0Questions;
    }

    public List<TypeQuestions> getType1Questions() {
        return Type1Questions;
    }

    public void setType1Questions(List<TypeQuestions> Type1Questions) {
        this.Type1Questions = Type1Questions;
    }

    public List<TypeQuestions> getType2Questions() {
        return Type2Questions;
    }

    public void setType2Questions(List<TypeQuestions> Type2Questions) {
        this.Type2Questions = Type2Questions;
    }

    public List<TypeQuestions> getType3Questions() {
        return Type3Questions;
    }

    public void setType3Questions(List<TypeQuestions> Type3Questions) {
        this.Type3Questions = Type3Questions;
    }

    public List<TypeQuestions> getType4Questions() {
        return Type4Questions;
    }

    public void setType4Questions(List<TypeQuestions> Type4Questions) {
        this.Type4Questions = Type4Questions;
    }


}
