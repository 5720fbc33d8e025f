/*
 * Stand-in for Android-PickerView's IPickerViewData (com.contrarywind:Android-PickerView, not
 * served by any registry): an option that gives the text a picker wheel shows for it.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
