/*
 * Holds the teacher module's endpoint URLs for the course info list, the teacher list and details,
 * the case category list and the case base list.
 */
package com.example.module.teacher;

public interface Constants {

    /*现场课堂*/
    String courselist = "http://api.portal.example/api/mobile/GetCourseInfoList";
    /*教师列表*/
    String teacherlist = "http://api.portal.example/api/mobile/teacher/list";
    /*教师详情*/
    String getDetails = "http://api.portal.example/api/mobile/teacher/getDetails";
    /*基层案例库*/
    String casecategory = "http://api.portal.example/api/mobile/casecategory/list";
    /**
     * Case base list endpoint, grouped under the same case library heading as casecategory.
     */
    String casebase = "http://api.portal.example/api/mobile/casebase/list";

}
