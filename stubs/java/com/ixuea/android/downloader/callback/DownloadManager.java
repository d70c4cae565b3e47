/*
 * Stand-in for the ixuea downloader's manager (com.ixuea.android.downloader.callback): keeps
 * the downloads by URL and fetches each one over HTTP into its file on a background thread,
 * telling its listener the progress, the end or the failure on the main thread.
 */
package com.ixuea.android.downloader.callback;

import android.os.Handler;
import android.os.Looper;

import com.ixuea.android.downloader.domain.DownloadInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadManager {
    /**
     * Records live only in this map, so they are lost with the process. The library keeps them in
     * a database.
     */
    private final Map<String, DownloadInfo> downloads = new ConcurrentHashMap<>();
    /**
     * A single thread runs the downloads one after another. The library can run several at once.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public DownloadInfo getDownloadById(String url) {
        return downloads.get(url);
    }

    public void download(final DownloadInfo info) {
        downloads.put(info.getUri(), info);
        info.setStatus(DownloadInfo.STATUS_PREPARE_DOWNLOAD);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                fetch(info);
            }
        });
    }

    /**
     * resume starts the fetch again from byte zero and overwrites the file. The library continues
     * a paused download from where it stopped.
     */
    public void resume(DownloadInfo info) {
        download(info);
    }

    public void remove(final DownloadInfo info) {
        if (downloads.remove(info.getUri()) == null) {
            return;
        }
        info.setStatus(DownloadInfo.STATUS_REMOVED);
        new File(info.getPath()).delete();
        notify(info, new Runnable() {
            @Override
            public void run() {
                info.getDownloadListener().onRemoved();
            }
        });
    }

    private void fetch(final DownloadInfo info) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(info.getUri()).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + connection.getResponseCode());
            }
            info.setSize(connection.getContentLength());
            info.setProgress(0);
            info.setStatus(DownloadInfo.STATUS_DOWNLOADING);
            notify(info, new Runnable() {
                @Override
                public void run() {
                    info.getDownloadListener().onStart();
                }
            });
            File file = new File(info.getPath());
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0 && info.getStatus() == DownloadInfo.STATUS_DOWNLOADING) {
                    out.write(buffer, 0, n);
                    info.setProgress(info.getProgress() + n);
                    notify(info, new Runnable() {
                        @Override
                        public void run() {
                            info.getDownloadListener().onDownloading(info.getProgress(), info.getSize());
                        }
                    });
                }
            }
            if (info.getStatus() == DownloadInfo.STATUS_DOWNLOADING) {
                info.setSize(info.getProgress());
                info.setStatus(DownloadInfo.STATUS_COMPLETED);
                notify(info, new Runnable() {
                    @Override
                    public void run() {
                        info.getDownloadListener().onDownloadSuccess();
                    }
                });
            }
        } catch (final Exception e) {
            info.setStatus(DownloadInfo.STATUS_ERROR);
            notify(info, new Runnable() {
                @Override
                public void run() {
                    info.getDownloadListener().onDownloadFailed(e);
                }
            });
        }
    }

    private void notify(DownloadInfo info, Runnable call) {
        if (info.getDownloadListener() != null) {
            main.post(call);
        }
    }
}
