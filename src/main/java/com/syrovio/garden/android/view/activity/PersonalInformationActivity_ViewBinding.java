/*
 * Binds the views and clicks of PersonalInformationActivity. The constructor finds each required
 * view under source and stores it in the activity's field, then hooks eleven rows to the
 * activity's single onClick(View), which tells them apart by view id. The clickable rows are also
 * kept here so unbind can remove their listeners; unbind clears the activity's fields, drops the
 * listeners and ends with BaseActivity_ViewBinding's own unbind. unbind may be called once only.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseActivity_ViewBinding;
import com.syrovio.garden.android.view.widget.CircleImageView;

public class PersonalInformationActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set in the constructor and cleared by unbind; being null marks the binding as already
     * unbound.
     */
    private PersonalInformationActivity target;

    /**
     * The row views below are held only to detach their listeners in unbind; the activity has no
     * field for them.
     */
    private View personalInfoHeadRelView;

    private View personalInfoNicknameRelView;

    private View personalInfoSignRelView;

    private View personalInfoBirthdayRelView;

    private View personalInfoGenderRelView;

    private View personalInfoCityRelView;

    private View personalInfoInstrumentsRelView;

    private View personalInfoStudyTimeRelView;

    private View personalInfoStudyObjectiveRelView;

    private View personalInfoPracticeTimeRelView;

    private View personalInfoGradeRelView;

    public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target, View source) {
        // The base class binds its own views before this class binds any.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is of another class; the
        // quoted text names the target field in that error.
        target.circleImageView = Utils.findRequiredViewAsType(source, R.id.personal_info_head_icon, "field 'circleImageView'", CircleImageView.class);
        target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.personal_info_nickname_tv, "field 'nicknameTv'", TextView.class);
        target.signTv = Utils.findRequiredViewAsType(source, R.id.personal_info_sign_tv, "field 'signTv'", TextView.class);
        // phoneTv and idTv are bound as fields only; no row click is looked up for them, so
        // tapping them reaches no handler from this class.
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.personal_info_phone_tv, "field 'phoneTv'", TextView.class);
        target.instrumentsTv = Utils.findRequiredViewAsType(source, R.id.personal_info_instruments_tv, "field 'instrumentsTv'", TextView.class);
        target.idTv = Utils.findRequiredViewAsType(source, R.id.personal_info_id_tv, "field 'idTv'", TextView.class);
        target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.personal_info_birthday_tv, "field 'birthdayTv'", TextView.class);
        target.genderTv = Utils.findRequiredViewAsType(source, R.id.personal_info_gender_tv, "field 'genderTv'", TextView.class);
        target.cityTv = Utils.findRequiredViewAsType(source, R.id.personal_info_city_tv, "field 'cityTv'", TextView.class);
        target.studyTimeTv = Utils.findRequiredViewAsType(source, R.id.personal_info_study_time_tv, "field 'studyTimeTv'", TextView.class);
        target.objectiveTv = Utils.findRequiredViewAsType(source, R.id.personal_info_study_objective_tv, "field 'objectiveTv'", TextView.class);
        target.practiceTimeTv = Utils.findRequiredViewAsType(source, R.id.personal_info_practice_time_tv, "field 'practiceTimeTv'", TextView.class);
        // The field name graderTv is used as it stands in the activity.
        target.graderTv = Utils.findRequiredViewAsType(source, R.id.personal_info_grade_tv, "field 'graderTv'", TextView.class);
        // Looked up with no type check since only the click is needed; the quoted description
        // names the handler if the view is missing.
        view = Utils.findRequiredView(source, R.id.personal_info_head_rel, "method 'onClick'");
        personalInfoHeadRelView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a double tap on the head row calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_info_nickname_rel, "method 'onClick'");
        personalInfoNicknameRelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_info_sign_rel, "method 'onClick'");
        personalInfoSignRelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_info_birthday_rel, "method 'onClick'");
        personalInfoBirthdayRelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Gender has a click row, though phone and id above do not.
        view = Utils.findRequiredView(source, R.id.personal_info_gender_rel, "method 'onClick'");
        personalInfoGenderRelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_info_city_rel, "method 'onClick'");
        personalInfoCityRelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_info_instruments_rel, "method 'onClick'");
        personalInfoInstrumentsRelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_info_study_time_rel, "method 'onClick'");
        personalInfoStudyTimeRelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_info_study_objective_rel, "method 'onClick'");
        personalInfoStudyObjectiveRelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_info_practice_time_rel, "method 'onClick'");
        personalInfoPracticeTimeRelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The last row bound; all eleven rows share onClick, so a new row also needs a matching id
        // case in the activity.
        view = Utils.findRequiredView(source, R.id.personal_info_grade_rel, "method 'onClick'");
        personalInfoGradeRelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PersonalInformationActivity target = this.target;
        // Calling unbind twice throws here rather than touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding counts as unbound even if a later step throws.
        this.target = null;

        // After this the activity's view fields are null, so its code must not use them once
        // unbound.
        target.circleImageView = null;
        target.nicknameTv = null;
        target.signTv = null;
        target.phoneTv = null;
        target.instrumentsTv = null;
        target.idTv = null;
        target.birthdayTv = null;
        target.genderTv = null;
        target.cityTv = null;
        target.studyTimeTv = null;
        target.objectiveTv = null;
        target.practiceTimeTv = null;
        target.graderTv = null;

        // Listeners are removed before the references are dropped, so the views stop holding the
        // listener that points to the activity.
        personalInfoHeadRelView.setOnClickListener(null);
        personalInfoHeadRelView = null;
        personalInfoNicknameRelView.setOnClickListener(null);
        personalInfoNicknameRelView = null;
        personalInfoSignRelView.setOnClickListener(null);
        personalInfoSignRelView = null;
        personalInfoBirthdayRelView.setOnClickListener(null);
        personalInfoBirthdayRelView = null;
        personalInfoGenderRelView.setOnClickListener(null);
        personalInfoGenderRelView = null;
        personalInfoCityRelView.setOnClickListener(null);
        personalInfoCityRelView = null;
        personalInfoInstrumentsRelView.setOnClickListener(null);
        personalInfoInstrumentsRelView = null;
        personalInfoStudyTimeRelView.setOnClickListener(null);
        personalInfoStudyTimeRelView = null;
        personalInfoStudyObjectiveRelView.setOnClickListener(null);
        personalInfoStudyObjectiveRelView = null;
        personalInfoPracticeTimeRelView.setOnClickListener(null);
        personalInfoPracticeTimeRelView = null;
        personalInfoGradeRelView.setOnClickListener(null);
        personalInfoGradeRelView = null;

        // The base class unbinds last, after this class's own fields are cleared.
        super.unbind();
    }
}
