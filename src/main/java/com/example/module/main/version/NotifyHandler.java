/*
 * Drives one status-bar notification that shows a file download's progress and, once the download
 * succeeds, launches the package installer on the downloaded file. A download thread sets the
 * total and received lengths through the setters, then sends messages whose what value is 0
 * (start), 1 (progress), 2 (done) or -1 (error). handleMessage redraws the notification's custom
 * progress layout for each of these. The constructor builds the notification once, with the
 * platform builder and a channel on Android O and newer or the support builder otherwise, and
 * every later update reuses that object under one fixed ID.
 */
package com.example.module.main.version;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.example.module.main.R;

import java.io.File;
import java.math.BigDecimal;

public class NotifyHandler extends Handler {

    private Context mContext;
    /**
     * Total size in bytes: the progress bar maximum and the divisor of the percentage, so it must
     * be nonzero before a progress message arrives.
     */
    private int filelength;
    /**
     * Bytes received so far, drawn as the progress bar's current value.
     */
    private int downloadFileLength;
    String channelId = "com.jyzx.tongxin";
    String channelName = "同心";
    /**
     * One fixed ID, so each notify call replaces the same notification and cancel removes it.
     */
    private final int NotificationID = 100;
    public String localFilePath;
    /**
     * Optional view that is re-enabled when the download ends, whether it succeeded or failed.
     */
    private View view;
    Notification notification = null;
    NotificationManager manager;
    NotificationCompat.Builder notificationBuilder = null;


    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }


    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public int getDownloadFileLength() {
        return downloadFileLength;
    }

    public void setDownloadFileLength(int downloadFileLength) {
        this.downloadFileLength = downloadFileLength;
    }

    public int getFilelength() {
        return filelength;
    }

    public void setFilelength(int filelength) {
        this.filelength = filelength;
    }

    public NotifyHandler(Context pContext) {
        this.mContext = pContext;
        manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android O and newer shows a notification only if its channel exists, so the channel
            // is created before the notification is built.
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(mChannel);
            notification = new Notification.Builder(mContext)
                    .setChannelId(channelId)
                    .setContentText("下载")
                    .setSmallIcon(R.drawable.logo)
                    .build();
            // FLAG_NO_CLEAR stops the user from dismissing the notice while downloading; the error
            // case replaces it.
            notification.flags = Notification.FLAG_NO_CLEAR;
            notification.contentView = new RemoteViews(mContext.getApplicationContext().getPackageName(), R.layout.notifyprogresslayout);
            notification.contentIntent = PendingIntent.getActivity(mContext, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            // setOngoing gives the same undismissable behaviour as FLAG_NO_CLEAR in the other
            // branch.
            notificationBuilder = new NotificationCompat.Builder(mContext)
                    .setContentText("下载")
                    .setSmallIcon(R.drawable.logo)
                    .setChannelId(channelId)
                    .setOngoing(true);
            notificationBuilder.setContent(new RemoteViews(mContext.getApplicationContext().getPackageName(), R.layout.notifyprogresslayout));
            notificationBuilder.setContentIntent(PendingIntent.getActivity(mContext, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT));
            notification = notificationBuilder.build();
        }

    }

    @SuppressLint("RestrictedApi")
    @Override
    public void handleMessage(Message msg) {
        // Once the handler's thread is interrupted, messages skip every update and go only to
        // super.
        if (!Thread.currentThread().isInterrupted()) {
            // Codes the sender must put in msg.what; any other value reaches default and changes
            // nothing.
            final int TO_DOWNLOAD = 0;
            final int DOWNLOADING = 1;
            final int DOWNLOADED = 2;
            final int ERROR = -1;


            switch (msg.what) {
                case TO_DOWNLOAD:
                    Log.e("notification", "notification" + 0);
                    notification.contentView.setProgressBar(R.id.pb, filelength, downloadFileLength, false);
                    notification.contentView.setTextViewText(R.id.progresscounttv, "0%");
                    notification.contentView.setTextViewText(R.id.appname, mContext.getString(R.string.app_name));
                    manager.notify(NotificationID, notification);
                    break;
                case DOWNLOADING:
                    notification.contentView.setProgressBar(R.id.pb, filelength, downloadFileLength, false);
                    // long arithmetic so files above ~21 MB do not overflow the percentage
                    int count = (int) (downloadFileLength * 100L / filelength);
                    Log.e("notification", "notification" + count);
                    // For example, 2,621,440 of 5,242,880 bytes gives 262,144,000 / 5,242,880 =
                    // 50, shown as "50%".
                    notification.contentView.setTextViewText(R.id.progresscounttv, count + "%");
                    // The title gains the total size, e.g. a filelength of 5,242,880 shows
                    // "(5.0M)".
                    notification.contentView.setTextViewText(R.id.appname, mContext.getString(R.string.app_name) + "(" + getSize(filelength) + ")");
                    manager.notify(NotificationID, notification);
                    break;
                case DOWNLOADED:
                    // RemoteViews cannot touch the view directly, so setVisibility is invoked by
                    // name to hide the bar.
                    notification.contentView.setInt(R.id.pb, "setVisibility", View.GONE);
                    notification.contentView.setTextViewText(R.id.progresscounttv, "下载成功");
                    manager.notify(NotificationID, notification);
                    // The finished notice is posted and then cancelled at once; the installer then
                    // opens localFilePath, which must already be set.
                    manager.cancel(NotificationID);
                    installApp(mContext, new File(localFilePath));
                    if (view != null) {
                        view.setEnabled(true);
                    }
                    break;
                case ERROR:
                    // Replacing the flags drops FLAG_NO_CLEAR, so the user can dismiss the failure
                    // notice.
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    notification.contentView.setInt(R.id.pb, "setVisibility", View.GONE);
                    notification.contentView.setTextViewText(R.id.progresscounttv, "下载失败");
                    manager.notify(NotificationID, notification);
                    if (view != null) {
                        view.setEnabled(true);
                    }
                    break;
                default:
                    break;
            }
        }
        super.handleMessage(msg);
    }

    /**
     * 安装app
     */
    public static void installApp(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri fileuri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileuri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } else {
            fileuri = Uri.fromFile(file);
        }
        intent.setDataAndType(fileuri, "application/vnd.android.package-archive");
        // NEW_TASK lets a non-activity context start the installer, and the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * 转换文件大小,四舍五入保留两位小数
     */
    private String getSize(long fileLength) {
        // Divides by 1024² or 1024 and rounds half up to two places; doubleValue drops trailing
        // zeros, so 1,234,567 gives "1.18M", 1536 gives "1.5K" and 500 gives "500B".
        if (fileLength >= 1024 * 1024) {

            double f = (double) fileLength / (1024 * 1024);
            BigDecimal b = new BigDecimal(f);
            double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            return f1 + "M";
        } else if (fileLength < 1024 * 1024 && fileLength >= 1024) {
            double f = (double) fileLength / 1024;
            BigDecimal b = new BigDecimal(f);
            double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            return f1 + "K";
        } else if (fileLength < 1024) {
            return fileLength + "B";

        }
        return "";
    }

}
