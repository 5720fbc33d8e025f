/*
 * Connects the fragment's fields and click handler to its inflated layout. The constructor looks
 * up five views into the fragment's fields and routes clicks on four rows to onClick. unbind
 * undoes this: it drops the target, nulls the fields, detaches the listeners, and then lets the
 * base class clear its own bindings.
 */
package com.syrovio.garden.android.view.fragment.base;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseRecyclerFragment_ViewBinding;

public class AppointmentPaymentFragment_ViewBinding extends BaseRecyclerFragment_ViewBinding {

    private AppointmentPaymentFragment target;

    private View appointmentInstrumentLine, appointmentStarLine, appointmentPriceLine, appointmentBelongingLine;

    public AppointmentPaymentFragment_ViewBinding(final AppointmentPaymentFragment target, View source) {
        // The base binding runs first, so the inherited fields are set before these lookups. A
        // missing or wrongly typed view makes the lookup throw, naming the field given in the
        // string.
        super(target, source);
        this.target = target;

        target.editText = Utils.findRequiredViewAsType(source, R.id.appointment_edit, "field 'editText'", EditText.class);
        target.musicTv = Utils.findRequiredViewAsType(source, R.id.appointment_music_tv, "field 'musicTv'", TextView.class);
        target.starTv = Utils.findRequiredViewAsType(source, R.id.appointment_star_tv, "field 'starTv'", TextView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.appointment_price_tv, "field 'priceTv'", TextView.class);
        target.belongingTv = Utils.findRequiredViewAsType(source, R.id.appointment_belonging_tv, "field 'belongingTv'", TextView.class);

        appointmentInstrumentLine = Utils.findRequiredView(source, R.id.appointment_instrument_line, "method 'onClick'");
        // Debouncing collapses rapid repeated taps into one onClick, so a double tap does not open
        // two popups.
        appointmentInstrumentLine.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        appointmentStarLine = Utils.findRequiredView(source, R.id.appointment_star_line, "method 'onClick'");
        appointmentStarLine.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        appointmentPriceLine = Utils.findRequiredView(source, R.id.appointment_price_line, "method 'onClick'");
        appointmentPriceLine.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        appointmentBelongingLine = Utils.findRequiredView(source, R.id.appointment_belonging_line, "method 'onClick'");
        appointmentBelongingLine.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AppointmentPaymentFragment target = this.target;
        // A second unbind throws instead of running on views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editText = null;
        target.musicTv = null;
        target.starTv = null;
        target.priceTv = null;
        target.belongingTv = null;

        // Removing the listeners stops the views from keeping the fragment reachable after unbind.
        appointmentInstrumentLine.setOnClickListener(null);
        appointmentInstrumentLine = null;

        appointmentStarLine.setOnClickListener(null);
        appointmentStarLine = null;

        appointmentPriceLine.setOnClickListener(null);
        appointmentPriceLine = null;

        appointmentBelongingLine.setOnClickListener(null);
        appointmentBelongingLine = null;

        // The base class is unbound last, mirroring the constructor, which bound it first.
        super.unbind();
    }
}
