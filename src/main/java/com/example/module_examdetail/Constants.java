/*
 * Holds the request endpoints for the exam and assessment calls, result and status updates, course
 * progress upload and exam ranking as shared string constants.
 */
package com.example.module_examdetail;

/**
 * Every value ends with a question mark, so callers append query parameters directly; interface
 * fields are implicitly static and final.
 */
public interface Constants {


    //得到试卷列表
    public static final String GET_ASSESS_MENT =
            "http://api.learning.example/api/mobile/GetAssessMent?";

    //得到试卷的所有题目
    public static final String GET_EXAM =
            "http://api.learning.example/api/mobile/GetExam?";

    //插入用户考试结果
    public static final String INSERT_TRAIN_ASSESS_RESULT =
            "http://api.learning.example/api/mobile/InsertTrainAccessQuestionResults?";

    //更新用户考试状态
    public static final String UPDATE_USER_EXAM =
            "http://api.learning.example/api/mobile/UpdateUserExam?";

    //上传课程学习进度
    public static final String UPLOAD_COURSE_PROCESS =
            "http://api.learning.example/api/appplay/UploadCourseProcess?";

    //获取考试排名
    public static final String GET_EXAM_USER_RANK =
            "http://api.learning.example/api/mobile/GetExamRank?";


}
