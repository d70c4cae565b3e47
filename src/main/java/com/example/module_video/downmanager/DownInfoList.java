package com.example.module_video.downmanager;

import java.util.HashMap;
import java.util.Map;

public class DownInfoList {
    /**
     * 下载任务 by key; a key looked up in the database and not found maps to null
     */
    public static Map<String, DownFileInfo> downMap = new HashMap<>();
}
