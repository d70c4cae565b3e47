/*
 * Downloads a PDF from the intent's "Url" into app storage on a worker thread, then shows it one
 * page at a time in a horizontally swiping PDFView while slowing down forward page turns. The
 * worker posts a message whose what is the download result and whose obj is the file name; the
 * main-thread handler stores that name and calls initPdfview, which loads the file from
 * coursePath. When loading completes and after each accepted forward turn, a three-second
 * CountDownTimer disables swiping and clears couldChangepage. A turn made before it finishes is
 * jumped back, and dispatchTouchEvent warns about horizontal drags in the meantime.
 */
package com.example.module_video.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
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
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * pdf查看
 */
@Route(path = "/video/PlayBookPdfActivity")
public class PlayBookPdfActivity extends BaseActivity {


    /**
     * Read from the intent and used only as the "CId" value in buildJsonString.
     */
    private String courseId;
    /**
     * coursePath is written by the worker thread before it posts its message, so it is set by the
     * time the handler calls initPdfview.
     */
    private String Url, coursePath = "";
    private String name;

    /**
     * Stays 0 in this class, so defaultPage always opens the first page, which is what the "1/"
     * text in loadComplete relies on.
     */
    private int currentJumpPage = 0;
    private RelativeLayout pdfBackRat;
    private PDFView pdfView;
    private ProgressBar pdfviewPb;
    private TextView currentPageTv;
    private TextView pdf_titleTv;

    /**
     * One-based count of the furthest page accepted so far; it starts at 1 because the first page
     * is shown on opening.
     */
    private int processPage = 1;
    private AlertDialog alertDialog;
    /**
     * Filled by the handler from msg.obj, the last segment of the URL.
     */
    private String filename = "";

