package com.example.module_video.db;

/**
 * 章节进度
 */
public class NodeProgressDao {
}
