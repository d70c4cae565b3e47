/*
 * Read-only live session record: webinar id, subject, description, thumbnail string, start time
 * string and integer status. The getters keep the underscored field names.
 */
package com.example.module.live.bean;

/**
 * 直播场次
 */
public class LiveListBean {
    private int webinar_id;
    private String subject;
    private String desc;
    private String thumb;
    private String start_time;
    private int status;

    public int getWebinar_id() {
        return webinar_id;
    }

    public String getSubject() {
        return subject;
    }

    public String getDesc() {
        return desc;
    }

    public String getThumb() {
        return thumb;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getStatus() {
        return status;
    }
}
