/*
 * Declares the network calls the players make for a course: progress and time-node uploads,
 * loading of course lists and details, evaluation paging, adding and deleting comments, and a
 * login check. Every method returns void, so each result arrives only through the callback passed
 * in.
 */
package com.example.module_video.listener;

import com.example.module_video.bean.CourseEvaInfo;
import com.example.module_video.bean.CourseEvaluateBean;
import com.example.module_video.bean.CourseInfo;
import com.example.module_video.bean.NodeBean;
import com.example.module_video.bean.UpLoadCallInfo;

import java.util.List;

/**
 * Course detail requests of the players; each reports through its own callback.
 */
public interface VideoDetailInterface {
    /**
     * upLoadTimeNode and upNewPlayTime both report through this same UploadTimeNodeCallback type.
     */
    void upLoadTimeNode(String timeNode, String courseId, int time, UploadTimeNodeCallback callback);

    void getCourseList(int id, LoadCoursesCallback callback);

    void getCourseDetail(String id, GetCoursesDetailCallback callback);

    void commonUploadProgress(String json, CommonUploadProgressCallback callback);

    void getEvaluateList(int courseId, String keyword, int page, int rows, LoadEvaluateCallback callback);

    void addCourseComment(String courseId, String content, String score, AddCourseCommentCallback callback);

    /**
     * position comes back in onDeleteCommentSuccess, so the caller knows which row was removed.
     */
    void deleteCourseComment(String commentId, int position, DeleteCourseCommentCallback callback);

    void CheckLoginStatus(String mac, CheckLoginStatusCallback callback);

    void upNewPlayTime(String json, UploadTimeNodeCallback callback);

    /**
     * Takes the same paging arguments as getEvaluateList, but delivers a CourseEvaInfo with a
     * total count instead of a bare list.
     */
    void getEvaluateInfoList(int courseId, String keyword, int page, int rows, LoadEvaluateInfoCallback callback);

    interface UploadTimeNodeCallback {
        void onUploaded(UpLoadCallInfo upLoadCallInfo);

        /**
         * Hands back the course id, node and data of the record that did not reach the server.
         */
        void onUploadedFailure(String courseId, NodeBean node, String data);
    }

    interface LoadCoursesCallback {
        void onCourseLoaded(CourseInfo courseInfo);

        /**
         * Failures here carry only a numeric code, unlike the type code and message of
         * GetCoursesDetailCallback.
         */
        void onCourseLoadError(int code);
    }

    interface GetCoursesDetailCallback {
        void onGetCoursesDetailSuccess(CourseInfo courseInfo);

        void onGetCoursesDetailFail(int type, String message);

        void onGetCoursesDetailError();
    }

    interface CommonUploadProgressCallback {
        void onUploadedSuccess();

        void onUploadedFailure(int type, String message);

        void onUploadedError();
    }

    interface LoadEvaluateCallback {
        void onGetEvaluateList(List<CourseEvaluateBean> list);

        void onGetEvaluateListFailure(int code);
    }

    interface LoadEvaluateInfoCallback {
        void onGetEvaluateList(CourseEvaInfo courseEvaInfo);

        void onGetEvaluateListFailure(int code);
    }

    interface AddCourseCommentCallback {
        void onAddCommentSuccess();

        void onAddcommentFailure(String message);

        void onAddcommentError(int code);
    }

    interface DeleteCourseCommentCallback {
        void onDeleteCommentSuccess(int position);

        void onDeletecommentFailure(String message);
    }

    interface CheckLoginStatusCallback {
        /**
         * A logout is the only outcome this callback reports.
         */
        void onLoginOut();
    }
}
