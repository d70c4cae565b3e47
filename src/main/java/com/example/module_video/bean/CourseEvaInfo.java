/*
 * Holds a total count and a list of evaluations, with no accessors.
 */
package com.example.module_video.bean;

import java.util.List;

public class CourseEvaInfo {
    private int TotalCount;
    private List<CourseEvaluateBean> List;
}
