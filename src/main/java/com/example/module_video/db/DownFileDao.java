/*
 * Persists download tasks in the down_file table, one row per task key, and rebuilds a
 * DownFileInfo from a row. DownManager saves through it on each state change, and DownNodeActivity
 * reads it to show the states.
 */
package com.example.module_video.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.module_video.bean.NodeBean;
import com.example.module_video.downmanager.DownFileInfo;
import com.google.gson.Gson;

/**
 * 下载任务, keyed by course name + node id (course name twice for a single file)
 */
public class DownFileDao {

    public DownFileInfo findDownFileInfo(String key) {
        // The columns are read by position in this select order: name, node, url, state.
        try (Cursor cursor = VideoDb.get().rawQuery("SELECT courseName, node, url, state FROM down_file WHERE fileKey = ?", new String[]{key})) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            // For a whole-course task the node was stored as the JSON text null, which Gson parses
            // back to null. getKey therefore doubles the course name again.
            DownFileInfo downFileInfo = new DownFileInfo(cursor.getString(0), new Gson().fromJson(cursor.getString(1), NodeBean.class), cursor.getString(2));
            downFileInfo.setState(cursor.getInt(3));
            return downFileInfo;
        }
    }

    public void save(DownFileInfo downFileInfo) {
        ContentValues values = new ContentValues();
        values.put("fileKey", downFileInfo.getKey());
        values.put("courseName", downFileInfo.getCourseName());
        values.put("node", new Gson().toJson(downFileInfo.getNode()));
        values.put("url", downFileInfo.getUrl());
        values.put("state", downFileInfo.getState());
        // CONFLICT_REPLACE keeps one row per key, holding the latest state.
        VideoDb.get().insertWithOnConflict("down_file", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
