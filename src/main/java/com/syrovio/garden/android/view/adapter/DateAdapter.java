/*
 * Computes all seven cells once in the constructor: their day numbers, the year and month each
 * belongs to, and which cell is today. getView then only renders those arrays, marking the
 * selected cell with a filled background and today's cell with coloured text. Selection starts on
 * today and is moved by setSeclection. Callers map a tapped cell back to a date through
 * getCurrentYear and getCurrentMonth.
 */
package com.syrovio.garden.android.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrovio.garden.android.util.SpecialCalendar;

import java.util.Calendar;

/**
 * One week row (Sunday to Saturday) of a month grid for a GridView of 7 columns. Week 1 is the
 * row holding day 1; in the first week the cells before day 1 show the end of the previous
 * month, in the last week the cells after the last day show the start of the next month.
 */
public class DateAdapter extends BaseAdapter {

    private final Context context;
    private final String[] dayNumbers = new String[7];
    private final int[] cellYears = new int[7];
    private final int[] cellMonths = new int[7];
    /**
     * -1 when today is not among the seven cells; selection starts from this value, so such a week
     * opens with nothing selected.
     */
    private int todayPosition = -1;
    private int selection = -1;

    public DateAdapter(Context context, int year, int month, int week, boolean isFirstWeek) {
        this.context = context;
        SpecialCalendar sc = new SpecialCalendar();
        int firstWeekday = sc.getWeekdayOfMonth(year, month);
        // 7 (Sunday) needs no leading cells, 1..6 (Monday..Saturday) that many
        int leading = firstWeekday == 7 ? 0 : firstWeekday;
        int daysOfMonth = sc.getDaysOfMonth(sc.isLeapYear(year), month);
        // month is 1-based here: January's previous month is December of the year before, and
        // December's next month is January of the next year.
        int prevYear = month == 1 ? year - 1 : year;
        int prevMonth = month == 1 ? 12 : month - 1;
        int nextYear = month == 12 ? year + 1 : year;
        int nextMonth = month == 12 ? 1 : month + 1;
        int daysOfPrevMonth = sc.getDaysOfMonth(sc.isLeapYear(prevYear), prevMonth);
        Calendar today = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            // Example: a 30-day month starting on Wednesday has firstWeekday 3, so leading is 3;
            // in week 1, cell 0 gives 0 + 0 - 3 + 1 = -2, which with a 31-day previous month
            // becomes -2 + 31 = 29, and cell 3 gives day 1.
            int day = (week - 1) * 7 + i - leading + 1;
            if (day < 1 && isFirstWeek) {
                day += daysOfPrevMonth;
                cellYears[i] = prevYear;
                cellMonths[i] = prevMonth;
            } else if (day > daysOfMonth) {
                day -= daysOfMonth;
                cellYears[i] = nextYear;
                cellMonths[i] = nextMonth;
            } else {
                cellYears[i] = year;
                cellMonths[i] = month;
            }
            dayNumbers[i] = String.valueOf(day);
            // Calendar.MONTH counts from 0, hence the + 1 before comparing with the 1-based
            // cellMonths.
            if (cellYears[i] == today.get(Calendar.YEAR) && cellMonths[i] == today.get(Calendar.MONTH) + 1
                    && day == today.get(Calendar.DAY_OF_MONTH)) {
                todayPosition = i;
            }
        }
        selection = todayPosition;
    }

    /** The day numbers of the 7 cells, Sunday first. */
    public String[] getDayNumbers() {
        return dayNumbers;
    }

    /** The cell of today, or 0 when today is not in this week. */
    public int getTodayPosition() {
        // Falls back to 0 so that callers always get a valid cell index, even though cell 0 is
        // then not today.
        return todayPosition < 0 ? 0 : todayPosition;
    }

    public void setSeclection(int position) {
        selection = position;
    }

    public int getCurrentYear(int position) {
        return cellYears[position];
    }

    public int getCurrentMonth(int position) {
        return cellMonths[position];
    }

    @Override
    public int getCount() {
        return dayNumbers.length;
    }

    @Override
    public Object getItem(int position) {
        return dayNumbers[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(context);
            // Converts 36 density-independent pixels to pixels: at density 2.0 the row is 72
            // pixels tall.
            int height = (int) (36 * context.getResources().getDisplayMetrics().density);
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            textView.setGravity(Gravity.CENTER);
        }
        textView.setText(dayNumbers[position]);
        if (position == selection) {
            textView.setBackgroundColor(Color.parseColor("#E91E1E"));
            textView.setTextColor(Color.WHITE);
        } else {
            textView.setBackgroundColor(Color.TRANSPARENT);
            // Today's cell, when it is not selected, keeps the highlight colour as its text colour
            // only.
            textView.setTextColor(position == todayPosition ? Color.parseColor("#E91E1E") : Color.parseColor("#222222"));
        }
        return textView;
    }
}
