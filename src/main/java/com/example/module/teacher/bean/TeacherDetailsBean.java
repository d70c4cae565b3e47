/*
 * Holds one teacher's details as a mutable bean. Each field has a getter and setter, with no
 * checks. Unset fields keep Java defaults: null for the strings and the list, and 0 for the ints.
 * TeacherContract.View receives a filled instance through loadTeacherDetailsSuccess.
 */
package com.example.module.teacher.bean;

import com.example.module.common.bean.CourseInfoBean;

import java.util.List;

public class TeacherDetailsBean {

    private String TeacherName;
    private String Img;
    /**
     * Kept apart from Id. Both read 0 until set, so 0 cannot be told apart from a missing value.
     */
    private int CourseId;
    private String Business;
    private int Star;
    private String WorkGroup;
    private String TeachingExp;
    private int Id;
    /**
     * Null until setTeacherCourseList runs. The getter hands back the stored list itself, so edits
     * made through it change this bean.
     */
    private List<CourseInfoBean> TeacherCourseList;

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String TeacherName) {
        this.TeacherName = TeacherName;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String Img) {
        this.Img = Img;
    }

    public int getCourseId() {
        return CourseId;
    }

    public void setCourseId(int CourseId) {
        this.CourseId = CourseId;
    }

    public String getBusiness() {
        return Business;
    }

    public void setBusiness(String Business) {
        this.Business = Business;
    }

    public int getStar() {
        return Star;
    }

    public void setStar(int Star) {
        this.Star = Star;
    }

    public String getWorkGroup() {
        return WorkGroup;
    }

    public void setWorkGroup(String WorkGroup) {
        this.WorkGroup = WorkGroup;
    }

    public String getTeachingExp() {
        return TeachingExp;
    }

    public void setTeachingExp(String TeachingExp) {
        this.TeachingExp = TeachingExp;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public List<CourseInfoBean> getTeacherCourseList() {
        return TeacherCourseList;
    }

    public void setTeacherCourseList(List<CourseInfoBean> TeacherCourseList) {
        this.TeacherCourseList = TeacherCourseList;
    }


}
