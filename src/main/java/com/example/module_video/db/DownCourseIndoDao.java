/*
 * Stores a course queued for download as one row that holds its CourseInfo as Gson JSON, keyed by
 * course id. It saves the course's file tasks through DownFileDao at the same time.
 */
package com.example.module_video.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.module_video.bean.CourseInfo;
import com.example.module_video.downmanager.DownFileInfo;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 已加入下载的课程
 */
public class DownCourseIndoDao {

    public CourseInfo findCourseInfo(String courseId) {
        try (Cursor cursor = VideoDb.get().rawQuery("SELECT info FROM down_course WHERE courseId = ?", new String[]{courseId})) {
            // No row gives null; otherwise the stored JSON is parsed back into a CourseInfo.
            return cursor.moveToFirst() ? new Gson().fromJson(cursor.getString(0), CourseInfo.class) : null;
        }
    }

    public void insertDownCoureseInfo(String username, String courseId, CourseInfo courseInfo, ArrayList<DownFileInfo> downFileInfos) {
        ContentValues values = new ContentValues();
        values.put("courseId", courseId);
        values.put("username", username);
        values.put("info", new Gson().toJson(courseInfo));
        // CONFLICT_REPLACE on the courseId key means that adding the same course again overwrites
        // its row instead of failing.
        VideoDb.get().insertWithOnConflict("down_course", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        DownFileDao downFileDao = new DownFileDao();
        // Each task is saved under its own key, so re-adding tasks with the same keys replaces
        // their rows. An empty list writes the course row only.
        for (DownFileInfo downFileInfo : downFileInfos) {
            downFileDao.save(downFileInfo);
        }
    }
}
