/*
 * Connects the four row views of a MineTaskListAdapter.ViewHolder and later disconnects them.
 * ButterKnife.bind, called from the holder's constructor, finds this class by the holder's binary
 * name plus the _ViewBinding suffix and runs its constructor; unbind undoes that.
 */
package com.syrovio.garden.android.view.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.widget.NoScrollListView;

public class MineTaskListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MineTaskListAdapter.ViewHolder target;

  public MineTaskListAdapter$ViewHolder_ViewBinding(MineTaskListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given type. A missing id or
    // a wrong type throws, and the quoted field text is the name the error message gives.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_mine_task_name_tv, "field 'nameTv'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.item_commit_task_btn, "field 'button'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.item_commit_task_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.item_commit_task_know_point_listView, "field 'listView'", NoScrollListView.class);
  }

  @Override
  public void unbind() {
    MineTaskListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call fails the null check above
    // and throws.
    this.target = null;

    target.nameTv = null;
    target.button = null;
    target.recyclerView = null;
    target.listView = null;
  }
}
