/*
 * Stand-in for Android-PickerView's OnTimeSelectChangeListener
 * (com.contrarywind:Android-PickerView, not served by any registry): called each time a wheel of
 * the time picker turns.
 */
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
