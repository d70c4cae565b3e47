/*
 * Lets code written against ijk player listeners drive the platform VideoView. Each setter wraps
 * the ijk listener in the matching MediaPlayer listener and forwards the event's arguments.
 */
package com.example.module_video.ijkplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The player view on the platform's media player, reporting to ijk listeners (which get no
 * player object: the callers ask the view).
 */
public class IjkVideoView_3 extends VideoView {

    public IjkVideoView_3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This is an overload chosen by parameter type, not an override, so a MediaPlayer listener
     * passed directly still reaches VideoView unwrapped.
     */
    public void setOnPreparedListener(final IMediaPlayer.OnPreparedListener listener) {
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                listener.onPrepared(null);
            }
        });
    }

    public void setOnCompletionListener(final IMediaPlayer.OnCompletionListener listener) {
        super.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                listener.onCompletion(null);
            }
        });
    }

    public void setOnErrorListener(final IMediaPlayer.OnErrorListener listener) {
        super.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // The listener's result goes back to VideoView; returning false lets VideoView
                // handle the error itself, which by default means telling the user.
                return listener.onError(null, what, extra);
            }
        });
    }

    public void setOnInfoListener(final IMediaPlayer.OnInfoListener listener) {
        super.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // what and extra pass through unchanged, and the listener's return value says
                // whether it handled the info event.
                return listener.onInfo(null, what, extra);
            }
        });
    }

    /**
     * 网速: the platform player doesn't tell it
     */
    public long getTcpSpeed() {
        // Callers always read 0.
        return 0;
    }
}
