/*
 * Records the ids of courses whose download finished and answers whether a given id is recorded.
 */
package com.example.module_video.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 下载完成的课程
 */
public class DownFinishCourseDao {

    public boolean findFinishCourse(String courseId) {
        try (Cursor cursor = VideoDb.get().rawQuery("SELECT 1 FROM finish_course WHERE courseId = ?", new String[]{courseId})) {
            // Returns true exactly when a row for the id exists.
            return cursor.moveToFirst();
        }
    }

    public void addFinishCourse(String courseId) {
        ContentValues values = new ContentValues();
        values.put("courseId", courseId);
        // CONFLICT_IGNORE means adding an id twice leaves the single row in place and raises no
        // error.
        VideoDb.get().insertWithOnConflict("finish_course", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }
}
