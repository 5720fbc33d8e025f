/*
 * Connects AddAppointmentActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's bound field. It then attaches a debouncing click listener to
 * five views, each forwarding to the activity's onClick. unbind reverses that work in the same
 * order, and a second call throws because target is already null. The ids here must match the
 * activity's @BindView and @OnClick annotations, since a lookup fails for any id missing from the
 * layout.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseActivity_ViewBinding;
import com.zhy.autolayout.AutoLinearLayout;

public class AddAppointmentActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * unbind clears this field; a null value marks bindings that are already released.
     */
    private AddAppointmentActivity target;

    /**
     * The five clickable views are kept so unbind can remove their listeners.
     */
    private View view2131296663;
    private View view2131296355;
    private View view2131296354;
    private View view2131296352;
    private View view2131296346;

    @UiThread
    public AddAppointmentActivity_ViewBinding(AddAppointmentActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set on the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddAppointmentActivity_ViewBinding(final AddAppointmentActivity target, View source) {
        // The base binding runs first, before this class fills its own fields.
        super(target, source);

        this.target = target;

        // Each lookup names its field in the error message, so a missing or mistyped view fails
        // with that field named.
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.add_appointment_time_tv, "field 'timeTv'", TextView.class);
        target.kcTimeTv = Utils.findRequiredViewAsType(source, R.id.add_appointment_kc_time_tv, "field 'kcTimeTv'", TextView.class);
        target.noMusicTv = Utils.findRequiredViewAsType(source, R.id.no_add_music_tv, "field 'noMusicTv'", TextView.class);
        target.noMessageTv = Utils.findRequiredViewAsType(source, R.id.no_add_message_tv, "field 'noMessageTv'", TextView.class);
        target.musicRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_appointment_music_recyclerView, "field 'musicRecyclerView'", RecyclerView.class);
        target.messageRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_appointment_message_recyclerView, "field 'messageRecyclerView'", RecyclerView.class);
        target.messageHaveLine = Utils.findRequiredViewAsType(source, R.id.add_appointment_message_have_line, "field 'messageHaveLine'", AutoLinearLayout.class);
        target.messageTv = Utils.findRequiredViewAsType(source, R.id.add_appointment_message_tv, "field 'messageTv'", TextView.class);

        view2131296663 = Utils.findRequiredView(source, R.id.confirm_appointment_finish_btn, "method 'onClick'");
        // The debouncing listener drops rapid repeat clicks before calling onClick, which then
        // switches on the view id.
        view2131296663.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view2131296355 = Utils.findRequiredView(source, R.id.add_music_tv, "method 'onClick'");
        view2131296355.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view2131296354 = Utils.findRequiredView(source, R.id.add_leaving_message_tv, "method 'onClick'");
        view2131296354.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view2131296352 = Utils.findRequiredView(source, R.id.add_appointment_time_rel, "method 'onClick'");
        view2131296352.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view2131296346 = Utils.findRequiredView(source, R.id.add_appointment_kc_time_rel, "method 'onClick'");
        view2131296346.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

    }

    @Override
    public void unbind() {
        AddAppointmentActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released along with the activity.
        target.timeTv = null;
        target.kcTimeTv = null;
        target.noMusicTv = null;
        target.noMessageTv = null;
        target.musicRecyclerView = null;
        target.messageRecyclerView = null;
        target.messageHaveLine = null;
        target.messageTv = null;

        // Removing the listeners stops the views from holding references to the activity.
        view2131296663.setOnClickListener(null);
        view2131296663 = null;

        view2131296355.setOnClickListener(null);
        view2131296355 = null;

        view2131296354.setOnClickListener(null);
        view2131296354 = null;

        view2131296352.setOnClickListener(null);
        view2131296352 = null;

        view2131296346.setOnClickListener(null);
        view2131296346 = null;

        // The base class releases its own bindings last.
        super.unbind();
    }
}
