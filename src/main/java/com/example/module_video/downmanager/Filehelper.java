/*
 * Provides small file-name helpers: an extension taken from a url, and counts of the regular files
 * in one directory by name ending.
 */
package com.example.module_video.downmanager;

import java.io.File;

public class Filehelper {
    private static final Filehelper INSTANCE = new Filehelper();

    public static Filehelper getInstance() {
        return INSTANCE;
    }

    /**
     * "a/b/c.mp4" gives "mp4"; no dot after the last slash gives ""
     */
    public String getExtensionName(String url) {
        int dot = url.lastIndexOf('.');
        // The dot must come after the last slash: in "a.b/c" the dot belongs to a folder name, so
        // the result is "".
        return dot > url.lastIndexOf('/') ? url.substring(dot + 1) : "";
    }

    /**
     * 目录下扩展名为ext的文件个数
     */
    public int GetMp4Num(String dir, String ext) {
        return count(dir, "." + ext, true);
    }

    /**
     * 目录下不以tmp结尾的文件个数
     */
    public int GetNotTempNum(String dir, String tmp) {
        return count(dir, tmp, false);
    }

    private static int count(String dir, String ending, boolean ends) {
        // listFiles returns null for a missing path or a non-directory, which counts as 0.
        File[] files = new File(dir).listFiles();
        int num = 0;
        for (int i = 0; files != null && i < files.length; i++) {
            // Subdirectories are never counted. ends selects the files whose names end with the
            // text when true, and those whose names do not when false.
            if (files[i].isFile() && files[i].getName().endsWith(ending) == ends) {
                num++;
            }
        }
        return num;
    }
}