    /**
     * Built in a field initializer on the main thread, so handleMessage runs on the main thread,
     * where it can touch views after the worker thread finishes.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Result -1 falls through to the default branch, which only shows a toast and never
            // loads a file.
            switch (msg.what) {
                case 0://下载成功
                    pdfviewPb.setVisibility(View.GONE);
                    filename = msg.obj.toString();
                    Log.e("sx", "filename11" + filename);
                    initPdfview();
                    break;
                // The progress bar is not hidden here; initPdfview makes it visible and
                // loadComplete hides it.
                case 1://文件已存在
                    filename = msg.obj.toString();
                    Log.e("sx", "filename" + filename);
                    initPdfview();
                    break;
                default:
                    ToastUtils.showShortToast("文件查看失败，请检查网络");
            }
        }
    };
    /**
     * False until the first countdown ends; onPageChanged checks it to accept or undo a forward
     * turn.
     */
    private boolean couldChangepage = false;
    private CountDownTimer mReminderTimer;
    /**
     * Touch coordinates of the previous dispatched event, so each MOVE is measured against the
     * event before it.
     */
    private int mLastXIntercept;
    private int mLastYIntercept;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_pdf);
        ARouter.getInstance().inject(this);
        if (getIntent() != null) {
            courseId = getIntent().getStringExtra("COURSE_ID");
            Url = getIntent().getStringExtra("Url");
            name = getIntent().getStringExtra("name");

        }

        pdfView = (PDFView) findViewById(R.id.pdfView);
        pdfviewPb = (ProgressBar) findViewById(R.id.pdfviewPb);
        currentPageTv = (TextView) findViewById(R.id.currentPageTv);
        pdf_titleTv = (TextView) findViewById(R.id.pdf_titleTv);

        pdfBackRat = (RelativeLayout) findViewById(R.id.pdfBackRat);
        pdf_titleTv.setText(name);
        // Cancels the countdown before finishing so no later tick or finish callback touches
        // pdfView.
        pdfBackRat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭定时器
                if (mReminderTimer != null) {
                    mReminderTimer.cancel();
                    mReminderTimer = null;
                }
                finish();
            }
        });

        // The download runs off the main thread; only the handler message brings the result back
        // to the UI.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The last path segment is the local file name, e.g. "a/b/book.pdf" gives
                // "book.pdf".
                String[] nameUrl = Url.split("/");
                //拼接url路径
                if (Build.VERSION.SDK_INT >= 19) {
                    coursePath = getExternalFilesDir("").getAbsolutePath() + "/";
                } else {
                    coursePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/file/";
                }
                int downResult = FileUtils.downFile(Url, coursePath, nameUrl[nameUrl.length - 1]);
                Log.e("sx", "downResult==" + downResult);
                if (downResult == 0) {
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = nameUrl[nameUrl.length - 1];
                    handler.sendMessage(msg);
                } else if (downResult == 1) {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = nameUrl[nameUrl.length - 1];
                    Log.e("sx", "msg" + msg);
                    handler.sendMessage(msg);
                } else if (downResult == -1) {
                    Message msg = new Message();
                    msg.what = -1;
                    msg.obj = nameUrl[nameUrl.length - 1];
                    handler.sendMessage(msg);
                }
            }
        }).start();


    }

    /**
     * Cancels any running countdown first so only one exists; it runs 3000 ms with 1000 ms ticks,
     * and only onFinish turns swiping back on.
     */
    private void initReminderTimer() {
        if (mReminderTimer != null) {
            mReminderTimer.cancel();
            mReminderTimer = null;
        }

        mReminderTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Skips the lock while the activity is closing.
                if (!isFinishing()) {
                    couldChangepage = false;
                    pdfView.setSwipeEnabled(false);
                }
            }

            @Override
            public void onFinish() {
                pdfView.setSwipeEnabled(true);
                couldChangepage = true;
            }
        }.start();
    }

    /**
     * Shows the progress bar, builds the local path from coursePath and filename, and configures
     * single-page horizontal paging with both listeners.
     */
    public void initPdfview() {
        pdfviewPb.setVisibility(View.VISIBLE);
        File file = new File(coursePath, filename);
        Uri uri = Uri.fromFile(file);

        /**
         * swipeHorizontal ： 是否水平滚动
         * enableSwipe：是否支持滑动
         * enableDoubletap：是否允许双击缩放
         *
         *enableAntialiasing：呈现时启用抗锯齿
         */
        pdfView.fromUri(uri)
                .enableSwipe(true)
                .swipeHorizontal(true)
                .enableDoubletap(false)
                .defaultPage(currentJumpPage)//默认显示第几页
                .onLoad(new OnLoadCompleteListener() {  // called after document is loaded and starts to be rendered
                    @Override
                    public void loadComplete(int nbPages) {
                        pdfviewPb.setVisibility(View.GONE);

                        // A one-page document keeps its default background.
                        if (nbPages != 1)
                            // 设置背景色
                            pdfView.setBackgroundColor(getResources().getColor(R.color.gray_AD));
                        //设置当前页数
                        currentPageTv.setVisibility(View.VISIBLE);
                        currentPageTv.setText("1/" + nbPages);

                        /**
                         * 开启倒计时
                         */
                        initReminderTimer();
                    }
                })
                .onPageChange(new OnPageChangeListener() {// called on every page change
                    @Override
                    public void onPageChanged(int page, int pageCount) {

                        //设置当前页数
                        currentPageTv.setText((page + 1) + "/" + pageCount);
                        // page is 0-based. processPage counts pages reached, the first at opening, so marks
                        // the furthest page reached. With processPage 2, arriving at index 2 (page
                        // 3) is a new forward turn; it is accepted only after the countdown, which
                        // then restarts, and processPage becomes 3. Going back exactly one from
                        // the furthest page, e.g. to index 1 when processPage is 3, also restarts
                        // the countdown.
                        if (page + 1 > processPage) {//判断是否是滑动到下一页

                            if (couldChangepage) {
                                //开启定时器
                                initReminderTimer();
                                processPage++;
                            } else {
                                ToastUtils.showShortToast("当前翻页速度过快！");
                                // processPage - 1 is the zero-based index of the furthest accepted
                                // page; with processPage 2, an early fling to index 2 jumps back
                                // to index 1.
                                pdfView.jumpTo(processPage - 1);
                            }
                        } else if (page + 2 == processPage) {
                            //开启定时器
                            initReminderTimer();
                        }
                    }
                })
                .enableAnnotationRendering(false) // render annotations (such as comments, colors or forms)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true) // improve rendering a little bit on low-res screens
                .pageSnap(true) // snap pages to screen boundaries
                .autoSpacing(true) // add dynamic spacing to fit each page on its own on the screen
                .pageFling(true) // make a fling change only a single page like ViewPager
                .load();
    }

    /**
     * 构建页数JSON
     */
    public String buildJsonString(int PDFPage, int PDFTotalPage) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("jysign", "");
            JSONObject jsonData = new JSONObject();
            jsonData.put("CId", courseId);
            JSONArray jsonParams = new JSONArray();
            JSONObject params1 = new JSONObject();
            params1.put("m", "PDFPage");
            params1.put("v", PDFPage);
            JSONObject params2 = new JSONObject();
            params2.put("m", "PDFTotalPage");
            params2.put("v", PDFTotalPage);
            jsonParams.put(params1);
            jsonParams.put(params2);
            jsonData.put("Params", jsonParams);
            jsonObject.put("Data", jsonData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The timer is not cancelled here; onDestroy cancels it after finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        // Releases the PDF view's loaded document and rendering resources.
        pdfView.recycle();
        //关闭定时器
        if (mReminderTimer != null) {
            mReminderTimer.cancel();
            mReminderTimer = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 获得MotionEvent中的触摸点的坐标
        int currentX = (int) ev.getX();
        int currentY = (int) ev.getY();
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            int deltaX = currentX - mLastXIntercept;
            int deltaY = currentY - mLastYIntercept;
            if (Math.abs(deltaX) > Math.abs(deltaY)) {
                if (!couldChangepage) {
                    ToastUtils.showShortToast("当前翻页速度过快！");
                }
            }
        }
        // DOWN and UP also update the last position, so the first MOVE is measured from the DOWN
        // point.
        mLastXIntercept = currentX;
        mLastYIntercept = currentY;
        return super.dispatchTouchEvent(ev);
    }


}
