/*
 * Read-only teacher listing: name, work group, business, course name and image as text. Id,
 * included-course count, browse count and star rating are ints, so absent values read as zero
 * rather than null.
 */
package com.example.module.teacher.bean;

/**
 * 师资库列表项
 */
public class TeacherListBean {

    private int Id;
    private String TeacherName;
    private String WorkGroup;
    private String Business;
    private String CourseName;
    private int IncludedCourse;
    private int BrowseNum;
    private int Star;
    private String Img;

    public int getId() {
        return Id;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public String getWorkGroup() {
        return WorkGroup;
    }

    public String getBusiness() {
        return Business;
    }

    public String getCourseName() {
        return CourseName;
    }

    public int getIncludedCourse() {
        return IncludedCourse;
    }

    public int getBrowseNum() {
        return BrowseNum;
    }

    public int getStar() {
        return Star;
    }

    public String getImg() {
        return Img;
    }
}
