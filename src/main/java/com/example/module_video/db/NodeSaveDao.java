/*
 * Keeps one learning record per course and node pair in node_save. isExite tells whether the pair
 * has a row, insertVedioProgress adds a row, updateVedioProgress changes it and deleteofflineInfo
 * removes it. Insert and update share the position, data and status columns through values.
 */
package com.example.module_video.db;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 离线时保存的章节学习记录, sent again once the network is back
 */
public class NodeSaveDao {

    public boolean isExite(String courseId, String nodeId) {
        try (Cursor cursor = VideoDb.get().rawQuery("SELECT 1 FROM node_save WHERE courseId = ? AND nodeId = ?", new String[]{courseId, nodeId})) {
            return cursor.moveToFirst();
        }
    }

    /**
     * The pair is the table's primary key, so inserting a pair that already exists adds no row.
     * Call isExite first to choose between insert and update.
     */
    public void insertVedioProgress(String username, String courseId, String nodeId, int nodePosition, String data, String status) {
        ContentValues values = values(nodePosition, data, status);
        values.put("username", username);
        values.put("courseId", courseId);
        values.put("nodeId", nodeId);
        VideoDb.get().insert("node_save", null, values);
    }

    /**
     * username stays as it was inserted; only position, data and status change.
     */
    public void updateVedioProgress(String courseId, String nodeId, int nodePosition, String data, String status) {
        VideoDb.get().update("node_save", values(nodePosition, data, status), "courseId = ? AND nodeId = ?", new String[]{courseId, nodeId});
    }

    public void deleteofflineInfo(String courseId, String nodeId) {
        VideoDb.get().delete("node_save", "courseId = ? AND nodeId = ?", new String[]{courseId, nodeId});
    }

    /**
     * Builds the shared column set so that insert and update write the same three columns.
     */
    private static ContentValues values(int nodePosition, String data, String status) {
        ContentValues values = new ContentValues();
        values.put("position", nodePosition);
        values.put("data", data);
        values.put("status", status);
        return values;
    }
}
