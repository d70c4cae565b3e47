/*
 * Shows a list of attached files, each with a progress button, and downloads each one as a PDF
 * into a "tongxin" folder under external storage through the downloader library's DownloadManager,
 * which keys each record by the file URL. Each row is bound by looking up the record for its URL,
 * drawing its state with refresh, and attaching a listener that redraws the button on progress
 * callbacks. The listener reaches the holder only through a soft reference. A click on the button
 * starts a new download, restarts one whose file is gone, opens a finished PDF, or resumes a
 * stopped one. hasFile is a separate static helper that searches a directory tree for any regular
 * file.
 */
package com.example.module.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.module.home.R;
import com.example.module.home.callback.FileDownloadListener;
import com.example.module.home.data.bean.EnclosureFileInfo;
import com.example.module.home.view.DownloadProgressButton;
import com.example.module_video.activity.PdfActivity;
import com.ixuea.android.downloader.DownloadService;
import com.ixuea.android.downloader.callback.DownloadManager;
import com.ixuea.android.downloader.domain.DownloadInfo;

import java.io.File;
import java.lang.ref.SoftReference;

/**
 * Rows are EnclosureFileInfo items from the base adapter, and one DownloadManager and one target
 * folder are shared by every row.
 */
public class DownEFileAdapter extends BaseRecyclerViewAdapter<EnclosureFileInfo, DownEFileAdapter.ViewHolder> {
    private final Context context;
    private final DownloadManager downloadManager;
    private File file;

