/*
 * Provides date and time helpers: formatting and parsing "yyyy-MM-dd" and "yyyy-MM-dd HH:mm:ss"
 * text, truncating timestamps to the hour, building an end-hour string and pulling a timestamp out
 * of a log line. The FastDateFormat instances are shared across threads. The SimpleDateFormat is
 * mutable, so its one use synchronizes on it. Calendar-based methods use the JVM default time
 * zone.
 */
package com.alibaba.kafka.open.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.time.FastDateFormat;
import org.slf4j.Logger;

public class DateUtil {
    private static final Logger logger = OnsLoggerUtil.ONS_REST_LOGGER;
    private static final FastDateFormat YYYY_MM_DD_FORMAT = FastDateFormat.getInstance("yyyy-MM-dd");
    private static final FastDateFormat YYYY_MM_DD_HH_MM_SS_FORMAT = FastDateFormat.getInstance("yyyy-MM-dd HH:mm:ss");
    /**
     * Shared mutable formatter, used only inside the synchronized block in parseLogTimeStr.
     */
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static String defaultFormat(Date date) {
        return YYYY_MM_DD_FORMAT.format(date);
    }

    /**
     * Unparsable text returns null instead of throwing, so callers must check for null.
     */
    public static Date defaultParseIfParseExThenNull(String dateStr) {
        try {
            return YYYY_MM_DD_FORMAT.parse(dateStr);
        } catch (ParseException e) {
            return null;
        }
    }

    public static long getHourTimeMillis() {
        return getHourTimeMillis(System.currentTimeMillis());
    }

    /**
     * Zeroes minutes, seconds and millis in the default zone, so 10:37:12.500 becomes 10:00:00.000
     * of the same day.
     */
    public static long getHourTimeMillis(long ms) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(ms);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * Returns the current hour of day, from 0 to 23, in the default zone.
     */
    public static int getHour() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 计算结束时间
     *
     * @return yyyy-MM-dd HH:00:00
     */
    public static String calculateEndTime(int limitHour) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR, (limitHour + 1));
        return String.format("%02d-%02d-%02d %02d:00:00",
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY));
    }

    public static String getNowTimeWithFormat() {
        return YYYY_MM_DD_HH_MM_SS_FORMAT.format(new Date());
    }

    public static String getTimeFormatByTimestamp(Long timestamp) {
        return YYYY_MM_DD_HH_MM_SS_FORMAT.format(new Date(timestamp));
    }

    /**
     * Any parse failure, including null input, returns 0 rather than throwing.
     */
    public static long getTimestampByTimeFormat(String time) {
        try {
            Date date = YYYY_MM_DD_HH_MM_SS_FORMAT.parse(time);
            return date.getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns null for null input or on any failure, and failures are logged as errors.
     */
    public static Long parseLogTimeStr(String logStr) {
        try {
            if (null == logStr) {
                return null;
            }
            logger.debug("parseLogTimeStr log={}", logStr);
            String time;
            // 构造正则表达式：yyyy-mm-dd hh:mm:ss

            // 提取时间字符串
            String format = ".*([0-9]{4}-[0-9]{2}-[0-9]{2}\\s+[0-9]{2}:[0-9]{2}:[0-9]{2}).*";
            Pattern pattern = Pattern.compile(format);
            Matcher matcher = pattern.matcher(logStr);
            // matches() is called again in the if below, and that later successful call is what
            // makes group(1) valid.
            logger.debug("parseLogTimeStr log matcher={} matches={}", matcher, matcher.matches());
            if (matcher.matches()) {
                time = matcher.group(1);
            } else {
                // Takes the text from the first "[" up to four characters before the first "]". A
                // line with no "]" gives a negative end index, which the catch turns into null.
                time = logStr.substring(logStr.indexOf("[") + 1, logStr.indexOf("]") - 4);
            }
            Date date;
            synchronized (sdf) {
                date = sdf.parse(time);
            }
            return date.getTime();
        } catch (Exception e) {
            logger.error("parseLogTimeStr log={} error", logStr, e);
        }
        return null;
    }
}
