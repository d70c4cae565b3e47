package com.example.module_video;

import android.os.Environment;

public class Constants {
    /**
     * 课程下载的根目录, one folder per course under it
     */
    public static String downrootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/download/course";
}
