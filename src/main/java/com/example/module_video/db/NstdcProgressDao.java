/*
 * Reads and writes one playback progress row per course in nstdc_progress. addNstdcProgress
 * creates the row, and the two updateProgress overloads change it.
 */
package com.example.module_video.db;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 课程播放进度 (ms and time node), with "online" or "offline" for whether the server has it
 */
public class NstdcProgressDao {

    public int findProgress(String courseId) {
        try (Cursor cursor = VideoDb.get().rawQuery("SELECT ms FROM nstdc_progress WHERE courseId = ?", new String[]{courseId})) {
            // -1 means there is no row, which keeps it apart from a real position of 0 ms.
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        }
    }

    public void addNstdcProgress(String username, String courseId, int ms, String timeNode, String status) {
        ContentValues values = new ContentValues();
        values.put("username", username);
        values.put("courseId", courseId);
        values.put("ms", ms);
        values.put("timeNode", timeNode);
        values.put("status", status);
        // courseId is the primary key, so a second add for the same course adds no row;
        // updateProgress changes an existing one.
        VideoDb.get().insert("nstdc_progress", null, values);
    }

    public void updateProgress(String courseId, int ms, String timeNode, String status) {
        ContentValues values = new ContentValues();
        values.put("ms", ms);
        values.put("timeNode", timeNode);
        values.put("status", status);
        VideoDb.get().update("nstdc_progress", values, "courseId = ?", new String[]{courseId});
    }

    /**
     * Changes only the status and keeps ms and timeNode as they are.
     */
    public void updateProgress(String courseId, String status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        VideoDb.get().update("nstdc_progress", values, "courseId = ?", new String[]{courseId});
    }
}
