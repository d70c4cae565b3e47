/*
 * Read-only ranking row. Score is text, so it is displayed exactly as received.
 */
package com.example.module.me.bean;

/**
 * 排行榜一行：学员（学时）或课程（播放次数）
 */
public class RankListBean {
    private String Name;
    private String Score;

    public String getName() {
        return Name;
    }

    public String getScore() {
        return Score;
    }
}
