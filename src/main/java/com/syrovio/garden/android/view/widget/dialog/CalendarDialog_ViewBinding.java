/*
 * Assigns the dialog_custom_calendar view under the dialog's window to CalendarDialog.cal, and
 * unbind nulls it. Because target is cleared on the first unbind, a second call throws
 * IllegalStateException.
 */
package com.syrovio.garden.android.view.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.widget.CustomCalendar;

public class CalendarDialog_ViewBinding implements Unbinder {
  private CalendarDialog target;

  public CalendarDialog_ViewBinding(CalendarDialog target) {
    // Uses the decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CalendarDialog_ViewBinding(CalendarDialog target, View source) {
    this.target = target;

    target.cal = Utils.findRequiredViewAsType(source, R.id.dialog_custom_calendar, "field 'cal'", CustomCalendar.class);
  }

  @Override
  public void unbind() {
    CalendarDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cal = null;
  }
}
