/*
 * Wraps SimpleDateFormat with three fixed patterns in the China locale, making a new formatter on
 * each call. It adds a regex for booking-slot text and a lookup table for Chinese day names. Every
 * parse goes through one helper that trims the text and turns a null or unparseable value into
 * null; only getDateHour falls back to the current time.
 */
package com.syrovio.garden.android.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Date formatting and parsing. Days are written "yyyy-MM-dd" throughout, so strings made by
 * {@link #dateToStr} compare equal to those the week strips build themselves. Parse methods give
 * null for text that does not match.
 */
public class DateUtil {

    private static final String PATTERN_DAY = "yyyy-MM-dd";
    private static final String PATTERN_DAY_HOUR = "yyyy-MM-dd HH:mm";
    private static final String PATTERN_FULL = "yyyy-MM-dd HH:mm:ss";

    /** Booking slot "8:00-9:00 2018-01-29": group 1 the start, group 2 the day. */
    private static final Pattern SLOT = Pattern.compile("^(\\d{1,2}:\\d{2})\\s*-\\s*\\d{1,2}:\\d{2}\\s+(\\d{4}-\\d{1,2}-\\d{1,2})$");

    /** Chinese day names, index 0 = Monday. */
    private static final String[] WEEK_NAMES = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    private DateUtil() {
    }

    /**
     * A fresh instance on each call, because SimpleDateFormat keeps mutable state and is not
     * thread-safe to share.
     */
    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    private static Date parse(String pattern, String text) {
        if (text == null) {
            return null;
        }
        try {
            // DateFormat.parse reads from the start and ignores trailing text, and parsing is
            // lenient by default. So "2018-01-29 08:00" reads as a plain day, and "2018-02-30"
            // rolls over to 2 March.
            return format(pattern).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /** Date to "yyyy-MM-dd". */
    public static String dateToStr(Date date) {
        return format(PATTERN_DAY).format(date);
    }

    /** Date to "yyyy-MM-dd" (birthday, study start). */
    public static String getTime(Date date) {
        return format(PATTERN_DAY).format(date);
    }

    /** "yyyy-MM-dd" to Date. */
    public static Date strToDate1(String str) {
        return parse(PATTERN_DAY, str);
    }

    /** "yyyy-MM-dd" to Date (entries of a week strip). */
    public static Date getDate(String str) {
        return parse(PATTERN_DAY, str);
    }

    /**
     * Lesson start to Date. Reads "yyyy-MM-dd HH:mm" (what {@link #getTimeHour} writes) and a
     * booking slot "H:mm-H:mm yyyy-MM-dd", whose start is taken. Text in another form gives the
     * current time, so a picker seeded with it opens at now.
     */
    public static Date getDateHour(String str) {
        Date date = parse(PATTERN_DAY_HOUR, str);
        // For "8:00-9:00 2018-01-29" the first parse fails at the colon after 8. The regex then
        // rebuilds "2018-01-29 8:00", which HH:mm accepts with one hour digit.
        if (date == null && str != null) {
            Matcher m = SLOT.matcher(str.trim());
            if (m.matches()) {
                date = parse(PATTERN_DAY_HOUR, m.group(2) + " " + m.group(1));
            }
        }
        // Callers never get null from this method.
        return date != null ? date : new Date();
    }

    /** Date to the lesson start form "yyyy-MM-dd HH:mm". */
    public static String getTimeHour(Date date) {
        return format(PATTERN_DAY_HOUR).format(date);
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getStringDate() {
        return format(PATTERN_FULL).format(new Date());
    }

    /** Now in the given pattern. */
    public static String getUserDate(String pattern) {
        return format(pattern).format(new Date());
    }

    /**
     * True when the first "yyyy-MM-dd HH:mm:ss" time is later than the second. Either one
     * unreadable gives false.
     */
    public static boolean isDateOneBigger(String str1, String str2) {
        Date dt1 = parse(PATTERN_FULL, str1);
        Date dt2 = parse(PATTERN_FULL, str2);
        if (dt1 == null || dt2 == null) {
            return false;
        }
        // Equal times give false.
        return dt1.getTime() > dt2.getTime();
    }

    /**
     * Chinese day name ("星期一" … "星期日") of a "yyyy-MM-dd" day; "" when unreadable.
     */
    public static String getWeekStr(String str) {
        Date date = parse(PATTERN_DAY, str);
        if (date == null) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // DAY_OF_WEEK: SUNDAY = 1 … SATURDAY = 7; shift so Monday is 0.
        int index = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // Sunday is 1, and (1 + 5) % 7 = 6 picks 星期日; Monday is 2 and picks index 0.
        return WEEK_NAMES[index];
    }

    /**
     * Chinese day name of a weekday number, "1" = Monday … "7" = Sunday; "" for anything else.
     */
    public static String getWeekStr1(String week) {
        // 0, the default passed to toInt, lies outside 1..7 and so gives "".
        int index = StringUtils.toInt(week, 0);
        if (index < 1 || index > 7) {
            return "";
        }
        return WEEK_NAMES[index - 1];
    }

    /**
     * A length in seconds as "mm:ss", or "H:mm:ss" from one hour on.
     */
    public static String change(int second) {
        // Negative lengths are clamped to zero and print as "00:00".
        if (second < 0) {
            second = 0;
        }
        int h = second / 3600;
        int m = second % 3600 / 60;
        int s = second % 60;
        // 3725 s gives h = 1, m = 2, s = 5 and the text "1:02:05"; 125 s has no hours and gives
        // "02:05".
        if (h > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.CHINA, "%02d:%02d", m, s);
    }
}
