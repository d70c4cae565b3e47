/*
 * Pairs a view with a presenter for the teacher module. Each of the five Presenter requests has a
 * Success and an Error callback on View named after it, and every Error callback carries an int
 * code and a message. The fragments shown treat code 401 as the cue to show the logout dialog.
 */
package com.example.module.teacher.contract;

import com.example.module.common.base.BasePresenter;
import com.example.module.common.base.BaseView;
import com.example.module.common.bean.CourseInfoBean;
import com.example.module.teacher.bean.CaseBaseBean;
import com.example.module.teacher.bean.CasecategoryBean;
import com.example.module.teacher.bean.TeacherDetailsBean;
import com.example.module.teacher.bean.TeacherListBean;

import java.util.List;

public interface TeacherContract {


    /**
     * An implementer must provide all ten callbacks, including ones for requests it never makes.
     */
    interface View extends BaseView<Presenter> {

        void loadCasecategorySuccess(List<CasecategoryBean> casecategoryBeans);

        void loadCasecategoryError(int code, String message);

        void loadCaseBaseListSuccess(List<CaseBaseBean> caseBaseBeans);

        void loadCaseBaseListError(int code, String message);

        void loadTeacherDetailsSuccess(TeacherDetailsBean detailsBean);

        void loadTeacherDetailsError(int code, String message);

        void loadTeacherListSuccess(List<TeacherListBean> teacherListBeans);

        void loadTeacherListError(int code, String message);

        void loadCourseLibraryListSuccess(List<CourseInfoBean> courseInfoBeans);

        void loadCourseLibraryListError(int code, String message);
    }

    interface Presenter extends BasePresenter {

        void getCasecategory();

        /**
         * Callers count page from 1. The case library passes type "1" and the base library
         * passes "2".
         */
        void getCaseBaseList(int page, int rows, String type, String categoryId, String keyword, String portalId);

        void getTeacherDetails(String id);

        void getTeacherList(int page, int rows);

        /**
         * CourseLibraryHomeFragment calls this with page counted from 1 and rows of 10.
         */
        void getCourseLibraryList(int page, int rows);

    }
}
