/*
 * Binds the views and clicks of PerfectPersonalInfoActivity. The constructor looks up each
 * required view under source, stores it in the activity's field, and routes taps on ten rows and
 * buttons to the activity's single onClick(View), which has to tell them apart by view id. Each
 * clickable view is also kept in a field here so unbind can detach its listener. unbind then
 * clears the activity's fields and finally lets BaseActivity_ViewBinding undo its own bindings; a
 * binding can be unbound only once.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseActivity_ViewBinding;
import com.syrovio.garden.android.view.widget.CircleImageView;

public class PerfectPersonalInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null from the constructor until unbind; a null here is how a second unbind is detected.
     */
    private PerfectPersonalInfoActivity target;

    /**
     * These clickable views are kept only so unbind can remove their listeners; the activity holds
     * no field for them.
     */
    private View perfectInfoSkipBtnView;

    private View perfectInfoStudyObjectiveRelView;

    private View perfectInfoStudyTimeRelView;

    private View perfectInfoCityRelView;

    private View perfectInfoInstrumentsRelView;

    private View perfectInfoBirthdayRelView;

    private View perfectInfoNextBtnView;

    private View perfectInfoGradeRelView;

    private View perfectInfoPracticeTimeRelView;

    private View perfectInfoHeadRelView;

    public PerfectPersonalInfoActivity_ViewBinding(PerfectPersonalInfoActivity target) {
        // Binding against the decor view lets any view in the activity's window be found.
        this(target, target.getWindow().getDecorView());
    }

    public PerfectPersonalInfoActivity_ViewBinding(final PerfectPersonalInfoActivity target, View source) {
        // The base binding runs first, so its views are bound before this class's.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given class; the quoted text names the field in that error.
        target.manRadio = Utils.findRequiredViewAsType(source, R.id.perfect_man_radio, "field 'manRadio'", RadioButton.class);
        target.womanRadio = Utils.findRequiredViewAsType(source, R.id.perfect_woman_radio, "field 'womanRadio'", RadioButton.class);
        target.objectiveTv = Utils.findRequiredViewAsType(source, R.id.perfect_info_study_objective_tv, "field 'objectiveTv'", TextView.class);
        target.studyTimeTv = Utils.findRequiredViewAsType(source, R.id.perfect_info_study_time_tv, "field 'studyTimeTv'", TextView.class);
        target.cityTv = Utils.findRequiredViewAsType(source, R.id.perfect_info_city_tv, "field 'cityTv'", TextView.class);
        target.instrumentsTv = Utils.findRequiredViewAsType(source, R.id.perfect_info_instruments_tv, "field 'instrumentsTv'", TextView.class);
        target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.perfect_info_birthday_tv, "field 'birthdayTv'", TextView.class);
        // The field name graderTv is used exactly as it stands in the activity.
        target.graderTv = Utils.findRequiredViewAsType(source, R.id.perfect_info_grade_tv, "field 'graderTv'", TextView.class);
        target.nicknameEdit = Utils.findRequiredViewAsType(source, R.id.perfect_nickname_edit, "field 'nicknameEdit'", EditText.class);
        target.signEdit = Utils.findRequiredViewAsType(source, R.id.perfect_sign_edit, "field 'signEdit'", EditText.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.perfect_radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.practiceTimeTv = Utils.findRequiredViewAsType(source, R.id.perfect_info_practice_time_tv, "field 'practiceTimeTv'", TextView.class);
        // The head icon must be a CircleImageView; a plain ImageView under this id would fail the
        // type check.
        target.circleImageView = Utils.findRequiredViewAsType(source, R.id.perfect_info_head_icon, "field 'circleImageView'", CircleImageView.class);
        // Found without a type check because only its click is needed; "method 'onClick'" names
        // the binding in the error if the view is missing.
        view = Utils.findRequiredView(source, R.id.perfect_info_skip_btn, "method 'onClick'");
        perfectInfoSkipBtnView = view;
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a quick double tap on skip runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.perfect_info_study_objective_rel, "method 'onClick'");
        perfectInfoStudyObjectiveRelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.perfect_info_study_time_rel, "method 'onClick'");
        perfectInfoStudyTimeRelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.perfect_info_city_rel, "method 'onClick'");
        perfectInfoCityRelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.perfect_info_instruments_rel, "method 'onClick'");
        perfectInfoInstrumentsRelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.perfect_info_birthday_rel, "method 'onClick'");
        perfectInfoBirthdayRelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The next button goes through the same onClick as the rows; the activity decides by view
        // id what each tap does.
        view = Utils.findRequiredView(source, R.id.perfect_info_next_btn, "method 'onClick'");
        perfectInfoNextBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.perfect_info_grade_rel, "method 'onClick'");
        perfectInfoGradeRelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.perfect_info_practice_time_rel, "method 'onClick'");
        perfectInfoPracticeTimeRelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The head row, not the icon bound above, carries the click, so a tap anywhere on the row
        // reaches onClick.
        view = Utils.findRequiredView(source, R.id.perfect_info_head_rel, "method 'onClick'");
        perfectInfoHeadRelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PerfectPersonalInfoActivity target = this.target;
        // A second unbind fails here instead of working on fields already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so the binding counts as unbound even if a later
        // step throws.
        this.target = null;

        // The activity's view fields become null, so activity code that runs after unbind must not
        // use them.
        target.manRadio = null;
        target.womanRadio = null;
        target.objectiveTv = null;
        target.studyTimeTv = null;
        target.cityTv = null;
        target.instrumentsTv = null;
        target.birthdayTv = null;
        target.graderTv = null;
        target.nicknameEdit = null;
        target.signEdit = null;
        target.radioGroup = null;
        target.practiceTimeTv = null;
        target.circleImageView = null;

        // Each listener is removed before the reference is dropped, so the view no longer holds
        // the listener that points back to the activity.
        perfectInfoSkipBtnView.setOnClickListener(null);
        perfectInfoSkipBtnView = null;
        perfectInfoStudyObjectiveRelView.setOnClickListener(null);
        perfectInfoStudyObjectiveRelView = null;
        perfectInfoStudyTimeRelView.setOnClickListener(null);
        perfectInfoStudyTimeRelView = null;
        perfectInfoCityRelView.setOnClickListener(null);
        perfectInfoCityRelView = null;
        perfectInfoInstrumentsRelView.setOnClickListener(null);
        perfectInfoInstrumentsRelView = null;
        perfectInfoBirthdayRelView.setOnClickListener(null);
        perfectInfoBirthdayRelView = null;
        perfectInfoNextBtnView.setOnClickListener(null);
        perfectInfoNextBtnView = null;
        perfectInfoGradeRelView.setOnClickListener(null);
        perfectInfoGradeRelView = null;
        perfectInfoPracticeTimeRelView.setOnClickListener(null);
        perfectInfoPracticeTimeRelView = null;
        perfectInfoHeadRelView.setOnClickListener(null);
        perfectInfoHeadRelView = null;

        // The base class unbinds last, after this class has cleared everything of its own.
        super.unbind();
    }
}
