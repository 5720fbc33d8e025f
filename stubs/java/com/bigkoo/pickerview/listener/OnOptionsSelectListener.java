/*
 * Stand-in for Android-PickerView's OnOptionsSelectListener (com.contrarywind:Android-PickerView,
 * not served by any registry): called with the chosen index of each wheel when the user confirms.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** @param v the view that opened the picker; OptionsPickerView.show() has none, so null */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
