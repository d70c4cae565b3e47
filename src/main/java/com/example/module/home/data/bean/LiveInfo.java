/*
 * Home page live entry built in one step from a title, teacher name, content, image, time and
 * integer state. No field can change after construction.
 */
package com.example.module.home.data.bean;

/**
 * 首页直播
 */
public class LiveInfo {
    private String title;
    private String tearchName;
    private String content;
    private String img;
    private String time;
    private int state;

    /**
     * Arguments are stored in the order given, so callers must keep this order: title, teacher
     * name, content, image, time, state.
     */
    public LiveInfo(String title, String tearchName, String content, String img, String time, int state) {
        this.title = title;
        this.tearchName = tearchName;
        this.content = content;
        this.img = img;
        this.time = time;
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public String getTearchName() {
        return tearchName;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public int getState() {
        return state;
    }
}
