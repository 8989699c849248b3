/*
 * Shared date formats plus helpers that turn epoch milliseconds into display text and back, and
 * build relative "time ago" labels.
 */
package com.easy.app;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formats and conversions used by the lists and pickers.
 */
public class TimeUtils {

    /**
     * Every pattern uses Locale.CHINA and the device's default time zone. Several pattern strings
     * repeat under different names.
     */
    public static final SimpleDateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
    public static final SimpleDateFormat MSG_TIME_FORMAT = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
    public static final SimpleDateFormat RECORD_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    public static final SimpleDateFormat APPROVE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static String milliseconds2String(long milliseconds) {
        return milliseconds2String(milliseconds, DEFAULT_FORMAT);
    }

    /**
     * A null Long gives an empty string; the long overload above autoboxes its value into this
     * one.
     */
    public static String milliseconds2String(Long milliseconds, SimpleDateFormat format) {
        return milliseconds == null ? "" : format.format(new Date(milliseconds));
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" (month and day may be unpadded); -1 when it can't.
     */
    public static long string2Milliseconds(String time) {
        try {
            return DEFAULT_FORMAT.parse(time).getTime();
        } catch (ParseException e) {
            // -1 signals failure. Only ParseException is caught, so a null string still throws.
            return -1;
        }
    }

    /**
     * Midnight at the start of the date's day.
     */
    public static long getSelectStartTime(Date date) {
        // Uses the default time zone, so the result is local midnight of that day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * How long ago: 刚刚, n分钟前, n小时前, n天前, then the date.
     */
    public static String passTimeBefore(long milliseconds) {
        // A time in the future gives a negative difference, which is below MINUTE and so shows as
        // 刚刚.
        long passed = System.currentTimeMillis() - milliseconds;
        if (passed < MINUTE) {
            return "刚刚";
        } else if (passed < HOUR) {
            // Truncating division: 150 000 ms gives 2分钟前.
            return passed / MINUTE + "分钟前";
        } else if (passed < DAY) {
            // For example, 119 minutes is 7 140 000 ms, and 7 140 000 / 3 600 000 gives 1小时前.
            return passed / HOUR + "小时前";
        } else if (passed < 7 * DAY) {
            // Covers up to 6 full days; at 7 days or more the date is shown instead.
            return passed / DAY + "天前";
        }
        return DATE_FORMAT.format(new Date(milliseconds));
    }

    /**
     * Today's times as HH:mm, older ones as their date.
     */
    public static String passTimeString(long milliseconds) {
        // Compares the local start of each day, so 00:05 today shows a time and 23:55 yesterday
        // shows a date.
        if (getSelectStartTime(new Date(milliseconds)) == getSelectStartTime(new Date())) {
            // Builds a new formatter on each call instead of using a shared one.
            return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(milliseconds));
        }
        return DATE_FORMAT.format(new Date(milliseconds));
    }
}
