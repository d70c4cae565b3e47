/*
 * The course list starts empty, so a new instance returns an empty list rather than null until
 * something replaces it.
 */
package com.example.module_video.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能分析: a titled group of recommended courses.
 */
public class IntelligenceAnalysisBean {
    private String Name;
    private List<CourseInfo> List = new ArrayList<>();

    public String getName() {
        return Name;
    }

    public List<CourseInfo> getList() {
        return List;
    }
}
