/*
 * Declares asynchronous fetches for teachers, courses and case material. Each takes a callback
 * interface whose success method receives parsed beans and whose error method receives an int code
 * and a message. No method returns a value, so results reach the caller only through these
 * callbacks.
 */
package com.example.module.teacher.listener;

import com.example.module.common.bean.CourseInfoBean;
import com.example.module.teacher.bean.CaseBaseBean;
import com.example.module.teacher.bean.CasecategoryBean;
import com.example.module.teacher.bean.TeacherDetailsBean;
import com.example.module.teacher.bean.TeacherListBean;

import java.util.List;

public interface TeacherInterface {

    void getTeacherList(int page, int rows, LoadTeacherListCallBack callBack);

    void getCourseLibraryList(int page, int rows, LoadCourseLibraryListCallBack callBack);

    void getTeacherDetails(String id, LoadTeacherDetailsCallBack callBack);

    /**
     * In TeacherDataSource, type, categoryId, keyword and portalId are sent as request parameters
     * exactly as given.
     */
    void getCaseBaseList(int page, int rows, String type, String categoryId,String keyword,String portalId, LoadCaseBaseCallBack callBack);

    void getCasecategory(LoadCasecategoryCallBack callBack);


    /**
     * In TeacherDataSource, the error code is -1 for a network failure and otherwise the server's
     * Type value.
     */
    interface LoadTeacherListCallBack {
        void loadTeacherListSuccess(List<TeacherListBean> teacherListBeans);

        void loadTeacherListError(int code, String message);
    }

    interface LoadCourseLibraryListCallBack {
        void loadCourseLibraryListSuccess(List<CourseInfoBean> courseInfoBeans);

        void loadCourseLibraryListError(int code, String message);
    }

    interface LoadTeacherDetailsCallBack{
        void loadTeacherDetailsSuccess( TeacherDetailsBean detailsBean);
        void loadTeacherDetailsError(int code, String message);

    }

    interface LoadCaseBaseCallBack{
        void loadCaseBaseSuccess(List<CaseBaseBean> caseBaseBeans);
        void loadCaseBaseError(int code, String message);
    }


    interface LoadCasecategoryCallBack{
        void loadCasecategorySuccess(List<CasecategoryBean> casecategoryBeans);
        void loadCasecategoryError(int code, String message);
    }

}
