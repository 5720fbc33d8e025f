/*
 * Stand-in for Android-PickerView's OnTimeSelectListener (com.contrarywind:Android-PickerView,
 * not served by any registry): called with the chosen time when the user confirms.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** @param v the view passed to TimePickerView.show(View) */
    void onTimeSelect(Date date, View v);
}
