/*
 * Binds the views of PaymentAppointmentDetailsActivity's layout to that activity's fields with
 * ButterKnife's helper calls, then clears them again. The constructor first lets the base binding
 * handle the base class's views, then looks up each view by id, casts it and stores it in the
 * activity. The pay and cancel buttons also get click listeners that forward to the activity's
 * single onClick method. unbind reverses all of this exactly once: it nulls every field, detaches
 * both listeners and then calls the base unbind.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseActivity_ViewBinding;
import com.syrovio.garden.android.view.widget.CircleImageView;
import com.zhy.autolayout.AutoLinearLayout;

public class PaymentAppointmentDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Holds the bound activity until unbind runs; a null here means the bindings are already
     * cleared, which unbind treats as an error.
     */
    private PaymentAppointmentDetailsActivity target;

    /**
     * The raw button view is kept here so that unbind can remove the listener attached to it.
     */
    private View priceBtnView;
    private View cancelBtnView;

    /**
     * Searches the whole window through its decor view, so the activity's content view must
     * already be set when this runs.
     */
    public PaymentAppointmentDetailsActivity_ViewBinding(PaymentAppointmentDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PaymentAppointmentDetailsActivity_ViewBinding(final PaymentAppointmentDetailsActivity target, View source) {
        // The base binding runs first, so fields declared in the base activity are bound before
        // this class's own fields.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text only names the field in that error message.
        target.noMusicTv = Utils.findRequiredViewAsType(source, R.id.yk_payment_details_no_add_music_tv, "field 'noMusicTv'", TextView.class);
        target.noMessageTv = Utils.findRequiredViewAsType(source, R.id.yk_payment_details_no_add_message_tv, "field 'noMessageTv'", TextView.class);
        target.musicRecyclerView = Utils.findRequiredViewAsType(source, R.id.yk_payment_details_music_recyclerView, "field 'musicRecyclerView'", RecyclerView.class);
        target.messageRecyclerView = Utils.findRequiredViewAsType(source, R.id.yk_payment_details_message_recyclerView, "field 'messageRecyclerView'", RecyclerView.class);
        target.messageHaveLine = Utils.findRequiredViewAsType(source, R.id.yk_payment_details_message_have_line, "field 'messageHaveLine'", AutoLinearLayout.class);
        target.messageContentTv = Utils.findRequiredViewAsType(source, R.id.yk_payment_details_message_content_tv, "field 'messageContentTv'", TextView.class);

        target.yearTv = Utils.findRequiredViewAsType(source, R.id.payment_yk_year_tv, "field 'yearTv'", TextView.class);
        target.dayTv = Utils.findRequiredViewAsType(source, R.id.payment_yk_day_tv, "field 'dayTv'", TextView.class);
        target.weekTv = Utils.findRequiredViewAsType(source, R.id.payment_yk_week_tv, "field 'weekTv'", TextView.class);
        target.ykTitleTv = Utils.findRequiredViewAsType(source, R.id.payment_yk_title_tv, "field 'ykTitleTv'", TextView.class);
        target.ykContentTv = Utils.findRequiredViewAsType(source, R.id.payment_yk_content_tv, "field 'ykContentTv'", TextView.class);
        target.ykLabelTv = Utils.findRequiredViewAsType(source, R.id.payment_yk_label_tv, "field 'ykLabelTv'", TextView.class);
        target.ykStuTv = Utils.findRequiredViewAsType(source, R.id.payment_yk_stu_tv, "field 'ykStuTv'", TextView.class);

        target.circleImageView = Utils.findRequiredViewAsType(source, R.id.item_appointment_teacher_icon, "field 'circleImageView'", CircleImageView.class);
        target.teacherNameTv = Utils.findRequiredViewAsType(source, R.id.item_appointment_name_tv, "field 'teacherNameTv'", TextView.class);
        target.genderIcon = Utils.findRequiredViewAsType(source, R.id.item_appointment_gender_icon, "field 'genderIcon'", ImageView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.item_appointment_price_tv, "field 'priceTv'", TextView.class);
        target.teachAgeTv = Utils.findRequiredViewAsType(source, R.id.item_appointment_teach_age_tv, "field 'teachAgeTv'", TextView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.item_appointment_ratingbar_tv, "field 'ratingBar'", RatingBar.class);
        target.labelOneTv = Utils.findRequiredViewAsType(source, R.id.item_teacher_label_one_tv, "field 'labelOneTv'", TextView.class);
        target.labelTwoTv = Utils.findRequiredViewAsType(source, R.id.item_teacher_label_two_tv, "field 'labelTwoTv'", TextView.class);
        target.labelThreeTv = Utils.findRequiredViewAsType(source, R.id.item_teacher_label_three_tv, "field 'labelThreeTv'", TextView.class);
        target.labelLine = Utils.findRequiredViewAsType(source, R.id.item_teacher_label_line, "field 'labelLine'", AutoLinearLayout.class);

        target.gradeTv = Utils.findRequiredViewAsType(source, R.id.item_appointment_grade_tv, "field 'gradeTv'", TextView.class);
        target.payStuTv = Utils.findRequiredViewAsType(source, R.id.item_appointment_no_payment_tv, "field 'payStuTv'", TextView.class);

        // The button is looked up as a plain View and cast separately because the same view serves
        // both as the field and as the click source; the message names both uses, since a missing
        // view breaks each.
        View priceBtnView = Utils.findRequiredView(source, R.id.confirm_appointment_pay_money_btn, "field 'priceBtn' and method 'onClick'");
        target.priceBtn = Utils.castView(priceBtnView, R.id.confirm_appointment_pay_money_btn, "field 'priceBtn'", Button.class);
        this.priceBtnView = priceBtnView;
        // The debouncing listener suppresses repeated clicks that arrive in quick succession, so a
        // double tap on pay triggers onClick once.
        priceBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Both buttons call the same onClick, and the clicked view passed in is what tells
                // them apart.
                target.onClick(view);
            }
        });

        View cancelBtnView = Utils.findRequiredView(source, R.id.confirm_appointment_cancel_btn, "field 'cancelBtn' and method 'onClick'");
        target.cancelBtn = Utils.castView(cancelBtnView, R.id.confirm_appointment_cancel_btn, "field 'cancelBtn'", Button.class);
        this.cancelBtnView = cancelBtnView;
        cancelBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.bottomLine = Utils.findRequiredViewAsType(source, R.id.payment_money_bottom_line, "field 'bottomLine'", AutoLinearLayout.class);
        target.resTv = Utils.findRequiredViewAsType(source, R.id.yk_payment_details_res_tv, "field 'resTv'", TextView.class);
    }

    @Override
    public void unbind() {
        // The field is copied to a local and nulled before clearing, so a second unbind call hits
        // the exception instead of repeating the work.
        PaymentAppointmentDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the views once the binding is
        // released.
        target.noMusicTv = null;
        target.noMessageTv = null;
        target.musicRecyclerView = null;
        target.messageRecyclerView = null;
        target.messageHaveLine = null;
        target.messageContentTv = null;

        target.yearTv = null;
        target.dayTv = null;
        target.weekTv = null;
        target.ykTitleTv = null;
        target.ykContentTv = null;
        target.ykLabelTv = null;
        target.ykStuTv = null;

        target.circleImageView = null;
        target.teacherNameTv = null;
        target.genderIcon = null;
        target.priceTv = null;
        target.teachAgeTv = null;
        target.ratingBar = null;
        target.labelOneTv = null;
        target.labelTwoTv = null;
        target.labelThreeTv = null;
        target.labelLine = null;

        target.gradeTv = null;
        target.payStuTv = null;

        target.priceBtn = null;
        target.cancelBtn = null;

        target.bottomLine = null;
        target.resTv = null;

        // Removing the listeners drops the anonymous classes, which capture the activity through
        // the final target parameter.
        priceBtnView.setOnClickListener(null);
        priceBtnView = null;
        cancelBtnView.setOnClickListener(null);
        cancelBtnView = null;

        // The base unbind runs last, after this class has cleared its own fields and listeners.
        super.unbind();

    }
}
