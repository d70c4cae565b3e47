/*
 * Endpoint URLs for the training-class module, each ending in "?" so a query string can follow.
 * ClassFragment uses TRAIN_TYPE_LIST, appends nothing to it, and sends the user's sign as the
 * ASPXAUTH header.
 */
package com.example.module.trainclass;

public interface Constants {
    String TRAIN_TYPE_LIST = "http://api.example/api/mobile/GetTrainingTypeList?"; //获取培训班分类列表
    String GET_CLASS_COURSE = "http://api.example/api/mobile/GetClassCourseInfoList?"; //获取班级课程信息列表
    String GET_TRAIN_CLASS = "http://api.example/api/mobile/GetTrainingClass?";  //获取培训班级
    String TRAIN_SIGN_IN = "http://api.example/api/mobile/TrainingSignIn?";
    String UPDATE_TRAINING_STUDENTUP = "http://api.example/api/mobile/UpdateTrainingStudentup?";
    String UPDATE_TRAINING_STUDENTDOWN = "http://api.example/api/mobile/UpdateTrainingStudentdown?";
    String GET_TRAINING_DETAIL = "http://api.example/api/mobile/GetTrainingDetail?";  //获取培训班详情
    String GET_PX_SIGN_LIST = "http://api.example/api/mobile/GetClassUserSignList?";  //获取班级学员签到列表
}
