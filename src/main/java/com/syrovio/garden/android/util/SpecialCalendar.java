/*
 * Month facts for a calendar grid: leap years, the number of days in a month, and the weekday of a
 * month's first or last day. The two weekday methods share weekdayOf, which asks
 * java.util.Calendar and turns its Sunday-first count into the Monday 1 … Sunday 7 count above.
 */
package com.syrovio.garden.android.util;

import java.util.Calendar;

/**
 * Month arithmetic for the booking calendar. Weekdays are numbered 1 = Monday … 7 = Sunday, so
 * in a grid that starts on Sunday a month beginning on day n (n &lt; 7) has n empty cells before
 * day 1, and one beginning on Sunday (7) has none.
 */
public class SpecialCalendar {

    /**
     * Gregorian rule: 2024 is a leap year, 1900 is not (divisible by 100), and 2000 is (divisible
     * by 400).
     */
    public boolean isLeapYear(int year) {
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    /**
     * Days of a month (1–12).
     */
    public int getDaysOfMonth(boolean isLeapyear, int month) {
        // Any month outside 2, 4, 6, 9 and 11 falls to the default, so 0, 13 or a negative number
        // also gives 31.
        switch (month) {
            case 2:
                return isLeapyear ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return 31;
        }
    }

    /**
     * Weekday of the first day of the month.
     */
    public int getWeekdayOfMonth(int year, int month) {
        return weekdayOf(year, month, 1);
    }

    /**
     * Weekday of the last day of the month, whose day number is daysOfMonth.
     */
    public int getWeekDayOfLastMonth(int year, int month, int daysOfMonth) {
        return weekdayOf(year, month, daysOfMonth);
    }

    private int weekdayOf(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        // Clears the fields taken from the current time, so the computed date depends only on the
        // year, month and day set below.
        cal.clear();
        // Calendar counts months from 0, hence month - 1; the calendar is lenient by default, so
        // day 32 rolls over into the next month.
        cal.set(year, month - 1, day);
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK) - 1; // Sunday 0 … Saturday 6
        // Calendar.DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so after the minus one Sunday
        // is 0; it becomes 7, and Monday stays 1.
        return dayOfWeek == 0 ? 7 : dayOfWeek;
    }
}
