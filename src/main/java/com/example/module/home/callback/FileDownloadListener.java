/*
 * Download listener that turns all five download events into a single onRefresh call, so a
 * subclass only has to redraw.
 */
package com.example.module.home.callback;

import com.ixuea.android.downloader.callback.AbsDownloadListener;

import java.lang.ref.SoftReference;

/**
 * 下载状态有变化时刷新界面
 */
public abstract class FileDownloadListener extends AbsDownloadListener {

    public FileDownloadListener(SoftReference<Object> userTag) {
        super(userTag);
    }

    public abstract void onRefresh();

    @Override
    public void onStart() {
        onRefresh();
    }

    @Override
    public void onDownloading(long progress, long size) {
        // Progress, size and the failure exception are not passed on, since onRefresh takes no
        // arguments.
        onRefresh();
    }

    @Override
    public void onDownloadSuccess() {
        onRefresh();
    }

    @Override
    public void onDownloadFailed(Exception e) {
        onRefresh();
    }

    @Override
    public void onRemoved() {
        onRefresh();
    }
}
