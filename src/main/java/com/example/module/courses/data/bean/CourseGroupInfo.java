package com.example.module.courses.data.bean;

/**
 * 课程通道分组
 */
public class CourseGroupInfo {
}