    public DownEFileAdapter(Context context) {
        super(context);
        this.context = context;
        // The manager comes from the application context rather than the adapter's context.
        downloadManager = DownloadService.getDownloadManager(context.getApplicationContext());
        // Every download is written to this folder as "<name>.pdf". The folder is created here if
        // it is absent, before any row can be clicked.
        file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "tongxin");
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_down_file, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(getData(position), position, context);
    }

    /**
     * This is a non-static inner class, so each holder uses the adapter's downloadManager and file
     * directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private DownloadProgressButton downloadProgressButton;
        /**
         * Holds the record this row currently shows, or null if the manager had none for the URL.
         * A click can replace it with a new record, and refresh always reads it.
         */
        private DownloadInfo downloadInfo;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setClickable(true);
            downloadProgressButton = itemView.findViewById(R.id.downFileBtn);
        }

        public void bindData(final EnclosureFileInfo data, int position, final Context context) {
            // The URL doubles as the record id, so two rows with the same URL share one download
            // record.
            downloadInfo = downloadManager.getDownloadById(data.getUrl());
            // Drawn once right away so a recycled row shows this item's state before any callback
            // arrives.
            refresh(data);
            if (downloadInfo != null) {
                // Captured so that stale callbacks can be told apart. After the holder is rebound
                // to another item its downloadInfo changes, and callbacks from the old record stop
                // drawing.
                final DownloadInfo boundInfo = downloadInfo;
                // The holder goes into the listener only as a SoftReference. onRefresh reads it
                // back through getUserTag and returns early if either the tag or its referent is
                // null.
                downloadInfo.setDownloadListener(new FileDownloadListener(new SoftReference<Object>(ViewHolder.this)) {
                    @Override
                    public void onRefresh() {
                        if (getUserTag() == null || getUserTag().get() == null) {
                            //界面已经销毁
                            return;
                        }

                        ViewHolder viewHolder = (ViewHolder) getUserTag().get();
                        if (viewHolder.downloadInfo != boundInfo) {
                            return;
                        }
                        viewHolder.refresh(data);
                    }
                });
            }

            downloadProgressButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For example, an item named "Guide" gives "<external
                    // storage>/tongxin/Guide.pdf". The same path is used for new downloads and for
                    // the existence check below.
                    String path = file.getAbsolutePath().concat("/").concat(data.getName() + ".pdf");
                    if (downloadInfo != null) { //已有下载记录
                        // If no file exists at this exact path, the old record is removed and the
                        // download restarts from scratch.
                        if (!new File(path).exists()) {
                            // The old record is dropped before a new one is built with the same
                            // URL, so the manager never holds two records for it.
                            downloadManager.remove(downloadInfo);
                            downloadInfo = new DownloadInfo.Builder().setUrl(data.getUrl()).setPath(path)
                                    .build();
                            downloadInfo.setDownloadListener(new FileDownloadListener(new SoftReference<Object>(ViewHolder.this)) {
                                @Override
                                public void onRefresh() {
                                    if (getUserTag() == null || getUserTag().get() == null) {
                                        //界面已经销毁
                                        return;
                                    }

                                    ViewHolder viewHolder = (ViewHolder) getUserTag().get();
                                    viewHolder.refresh(data);
                                }
                            });
                            downloadManager.download(downloadInfo);
                        } else {
                            // Status 5 opens the PDF only because the file was just confirmed to
                            // exist at this path.
                            if (downloadInfo.getStatus() == 5) { //如果已经下载好就打开
                                    Intent intent = new Intent(context, PdfActivity.class);
                                    intent.putExtra("FILE_PATH", path);
                                    context.startActivity(intent);
                            }else if (downloadInfo.getStatus() == 4
                                    ||downloadInfo.getStatus() == 6||  downloadInfo.getStatus() == 0) {
                                // Only statuses 4, 6 and 0 resume on click. A click does nothing
                                // for any other status while the file exists.
                                downloadManager.resume(downloadInfo);
                            }
                        }
                    } else {
                        // This is the first download for this URL. The new record is saved in the
                        // holder before download starts, so later clicks take the record branch.
                        downloadInfo = new DownloadInfo.Builder().setUrl(data.getUrl()).setPath(path)
                                .build();
                        downloadInfo.setDownloadListener(new FileDownloadListener(new SoftReference<Object>(ViewHolder.this)) {
                            @Override
                            public void onRefresh() {
                                if (getUserTag() == null || getUserTag().get() == null) {
                                    //界面已经销毁
                                    return;
                                }

                                ViewHolder viewHolder = (ViewHolder) getUserTag().get();
                                viewHolder.refresh(data);
                            }
                        });
                        downloadManager.download(downloadInfo);
                    }
                }
            });
        }

        /**
         * Turns the bound record's status into button text and progress. With no record it shows
         * the initial download text at 0%.
         */
        private void refresh(EnclosureFileInfo enclosureFileInfo) {
            if (downloadInfo == null) {
                downloadProgressButton.setCurrentText("下载文档(" + enclosureFileInfo.getName() + ")");
                downloadProgressButton.setProgress(0);
            } else {
                Log.e("status", downloadInfo.getStatus() + "     " + downloadInfo.getSize());
                switch (downloadInfo.getStatus()) {
                    case 0:
                        // Unlike the null case, status 0 leaves the progress bar where it was.
                        downloadProgressButton.setCurrentText("下载文档(" + enclosureFileInfo.getName() + ")");
                        break;
                    case 3:
                        downloadProgressButton.setCurrentText("等待下载中...");
                        downloadProgressButton.setProgress(0);
                        break;
                    case 1:
                    case 2:
                        // Percent from the bytes done and the total size. For example, 250 of 1000
                        // gives 25.0, which is cast to 25.
                        int currentProgress = (int) (downloadInfo.getProgress() * 100.0 / downloadInfo.getSize());
                        Log.e("currentProgress_", currentProgress + "  ");
                        downloadProgressButton.setCurrentText("正在下载中...");
                        downloadProgressButton.setProgress(currentProgress);
                        break;
                    case 4:
                        // Drawing a row whose status is 4 also resumes its download, so binding
                        // such a row restarts the transfer.
                        downloadManager.resume(downloadInfo);
                        currentProgress = (int) (downloadInfo.getProgress() * 100.0 / downloadInfo.getSize());
                        Log.e("currentProgress_", currentProgress + "  ");
                        downloadProgressButton.setCurrentText("正在下载中...");
                        downloadProgressButton.setProgress(currentProgress);
                        break;
                    case 5:
                        downloadProgressButton.setCurrentText("查看文档(" + enclosureFileInfo.getName() + ")");
                        downloadProgressButton.setProgress(100);
                        break;
                    case 6: //下载失败
                         // The progress bar is left unchanged, so the failed row still shows how
                         // far it got.
                         downloadProgressButton.setCurrentText("点击继续下载(" + enclosureFileInfo.getName() + ")");
                        break;
                    case 7: //下载取消 自己重新下载
                        downloadProgressButton.setCurrentText("下载文档(" + enclosureFileInfo.getName() + ")");
                        downloadProgressButton.setProgress(0);
                        // Besides resetting the button, the record is taken out of the manager.
                        // The holder's downloadInfo still points at it.
                        downloadManager.remove(downloadInfo);
                        break;
                }
            }
        }
    }

    /**
     * Returns true if any regular file exists at any depth below the directory. An empty tree or
     * an unreadable one returns false.
     */
    public static Boolean hasFile(File file) {
        boolean bool = false;
        File[] flist = file.listFiles();
        // listFiles gives null when the path is not a directory or cannot be read.
        if (flist == null) {
            return false;
        }
        for (File file1 : flist) {
            if (file1.isDirectory()) {
                // After one subdirectory has been found to hold a file, the next entry returns
                // true at once. For example, [emptyDir, a.txt] checks emptyDir (false), then
                // returns true on a.txt.
                if (!bool) {
                    bool = hasFile(file1);
                } else {
                    return true;
                }

            } else {
                return true;
            }
        }
        return bool;
    }
}
