/*
 * Fetches a remote update descriptor, tells the user about a newer version or a maintenance
 * notice, and downloads and installs the new package. startCheck reads the descriptor on a new
 * thread in down_file, and sendMsg passes the text through handler to the thread that created it,
 * where it is parsed and the shared TipDialog is set up. The dialog buttons drive the rest:
 * noClick downloads through InstallUtils or opens the URL externally, and yesClick exits the app
 * or installs the downloaded file after a package-name and signature check. downUrl, maintain,
 * onLineUpdate and installAppPath are written by earlier steps and read by later clicks.
 */
package com.example.module.main.version;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.module.common.Loading.TipDialog;
import com.example.module.common.apkupdate.InstallUtils;
import com.example.module.common.apkupdate.MNUpdateApkFileProvider;
import com.example.module.common.apkupdate.MNUtils;
import com.example.module.common.base.ViewManager;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.common.utils.ToastUtils;
import com.example.module.main.Constants;
import com.example.module.main.R;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.List;

/**
 * Each instance owns one TipDialog that is reused for the update, maintenance and install prompts.
 */
public class CheckVersion {
/*
CheckVersion  检查版本
 */
    private Context context;
    /**
     * Set only when a newer version is found; empty until then.
     */
    private String downUrl = "";
    /**
     * True when the descriptor's alert is not "0"; it makes yesClick close the app instead of
     * installing.
     */
    private boolean maintain = false;
    /**
     * Path reported by a finished download; while it is empty, yesClick closes the app.
     */
    private String installAppPath = "";
    private TipDialog tipDialog;
    /**
     * Views of the progress dialog, found in showWaitDialog; they stay null until the download's
     * onStart has run it.
     */
    private ProgressBar myProgress;
    private Button upLoad_btn;
    private TextView  upLoad_message;
    AlertDialog upAlertDialog;



    /**
     * Chooses between downloading in the app and opening downUrl externally; any IsOnlineUpdate
     * value other than "false" sets it true.
     */
    private boolean onLineUpdate=false;

    public CheckVersion(Activity context) {
        this.context = context;
        // noClick and yesClick are field initialisers, which run before the constructor body, so
        // both are non-null when passed here.
        tipDialog = new TipDialog.Builder(context)
                .setNoClickListener(noClick)
                .setYesClickListener(yesClick)
                .setCancelable(false)
                .setCancelOutside(false)
                .create();
    }

