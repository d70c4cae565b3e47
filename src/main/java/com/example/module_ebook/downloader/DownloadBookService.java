/*
 * Keeps a static reference to the running service instance so the static cancel can stop it from
 * anywhere. onCreate sets the reference and onDestroy clears it. START_NOT_STICKY means the system
 * does not recreate the service after killing it. cancel does nothing when no instance is running.
 */
package com.example.module_ebook.downloader;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 图书下载服务：书籍列表与搜索界面打开时启动，关闭时取消并停止
 */
public class DownloadBookService extends Service {
    private static DownloadBookService running;

    @Override
    public void onCreate() {
        super.onCreate();
        running = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    /**
     * 取消下载并结束正在运行的服务
     */
    public static void cancel() {
        if (running != null) {
            running.stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        running = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind. The service is only started and stopped.
        return null;
    }
}
