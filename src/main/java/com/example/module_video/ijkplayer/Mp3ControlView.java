/*
 * Audio playback panel that wraps an IjkVideoView_3 player with a title bar, a bottom seek bar
 * with time labels, a pause toggle, a large play icon and a buffering indicator. Its child layout
 * is built in onFinishInflate, so start(url, name) works only after that. Player callbacks drive
 * the UI. onPrepared sets the total time and seek range in milliseconds and starts a 500 ms
 * progress timer. onInfo starts and stops a buffer-speed timer, and onCompletion and onError reset
 * the controls. Each event is also forwarded to an optional Mp3PlayStatue listener, and the owner
 * must call onDestroy to stop the timers and playback.
 */
package com.example.module_video.ijkplayer;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.module.common.utils.ToastUtils;
import com.example.module_video.R;
import com.example.module_video.listener.Mp3PlayStatue;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class Mp3ControlView extends FrameLayout implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener {
    private View view;//最外层的view
    public IjkVideoView_3 mp3PlayView; //mp3播放
    private RelativeLayout mp3TitleRl; //顶部播放布局
    private LinearLayout mp3PlayBlackLl; //顶部返回
    private TextView mp3PlayNameTv; //顶部mp3name
    private LinearLayout mp3PlayBottomLl; //底部播放布局
    private LinearLayout mp3PauseLl; //暂停布局
    private ImageView mp3PauseIv; //暂停图标
    public SeekBar mp3PlaySb;//底部进度条
    private TextView mp3PlayCurTimeTv; //当前进度
    private TextView mp3PlayTotalTimeTv; //总进度
    private LinearLayout mp3PlayStatusLl;
    private ImageView mp3PlayStatusIv;
    private RelativeLayout loadingRL; //缓冲布局
    private ImageView mp3PlayViewIv;
    private ProgressBar mp3Pb; //缓冲
    private TextView bufferSpeedTv;//缓存速度
    private Context mContext;
    private Timer proTimer;//进度时间
    /**
     * True while the title and bottom bars are slid out of view. Each tap on viewBox flips it
     * before choosing which animation to run.
     */
    private boolean videoControllerShow = false;
    private FrameLayout viewBox;//控制隐藏显示控制栏
    private Mp3PlayStatue mp3PlayStatue;
    /**
     * Created by the first BufferSpeedTask and kept until onDestroy, so later buffering rounds
     * reuse the same handler.
     */
    private TimerHandler timerHandler;
    /**
     * 更新seekbar进度
     */
    private final int UPDATE_VIDEO_SEEKBAR = 500;
    /**
     * Track length in milliseconds and also the seek bar maximum, so seek bar progress is a
     * playback position in milliseconds.
     */
    private int duration;
    private Timer buffTimer;
    private String videoUrl = "";

    /**
     * Only one listener is kept, and a second call replaces the first. Every callback below checks
     * it for null before use.
     */
    public void addMp3PlayStatue(Mp3PlayStatue mp3PlayStatue) {
        this.mp3PlayStatue = mp3PlayStatue;
    }

    /**
     * The pause toggle stays disabled until onPrepared enables it, so it cannot act before the
     * track length is known.
     */
    public void start(String url, String name) {
        this.videoUrl = url;
        mp3PauseLl.setEnabled(false);
        mp3PlayView.setVideoURI(Uri.parse(videoUrl));
        mp3PlayView.start();
        mp3PlayNameTv.setText(name);
    }

    public Mp3ControlView(Context context) {
        this(context, null);
    }

    public Mp3ControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Mp3ControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    private void initView() {
        // The layout is inflated without a parent, then added as this FrameLayout's single child.
        view = LayoutInflater.from(mContext).inflate(R.layout.view_mp3_control_, null);
        viewBox = (FrameLayout) view.findViewById(R.id.viewBox);
        mp3PlayView = (IjkVideoView_3) view.findViewById(R.id.mp3PlayView);
        mp3TitleRl = (RelativeLayout) view.findViewById(R.id.mp3TitleRl);
        mp3PlayBlackLl = (LinearLayout) view.findViewById(R.id.mp3PlayBlackLl);
        mp3PlayNameTv = (TextView) view.findViewById(R.id.mp3PlayNameTv);
        mp3PlayBottomLl = (LinearLayout) view.findViewById(R.id.mp3PlayBottomLl);
        mp3PauseLl = (LinearLayout) view.findViewById(R.id.mp3PauseLl);
        mp3PauseIv = (ImageView) view.findViewById(R.id.mp3PauseIv);
        mp3PlaySb = (SeekBar) view.findViewById(R.id.mp3PlaySb);
        mp3PlayCurTimeTv = (TextView) view.findViewById(R.id.mp3PlayCurTimeTv);
        mp3PlayTotalTimeTv = (TextView) view.findViewById(R.id.mp3PlayTotalTimeTv);
        mp3PlayStatusLl = (LinearLayout) view.findViewById(R.id.mp3PlayStatusLl);
        mp3PlayStatusIv = (ImageView) view.findViewById(R.id.mp3PlayStatusIv);
        loadingRL = (RelativeLayout) view.findViewById(R.id.loadingRL);
        mp3Pb = (ProgressBar) view.findViewById(R.id.mp3Pb);
        mp3PlayViewIv = (ImageView) view.findViewById(R.id.mp3PlayViewIv);
        bufferSpeedTv = (TextView) view.findViewById(R.id.bufferSpeedTv);
        addView(view);
        clickListener();
    }

    private void clickListener() {
        mp3PlaySb.setOnSeekBarChangeListener(this);
        mp3PlayView.setOnPreparedListener(this);
        mp3PlayView.setOnCompletionListener(this);
        mp3PlayView.setOnErrorListener(this);
        mp3PlayView.setOnInfoListener(this);
        viewBox.setOnClickListener(this);
        mp3PlayBlackLl.setOnClickListener(this);
        mp3PauseLl.setOnClickListener(this);
        mp3PlayStatusLl.setOnClickListener(this);
        mp3PlayViewIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The first tap sets the flag and slides the bars out, and the next tap clears it and
        // slides them back.
        if (viewId == R.id.viewBox) {//控制栏是否显示
            videoControllerShow = !videoControllerShow;
            if (videoControllerShow) {
                hintMenu(mp3TitleRl, mp3PlayBottomLl);
            } else {
                showMenu(mp3TitleRl, mp3PlayBottomLl);
            }
        } else if (viewId == R.id.mp3PlayBlackLl) {//点击返回
            // The back area only notifies the listener; playback is not stopped here.
            if(mp3PlayStatue!=null)mp3PlayStatue.getMp4toMp3();
        } else if (viewId == R.id.mp3PauseLl) {//暂停或者播放
            // Pausing shows the play arrow and the large play icon. Resuming shows the pause icon
            // and hides the large icon, which keeps both controls in step.
            if (mp3PlayView.isPlaying()) {
                mp3PlayView.pause();
                mp3PauseIv.setImageResource(R.drawable.simple_player_arrow_white_24dp);
                mp3PlayViewIv.setVisibility(VISIBLE);
            } else {
                mp3PlayView.start();
                mp3PauseIv.setImageResource(R.drawable.simple_player_icon_media_pause);
                mp3PlayViewIv.setVisibility(GONE);
            }
        } else if (viewId == R.id.mp3PlayViewIv) {
            mp3PlayViewIv.setVisibility(GONE);
            mp3PlayView.start();
            mp3PauseIv.setImageResource(R.drawable.simple_player_icon_media_pause);
        }
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // For example, a 125000 ms track is 125 s, shown as "02:05", and 125000 becomes the seek
        // bar maximum.
        duration = mp3PlayView.getDuration();
        int[] time = getMinuteAndSecond(duration);
        mp3PlayTotalTimeTv.setText(String.format("%02d:%02d", time[0], time[1]));
        mp3PlaySb.setMax(duration);
        mp3Pb.setVisibility(GONE);
        bufferSpeedTv.setVisibility(GONE);
        mp3PauseLl.setEnabled(true);
        mp3PauseIv.setImageResource(R.drawable.simple_player_icon_media_pause);
        // The progress timer is created once and survives later prepares, so a second start()
        // keeps the same 500 ms schedule.
        if (proTimer == null) {
            proTimer = new Timer();
            proTimer.schedule(new ProgressTask(), 0, UPDATE_VIDEO_SEEKBAR);
        }
        if (mp3PlayStatue != null) {
            mp3PlayStatue.getTolPosition(duration);
            // The listener receives the formatted total, read back from the label that was just
            // set.
            mp3PlayStatue.getTolTime(mp3PlayTotalTimeTv.getText().toString());
        }
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        // Puts the controls into the paused look, so the large play icon can restart the track.
        mp3PauseIv.setImageResource(R.drawable.simple_player_arrow_white_24dp);
        mp3PlayViewIv.setVisibility(VISIBLE);
        if (mp3PlayStatue != null) mp3PlayStatue.getCompletion();
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        // Hides every buffering indicator and cancels the speed timer. Returning true tells the
        // player this view has handled the error.
        loadingRL.setVisibility(GONE);
        if (buffTimer != null) {
            buffTimer.cancel();
            buffTimer = null;
        }
        mp3Pb.setVisibility(GONE);
        bufferSpeedTv.setVisibility(GONE);
        ToastUtils.showShortToast("播放出错!");
        if (mp3PlayStatue != null) mp3PlayStatue.onError();
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        // Only buffering start and end are acted on; other info codes fall through unchanged.
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                if (mp3PlayStatue != null) mp3PlayStatue.startBuffer();
                mp3Pb.setVisibility(VISIBLE);
                bufferSpeedTv.setVisibility(VISIBLE);
                // An existing timer is reused, and each buffering start schedules one more
                // BufferSpeedTask on it. BUFFERING_END cancels the whole timer with all its tasks
                // and drops it.
                if (buffTimer == null) {
                    buffTimer = new Timer();
                }
                buffTimer.schedule(new BufferSpeedTask(), 0, UPDATE_VIDEO_SEEKBAR);
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                if (mp3PlayStatue != null) mp3PlayStatue.startPlay();
                if (buffTimer != null) {
                    buffTimer.cancel();
                    buffTimer = null;
                }
                mp3Pb.setVisibility(GONE);
                bufferSpeedTv.setVisibility(GONE);
                break;
        }
        return false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for both timer updates and user drags, so the current-time label and the listener
        // follow both; for example, 65000 shows "01:05".
        int[] timenohour = getMinuteAndSecond(progress);
        mp3PlayCurTimeTv.setText(String.format("%02d:%02d", timenohour[0], timenohour[1]));
        if (mp3PlayStatue != null) mp3PlayStatue.getcurTime(progress);
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The player seeks only when the drag ends, using the millisecond progress. During the
        // drag, only the label moves.
        mp3PlayView.seekTo(seekBar.getProgress());
        if (mp3PlayView.isPlaying())
            mp3PauseIv.setImageResource(R.drawable.simple_player_icon_media_pause);
        if (mp3PlayStatue != null) mp3PlayStatue.getCurrentPosition(seekBar.getProgress());
    }

    /**
     * Stops both timers, drops any pending speed messages and stops playback. Nothing else in this
     * class stops them.
     */
    public void onDestroy() {
        if (proTimer != null) {
            proTimer.cancel();
            proTimer = null;
        }
        if (buffTimer != null) {
            buffTimer.cancel();
            buffTimer = null;
        }
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
            timerHandler = null;
        }
        mp3PlayView.stopPlayback();
    }

    /**
     * Runs on the Timer's thread every 500 ms. While playing, it copies the player position into
     * the seek bar, which updates the time label through onProgressChanged, and reports the
     * position to the listener.
     */
    class ProgressTask extends TimerTask {
        private ProgressTask() {
        }

        @Override
        public void run() {
            if (mp3PlayView.isPlaying()) {
                mp3PlaySb.setProgress(mp3PlayView.getCurrentPosition());
                if (mp3PlayStatue != null)
                    mp3PlayStatue.getCurrentPosition(mp3PlayView.getCurrentPosition());
            }
        }
    }

    class BufferSpeedTask extends TimerTask {
        /**
         * The handler is created on the thread that runs onInfo, so its messages are handled on
         * that thread's looper rather than on the timer thread.
         */
        private BufferSpeedTask() {
            if (timerHandler == null)
                timerHandler = new TimerHandler(mp3PlayView, bufferSpeedTv);
        }

        @Override
        public void run() {
            // Posts one message per 500 ms tick. handleMessage ignores the message code and reads
            // the current speed each time.
            timerHandler.sendEmptyMessage(291);

        }
    }

    /**
     * Being static, it holds its own references to the player and label rather than an implicit
     * reference to the enclosing view.
     */
    static class TimerHandler extends Handler {
        IjkVideoView_3 mp3PlayView;
        TextView bufferSpeedTv;
        DecimalFormat decimalformat;

        public TimerHandler(IjkVideoView_3 mp3PlayView, TextView bufferSpeedTv) {
            this.mp3PlayView = mp3PlayView;
            this.bufferSpeedTv = bufferSpeedTv;
            decimalformat = new DecimalFormat("0.0");
        }

        @Override
        public void handleMessage(Message msg) {
            Log.d("BufferSpeedTask", "run: " + Thread.currentThread().getName());
            // The speed is divided by 1024 for the k/s label, and at 1000 k or more it is divided
            // by 1024 again. For example, 512000 gives "500.0k/s", while 2097152 gives 2048 k and
            // so "2.0M/s".
            long tcpSpeed = mp3PlayView.getTcpSpeed();
            double speed_k = tcpSpeed / 1024.0;
            if (speed_k < 1000) {
                bufferSpeedTv.setText(decimalformat.format(tcpSpeed / 1024.0) + "k/s");
            } else {
                bufferSpeedTv.setText(decimalformat.format(speed_k / 1024.0) + "M/s");
            }
        }
    }

    /**
     * Integer division drops the leftover milliseconds, and there is no hour field, so minutes can
     * exceed 59; for example, 3725000 ms gives 62 min 5 s, shown as "62:05".
     */
    private int[] getMinuteAndSecond(int mils) {
        int sec = mils / 1000;
        int minute = sec / 60;
        int second = sec % 60;
        int[] time = new int[2];
        time[0] = minute;
        time[1] = second;
        return time;
    }

    /**
     * Over 200 ms, slides the title bar up and the bottom bar down by their own heights, starting
     * from their current y; for example, a 48 px title bar at y 0 ends at -48.
     */
    private void hintMenu(RelativeLayout top, LinearLayout bottom) {
        float y = top.getY();
        float y1 = bottom.getY();
        ObjectAnimator topAnimator = ObjectAnimator.ofFloat(top, "y", y, y - top.getHeight());
        topAnimator.setDuration(200);
        topAnimator.start();
        ObjectAnimator bootomAnimator = ObjectAnimator.ofFloat(bottom, "y", y1, bottom.getHeight() + y1);
        bootomAnimator.setDuration(200);
        bootomAnimator.start();

    }

    /**
     * The reverse of hintMenu: it moves each bar back by its height from where it stands now. The
     * two calls must alternate for the bars to return to their places.
     */
    private void showMenu(RelativeLayout top, LinearLayout bottom) {
        float y = top.getY();
        float y1 = bottom.getY();
        ObjectAnimator topAnimator = ObjectAnimator.ofFloat(top, "y", y, top.getHeight() + y);
        topAnimator.setDuration(200);
        topAnimator.start();
        ObjectAnimator bootomAnimator = ObjectAnimator.ofFloat(bottom, "y", y1, y1 - bottom.getHeight());
        bootomAnimator.setDuration(200);
        bootomAnimator.start();

    }
}
