/*
 * Holds two absolute endpoint URLs: the live list and the check for whether a live stream can be
 * watched.
 */
package com.example.module.live;

public interface Constants {
    /**
     * 直播列表
     */
    String GETWEBINARLIST = "http://api.learning.example/api/AppLiveTelecast/GetWebInarList";

    /**
     * 判断能否观看直播
     */
    String CHECKCANWATCHBYLIVEID = "http://api.learning.example/api/AppLiveTelecast/CheckCanWatchByLiveId";
}
