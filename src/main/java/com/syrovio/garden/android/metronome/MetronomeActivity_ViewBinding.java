/*
 * Binds MetronomeActivity's view fields to views found by id under a root view, after the base
 * class has bound its own fields. unbind clears these fields and then lets the base class clear
 * its own. The one-argument constructor uses the window's decor view as the root.
 */
package com.syrovio.garden.android.metronome;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseActivity_ViewBinding;

public class MetronomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MetronomeActivity target;

  public MetronomeActivity_ViewBinding(MetronomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MetronomeActivity_ViewBinding(MetronomeActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different class, and
    // names the field in the message. A layout mismatch therefore fails at bind time instead of at
    // a later use.
    target.editLine = Utils.findRequiredViewAsType(source, R.id.edit_line, "field 'editLine'", LinearLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.point_view, "field 'linearLayout'", LinearLayout.class);
    target.rotate = Utils.findRequiredViewAsType(source, R.id.rotate, "field 'rotate'", RotateControlView.class);
    target.beatLeftIb = Utils.findRequiredViewAsType(source, R.id.beat_left_ib, "field 'beatLeftIb'", ImageButton.class);
    target.beatTempoTv = Utils.findRequiredViewAsType(source, R.id.beat_tempo_tv, "field 'beatTempoTv'", TextView.class);
    target.beatRightIb = Utils.findRequiredViewAsType(source, R.id.beat_right_ib, "field 'beatRightIb'", ImageButton.class);
    target.beatLessIb = Utils.findRequiredViewAsType(source, R.id.beat_less_ib, "field 'beatLessIb'", ImageButton.class);
    target.beatPlusIb = Utils.findRequiredViewAsType(source, R.id.beat_plus_ib, "field 'beatPlusIb'", ImageButton.class);
    target.beatStartIb = Utils.findRequiredViewAsType(source, R.id.beat_start_ib, "field 'beatStartIb'", ImageButton.class);
    target.beatSwitch = Utils.findRequiredViewAsType(source, R.id.beat_switch, "field 'beatSwitch'", TextView.class);
    target.beatBpmEt = Utils.findRequiredViewAsType(source, R.id.beat_bpm_et, "field 'beatBpmEt'", EditText.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.top_back_text, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MetronomeActivity target = this.target;
    // A binding can be cleared only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any repeated call hits the guard above.
    this.target = null;

    target.editLine = null;
    target.linearLayout = null;
    target.rotate = null;
    target.beatLeftIb = null;
    target.beatTempoTv = null;
    target.beatRightIb = null;
    target.beatLessIb = null;
    target.beatPlusIb = null;
    target.beatStartIb = null;
    target.beatSwitch = null;
    target.beatBpmEt = null;
    target.titleTv = null;

    // The base unbind runs last, after this class's own fields have been cleared.
    super.unbind();
  }
}
