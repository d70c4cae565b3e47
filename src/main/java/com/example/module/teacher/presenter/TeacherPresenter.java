/*
 * Relays requests from a TeacherContract.View to a TeacherDataSource and passes each answer back.
 * Every get method hands its arguments straight to the source along with an anonymous callback.
 * That callback's success and error methods call the view's matching method. The presenter keeps
 * no state, caching or error mapping of its own, so codes and messages reach the view unchanged.
 */
package com.example.module.teacher.presenter;

import com.example.module.common.bean.CourseInfoBean;
import com.example.module.teacher.bean.CaseBaseBean;
import com.example.module.teacher.bean.CasecategoryBean;
import com.example.module.teacher.bean.TeacherDetailsBean;
import com.example.module.teacher.bean.TeacherListBean;
import com.example.module.teacher.contract.TeacherContract;
import com.example.module.teacher.listener.TeacherInterface;
import com.example.module.teacher.source.TeacherDataSource;

import java.util.List;

public class TeacherPresenter implements TeacherContract.Presenter {
    /**
     * Kept for the presenter's lifetime and called from the data-source callbacks. This class
     * never clears it.
     */
    private TeacherContract.View view;
    private TeacherDataSource source;

    public TeacherPresenter(TeacherContract.View view) {
        this.view = view;
        // Each presenter builds its own data source; none is passed in.
        source = new TeacherDataSource();
    }
    /**
     * Does nothing. Requests start only when a get method is called.
     */
    @Override
    public void start() {

    }


    @Override
    public void getCasecategory() {
        source.getCasecategory(new TeacherInterface.LoadCasecategoryCallBack() {
                                   @Override
                                   public void loadCasecategorySuccess(List<CasecategoryBean> casecategoryBeans) {
                                       view.loadCasecategorySuccess(casecategoryBeans);
                                   }

                                   @Override
                                   public void loadCasecategoryError(int code, String message) {
                                       view.loadCasecategoryError(code,message);
                                   }
                               }
        );
    }

    @Override
    public void getCaseBaseList(int page, int rows,String type,String categoryId,String keyword,String portalId) {
        // The callback names differ from the view's: loadCaseBaseSuccess feeds
        // loadCaseBaseListSuccess, and loadCaseBaseError feeds loadCaseBaseListError.
        source.getCaseBaseList(page, rows,type,categoryId,keyword,portalId,new TeacherInterface.LoadCaseBaseCallBack() {
            @Override
            public void loadCaseBaseSuccess(List<CaseBaseBean> caseBaseBeans) {
                view.loadCaseBaseListSuccess(caseBaseBeans);
            }

            @Override
            public void loadCaseBaseError(int code, String message) {
                view.loadCaseBaseListError(code,message);
            }
        });

    }


    @Override
    public void getTeacherDetails(String id) {
        // The id string is passed to the details request as given.
        source.getTeacherDetails(id, new TeacherInterface.LoadTeacherDetailsCallBack() {
            @Override
            public void loadTeacherDetailsSuccess(TeacherDetailsBean detailsBean) {
                view.loadTeacherDetailsSuccess(detailsBean);
            }

            @Override
            public void loadTeacherDetailsError(int code, String message) {
                view.loadTeacherDetailsError(code,message);
            }

        });
    }

    @Override
    public void getTeacherList(int page, int rows) {
        // Called from TeacherLibraryHomeFragment.loadDatas. page and rows reach the source
        // unchanged.
        source.getTeacherList(page, rows, new TeacherInterface.LoadTeacherListCallBack() {
            @Override
            public void loadTeacherListSuccess(List<TeacherListBean> teacherListBeans) {
                view.loadTeacherListSuccess(teacherListBeans);
            }

            @Override
            public void loadTeacherListError(int code, String message) {
                view.loadTeacherListError(code, message);
            }
        });
    }

    @Override
    public void getCourseLibraryList(int page, int rows) {
        source.getCourseLibraryList(page, rows, new TeacherInterface.LoadCourseLibraryListCallBack() {
            @Override
            public void loadCourseLibraryListSuccess(List<CourseInfoBean> courseInfoBeans) {
                view.loadCourseLibraryListSuccess(courseInfoBeans);
            }

            @Override
            public void loadCourseLibraryListError(int code, String message) {
                view.loadCourseLibraryListError(code, message);
            }
        });
    }
}
