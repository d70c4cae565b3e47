/*
 * Stand-in for the ixuea downloader's listener base (com.ixuea.android.downloader.callback):
 * keeps the caller's tag and receives the states of one download on the main thread.
 */
package com.ixuea.android.downloader.callback;

import java.lang.ref.SoftReference;

public abstract class AbsDownloadListener {
    private final SoftReference<Object> userTag;

    public AbsDownloadListener(SoftReference<Object> userTag) {
        this.userTag = userTag;
    }

    public SoftReference<Object> getUserTag() {
        return userTag;
    }

    public abstract void onStart();

    public abstract void onDownloading(long progress, long size);

    public abstract void onDownloadSuccess();

    public abstract void onDownloadFailed(Exception e);

    public abstract void onRemoved();
}
