/*
 * Lets the user rate and review either a course or a teacher, depending on the "type" extra.
 * obtainData decides whether to show a course card, which it fills from the "details" entity for
 * "collect", and tracks the star rating. onClick checks the text and sends it through
 * CommentPresenter, choosing a course or teacher comment by the same extra. The presenter answers
 * through the CommentView callbacks, which close the loading dialog and then either finish the
 * screen or show the error.
 */
package com.syrovio.garden.android.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.BaseCourseEntity;
import com.syrovio.garden.android.presenter.CommentPresenter;
import com.syrovio.garden.android.presenter.iview.CommentView;
import com.syrovio.garden.android.util.GlideUtil;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.zhy.autolayout.AutoLinearLayout;

public class AddCommentActivity extends BaseActivity implements CommentView {

    @BindView(R.id.item_course_home_second_line)
    AutoLinearLayout courseLine;//课程的信息

    @BindView(R.id.item_course_home_second_icon)
    ImageView imageView;

    @BindView(R.id.item_course_home_second_title_tv)
    TextView titleTv;

    @BindView(R.id.item_course_home_second_content_tv)
    TextView contentTv;

    @BindView(R.id.item_course_home_second_num_tv)
    TextView courseNumTv;

    @BindView(R.id.item_course_home_second_type_tv)
    TextView typeTv;

    @BindView(R.id.item_course_home_second_stu_tv)
    TextView stuTv;

    @BindView(R.id.cb_comment_rating_bar)
    RatingBar ratingBar;

    @BindView(R.id.cb_x_num_tv)
    TextView numTv;

    @BindView(R.id.dialog_comment_et)
    EditText editText;//评论的内容

    /**
     * Sent as a string with the comment. It starts at 5 and is replaced whenever the rating bar
     * changes.
     */
    private int starNum = 5; //星标数

    private CommentPresenter commentPresenter;

    /**
     * Set only for the "collect" type; onClick uses its course id.
     */
    private BaseCourseEntity baseCourseEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_comment;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleView(R.string.add_comment);
        commentPresenter = new CommentPresenter(this);
    }

    @Override
    public void obtainData() {
        // "course" and "yk" hide the course card, while "collect" fills it from the serialized
        // "details" extra. Any other value leaves the card's visibility as the layout sets it.
        if (getIntent().getStringExtra("type").equals("course") || getIntent().getStringExtra("type").equals("yk")){
            courseLine.setVisibility(View.GONE);
        }else if (getIntent().getStringExtra("type").equals("collect")){
            courseLine.setVisibility(View.VISIBLE);
            baseCourseEntity = (BaseCourseEntity) getIntent().getSerializableExtra("details");
            if (baseCourseEntity != null){
                GlideUtil.displayImg(mContext,baseCourseEntity.getCourseImageUrl(),imageView,R.drawable.zwone);
                titleTv.setText(baseCourseEntity.getCourseName());
                contentTv.setText(baseCourseEntity.getCourseIntroduction());
                // Shows the class count followed by a fixed suffix.
                courseNumTv.setText(baseCourseEntity.getClasses() + "节课");
                stuTv.setText("待评论");

                String orgName = baseCourseEntity.getOrganizationName();
                String catalogueName;

                // An empty or missing catalogue name is shown as "--".
                if (!TextUtils.isEmpty(baseCourseEntity.getCatalogName())){
                    catalogueName = baseCourseEntity.getCatalogName();
                }else {
                    catalogueName = "--";
                }

                // When getJgkcxzhf() returns 1, the line shows the organization with a fixed label
                // and no catalogue. Otherwise the course type picks the label.
                if (baseCourseEntity.getJgkcxzhf() == 1){
                    typeTv.setText(orgName + " | 线下回放");
                }else {
                    // Types 1 to 5 each give a label followed by the catalogue name. For example,
                    // type 2 with no catalogue gives the org name, the second label and " | --".
                    // Any other type leaves typeTv as it was.
                    if(baseCourseEntity.getCourseType() == 1){
                        typeTv.setText(orgName + " | 单人课程" + " | " + catalogueName);
                    }else if (baseCourseEntity.getCourseType() == 2){
                        typeTv.setText(orgName + " | 多人课程" + " | " + catalogueName);
                    }else if (baseCourseEntity.getCourseType() == 3){
                        typeTv.setText(orgName + " | 直播课程" + " | " + catalogueName);
                    }else if (baseCourseEntity.getCourseType() == 4){
                        typeTv.setText(orgName + " | 视频课程" + " | " + catalogueName);
                    }else if (baseCourseEntity.getCourseType() == 5){
                        typeTv.setText(orgName + " | 精品课程" + " | " + catalogueName);
                    }
                }

            }
        }
        ratingBar.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) -> {
            // The float rating is truncated, so 3.5 stars becomes 3, and the count is shown in
            // numTv.
            starNum = (int) rating;
            numTv.setText(starNum + "颗星星");
        });

    }

    @OnClick({R.id.dialog_comment_bt})
    public void onClick(View view){
        if (view.getId() == R.id.dialog_comment_bt){
            // Only empty text is rejected; text made of whitespace passes.
            if(editText.getText().toString().isEmpty()){
                ToastUtil.show("请输入评论内容，在提交!");
            }else {
                // The loading dialog shown here is dismissed by whichever presenter callback
                // answers.
                showLoadingDialog();
                if (getIntent().getStringExtra("type").equals("course")) {
                    // "course" comments on the courseId extra and "yk" on the teacherId extra
                    // through addTeacherComment. "collect" comments on the entity's course id, and
                    // only when the entity and its id are present.
                    commentPresenter.addCourseComment(getIntent().getStringExtra("courseId"),"" + starNum,editText.getText().toString());
                }else if (getIntent().getStringExtra("type").equals("yk")){
                    commentPresenter.addTeacherComment(getIntent().getStringExtra("teacherId"),"" + starNum,editText.getText().toString());
                }else if (getIntent().getStringExtra("type").equals("collect")){
                    if (baseCourseEntity != null && baseCourseEntity.getCourseId() != null){
                        commentPresenter.addCourseComment(baseCourseEntity.getCourseId(),"" + starNum,editText.getText().toString());
                    }
                }
            }
        }
    }


    /**
     * Course comments and teacher comments have separate callbacks that behave the same way: close
     * the dialog, show a toast and finish.
     */
    @Override
    public void addCommentSuccess(String info) {
        dismissLoadingDialog();
        ToastUtil.show("评论成功!");
        finish();
    }

    /**
     * On failure the screen stays open with the text kept, so the user can try again.
     */
    @Override
    public void addCommentFail(int errcode, String errmsg) {
        dismissLoadingDialog();
        ToastUtil.show(errmsg);
    }

    @Override
    public void addTeacherCommentSuccess(String info) {
        dismissLoadingDialog();
        ToastUtil.show("评论成功!");
        finish();
    }

    @Override
    public void addTeacherCommentFail(int errcode, String errmsg) {
        dismissLoadingDialog();
        ToastUtil.show(errmsg);
    }
}
