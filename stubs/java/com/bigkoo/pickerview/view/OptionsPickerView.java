/*
 * Stand-in for Android-PickerView's OptionsPickerView (com.contrarywind:Android-PickerView, not
 * served by any registry): a Dialog at the bottom of the screen with up to three linked
 * NumberPicker wheels (the second lists options2Items.get(first), the third
 * options3Items.get(first).get(second)). An option shows its getPickerViewText() when it is an
 * IPickerViewData, else its toString(); an empty level shows one blank entry. 确定 calls the select
 * listener with the index chosen on each wheel (0 for a wheel not shown).
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.util.TypedValue;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView extends BasePickerView {
    private final OnOptionsSelectListener selectListener;
    private final Integer textColor;
    private final int textSizeSp;
    private final NumberPicker[] pickers = new NumberPicker[3];
    private List<?> options1Items;
    private List<? extends List<?>> options2Items;
    private List<? extends List<? extends List<?>>> options3Items;

    /**
     * @param dividerColor colour of the line under the title bar, or null for the default
     * @param textColor    colour of the wheels' text, or null for the default
     * @param textSizeSp   size of the wheels' text in sp, or 0 for the default
     */
    public OptionsPickerView(Context context, OnOptionsSelectListener selectListener, String title,
                             Integer dividerColor, Integer textColor, int textSizeSp) {
        super(context, false);
        this.selectListener = selectListener;
        this.textColor = textColor;
        this.textSizeSp = textSizeSp;
        titleView.setText(title);
        if (dividerColor != null) {
            divider.setBackgroundColor(dividerColor);
        }
    }

    /** One wheel per non-null list. */
    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheels.removeAllViews();
        List<?>[] levels = {options1Items, options2Items, options3Items};
        for (int level = 0; level < pickers.length; level++) {
            pickers[level] = levels[level] == null ? null : newWheel(level);
        }
        // Every wheel always starts at its first entry here, since the stub has nothing like the
        // library's setSelectOptions for choosing other starting entries.
        fill(0);
    }

    private NumberPicker newWheel(final int level) {
        NumberPicker wheel = addWheel();
        wheel.setWrapSelectorWheel(false);
        if (textColor != null) {
            wheel.setTextColor(textColor);
        }
        if (textSizeSp > 0) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                    context.getResources().getDisplayMetrics()));
        }
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> fill(level + 1));
        return wheel;
    }

    /** Lists the options of this level and the ones below it, each starting at its first entry. */
    private void fill(int level) {
        for (int l = level; l < pickers.length; l++) {
            NumberPicker wheel = pickers[l];
            if (wheel == null) {
                continue;
            }
            List<?> items = itemsOf(l);
            String[] labels = new String[items == null || items.isEmpty() ? 1 : items.size()];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = items == null || items.isEmpty() ? "" : textOf(items.get(i));
            }
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(labels.length - 1);
            wheel.setDisplayedValues(labels);
            wheel.setValue(0);
        }
    }

    private List<?> itemsOf(int level) {
        int first = selected(0);
        switch (level) {
            case 0:
                return options1Items;
            case 1:
                return options2Items != null && first < options2Items.size() ? options2Items.get(first) : null;
            default:
                if (options3Items == null || first >= options3Items.size()) {
                    return null;
                }
                List<? extends List<?>> cities = options3Items.get(first);
                int second = selected(1);
                return cities != null && second < cities.size() ? cities.get(second) : null;
        }
    }

    private int selected(int level) {
        return pickers[level] == null ? 0 : pickers[level].getValue();
    }

    private static String textOf(Object option) {
        String text = option instanceof IPickerViewData
                ? ((IPickerViewData) option).getPickerViewText() : String.valueOf(option);
        return text == null ? "" : text;
    }

    @Override
    void onConfirm() {
        if (selectListener != null) {
            selectListener.onOptionsSelect(selected(0), selected(1), selected(2), clickView);
        }
    }

    public void show() {
        dialog.show();
    }
}
