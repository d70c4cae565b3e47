/*
 * Downloads a URL into a named file in a directory. The body is written to a sibling .tmp file and
 * renamed into place only after the whole stream is copied, so a partly written body never sits
 * under the final name.
 */
package com.example.module_video.utils;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileUtils {

    /**
     * 下载文件到dir/fileName: 0 下载成功, 1 文件已存在, -1 下载失败
     */
    public static int downFile(String url, String dir, String fileName) {
        File file = new File(dir, fileName);
        // A non-empty file of that name counts as already downloaded, but an empty one is fetched
        // again.
        if (file.exists() && file.length() > 0) {
            return 1;
        }
        new File(dir).mkdirs();
        File temp = new File(dir, fileName + ".tmp");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Any status other than 200 fails before anything is written to disk.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return -1;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return temp.renameTo(file) ? 0 : -1;
        } catch (IOException e) {
            Log.e("downFile", url, e);
            // Drops a partly written .tmp file so none is left behind.
            temp.delete();
            return -1;
        }
    }
}
