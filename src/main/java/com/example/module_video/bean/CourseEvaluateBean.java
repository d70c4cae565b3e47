/*
 * An evaluation carries exactly the comment fields and adds nothing.
 */
package com.example.module_video.bean;

public class CourseEvaluateBean extends CourseCommentBean {
}
