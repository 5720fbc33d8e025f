/*
 * Draws a whole month calendar in one view and maps taps back to parts of it. The shown month
 * lives in the static field month. setRenwu and monthChange change that month or the marks, then
 * request a new layout, because the number of day rows can change. onMeasure and onDraw both build
 * the grid from firstDayOffset and daysOfMonth. handleTap uses the same row heights and seven
 * equal columns to turn a tap back into a day, weekday or title zone.
 */
package com.syrovio.garden.android.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syrovio.garden.android.model.entity.DayFinishBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Month calendar drawn on one view: a title row ("&lt;", "yyyy年MM月", "&gt;"), a week row starting
 * on Sunday and the days of the month. A day whose {@link DayFinishBean} has finish != 0 is
 * marked with a filled circle, today is written in red. Taps on the arrows, the title, a weekday
 * or a day are reported to {@link onClickListener}; the arrows do not change the month
 * themselves, the host calls {@link #monthChange(int)}.
 */
public class CustomCalendar extends View {

    /**
     * First day of the month on show; shared, so the host reads it after monthChange.
     */
    public static Date month;

    /**
     * Array index equals grid column and the value firstDayOffset counts from, so Sunday is always
     * column 0.
     */
    private static final String[] WEEK_STR = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int MARK_COLOR = Color.parseColor("#4CAF50");
    private static final int TODAY_COLOR = Color.parseColor("#E91E1E");
    private static final int TEXT_COLOR = Color.parseColor("#222222");
    private static final int WEEK_COLOR = Color.parseColor("#888888");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /**
     * The row heights are dp values turned into pixels once. Drawing, measuring and tap mapping
     * all share them.
     */
    private final float titleHeight;
    private final float weekHeight;
    private final float dayHeight;

    /**
     * Always a private copy, so changes to the caller's list after setRenwu do not show.
     */
    private List<DayFinishBean> renwuList = new ArrayList<>();
    private onClickListener listener;

    public CustomCalendar(Context context) {
        this(context, null);
    }

    public CustomCalendar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCalendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        titleHeight = 48 * density;
        weekHeight = 36 * density;
        dayHeight = 44 * density;
        setClickable(true);
        setBackgroundColor(Color.WHITE);
        // Every new calendar resets the shared month to the current month, including for other
        // instances that read it.
        month = firstDayOf(new Date());
    }

    /**
     * Shows the month named by monthLabel ("yyyy年MM月"; another text keeps the month shown) with
     * the given day marks.
     */
    public void setRenwu(String monthLabel, List<DayFinishBean> list) {
        try {
            // A text that does not match the pattern throws ParseException, and a null label
            // throws NullPointerException. Both leave month unchanged, but the marks are still
            // replaced below.
            month = firstDayOf(new SimpleDateFormat("yyyy年MM月", Locale.CHINA).parse(monthLabel));
        } catch (ParseException | NullPointerException e) {
            // keeps the month on show
        }
        setRenwu(list);
    }

    /**
     * Replaces the day marks of the month on show.
     */
    public void setRenwu(List<DayFinishBean> list) {
        // A null list clears all marks.
        renwuList = list == null ? new ArrayList<>() : new ArrayList<>(list);
        // requestLayout is needed because a new month can need a different number of rows.
        // invalidate alone would keep the old height.
        requestLayout();
        invalidate();
    }

    /**
     * Moves the month on show by change months (negative = back).
     */
    public void monthChange(int change) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(month);
        calendar.add(Calendar.MONTH, change);
        // month is always the first of a month, so adding months never lands on a clamped day.
        month = firstDayOf(calendar.getTime());
        requestLayout();
        invalidate();
    }

    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }

    private static Date firstDayOf(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /** Empty cells before day 1 (the week starts on Sunday). */
    private int firstDayOffset() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(month);
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so the result is 0 for a month
        // starting on Sunday and 6 for one starting on Saturday.
        return calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    private int daysOfMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(month);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private int dayRows() {
        // Rounds the filled cells up to whole weeks. An offset of 6 with 31 days fills 37 cells,
        // and (37 + 6) / 7 = 6 rows. An offset of 0 with 28 days gives 34 / 7 = 4 rows.
        return (firstDayOffset() + daysOfMonth() + 6) / 7;
    }

    private String titleText() {
        return new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(month);
    }

    private String dayText(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    private DayFinishBean beanOf(int day) {
        for (DayFinishBean bean : renwuList) {
            // The first bean whose day matches wins, and null entries are skipped. The scan is
            // linear and repeated for every day drawn.
            if (bean != null && bean.day == day) {
                return bean;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // With no width limit, seven cells each as wide as a day row is tall are used.
            width = (int) (7 * dayHeight);
        }
        // The height spec is ignored: the height is always the title row, the week row and one row
        // per week.
        int height = (int) (titleHeight + weekHeight + dayRows() * dayHeight);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / 7f;
        paint.setTextAlign(Paint.Align.CENTER);

        // title row
        paint.setColor(TEXT_COLOR);
        paint.setTextSize(17 * density);
        // ascent is negative and descent positive, so subtracting their mean centres the glyphs
        // vertically in the row.
        float titleBaseline = titleHeight / 2 - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText("<", cellWidth / 2, titleBaseline, paint);
        canvas.drawText(titleText(), getWidth() / 2f, titleBaseline, paint);
        canvas.drawText(">", getWidth() - cellWidth / 2, titleBaseline, paint);

        // week row
        paint.setColor(WEEK_COLOR);
        paint.setTextSize(14 * density);
        float weekBaseline = titleHeight + weekHeight / 2 - (paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK_STR[i], cellWidth * i + cellWidth / 2, weekBaseline, paint);
        }

        // days
        Calendar today = Calendar.getInstance();
        Calendar shown = Calendar.getInstance();
        shown.setTime(month);
        boolean thisMonth = today.get(Calendar.YEAR) == shown.get(Calendar.YEAR)
                && today.get(Calendar.MONTH) == shown.get(Calendar.MONTH);
        int offset = firstDayOffset();
        paint.setTextSize(15 * density);
        for (int day = 1; day <= daysOfMonth(); day++) {
            // Cell index across the grid. With an offset of 3, day 5 is cell 7, which is column 0
            // of the second day row.
            int cell = offset + day - 1;
            float cx = cellWidth * (cell % 7) + cellWidth / 2;
            float cy = titleHeight + weekHeight + dayHeight * (cell / 7) + dayHeight / 2;
            DayFinishBean bean = beanOf(day);
            // A mark takes precedence over today's red; a marked today shows white on the circle.
            boolean marked = bean != null && bean.finish != 0;
            if (marked) {
                paint.setColor(MARK_COLOR);
                canvas.drawCircle(cx, cy, Math.min(cellWidth, dayHeight) * 0.38f, paint);
                paint.setColor(Color.WHITE);
            } else if (thisMonth && day == today.get(Calendar.DAY_OF_MONTH)) {
                paint.setColor(TODAY_COLOR);
            } else {
                paint.setColor(TEXT_COLOR);
            }
            canvas.drawText(String.valueOf(day), cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            handleTap(event.getX(), event.getY());
            return true;
        }
        // Returning true for ACTION_DOWN is what makes the view receive the matching ACTION_UP.
        return event.getAction() == MotionEvent.ACTION_DOWN || super.onTouchEvent(event);
    }

    private void handleTap(float x, float y) {
        // With no listener, taps are still consumed but do nothing.
        if (listener == null || getWidth() == 0) {
            return;
        }
        float cellWidth = getWidth() / 7f;
        // Clamped so that a tap on the far right edge, where x / cellWidth reaches 7, counts as
        // column 6.
        int column = Math.min(6, Math.max(0, (int) (x / cellWidth)));
        if (y < titleHeight) {
            if (column == 0) {
                listener.onLeftRowClick();
            } else if (column == 6) {
                listener.onRightRowClick();
            } else {
                listener.onTitleClick(titleText(), month);
            }
        } else if (y < titleHeight + weekHeight) {
            listener.onWeekClick(column, WEEK_STR[column]);
        } else {
            int row = (int) ((y - titleHeight - weekHeight) / dayHeight);
            // The reverse of the cell formula in onDraw. With an offset of 3, row 1 and column 0
            // give 7 + 0 - 3 + 1 = 5. Empty cells give a value below 1 or above the month's length
            // and are ignored.
            int day = row * 7 + column - firstDayOffset() + 1;
            if (day >= 1 && day <= daysOfMonth()) {
                listener.onDayClick(day, dayText(day), beanOf(day));
            }
        }
    }

    /**
     * Taps on the calendar: the arrows, the title, a weekday column (0 = Sunday) and a day
     * (its number, "yyyy-MM-dd", and its mark or null).
     */
    public interface onClickListener {
        void onLeftRowClick();

        void onRightRowClick();

        void onTitleClick(String currDateStr, Date month);

        void onWeekClick(int weekIndex, String weekStr);

        void onDayClick(int dayIndex, String dayStr, DayFinishBean dayFinishBean);
    }
}
