package com.example.module.common.apkupdate;

import java.io.File;

/**
 * Lets other apps read a downloaded APK by making the file readable by all users and its parent
 * directory traversable by all users.
 */
public class MNUtils {

    /**
     * 让安装程序可以读取下载的安装包
     */
    public static void changeApkFileMode(File file) {
        file.setReadable(true, false);
        File dir = file.getParentFile();
        if (dir != null) {
            dir.setExecutable(true, false);
        }
    }
}
