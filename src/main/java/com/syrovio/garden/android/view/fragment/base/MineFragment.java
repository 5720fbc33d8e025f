/*
 * Renders the personal profile screen and routes its taps to other screens. LoginPresenter,
 * created in initView, is asked for two results: user role info and the profile summary. It is
 * asked on data load, on every onResume and on pull-to-refresh, and answers through the ILoginView
 * callbacks below. getUserRoleInfoSuccess fills the header and writes the user's fields into
 * PreferenceUtil, while mineInfoSuccess fills the course counters and the customer-service text.
 * Only the role-info callbacks dismiss the loading dialog and stop the refresh animation.
 * onViewClicked switches on the tapped view's id to open an activity, show a toast or show a copy
 * dialog.
 */
package com.syrovio.garden.android.view.fragment.base;

import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.MineInfoEntity;
import com.syrovio.garden.android.model.entity.UserInfoEntity;
import com.syrovio.garden.android.presenter.LoginPresenter;
import com.syrovio.garden.android.presenter.iview.ILoginView;
import com.syrovio.garden.android.util.GlideUtil;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.view.activity.CommentActivity;
import com.syrovio.garden.android.view.activity.InviteFriendActivity;
import com.syrovio.garden.android.view.activity.MemberCenterActivity;
import com.syrovio.garden.android.view.activity.MineCollectActivity;
import com.syrovio.garden.android.view.activity.MineCourseActivity;
import com.syrovio.garden.android.view.activity.MyAppointmentActivity;
import com.syrovio.garden.android.view.activity.NoticeListActivity;
import com.syrovio.garden.android.view.activity.OrganListsActivity;
import com.syrovio.garden.android.view.activity.PersonalInformationActivity;
import com.syrovio.garden.android.view.activity.PracticeToolsActivity;
import com.syrovio.garden.android.view.activity.SystemSetActivity;
import com.syrovio.garden.android.view.activity.WatchHistoryActivity;
import com.syrovio.garden.android.view.widget.BaseDialog;
import com.syrovio.garden.android.view.widget.CircleImageView;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFragment extends BaseFragment implements ILoginView {


    /**
     * The fields below are assigned by MineFragment_ViewBinding from this fragment's layout and
     * set back to null by its unbind, so they hold views only between those two points.
     */
    @BindView(R.id.mine_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mine_head_icon)
    CircleImageView mineHeadIcon;
    @BindView(R.id.mine_username_tv)
    TextView nameTv;
    @BindView(R.id.mine_phone_tv)
    TextView phoneTv;
    @BindView(R.id.mine_label_tv)
    TextView signTv;
    @BindView(R.id.mine_service_tv)
    TextView serviceTv;
    @BindView(R.id.mine_no_read_message_tv)
    TextView readMessageTv;
    @BindView(R.id.mine_near_look_num_tv)
    TextView lookNumTv;
    @BindView(R.id.mine_belong_jg_tv)
    TextView belongTv;
    @BindView(R.id.mine_course_num_tv)
    TextView courseNumTv;
    @BindView(R.id.mine_all_course_num_tv)
    TextView allNumTv;
    @BindView(R.id.mine_no_start_course_num_tv)
    TextView noStartNumTv;
    @BindView(R.id.mine_begin_course_num_tv)
    TextView beginNumTv;
    @BindView(R.id.mine_end_course_num_tv)
    TextView endNumTv;
    @BindView(R.id.mine_wait_comment_course_num_tv)
    TextView waitCommentNumTv;

    /**
     * Shared by several cases of onViewClicked; each case builds a new Intent before starting it,
     * so no extras carry over from an earlier tap.
     */
    private Intent intent;
    /**
     * Created in initView; obtainData, onResume and the refresh listener all call it, so initView
     * must have run before any of them.
     */
    private LoginPresenter mLoginPresenter;
    /**
     * Read from preferences in obtainData; in this class its only other use is the debug log in
     * getUserRoleInfoSuccess.
     */
    String loginType = "";

    @Override
    protected void initView() {
        mLoginPresenter = new LoginPresenter(this);
    }

    @Override
    protected void obtainData() {
        loginType = PreferenceUtil.getString(mContext, "KEY_LOGIN_TYPE", "");
        // The two requests are independent, and their results arrive through separate success and
        // fail callbacks. Every call site passes the same "2" argument.
        mLoginPresenter.getLoginRoleInfo("2");
        mLoginPresenter.mineInfo();
    }

    @Override
    public void mineInfoSuccess(MineInfoEntity userEntity) {
        // The copy dialog in onViewClicked later reads this text back from serviceTv, so the
        // dialog shows whatever the latest summary put here.
        serviceTv.setText(userEntity.getCustomerService());
        belongTv.setText(userEntity.getOrganizationName());
        // Wraps the remaining class hours in a label; for example, a value of 12 gives "剩余12课时".
        courseNumTv.setText("剩余" + userEntity.getMyClassHour() + "课时");
        // Prefixing "" turns each count into a String, so setText shows it as text; for example, 3
        // shows "3".
        allNumTv.setText("" + userEntity.getMyCourseAll());
        noStartNumTv.setText("" + userEntity.getMyCourseNotStart());
        beginNumTv.setText("" + userEntity.getMyCourseUnderWay());
        endNumTv.setText("" + userEntity.getMyCourseCompleted());
        waitCommentNumTv.setText("" + userEntity.getMyCourseComment());
        // For example, 4 unread notices show as "4条未读".
        readMessageTv.setText(userEntity.getMyNotice() + "条未读");
    }

    @Override
    public void mineInfoFail(int status, String desc) {
        // Only shows the message. The loading dialog and refresh indicator are left to the
        // role-info callbacks.
        ToastUtil.show(desc);
    }

    @Override
    protected void initEvent() {

        // Pull-to-refresh repeats the onResume loading. getUserRoleInfoSuccess or
        // getUserRoleInfoFail later calls finishRefresh to end the animation.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            showLoadingDialog();
            mLoginPresenter.getLoginRoleInfo("2");
            mLoginPresenter.mineInfo();
        });


    }

    @Override
    public void onResume() {
        // Reloads the header and counters whenever the fragment resumes, including after the user
        // comes back from an activity started in onViewClicked.
        super.onResume();
        showLoadingDialog();
        mLoginPresenter.getLoginRoleInfo("2");
        mLoginPresenter.mineInfo();
    }

    @OnClick({R.id.mine_system_set_rel, R.id.mine_personal_info_rel, R.id.mine_course_all_line,
            R.id.mine_course_not_started_line, R.id.mine_course_having_hard_line,
            R.id.mine_course_has_ended_line, R.id.mine_course_to_be_commented_line,
            R.id.mine_message_rel, R.id.mine_collect_rel, R.id.mine_portrait_rel, R.id.mine_look_history_rel,
            R.id.mine_mechanism_rel, R.id.mine_practice_tool_rel, R.id.mine_customer_service_rel,
            R.id.mine_invite_friends_rel, R.id.mine_course_num_rel, R.id.mine_vip_cardView, R.id.mine_appointment_rel})
    public void onViewClicked(View view) {
        // Matches the clicked view's id. Ids listed in @OnClick that have no case here, such as
        // mine_course_num_rel, fall to default and do nothing.
        switch (view.getId()) {

            case R.id.mine_system_set_rel://系统设置
                startActivity(new Intent(mContext, SystemSetActivity.class));
                break;
            case R.id.mine_personal_info_rel://个人信息
                startActivity(new Intent(mContext, PersonalInformationActivity.class));
                break;


            // The "type" extra tells MineCourseActivity which course row was tapped. Going by the
            // case labels, -1 means all courses, 0 not started, 1 in progress and 2 completed.
            case R.id.mine_course_all_line://全部课程

                intent = new Intent(mContext, MineCourseActivity.class);
                intent.putExtra("type", -1);
                startActivity(intent);
                break;
            case R.id.mine_course_not_started_line://未开始

                intent = new Intent(mContext, MineCourseActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.mine_course_having_hard_line://正在学习

                intent = new Intent(mContext, MineCourseActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.mine_course_has_ended_line://已完成

                intent = new Intent(mContext, MineCourseActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            // Courses waiting for a review open CommentActivity, with no extras, rather than
            // MineCourseActivity.
            case R.id.mine_course_to_be_commented_line://待评价

                intent = new Intent(mContext, CommentActivity.class);
                startActivity(intent);

                break;


            case R.id.mine_message_rel:// 消息通知
                intent = new Intent(mContext, NoticeListActivity.class);
                startActivity(intent);

                break;
            case R.id.mine_collect_rel://我的收藏
                startActivity(new Intent(mContext, MineCollectActivity.class));


                break;
            case R.id.mine_vip_cardView:
                //会员中心
                startActivity(new Intent(mContext, MemberCenterActivity.class));

                break;
            case R.id.mine_appointment_rel:
                //我的预约
                startActivity(new Intent(mContext, MyAppointmentActivity.class));
                break;
            // No screen opens for this row; a toast reports that the feature is not open yet.
            case R.id.mine_portrait_rel:
                ToastUtil.show("该功能暂未开放!");
                break;
            case R.id.mine_look_history_rel://观看历史
                startActivity(new Intent(mContext, WatchHistoryActivity.class));

                break;
            case R.id.mine_mechanism_rel://我的机构
                startActivity(new Intent(mContext, OrganListsActivity.class));
                break;
            case R.id.mine_practice_tool_rel://练琴工具

                startActivity(new Intent(mContext, PracticeToolsActivity.class));


                break;
            case R.id.mine_customer_service_rel://客服
                // Shows the customer-service text in a dialog. The negative button, labelled "复制",
                // copies that text to the system clipboard and confirms with a toast. The positive
                // button, labelled "取消", only closes the dialog.
                new BaseDialog.Builder(mContext)
                        .setTitle(R.string.mine_server)
                        .setMessage(serviceTv.getText().toString())
                        .setNegativeButton("复制",
                                (dialog, whichButton) -> {
                                        // The text is read again from serviceTv at tap time, so
                                        // the copy matches what the dialog shows.
                                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(
                                        Context.CLIPBOARD_SERVICE);
                                        cmb.setText(serviceTv.getText().toString());
                                        ToastUtils.showShort("复制成功");
                                        dialog.dismiss();
                                })
                        .setPositiveButton("取消",
                                (dialog, whichButton) -> dialog.dismiss())
                        .create().show();


                break;
            case R.id.mine_invite_friends_rel://邀请好友
                startActivity(new Intent(mContext, InviteFriendActivity.class));

                break;
            default:
                break;
        }
    }

    @Override
    public void getUserRoleInfoSuccess(UserInfoEntity userInfo) {
        // Ends both loading paths: the dialog shown by onResume or refresh, and the pull animation
        // if one is running.
        dismissLoadingDialog();
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        // When stored instrument values are present, the stored code and name replace the subject
        // on the received entity. saveUserInfo then writes the locally stored instrument back
        // instead of the server's. The code string goes through Integer.parseInt, so it must hold
        // a decimal integer.
        if (PreferenceUtil.getString(mContext, "KEY_CUR_INSTRUMENT_NAME", "") != null ||
                PreferenceUtil.getString(mContext, "KEY_CUR_INSTRUMENT_CODE", "") != null) {

            userInfo.setSubject(Integer.parseInt(PreferenceUtil.getString(mContext, "KEY_CUR_INSTRUMENT_CODE", "")));
            userInfo.setSubjectName(PreferenceUtil.getString(mContext, "KEY_CUR_INSTRUMENT_NAME", ""));
        }
        // Saves before the header is updated, so anything reading these preference keys afterwards
        // sees the new values.
        saveUserInfo(userInfo);
        LogUtil.d("wxl loginType" + loginType + "\n"
                + PreferenceUtil.getString(mContext, "KEY_AVATER", ""));
        // Loads the avatar URL into the round head icon and passes a mipmap resource along with
        // it.
        GlideUtil.displayImg(mContext, userInfo.getAvatarUrl(), mineHeadIcon, R.mipmap.teacher_test_pic);
        // TextUtils.isEmpty covers both null and "", so either one shows the "未设置昵称" placeholder.
        if (TextUtils.isEmpty(userInfo.getNickname())) {
            nameTv.setText("未设置昵称");
        } else {
            nameTv.setText(userInfo.getNickname());
        }
        phoneTv.setText(userInfo.getPhone());
        signTv.setText(userInfo.getAutograph());

    }

    /**
     * Writes each user field to its own preference key and overwrites earlier values; a null
     * entity writes nothing. Numeric codes are joined with "" so they are stored as strings:
     * subject 5 becomes "5", which is what getUserRoleInfoSuccess parses back from
     * KEY_CUR_INSTRUMENT_CODE.
     */
    private void saveUserInfo(UserInfoEntity loginEntity) {
        if (loginEntity != null) {
            PreferenceUtil.putString(mContext, "KEY_NICKNAME", loginEntity.getNickname());
            PreferenceUtil.putString(mContext, "KEY_AVATER", loginEntity.getAvatarUrl());
            PreferenceUtil.putInt(mContext, "KEY_GENDER", loginEntity.getGender());
            PreferenceUtil.putString(mContext, "KEY_NAME", loginEntity.getName());
            PreferenceUtil.putString(mContext, "KEY_PHONE", loginEntity.getPhone());
            PreferenceUtil.putString(mContext, "KEY_USER_UID", loginEntity.getId());
            PreferenceUtil.putString(mContext, "KEY_DESCRIPTION", loginEntity.getAutograph());
            PreferenceUtil.putString(mContext, "KEY_CUR_INSTRUMENT_NAME", loginEntity.getSubjectName());
            PreferenceUtil.putString(mContext, "KEY_CUR_INSTRUMENT_CODE", loginEntity.getSubject() + "");
            PreferenceUtil.putString(mContext, "KEY_CUR_AGE_GROUP_NAME", loginEntity.getAgeGroupName());
            PreferenceUtil.putString(mContext, "KEY_CUR_AGE_GROUP_CODE", loginEntity.getAgeGroup() + "");
            PreferenceUtil.putString(mContext, "KEY_CUR_LEVEL_NAME", loginEntity.getStudentLevelName());
            PreferenceUtil.putString(mContext, "KEY_CUR_LEVEL_CODE", loginEntity.getStudentLevel() + "");
            PreferenceUtil.putString(mContext, "KEY_BIRTHDAY", loginEntity.getBirthday());
            PreferenceUtil.putString(mContext, "KEY_CITY", loginEntity.getCity());
            PreferenceUtil.putString(mContext, "KEY_PIANO_TIME", loginEntity.getPianoTime());
            PreferenceUtil.putString(mContext, "KEY_PIANO_PURPOSE_NAME", loginEntity.getPianoPurposeName());

            PreferenceUtil.putString(mContext, "KEY_PRACTICE_TIME_Name", loginEntity.getMzlqjtName());
            PreferenceUtil.putString(mContext, "KEY_ORG_NAME", loginEntity.getOrgName());
            PreferenceUtil.putString(mContext, "KEY_ORG_ID", loginEntity.getOrgId());

        }
    }




    @Override
    public void getUserRoleInfoFail(int status, String desc) {
        // Same cleanup as the success path, then the server's description is shown as a toast. The
        // header keeps whatever it showed before.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        dismissLoadingDialog();
        ToastUtil.show(desc);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }
}
