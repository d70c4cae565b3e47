/*
 * Holds one special topic's id, name, image string and course count, exposed through getters only.
 */
package com.example.module.courses.data.bean;

/**
 * 专题
 */
public class SpecialListBean {
    private int Id;
    private String Name;
    private String Img;
    private int CourseCount;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getImg() {
        return Img;
    }

    public int getCourseCount() {
        return CourseCount;
    }
}