    /**
     * 更新
     */
    private View.OnClickListener noClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            //dialog消失
            tipDialog.dismiss();
            //执行下载
            if(onLineUpdate){
                // Storage permissions are requested first; the download starts only in onGranted,
                // saving to Constants.APK_SAVE_PATH and reporting to downloadCallBack.
                XXPermissions.with(context)
                        .permission(Permission.READ_EXTERNAL_STORAGE)
                        .permission(Permission.WRITE_EXTERNAL_STORAGE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                InstallUtils.with(context)
                                        //下载地址
                                        .setApkUrl(downUrl)
                                        //下载保存的文件的完整路径
                                        .setApkPath(Constants.APK_SAVE_PATH)
                                        //下载回调
                                        .setCallBack(downloadCallBack)
                                        //开始下载
                                        .startDownload();
                            }
                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                ToastUtils.showLongToast("你已拒绝文件管理权限，无法使用更新功能，如需开启，请前往手机设置界面文件管理权限");
                            }
                        });
            }else{
                // With online update off, downUrl is handed to whatever app handles ACTION_VIEW
                // for it.
                Intent intent= new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(downUrl);
                intent.setData(content_url);
                context.startActivity(intent);
            }
        }
    };

    /**
     * 确定
     */
    private View.OnClickListener yesClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            //维护的时候，关闭app
            if (maintain) {
                // Maintenance mode always ends by closing the app.
                tipDialog.dismiss();
                ViewManager.getInstance().exitApp(context);
            } else {
                // An empty path means no download has completed, and the app is closed.
                if (TextUtils.isEmpty(installAppPath)) {
                    ToastUtils.showShortToast("安装地址为空，app即将关闭");
                    tipDialog.dismiss();
                    ViewManager.getInstance().exitApp(context);
                } else {
                    //升级的时候，安装apk
                    installApk(context, installAppPath);
                }
            }
        }
    };

    public void startCheck() {
        // The network read happens off the calling thread; results come back through handler, and
        // an exception thrown by down_file is only printed.
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    down_file("http://update.example:8080/update/app/androidupdate_new.ini");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }


    /**
     * 安装apk
     */
    public void installApk(Context context, String filePath) {
        MNUtils.changeApkFileMode(new File(filePath));
        // Installation continues only when isSignedLikeInstalledApp accepts the file; otherwise a
        // toast is shown and nothing is launched.
        if (!isSignedLikeInstalledApp(context, filePath)) {
            ToastUtils.showShortToast("安装包校验失败");
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        File installFile = new File(filePath);
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String authority = context.getPackageName() + ".fileprovider";
            fileUri = MNUpdateApkFileProvider.getUriForFile(context, authority, installFile);
        } else {
            fileUri = Uri.fromFile(installFile);
        }
        intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        // NEW_TASK allows starting from a non-activity context, and the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * 安装包须与当前应用包名相同且签名一致
     */
    private boolean isSignedLikeInstalledApp(Context context, String filePath) {
        PackageManager pm = context.getPackageManager();
        // The archive's signers and package name come from the APK file; a null result, no
        // signatures or a different package name rejects it.
        PackageInfo archive = pm.getPackageArchiveInfo(filePath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] own = installed.signatures;
            // Arrays.equals compares the arrays element by element, so the signer lists must match
            // in count and order.
            return own != null && own.length > 0 && Arrays.equals(own, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }



    /**
     * Reads the whole response into memory and decodes it with the platform default charset; if
     * the stream cannot be opened, a message with what = 1 is sent in place of the text.
     */
    public void down_file(String url) throws IOException {
        URL myURL = new URL(url);
        URLConnection conn = myURL.openConnection();
        conn.connect();
        InputStream is;
        try {
            is = conn.getInputStream();
        } catch (Exception e) {
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads 1024-byte chunks until read returns -1, copying only the bytes actually read each
        // time.
        byte[] buf = new byte[1024];
        int len;
        try {
            while ((len = is.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            sendMsg(new String(out.toByteArray()).trim());
        } finally {
            // Errors from close are swallowed, so they cannot replace an exception from the read.
            try {
                is.close();
            } catch (Exception ex) {
            }
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 0 carries descriptor text, stored under the "ver" key by sendMsg.
            if (msg.what == 0) {
                String vermes = msg.getData().getString("ver");
                UpdataBean updataBean = JsonUitl.stringToObject(vermes, UpdataBean.class);
                // Alert "0" means a normal update check; any other value shows the maintenance
                // message with only the exit button.
                if (updataBean.getAlert().equals("0")) {
                    //如果更新即正常更新
                    maintain = false;
                    //检查在线更新开关
                    if(updataBean.getResults().getIsOnlineUpdate().equals("false")){
                        onLineUpdate=false;
                    }else{
                        onLineUpdate = true;
                    }
                    //更新版本
                    if (compareVersion(updataBean.getResults().getVersion(), systemVerName()) > 0) {
                        downUrl = updataBean.getResults().getDownUrl();
                        tipDialog.setStrTitle("有新版本啦");
                        tipDialog.setStrContent(updataBean.getResults().getReleaseNotes());
                        // Only the "no" button, labelled update, is visible, so the update
                        // continues through noClick.
                        tipDialog.setNO_STR_VISIBLE(View.VISIBLE);
                        tipDialog.setYES_STR_VISIBLE(View.GONE);
                        tipDialog.setStrNo("更新");
                        tipDialog.show();
                    }
                } else {
                    //维护
                    maintain = true;
                    tipDialog.setStrTitle("温馨提示");
                    tipDialog.setStrContent(updataBean.getMsg());
                    tipDialog.setNO_STR_VISIBLE(View.GONE);
                    tipDialog.setYES_STR_VISIBLE(View.VISIBLE);
                    tipDialog.setStrYes("确定并退出");
                    tipDialog.show();
                }
            }
        }
    };

    private void sendMsg(String str) {
        String ver = str.replaceAll("", "");
        // Empty text sends no message, so no dialog is shown.
        if (ver.equals("")) {
            return;
        }
        Message msg = new Message();
        msg.what = 0;
        Bundle bundle = new Bundle();
        bundle.putString("ver", ver);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }


    /**
     * 按版本号逐段比较数字（1.10.0 比 1.9.0 新）
     */
    private int compareVersion(String v1, String v2) {
        // Segments are split on dots, non-digits are stripped, and missing or empty segments count
        // as 0; "2.1" against "2.1.0" gives 0, and "1.2a" against "1.3" compares 2 with 3 and
        // returns a negative value.
        String[] a = v1.split("\\.");
        String[] b = v2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            String x = i < a.length ? a[i].replaceAll("\\D", "") : "";
            String y = i < b.length ? b[i].replaceAll("\\D", "") : "";
            int diff = Long.compare(x.isEmpty() ? 0 : Long.parseLong(x), y.isEmpty() ? 0 : Long.parseLong(y));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    public String systemVerName() {
        // Stays empty if the package lookup fails.
        String name = "";
        PackageInfo pi;
        try {
            pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            name = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }
    /**
     * 后台下载任务的回调
     */
    private InstallUtils.DownloadCallBack downloadCallBack = new InstallUtils.DownloadCallBack() {
        @Override
        public void onStart() {
            // showWaitDialog creates the progress views here, before onLoading uses them.
            showWaitDialog();
            myProgress.setProgress(0);
        }

        @Override
        public void onComplete(String path) {
            //下载完成，提示安装
            if(upAlertDialog!=null){
                upAlertDialog.dismiss();
            }
            installAppPath = path;
            tipDialog.setStrTitle("温馨提示");
            tipDialog.setStrContent("下载完成，请安装");
            tipDialog.setNO_STR_VISIBLE(View.GONE);
            tipDialog.setYES_STR_VISIBLE(View.VISIBLE);
            tipDialog.setStrYes("安装");
            tipDialog.show();
        }

        @Override
        public void onLoading(long total, long current) {
            //更新进度
            int calculateProgress = (int) ((100 * current) / total);
            String progress = new StringBuffer().append(calculateProgress).append("%").toString();
            upLoad_btn.setVisibility(View.GONE);
            myProgress.setProgress(calculateProgress);
            upLoad_message.setText("版本更新中,进度"+progress);
        }

        @Override
        public void onFail(Exception e) {
            ToastUtils.showLongToast("下载失败");
            // The exit button reappears after a failure; tapping it closes the dialog and the app.
            upLoad_message.setText("下载失败,点击确定关闭应用重新更新");
            upLoad_btn.setVisibility(View.VISIBLE);
        }

        @Override
        public void cancle() {
            ToastUtils.showLongToast("下载失败");
            upLoad_message.setText("下载失败,点击确定关闭应用重新更新");
            upLoad_btn.setVisibility(View.VISIBLE);
        }
    };

    public void showWaitDialog(){
        // A primary-colour ClipDrawable, clipped horizontally from the left, is the progress fill,
        // so the coloured width follows the progress level.
        ClipDrawable d = new ClipDrawable(new ColorDrawable(context.getResources().getColor(R.color.colorPrimary)), Gravity.LEFT, ClipDrawable.HORIZONTAL);
        upAlertDialog =new AlertDialog.Builder(context).create();
        upAlertDialog.setCancelable(false);
        upAlertDialog.setCanceledOnTouchOutside(false);
        // show() runs before getWindow().setContentView so that the dialog's window exists when
        // the custom layout replaces the default content.
        upAlertDialog.show();
        Window window = upAlertDialog.getWindow();
        window.setContentView(R.layout.dialog_wait_download);
        myProgress = (ProgressBar) window.findViewById(R.id.notify_download);
        upLoad_message = (TextView) window.findViewById(R.id.upLoad_message);
        upLoad_message.setText("更新版本中");
        upLoad_btn = (Button)window.findViewById(R.id.upLoad_btn);
        upLoad_btn.setVisibility(View.GONE);
        myProgress.setProgressDrawable(d);
        upLoad_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                upAlertDialog.dismiss();
                ViewManager.getInstance().exitApp(context);
            }
        });
    }
}
