/*
 * Wires a CourseVideoPlayActivity's fields to the views in its layout and routes clicks on four
 * icons to the activity's single onClick method. The constructor looks up each view by id, with
 * base-class bindings done first. It also keeps the clickable views so that unbind() can detach
 * their listeners. unbind() reverses all of this: it nulls the activity's view fields, removes the
 * listeners, and then lets the base class clear its own bindings. A second unbind() fails, because
 * the stored target is already null.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.txplayer.kit.SuperPlayerView;
import com.syrovio.garden.android.view.activity.base.BaseActivity_ViewBinding;
import com.syrovio.garden.android.view.widget.NoScrollListView;
import com.zhy.autolayout.AutoLinearLayout;

public class CourseVideoPlayActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Kept so unbind() can reach the activity's fields, and nulled there to mark the bindings as
     * cleared.
     */
    private CourseVideoPlayActivity target;

    /**
     * Only views that got a click listener are stored, because unbind() must call
     * setOnClickListener(null) on each of them.
     */
    private View startIconView;
    private View qpIconView;
    private View upIconView;
    private View nextIconView;

    /**
     * With no explicit root, the whole window's decor view is searched, so every bound id must
     * exist somewhere in the activity's window.
     */
    public CourseVideoPlayActivity_ViewBinding(CourseVideoPlayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CourseVideoPlayActivity_ViewBinding(final CourseVideoPlayActivity target, View source) {
        // The base binding runs first, so fields declared in the base activity are populated
        // before this class's own lookups.
        super(target, source);

        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is absent or the view has a
        // different type, so a layout change that drops or retypes any of these views fails here
        // at bind time.
        target.mSuperPlayerView = Utils.findRequiredViewAsType(source, R.id.play_course_video_playerView, "field 'mSuperPlayerView'", SuperPlayerView.class);
        View view;
        // The start icon is both a field and a click target, so it is looked up once and then
        // cast; the description string names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.play_course_video_start_icon, "field 'startIcon' and method 'onClick'");
        target.startIcon = Utils.castView(view, R.id.play_course_video_start_icon, "field 'startIcon'", ImageView.class);
        startIconView = view;
        // Each debounced listener forwards to the same target.onClick, so that method has to tell
        // the four icons apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.chapterNameTv = Utils.findRequiredViewAsType(source, R.id.course_video_play_name_tv, "field 'chapterNameTv'", TextView.class);
        target.courseNameTv = Utils.findRequiredViewAsType(source, R.id.course_video_play_title_tv, "field 'courseNameTv'", TextView.class);
        target.courseContentTv = Utils.findRequiredViewAsType(source, R.id.course_video_play_content_tv, "field 'courseContentTv'", TextView.class);
        target.courseNumTv = Utils.findRequiredViewAsType(source, R.id.course_video_play_num_tv, "field 'courseNumTv'", TextView.class);
        target.courseTypeTv = Utils.findRequiredViewAsType(source, R.id.course_video_play_type_tv, "field 'courseTypeTv'", TextView.class);
        target.courseDownNumTv = Utils.findRequiredViewAsType(source, R.id.course_video_play_down_tv, "field 'courseDownNumTv'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.course_video_content_scroll, "field 'scrollView'", ScrollView.class);
        target.jdTv = Utils.findRequiredViewAsType(source, R.id.course_video_play_jd_tv, "field 'jdTv'", TextView.class);
        target.chapterPlanTv = Utils.findRequiredViewAsType(source, R.id.course_video_chapter_Plan_tv, "field 'chapterPlanTv'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.chapter_task_listview, "field 'listView'", NoScrollListView.class);
        target.wareFileRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_ware_file_recyclerView, "field 'wareFileRecyclerView'", RecyclerView.class);
        target.wareFileRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.course_ware_file1_recyclerView, "field 'wareFileRecyclerView1'", RecyclerView.class);
        target.fileTv = Utils.findRequiredViewAsType(source, R.id.course_ware_file_tv, "field 'fileTv'", TextView.class);
        target.file1Tv = Utils.findRequiredViewAsType(source, R.id.course_ware_file1_tv, "field 'file1Tv'", TextView.class);
        target.fileNoDataTv = Utils.findRequiredViewAsType(source, R.id.ware_file_no_data_tv, "field 'fileNoDataTv'", TextView.class);
        target.fileNoData1Tv = Utils.findRequiredViewAsType(source, R.id.ware_file_no_data1_tv, "field 'fileNoData1Tv'", TextView.class);
        target.wareLine = Utils.findRequiredViewAsType(source, R.id.course_play_ware_info_line, "field 'wareLine'", AutoLinearLayout.class);
        target.teachingListView = Utils.findRequiredViewAsType(source, R.id.course_teaching_file_listView, "field 'teachingListView'", NoScrollListView.class);
        target.noTeachingDataTv = Utils.findRequiredViewAsType(source, R.id.teaching_file_no_data_tv, "field 'noTeachingDataTv'", TextView.class);
        target.teachingLine = Utils.findRequiredViewAsType(source, R.id.course_play_teaching_line, "field 'teachingLine'", AutoLinearLayout.class);
        target.musicListView = Utils.findRequiredViewAsType(source, R.id.course_music_file_listView, "field 'musicListView'", NoScrollListView.class);
        target.noMusicDataTv = Utils.findRequiredViewAsType(source, R.id.music_file_no_data_tv, "field 'noMusicDataTv'", TextView.class);
        target.musicLine = Utils.findRequiredViewAsType(source, R.id.course_play_music_line, "field 'musicLine'", AutoLinearLayout.class);
        target.practiseListView = Utils.findRequiredViewAsType(source, R.id.course_practise_file_listView, "field 'practiseListView'", NoScrollListView.class);
        target.noPractiseDataTv = Utils.findRequiredViewAsType(source, R.id.practise_file_no_data_tv, "field 'noPractiseDataTv'", TextView.class);
        target.practiseLine = Utils.findRequiredViewAsType(source, R.id.course_play_practise_line, "field 'practiseLine'", AutoLinearLayout.class);
        // The qp, up and next icons have no field on the activity; only the local view reference
        // is kept for later unbinding.
        view = Utils.findRequiredView(source, R.id.course_play_qp_icon, "method 'onClick'");
        qpIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.course_video_play_up_icon, "method 'onClick'");
        upIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.course_video_play_next_icon, "method 'onClick'");
        nextIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CourseVideoPlayActivity target = this.target;
        // Guards against a double unbind: the first call nulls this.target, so a second call lands
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the work below, so even a partial unbind is seen as done by
        // any later call.
        this.target = null;

        target.mSuperPlayerView = null;
        target.startIcon = null;
        target.chapterNameTv = null;
        target.courseNameTv = null;
        target.courseContentTv = null;
        target.courseNumTv = null;
        target.courseTypeTv = null;
        target.courseDownNumTv = null;
        target.scrollView = null;
        target.jdTv = null;
        target.chapterPlanTv = null;
        target.listView = null;
        target.wareFileRecyclerView = null;
        target.wareFileRecyclerView1 = null;
        target.fileTv = null;
        target.file1Tv = null;
        target.fileNoDataTv = null;
        target.fileNoData1Tv = null;
        target.wareLine = null;
        target.teachingListView = null;
        target.noTeachingDataTv = null;
        target.teachingLine = null;
        target.musicListView = null;
        target.noMusicDataTv = null;
        target.musicLine = null;
        target.practiseListView = null;
        target.noPractiseDataTv = null;
        target.practiseLine = null;

        // Removing the listeners drops the anonymous classes that capture the activity, so the
        // views no longer hold a reference to it.
        startIconView.setOnClickListener(null);
        startIconView = null;
        qpIconView.setOnClickListener(null);
        qpIconView = null;
        upIconView.setOnClickListener(null);
        upIconView = null;
        nextIconView.setOnClickListener(null);
        nextIconView = null;

        // The base class clears its bindings last, the reverse of the constructor's order.
        super.unbind();
    }
}
