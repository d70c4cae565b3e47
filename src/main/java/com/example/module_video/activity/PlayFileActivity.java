/*
 * Downloads a document from the intent's "FILE_URL" into app storage on a worker thread and shows
 * it in a FileReaderView. The worker posts its result code with the last URL segment; the
 * main-thread handler stores that segment as filename and calls initFileview, which passes the
 * absolute path to the reader. X5WebUtils is set up in onCreate before the thread starts, and the
 * reader is stopped in onDestroy.
 */
package com.example.module_video.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.utils.ToastUtils;
import com.example.module_video.R;
import com.example.module_video.utils.FileUtils;
import com.ycbjie.webviewlib.FileReaderView;
import com.ycbjie.webviewlib.X5WebUtils;

import java.io.File;

/**
 * 播放文件activity
 */
@Route(path = "/video/PlayFileActivity")
public class PlayFileActivity extends BaseActivity {

    private RelativeLayout fileBackRat;
    private FileReaderView mDocumentReaderView;
    private TextView file_titleTv;
    private ProgressBar fileViewPb;
    /**
     * filePath is written by the worker thread before it posts, so initFileview sees the final
     * directory.
     */
    private String fileUrl, filePath = "";
    /**
     * Holds the intent's "FILE_NAME" for the title, then the handler overwrites it with the URL's
     * last segment, the name used on disk; the title is not updated.
     */
    private String  filename = "";

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Result -1 falls to the default toast; results 0 and 1 open the file the same way.
            switch (msg.what) {
                case 0://下载成功
                    fileViewPb.setVisibility(View.GONE);
                    filename = msg.obj.toString();
                    initFileview();
                    break;
                case 1://文件已存在,直接打开
                    fileViewPb.setVisibility(View.GONE);
                    filename = msg.obj.toString();
                    initFileview();
                    break;
                default:
                    ToastUtils.showShortToast("文件查看失败，请检查网络");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_file);
        ARouter.getInstance().inject(this);
        mDocumentReaderView = (FileReaderView) findViewById(R.id.mDocumentReaderView);
        file_titleTv = (TextView) findViewById(R.id.file_titleTv);
        fileViewPb = (ProgressBar) findViewById(R.id.fileViewPb);
        fileBackRat = (RelativeLayout) findViewById(R.id.fileBackRat);
        //文件Url
        fileUrl = getIntent().getStringExtra("FILE_URL");
        filename = getIntent().getStringExtra("FILE_NAME");
        file_titleTv.setText(filename);
        // This runs synchronously in onCreate, and handler messages are handled only after
        // onCreate returns, so setup always precedes initFileview.
        X5WebUtils.init(getApplication());

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The last path segment is the local file name, e.g. "x/y/report.docx" gives
                // "report.docx".
                String[] nameUrl = fileUrl.split("/");
                //拼接url路径
                if (Build.VERSION.SDK_INT >= 19) {
                    filePath = getExternalFilesDir("").getAbsolutePath() + "/";
                } else {
                    filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/file/";
                }
                int downResult = FileUtils.downFile(fileUrl, filePath, nameUrl[nameUrl.length - 1]);
                if (downResult == 0) {
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = nameUrl[nameUrl.length - 1];
                    Log.e("=============", "下载");
                    handler.sendMessage(msg);
                } else if (downResult == 1) {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = nameUrl[nameUrl.length - 1];
                    Log.e("=============", "本地打开");
                    handler.sendMessage(msg);
                } else if (downResult == -1) {
                    Message msg = new Message();
                    msg.what = -1;
                    msg.obj = nameUrl[nameUrl.length - 1];
                    handler.sendMessage(msg);
                }
            }
        }).start();


        fileBackRat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initFileview() {
        File file = new File(filePath, filename);
        Log.e("initFileview", file.getAbsolutePath());
        // The reader takes an absolute path built from the storage directory and the downloaded
        // name.
        mDocumentReaderView.show(file.getAbsolutePath());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the reader when the activity is destroyed.
        if (mDocumentReaderView != null) {
            mDocumentReaderView.stop();
        }
    }


}
