/*
 * Callbacks through which a playback component reports start, buffering, errors, current position,
 * completion, total duration and time values to its listener.
 */
package com.example.module_video.listener;

public interface Mp3PlayStatue {
    public abstract void startPlay();

    void startBuffer();

    public abstract void onError();

    public abstract void getCurrentPosition(int p);

    public abstract void getCompletion();

    public abstract void getTolTime(String duration);

    public abstract void getMp4toMp3();
    public abstract void getcurTime(int curTime);
    public abstract void getTolPosition(int totalPosition);
}
