/*
 * Binds the course details layout to MeetingCourseDetailsActivity by looking up each view by id,
 * storing it in the activity's fields and sending clicks on nine of them to the activity's single
 * onClick method. The first constructor searches the whole window; the second does the lookups
 * against any given root, after the base class has done its own binding. Each view that gets a
 * click listener is also kept in a field of this class, so unbind can detach the listener later.
 * unbind clears the activity's fields, removes the listeners and then hands over to the base
 * class, and it throws if called a second time.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseActivity_ViewBinding;
import com.syrovio.garden.android.view.widget.CommentExpandableListView;
import com.syrovio.garden.android.view.widget.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class MeetingCourseDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held until unbind; a null value marks the bindings as already cleared, which unbind checks
     * before doing anything.
     */
    private MeetingCourseDetailsActivity target;

    /**
     * Views with click listeners are kept here only so that unbind can remove those listeners. For
     * the six views that have a listener but no activity field, these fields are the only
     * references kept.
     */
    private View collectTvView;
    private View joinBtnView;
    private View commentBtnView;
    private View introduceTitleLineView;
    private View classCardTitleLineView;
    private View commentMoreTvView;
    private View shareWechatLineView;
    private View shareWechatFriendLineView;
    private View shareQqLineView;

    public MeetingCourseDetailsActivity_ViewBinding(MeetingCourseDetailsActivity target) {
        // Uses the window's decor view as the root, so every lookup searches the whole activity
        // hierarchy. The content view must already be set, or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    public MeetingCourseDetailsActivity_ViewBinding(final MeetingCourseDetailsActivity target, View source) {
        // The base binding runs first, so its fields are set before any of this class's lookups
        // can fail.
        super(target, source);

        this.target = target;

        // Reused as scratch for each view that needs both a field and a listener.
        View view;
        // Butter Knife's findRequiredViewAsType throws IllegalStateException if the id is absent
        // or the view has another type. The quoted string names the field in that message.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.course_details_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.course_details_icon, "field 'imageView'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.course_details_title_name, "field 'titleTv'", TextView.class);
        target.titlesTv = Utils.findRequiredViewAsType(source, R.id.course_details_title_tv, "field 'titlesTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.course_details_contnet_tv, "field 'contentTv'", TextView.class);
        target.numTv = Utils.findRequiredViewAsType(source, R.id.course_details_class_hour_tv, "field 'numTv'", TextView.class);
        // The description names both the field and the method, so an error on a missing view
        // reports both bindings that depend on it.
        view = Utils.findRequiredView(source, R.id.course_details_collect_stu_tv, "field 'collectTv' and method 'onClick'");
        // The type check is a separate step because the same view is also needed as a plain View
        // for the listener below.
        target.collectTv = Utils.castView(view, R.id.course_details_collect_stu_tv, "field 'collectTv'", TextView.class);
        collectTvView = view;
        // Butter Knife's DebouncingOnClickListener ignores clicks that arrive while an earlier one
        // is still being handled. All nine listeners call the same target.onClick, so the activity
        // has to tell them apart by view id.
        collectTvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Uses the final constructor parameter, not this.target, so the click still
                // reaches the activity even after unbind has cleared the field.
                target.onClick(view);
            }
        });
        target.typeTv = Utils.findRequiredViewAsType(source, R.id.course_details_belonging_tv, "field 'typeTv'", TextView.class);
        target.interestedTv = Utils.findRequiredViewAsType(source, R.id.course_details_study_tv, "field 'interestedTv'", TextView.class);
        target.courseStuTv = Utils.findRequiredViewAsType(source, R.id.course_details_stu_tv, "field 'courseStuTv'", TextView.class);
        target.courseStartTimeTv = Utils.findRequiredViewAsType(source, R.id.course_details_start_time_tv, "field 'courseStartTimeTv'", TextView.class);
        target.courseEndTimeTv = Utils.findRequiredViewAsType(source, R.id.course_details_end_time_tv, "field 'courseEndTimeTv'", TextView.class);
        target.classNumTv = Utils.findRequiredViewAsType(source, R.id.course_details_class_nums_tv, "field 'classNumTv'", TextView.class);
        target.addressIcon = Utils.findRequiredViewAsType(source, R.id.course_details_address_icon, "field 'addressIcon'", ImageView.class);
        target.addressNameTv = Utils.findRequiredViewAsType(source, R.id.course_details_address_name_tv, "field 'addressNameTv'", TextView.class);
        target.addressContentTv = Utils.findRequiredViewAsType(source, R.id.course_details_address_details_tv, "field 'addressContentTv'", TextView.class);
        target.addressPhoneTv = Utils.findRequiredViewAsType(source, R.id.course_details_address_phone_tv, "field 'addressPhoneTv'", TextView.class);
        // These two are bound as plain View with no type check, so any view type under these ids
        // is accepted.
        target.introduceView = Utils.findRequiredView(source, R.id.course_details_introduce_view, "field 'introduceView'");
        target.classCardView = Utils.findRequiredView(source, R.id.course_details_class_card_view, "field 'classCardView'");
        target.introduceLine = Utils.findRequiredViewAsType(source, R.id.course_details_introduce_line, "field 'introduceLine'", AutoLinearLayout.class);
        target.classCardLine = Utils.findRequiredViewAsType(source, R.id.course_details_class_card_line, "field 'classCardLine'", AutoLinearLayout.class);
        target.switchLine = Utils.findRequiredViewAsType(source, R.id.course_details_switch_line, "field 'switchLine'", AutoLinearLayout.class);
        target.introduceTv = Utils.findRequiredViewAsType(source, R.id.course_details_introduce_tv, "field 'introduceTv'", TextView.class);
        target.classCardTv = Utils.findRequiredViewAsType(source, R.id.course_details_class_card_tv, "field 'classCardTv'", TextView.class);
        target.kcIntroductionTv = Utils.findRequiredViewAsType(source, R.id.course_details_introduction_tv, "field 'kcIntroductionTv'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.course_details_class_card_listView, "field 'listView'", NoScrollListView.class);
        view = Utils.findRequiredView(source, R.id.course_details_join_zb_btn, "field 'joinBtn' and method 'onClick'");
        target.joinBtn = Utils.castView(view, R.id.course_details_join_zb_btn, "field 'joinBtn'", Button.class);
        joinBtnView = view;
        joinBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.teacherListView = Utils.findRequiredViewAsType(source, R.id.course_details_teacher_listview, "field 'teacherListView'", NoScrollListView.class);
        view = Utils.findRequiredView(source, R.id.want_comment_btn, "field 'commentBtn' and method 'onClick'");
        target.commentBtn = Utils.castView(view, R.id.want_comment_btn, "field 'commentBtn'", Button.class);
        commentBtnView = view;
        commentBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The ids with the video_details prefix must still exist in this layout; each of these
        // lookups is required.
        target.pftV = Utils.findRequiredViewAsType(source, R.id.video_details_pf_tv, "field 'pftV'", TextView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.video_details_rating_bar, "field 'ratingBar'", RatingBar.class);
        target.expandableListView = Utils.findRequiredViewAsType(source, R.id.video_details_comment_listview, "field 'expandableListView'", CommentExpandableListView.class);
        // This view is bound only for its click listener and gets no activity field, so the local
        // field below is the only reference kept to it.
        view = Utils.findRequiredView(source, R.id.course_details_introduce_title_line, "method 'onClick'");
        introduceTitleLineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.course_details_class_card_title_line, "method 'onClick'");
        classCardTitleLineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.video_details_comment_more_tv, "method 'onClick'");
        commentMoreTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_wechat_line, "method 'onClick'");
        shareWechatLineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_wechat_friend_line, "method 'onClick'");
        shareWechatFriendLineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_qq_line, "method 'onClick'");
        shareQqLineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets the field be cleared before the activity's fields are reset.
        MeetingCourseDetailsActivity target = this.target;
        // A second unbind finds null here and throws, rather than clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared right away so that any repeated call hits the guard above.
        this.target = null;

        // Drops the activity's references to the bound views, so using any of these fields after
        // unbind will hit null.
        target.refreshLayout = null;
        target.imageView = null;
        target.titleTv = null;
        target.titlesTv = null;
        target.contentTv = null;
        target.numTv = null;
        target.collectTv = null;
        target.typeTv = null;
        target.interestedTv = null;
        target.courseStuTv = null;
        target.courseStartTimeTv = null;
        target.courseEndTimeTv = null;
        target.classNumTv = null;
        target.addressIcon = null;
        target.addressNameTv = null;
        target.addressContentTv = null;
        target.addressPhoneTv = null;
        target.introduceView = null;
        target.classCardView = null;
        target.introduceLine = null;
        target.classCardLine = null;
        target.switchLine = null;
        target.introduceTv = null;
        target.classCardTv = null;
        target.kcIntroductionTv = null;
        target.listView = null;
        target.joinBtn = null;
        target.teacherListView = null;
        target.commentBtn = null;
        target.pftV = null;
        target.ratingBar = null;
        target.expandableListView = null;

        // Removing each listener breaks the path from the view to the activity through the
        // anonymous listener. The fields are then nulled so unbind cannot run this step twice.
        collectTvView.setOnClickListener(null);
        collectTvView = null;
        joinBtnView.setOnClickListener(null);
        joinBtnView = null;
        commentBtnView.setOnClickListener(null);
        commentBtnView = null;
        introduceTitleLineView.setOnClickListener(null);
        introduceTitleLineView = null;
        classCardTitleLineView.setOnClickListener(null);
        classCardTitleLineView = null;
        commentMoreTvView.setOnClickListener(null);
        commentMoreTvView = null;
        shareWechatLineView.setOnClickListener(null);
        shareWechatLineView = null;
        shareWechatFriendLineView.setOnClickListener(null);
        shareWechatFriendLineView = null;
        shareQqLineView.setOnClickListener(null);
        shareQqLineView = null;

        // Base unbind runs last, so the base class releases its own bindings only after this class
        // has released its own.
        super.unbind();
    }
}
