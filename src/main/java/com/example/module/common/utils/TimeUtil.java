/*
 * Formats the current time, counts the days between two dates, places now relative to an exam
 * window, and formats minutes as hours and minutes. Each call builds its own SimpleDateFormat, so
 * no formatter is shared between threads.
 */
package com.example.module.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    public static String getNowTime() {
        return getNowTime(DATE_TIME);
    }

    public static String getNowTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * 两个日期（yyyy-MM-dd 开头）相差的天数；无法解析时返回 Integer.MAX_VALUE
     */
    public static int daysBetween(String startDate, String endDate) {
        if (startDate == null || endDate == null) {
            return Integer.MAX_VALUE;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // UTC avoids daylight-saving shifts, so both dates parse to exact midnights and the
        // division is exact; parse reads only the leading date and ignores any time after it.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // The sign follows endDate minus startDate: a start one day after the end gives -1.
            long days = (format.parse(endDate).getTime() - format.parse(startDate).getTime()) / (24 * 3600 * 1000L);
            return (int) days;
        } catch (ParseException e) {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * @return -1 未开始，-2 已结束，1 进行中，0 时间无法解析
     */
    public static int compareExamTime(String startTime, String endTime) {
        if (startTime == null || endTime == null) {
            return 0;
        }
        SimpleDateFormat format = new SimpleDateFormat(DATE_TIME, Locale.CHINA);
        try {
            long now = System.currentTimeMillis();
            // The start is checked first, so an unparseable end still gives -1 while the exam has
            // not started.
            if (now < format.parse(startTime).getTime()) {
                return -1;
            }
            if (now > format.parse(endTime).getTime()) {
                return -2;
            }
            return 1;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 分钟转为 时:分，如 90 → 01:30
     */
    public static String m2HM(int minutes) {
        // Hours are not capped at 24: 1500 minutes gives "25:00".
        return String.format(Locale.CHINA, "%02d:%02d", minutes / 60, minutes % 60);
    }
}
