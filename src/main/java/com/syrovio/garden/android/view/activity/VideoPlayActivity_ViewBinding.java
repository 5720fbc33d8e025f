/*
 * Binds the video-play screen's views to fields of VideoPlayActivity and releases them again. The
 * two-argument constructor finds each view by id under a root view, casts it to the field's type,
 * and routes clicks on the start icon to the activity's onClick. unbind reverses this: it clears
 * every field and the click listener, then hands over to the superclass. unbind can succeed only
 * once per binding.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.txplayer.kit.SuperPlayerView;
import com.syrovio.garden.android.view.activity.base.BaseActivity_ViewBinding;
import com.zhy.autolayout.AutoLinearLayout;

public class VideoPlayActivity_ViewBinding extends BaseActivity_ViewBinding {
    private VideoPlayActivity target;

    private View view2131296939;

    public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
        // The window's decor view is used as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public VideoPlayActivity_ViewBinding(final VideoPlayActivity finder, View object) {
        super(finder, object);
        this.target = finder;
        finder.mSuperPlayerView = Utils.findRequiredViewAsType(object, R.id.play_video_playerView, "field 'mSuperPlayerView'", SuperPlayerView.class);
        // The start icon is both stored in a field and given a click handler, so the raw view is
        // kept separately to remove that handler in unbind.
        View view = Utils.findRequiredView(object, R.id.play_video_start_icon, "field 'startIcon' and method 'onClick'");
        finder.startIcon = Utils.castView(view, R.id.play_video_start_icon, "field 'startIcon'", ImageView.class);
        view2131296939 = view;
        // The debouncing listener ignores clicks that come right after one it has already handled,
        // so a double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                finder.onClick(p0);
            }
        });
        finder.menuLine = Utils.findRequiredViewAsType(object, R.id.play_menu_line, "field 'menuLine'", AutoLinearLayout.class);
        finder.contentLine = Utils.findRequiredViewAsType(object, R.id.video_play_content_line, "field 'contentLine'", AutoLinearLayout.class);
        finder.nameTv = Utils.findRequiredViewAsType(object, R.id.video_play_name_tv, "field 'nameTv'", TextView.class);
        finder.titleTv = Utils.findRequiredViewAsType(object, R.id.video_play_title_tv, "field 'titleTv'", TextView.class);
        finder.labelTv = Utils.findRequiredViewAsType(object, R.id.video_play_label_tv, "field 'labelTv'", TextView.class);
        finder.formatTv = Utils.findRequiredViewAsType(object, R.id.video_play_format_tv, "field 'formatTv'", TextView.class);
        finder.authorTv = Utils.findRequiredViewAsType(object, R.id.video_play_author_tv, "field 'authorTv'", TextView.class);
        finder.musicTypeTv = Utils.findRequiredViewAsType(object, R.id.video_play_music_type_tv, "field 'musicTypeTv'", TextView.class);
        finder.gxqNumTv = Utils.findRequiredViewAsType(object, R.id.video_play_study_tv, "field 'gxqNumTv'", TextView.class);
    }

    @Override
    public void unbind() {
        VideoPlayActivity target = this.target;
        // The first unbind nulls target, so a second call throws here instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target =null;
        target.mSuperPlayerView =null;
        target.startIcon =null;
        target.menuLine =null;
        target.contentLine =null;
        target.nameTv =null;
        target.titleTv =null;
        target.labelTv =null;
        target.formatTv =null;
        target.authorTv =null;
        target.musicTypeTv =null;
        target.gxqNumTv =null;
        // Removing the listener drops the anonymous class, which holds a reference to the activity
        // through finder.
        view2131296939.setOnClickListener(null);
        view2131296939 =null;
        super.unbind();
    }
}
