/*
 * Connects the seven view fields of a chapter row's ViewHolder to views in the row layout, and
 * later releases them. ButterKnife.bind finds this class by its name when the holder is built. The
 * constructor resolves each id in the source view and assigns it to the matching field. It fails
 * with an exception naming the field when a view is absent or of another type. unbind may run only
 * once per binding, because it clears target before nulling the fields.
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

public class ChapterListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind, which is how a second unbind is detected.
   */
  private ChapterListAdapter.ViewHolder target;

  public ChapterListAdapter$ViewHolder_ViewBinding(ChapterListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mineTaskListView = Utils.findRequiredViewAsType(source, R.id.mine_task_listview, "field 'mineTaskListView'", NoScrollListView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.commit_mine_task_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noDataTeacherCommentTv = Utils.findRequiredViewAsType(source, R.id.teacher_comment_no_data_tv, "field 'noDataTeacherCommentTv'", TextView.class);
    target.teacherListView = Utils.findRequiredViewAsType(source, R.id.teacher_comment_listView, "field 'teacherListView'", NoScrollListView.class);
    target.commentContentTv = Utils.findRequiredViewAsType(source, R.id.item_chapter_task_comment_content_tv, "field 'commentContentTv'", TextView.class);
    target.taskPostTv = Utils.findRequiredViewAsType(source, R.id.mine_task_pos_tv, "field 'taskPostTv'", TextView.class);
    target.otherStudentTaskBtn = Utils.findRequiredViewAsType(source, R.id.item_other_student_task_btn, "field 'otherStudentTaskBtn'", Button.class);
  }

  @Override
  public void unbind() {
    ChapterListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind fails at the check above instead of passing
    // silently.
    this.target = null;

    target.mineTaskListView = null;
    target.recyclerView = null;
    target.noDataTeacherCommentTv = null;
    target.teacherListView = null;
    target.commentContentTv = null;
    target.taskPostTv = null;
    target.otherStudentTaskBtn = null;
  }
}
