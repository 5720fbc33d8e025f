/*
 * Stand-in for Android-PickerView's TimePickerView (com.contrarywind:Android-PickerView, not
 * served by any registry): a Dialog with one NumberPicker wheel for each field switched on by the
 * builder's type (year, month, day, hour, minute, second), starting at the builder's date (else
 * now). Turning a wheel calls the change listener; 确定 calls the select listener with the chosen
 * date and the view given to show(View). Fields without a wheel keep the starting date's value.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Locale;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};
    private static final int YEAR = 0;
    private static final int MONTH = 1;
    private static final int DAY = 2;

    private final boolean dialogMode;
    private final Calendar calendar;
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    private final OnTimeSelectListener selectListener;
    private final OnTimeSelectChangeListener changeListener;

    /**
     * @param type which of year, month, day, hour, minute, second get a wheel; null means a date
     *             (year, month, day)
     * @param date the starting date, or null for now
     */
    public TimePickerView(Context context, OnTimeSelectListener selectListener,
                          OnTimeSelectChangeListener changeListener, boolean[] type, Calendar date,
                          boolean dialogMode) {
        super(context, dialogMode);
        this.dialogMode = dialogMode;
        this.selectListener = selectListener;
        this.changeListener = changeListener;
        calendar = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        for (int i = 0; i < FIELDS.length; i++) {
            boolean shown = type == null ? i <= DAY : i < type.length && type[i];
            if (shown) {
                pickers[i] = addWheel();
                setUpWheel(i);
            }
        }
    }

    private void setUpWheel(final int index) {
        NumberPicker wheel = pickers[index];
        int value = valueOf(index);
        switch (index) {
            case YEAR:
                wheel.setMinValue(Math.min(1900, value));
                wheel.setMaxValue(Math.max(2100, value));
                break;
            case MONTH:
                wheel.setMinValue(1);
                wheel.setMaxValue(12);
                break;
            case DAY:
                wheel.setMinValue(1);
                wheel.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                break;
            case 3:
                wheel.setMinValue(0);
                wheel.setMaxValue(23);
                break;
            default:
                wheel.setMinValue(0);
                wheel.setMaxValue(59);
                break;
        }
        wheel.setValue(value);
        // Each entry carries its own unit, as in 05月. The library's wheel draws its label once,
        // beside the centre row.
        wheel.setFormatter(v -> String.format(Locale.ROOT, index == YEAR ? "%d" : "%02d", v) + UNITS[index]);
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            setField(index, newVal);
            if (changeListener != null) {
                changeListener.onTimeSelectChanged(calendar.getTime());
            }
        });
    }

    private int valueOf(int index) {
        int value = calendar.get(FIELDS[index]);
        return index == MONTH ? value + 1 : value;
    }

    private void setField(int index, int value) {
        if (index != YEAR && index != MONTH) {
            calendar.set(FIELDS[index], value);
            return;
        }
        // a new year or month keeps the day, cut to the length of the new month
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(FIELDS[index], index == MONTH ? value - 1 : value);
        int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, lastDay));
        if (pickers[DAY] != null) {
            pickers[DAY].setMaxValue(lastDay);
            pickers[DAY].setValue(calendar.get(Calendar.DAY_OF_MONTH));
        }
    }

    @Override
    void onConfirm() {
        if (selectListener != null) {
            selectListener.onTimeSelect(calendar.getTime(), clickView);
        }
    }

    public void show(View v) {
        clickView = v;
        dialog.show();
    }

    /** The Dialog the picker shows in; null when the builder did not ask for dialog mode. */
    public Dialog getDialog() {
        return dialogMode ? dialog : null;
    }

    /** The panel holding the bar and the wheels, a child of a FrameLayout. */
    public ViewGroup getDialogContainerLayout() {
        return container;
    }
}
