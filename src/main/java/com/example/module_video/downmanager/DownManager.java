/*
 * Runs downloads on background threads and tracks them in two shared maps: DownInfoList.downMap
 * holds the task object per key, and workers holds the latest thread per key. download marks the
 * task as downloading and persists it, then starts a thread that waits for the previous thread of
 * the same key before loading. pause only changes the state, and the running loop notices the
 * change and stops. Each run of load ends by writing the final state through DownFileDao.
 */
package com.example.module_video.downmanager;

import android.util.Log;

import com.example.module_video.db.DownFileDao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Downloads each task on its own thread into a ".tmp" file, which is renamed once complete. A
 * paused task keeps its ".tmp" file and goes on from its end when downloaded again.
 */
public class DownManager {
    private static final DownManager INSTANCE = new DownManager();
    private final DownFileDao downFileDao = new DownFileDao();
    /**
     * Holds the latest worker thread per task key; a thread keeps writing only while it is still
     * the one stored here.
     */
    private final Map<Object, Thread> workers = Collections.synchronizedMap(new HashMap<Object, Thread>());

    public static DownManager getInstance() {
        return INSTANCE;
    }

    public void download(final DownFileInfo downFileInfo) {
        DownFileInfo running = DownInfoList.downMap.get(downFileInfo.getKey());
        // A task with the same key that is already downloading is left alone, so a repeated start
        // launches no second thread.
        if (running != null && running.getState() == 1) {
            return;
        }
        downFileInfo.setState(1);
        // From here the map holds this instance, which is the one pause finds and the worker
        // checks.
        DownInfoList.downMap.put(downFileInfo.getKey(), downFileInfo);
        downFileDao.save(downFileInfo);
        final Object key = downFileInfo.getKey();
        final Thread previous = workers.get(key);
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                // Waits for the replaced thread of the same key, so the resumed range starts after
                // that thread's last write.
                if (previous != null) {
                    try {
                        previous.join();
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag and carries on loading without waiting any
                        // further.
                        Thread.currentThread().interrupt();
                    }
                }
                load(downFileInfo);
            }
        });
        workers.put(key, worker);
        worker.start();
    }

    private boolean isCurrent(DownFileInfo downFileInfo) {
        // Returns false once a newer download of the same key has replaced this thread in workers.
        return workers.get(downFileInfo.getKey()) == Thread.currentThread();
    }

    public void pause(DownFileInfo downFileInfo) {
        DownFileInfo running = DownInfoList.downMap.get(downFileInfo.getKey());
        // Pauses the instance the worker loop watches, which may be a different object from the
        // argument.
        if (running != null) {
            running.setState(2);
        }
        downFileInfo.setState(2);
        downFileDao.save(downFileInfo);
    }

    private void load(DownFileInfo downFileInfo) {
        File file = downFileInfo.getFile();
        File temp = new File(file.getPath() + ".tmp");
        file.getParentFile().mkdirs();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(downFileInfo.getUrl()).openConnection();
            // Requests only the bytes after those already in the temp file: with 1000 bytes on
            // disk it sends bytes=1000-.
            connection.setRequestProperty("Range", "bytes=" + temp.length() + "-");
            // A 206 reply appends to the temp file. Any other code, such as 200 from a server that
            // ignores the range, rewrites the file from the start.
            boolean append = connection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp, append)) {
                byte[] buffer = new byte[8192];
                int n;
                // The loop stops on a pause, when this thread is replaced, or at the end of the
                // stream.
                while (downFileInfo.getState() == 1 && isCurrent(downFileInfo) && (n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            // Only a task that is still running, still current and fully read is renamed and
            // marked finished. A failed rename leaves state 1 and the temp file in place.
            if (downFileInfo.getState() == 1 && isCurrent(downFileInfo) && temp.renameTo(file)) {
                downFileInfo.setState(4);
            }
        } catch (IOException e) {
            Log.e("DownManager", downFileInfo.getUrl(), e);
            // A replaced thread leaves the state for its successor to set.
            if (isCurrent(downFileInfo)) {
                downFileInfo.setState(2);
            }
        }
        // Runs after success, pause and failure alike, storing the final state.
        downFileDao.save(downFileInfo);
    }
}
