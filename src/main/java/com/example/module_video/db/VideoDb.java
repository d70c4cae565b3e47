/*
 * Opens the module's single SQLite file through one shared helper and creates all five tables on
 * the first open. The DAOs in this package call get whenever they need the database.
 */
package com.example.module_video.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.module.common.base.BaseApplication;

/**
 * 视频模块的本地库: downloads, finished courses and the progress kept while offline
 */
class VideoDb extends SQLiteOpenHelper {
    private static VideoDb instance;

    private VideoDb(Context context) {
        super(context, "video.db", null, 1);
    }

    /**
     * synchronized so that two threads cannot build two helpers; both the download worker threads
     * and the UI thread call this method.
     */
    static synchronized SQLiteDatabase get() {
        if (instance == null) {
            // Uses the application context, so the helper keeps no reference to any activity.
            instance = new VideoDb(BaseApplication.getIns());
        }
        // The helper keeps the opened database and returns the same one on later calls.
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The primary keys set the conflict rules the DAOs rely on: courseId for courses, fileKey
        // for tasks, courseId for finished courses and progress, and the course and node pair for
        // records.
        db.execSQL("CREATE TABLE down_course (courseId TEXT PRIMARY KEY, username TEXT, info TEXT)");
        db.execSQL("CREATE TABLE down_file (fileKey TEXT PRIMARY KEY, courseName TEXT, node TEXT, url TEXT, state INTEGER)");
        db.execSQL("CREATE TABLE finish_course (courseId TEXT PRIMARY KEY)");
        db.execSQL("CREATE TABLE node_save (courseId TEXT, nodeId TEXT, username TEXT, position INTEGER, data TEXT,"
                + " status TEXT, PRIMARY KEY (courseId, nodeId))");
        db.execSQL("CREATE TABLE nstdc_progress (courseId TEXT PRIMARY KEY, username TEXT, ms INTEGER, timeNode TEXT, status TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
