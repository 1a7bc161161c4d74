/*
 * Time helpers working in epoch milliseconds and the device's default locale and time zone. A new
 * SimpleDateFormat is created on each call, so no formatter instance is shared between calls.
 */
package app.res.ids.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtils {

    /** 日期时间格式："日期 时间" */
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 当前时间戳（毫秒）
     */
    public static long now() {
        return System.currentTimeMillis();
    }

    /**
     * 当前时间字符串，格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getNowTimeString() {
        // Formats the current moment in the device's default time zone.
        return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.getDefault()).format(new Date());
    }

    /**
     * 按格式解析时间为毫秒；无法解析时返回 0
     */
    public static long stringToMillis(String time, String pattern) {
        try {
            // A null text or pattern throws NullPointerException and an invalid pattern throws
            // IllegalArgumentException; both are caught below along with unparsable text.
            Date date = new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
            return date == null ? 0 : date.getTime();
        } catch (ParseException | IllegalArgumentException | NullPointerException e) {
            // 0 is also the failure value, so a failure can't be told apart from a time exactly at
            // the epoch.
            return 0;
        }
    }

    /**
     * 两个时间点的差：[天, 时, 分, 秒]
     */
    public static List<Long> getTimeDiff(long start, long end) {
        // abs makes the argument order irrelevant; the division drops leftover milliseconds.
        long diff = Math.abs(end - start) / 1000;
        List<Long> result = new ArrayList<>();
        // Example: a difference of 90061000 ms is 90061 s, which gives 1 day, 1 hour, 1 minute and
        // 1 second.
        result.add(diff / 86400);
        result.add(diff % 86400 / 3600);
        result.add(diff % 3600 / 60);
        result.add(diff % 60);
        return result;
    }
}
