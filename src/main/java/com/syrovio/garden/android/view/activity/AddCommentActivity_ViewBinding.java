/*
 * Connects AddCommentActivity to its layout. The constructor finds each required view, stores it
 * in the activity's fields, and routes clicks on the submit button to the activity's onClick
 * through a debouncing listener. unbind clears those fields and the listener, and throws if it is
 * called a second time.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseActivity_ViewBinding;
import com.zhy.autolayout.AutoLinearLayout;

public class AddCommentActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AddCommentActivity target;

    /**
     * Kept so unbind can remove its click listener.
     */
    private View view2131296801;

    @UiThread
    public AddCommentActivity_ViewBinding(AddCommentActivity target) {
        // Binds against the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddCommentActivity_ViewBinding(final AddCommentActivity target, View source) {
        super(target, source);

        this.target = target;

        // A view that is missing from the layout or has another type fails here, with the field
        // name in the message.
        target.courseLine = Utils.findRequiredViewAsType(source, R.id.item_course_home_second_line, "field 'courseLine'", AutoLinearLayout.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.item_course_home_second_icon, "field 'imageView'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_course_home_second_title_tv, "field 'titleTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.item_course_home_second_content_tv, "field 'contentTv'", TextView.class);
        target.courseNumTv = Utils.findRequiredViewAsType(source, R.id.item_course_home_second_num_tv, "field 'courseNumTv'", TextView.class);
        target.typeTv = Utils.findRequiredViewAsType(source, R.id.item_course_home_second_type_tv, "field 'typeTv'", TextView.class);
        target.stuTv = Utils.findRequiredViewAsType(source, R.id.item_course_home_second_stu_tv, "field 'stuTv'", TextView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.cb_comment_rating_bar, "field 'ratingBar'", RatingBar.class);
        target.numTv = Utils.findRequiredViewAsType(source, R.id.cb_x_num_tv, "field 'numTv'", TextView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.dialog_comment_et, "field 'editText'", EditText.class);

        view2131296801 = Utils.findRequiredView(source, R.id.dialog_comment_bt, "method 'onClick'");
        // Rapid repeat taps are dropped before they reach onClick.
        view2131296801.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        AddCommentActivity target = this.target;
        // target doubles as the bound flag; null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.courseLine = null;
        target.imageView = null;
        target.titleTv = null;
        target.contentTv = null;
        target.courseNumTv = null;
        target.typeTv = null;
        target.stuTv = null;
        target.ratingBar = null;
        target.numTv = null;
        target.editText = null;

        // Removing the listener drops the view's reference to the activity.
        view2131296801.setOnClickListener(null);
        view2131296801 = null;

        // The base class unbinds after this class's fields are cleared.
        super.unbind();
    }
}
