/*
 * Shows one teacher's profile. onResume asks AppointmentPresenter for details by the "id" intent
 * extra, and getTeacherDetailsSuccess fills the header, labels, qualifications, attachment strip,
 * comment list and intro video or image. The loaded entity is kept in a field that the share and
 * click handlers read later, so before the first load they fall back to their defaults.
 * Long-pressing one's own comment deletes it through the presenter, and a successful delete
 * triggers a fresh details request. An intro MP4 plays up to its first frame and pauses, then the
 * start icon plays it again. onDestroy stops and drops the player.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.ChapterDetailsEntity;
import com.syrovio.garden.android.model.entity.TeacherDetailsEntity;
import com.syrovio.garden.android.presenter.AppointmentPresenter;
import com.syrovio.garden.android.presenter.iview.IAppointmentView;
import com.syrovio.garden.android.util.GlideUtil;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.adapter.CommentTeacherDetailsAdapter;
import com.syrovio.garden.android.view.adapter.CommitTaskListAdapter;
import com.syrovio.garden.android.view.widget.BaseDialog;
import com.syrovio.garden.android.view.widget.CircleImageView;
import com.syrovio.garden.android.view.widget.CommentExpandableListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class TeacherDetailsActivity extends BaseActivity implements IAppointmentView {

    @BindView(R.id.teacher_details_icon)
    CircleImageView circleImageView;
    @BindView(R.id.teacher_details_name_tv)
    TextView nameTv;
    @BindView(R.id.teacher_details_gender_icon)
    ImageView genderIcon;
    @BindView(R.id.teacher_details_age_tv)
    TextView teachAgeTv;
    @BindView(R.id.teacher_details_label_one_tv)
    TextView oneLabelTv;
    @BindView(R.id.teacher_details_label_two_tv)
    TextView twoLabelTv;
    @BindView(R.id.teacher_details_label_three_tv)
    TextView threeLabelTv;
    @BindView(R.id.teacher_details_pf_tv)
    TextView pfTv;
    @BindView(R.id.teacher_details_rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.teacher_details_kc_price_tv)
    TextView priceTv;
    @BindView(R.id.teacher_details_ky_time_tv)
    TextView kyTimeTv;
    @BindView(R.id.teacher_details_byxx_tv)
    TextView byxxTv;
    @BindView(R.id.teacher_details_education_tv)
    TextView educationTv;
    @BindView(R.id.teacher_details_sxzy_tv)
    TextView sxzyTv;
    @BindView(R.id.teacher_details_zgxl_tv)
    TextView zgxlTv;
    @BindView(R.id.teacher_details_sfzd_tv)
    TextView sfzdTv;
    @BindView(R.id.teacher_details_grzs_tv)
    TextView grzsTv;
    @BindView(R.id.teacher_details_image)
    ImageView imageView;
    @BindView(R.id.teacher_details_zzry_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.teacher_details_yk_time_more_btn)
    Button moreBtn;
    @BindView(R.id.teacher_details_rating_bars)
    RatingBar ratingBars;
    @BindView(R.id.teacher_details_zhpf_tv)
    TextView zhpfTv;
    @BindView(R.id.teacher_details_comment_listview)
    CommentExpandableListView expandableListView;
    @BindView(R.id.teacher_details_label_line)
    AutoLinearLayout labelLine;
    @BindView(R.id.play_teacher_start_icon)
    ImageView startIcon;
    private CommitTaskListAdapter commitTaskListAdapter;
    /**
     * Raw attachment list from the last load; it is replaced, not merged, on each load and is only
     * read to build bean.
     */
    private List<TeacherDetailsEntity.FileListBean> fileList = new ArrayList<>();
    private AppointmentPresenter appointmentPresenter;
    private List<String> appointmentTimes = new ArrayList<>();
    /**
     * Not read or written anywhere in this class.
     */
    private boolean isExpandDescripe = false;
    private CommentTeacherDetailsAdapter commentTeacherDetailsAdapter;
    private List<TeacherDetailsEntity.TeacherCommentDTOsBean> commentsList = new ArrayList<>();
    private TXLivePlayer mLivePlayer;
    private TeacherDetailsEntity entity;
    /**
     * Reset to true before each details request so the play listener pauses at the first frame
     * once per load, not on later playback.
     */
    private boolean firstIn = true;
    /**
     * Empty until a load finds an intro URL containing "mp4"; the start icon replays this URL.
     */
    private String mp4Url = "";
    @BindView(R.id.teacher_details_teacherview)
    TXCloudVideoView txCloudVideoView;
    // 是否可以评价  0 可以 非0 不可以
    private int isComment = 0;
    // 评论id
    private List<Integer> commentIdList = new ArrayList<>();
    /**
     * Attachments converted to the task-list type; indexes match adapter positions, so the item
     * click handler reads paths from here.
     */
    private List<ChapterDetailsEntity.MyCourseTaskListDTO> bean = new ArrayList<>();
    /**
     * Default share title and description; share() overwrites these fields from the entity, and
     * the overwritten values stay for later shares.
     */
    private String shareName = "暂未设置名称";
    private String shareIcon;
    private String shareIntroduce = "器悦：享受演奏的无限快乐";


    /**
     * Creates the adapter and presenter and installs the list listeners; onResume uses the
     * presenter, so this must run first.
     */
    @Override
    protected void initView() {
        super.initView();
        initTitleView(R.string.teacher_details);
        commitTaskListAdapter = new CommitTaskListAdapter(mContext);
        appointmentPresenter = new AppointmentPresenter(this);
        expandableListView.setFocusable(false);

        // Attachments scroll horizontally in a single row.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        commitTaskListAdapter.setOnClickItemListener(position -> {
            // A null path is treated as an upload still in progress: a toast is shown instead of
            // opening the viewer.
            if (bean.get(position).getPath() == null) {
                ToastUtil.show("暂未上传成功,请稍后查看!");
            } else {
                Intent intent = new Intent(mContext, LookVideoOrImageActivity.class);
                intent.putExtra("path", bean.get(position).getPath());
                mContext.startActivity(intent);
            }
        });

        expandableListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position counts the expanded reply rows too: the comment is the group
                // that holds the pressed row.
                position = ExpandableListView.getPackedPositionGroup(expandableListView.getExpandableListPosition(position));
                // Only the author may delete: the comment's studentId must equal the stored
                // KEY_USER_UID, read with "" as the default.
                if (commentsList.get(position).getStudentId().equals(PreferenceUtil.getString(mContext, "KEY_USER_UID", ""))) {
                    commentIdList.clear();
                    commentIdList.add(commentsList.get(position).getId());
                    // The "确定" label sits on the negative button and runs the delete; "取消" on the
                    // positive button only closes the dialog.
                    new BaseDialog.Builder(mContext)
                            .setTitle("是否删除该条评论?")
                            .setMessage("")
                            .setNegativeButton("确定", (dialog, which) -> {
                                dialog.dismiss();
                                showLoadingDialog();
                                appointmentPresenter.delTeacherComment(commentIdList);

                            })
                            .setPositiveButton("取消", (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .create()
                            .show();
                } else {
                    ToastUtil.show("他人评论不可删除!");

                }
                // Returning true consumes the long press, so no item click fires after it.
                return true;
            }
        });

    }

    /**
     * Requests the details again so the comment list and adapter are rebuilt without the deleted
     * comment.
     */
    @Override
    public void delTeacherCommentSuccess(String msg) {
        dismissLoadingDialog();
        ToastUtil.show("删除成功");
        appointmentPresenter.getTeacherDetails(getIntent().getStringExtra("id"));


    }

    /**
     * The entity and the list are left unchanged; only the loading dialog is closed and the server
     * message is shown.
     */
    @Override
    public void delTeacherCommentFail(int code, String msg) {
        dismissLoadingDialog();
        ToastUtil.show(msg);

    }

    @OnClick({R.id.play_teacher_start_icon, R.id.want_comment_teacher_btn, R.id.teacher_details_comment_more_tv, R.id.teacher_details_make_appointment_btn, R.id.teacher_details_yk_time_more_btn
            , R.id.share_qq_line, R.id.share_wechat_line, R.id.share_wechat_friend_line})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.play_teacher_start_icon:
                startIcon.setVisibility(View.GONE);
                // Plays mp4Url with a new startPlay call rather than resuming the paused session;
                // the icon is hidden first so it doesn't cover the video.
                mLivePlayer.startPlay(mp4Url, TXLivePlayer.PLAY_TYPE_VOD_MP4);
                break;
            case R.id.share_qq_line:
                share(SHARE_MEDIA.QQ);
                break;

            case R.id.share_wechat_friend_line:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;

            case R.id.share_wechat_line:
                share(SHARE_MEDIA.WEIXIN);
                break;

            case R.id.want_comment_teacher_btn:
                // isComment comes from the last load; before any load it stays 0, so the comment
                // screen opens.
                if (isComment == 0) {
                    Intent intent = new Intent(mContext, AddCommentActivity.class);
                    // Without an "id" extra, the comment screen opens with neither the type nor
                    // the teacher id.
                    if (getIntent().getStringExtra("id") != null) {
                        intent.putExtra("type", "yk");
                        intent.putExtra("teacherId", getIntent().getStringExtra("id"));
                    }
                    startActivity(intent);
                } else {
                    ToastUtil.show("已评论过，不能重复评论!");
                }
                break;
            case R.id.teacher_details_comment_more_tv:
                Intent intent = new Intent(mContext, TeacherCommentListActivity.class);
                if (getIntent().getStringExtra("id") != null) {
                    intent.putExtra("teacherId", getIntent().getStringExtra("id"));
                }
                // entity is set by the details callback, so the score is only passed once the
                // details have loaded.
                if (entity != null && entity.getCommentLevel() != null) {
                    intent.putExtra("pf", entity.getCommentLevel() + "");

                }
                startActivity(intent);
                break;

            // This button and the "more times" button below start the same appointment screen,
            // passing the teacher id under the key "userId".
            case R.id.teacher_details_make_appointment_btn:
                Intent intent1 = new Intent(mContext, CourseMakeAppointmentActivity.class);
                intent1.putExtra("userId", getIntent().getStringExtra("id"));
                startActivity(intent1);
                break;
            case R.id.teacher_details_yk_time_more_btn:
                Intent intent2 = new Intent(mContext, CourseMakeAppointmentActivity.class);
                intent2.putExtra("userId", getIntent().getStringExtra("id"));
                startActivity(intent2);
                break;

        }
    }

    /**
     * Builds a web share for the teacher page and sends it to the chosen platform. The avatar URL
     * is used as the thumbnail when it is present, otherwise the bundled teacher picture is used.
     * The name and introduction replace the default title and description when they are non-empty.
     */
    private void share(SHARE_MEDIA platform) {
            UMImage thumb;
            if (entity != null && !TextUtils.isEmpty(entity.getAvatarUrl())) {
                thumb = new UMImage(TeacherDetailsActivity.this, entity.getAvatarUrl());
            } else {
                thumb = new UMImage(TeacherDetailsActivity.this, R.mipmap.teacher_test_pic);
            }

            if (entity != null && !TextUtils.isEmpty(entity.getName())) {
                shareName = entity.getName();
            }


            if (entity != null && !TextUtils.isEmpty(entity.getGrzs())) {
                shareIntroduce = entity.getGrzs();
            }


        // The page address ends with the teacher id from the intent, so a missing extra puts
        // "null" in the link.
        UMWeb web = new UMWeb("https://uat.share.example/#/share/teacher?id=" + getIntent().getStringExtra("id"));
        web.setTitle(shareName);//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription(shareIntroduce);//描述
        new ShareAction(TeacherDetailsActivity.this)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Shows a toast for success, error and cancel; the start of sharing is ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.show("分享成功!");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show("分享失败!");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.show("取消分享!");
        }
    };
    /**
     * Runs on first show and on each return to this screen, so details added elsewhere, such as a
     * new comment, appear. An existing player that is not playing is stopped and cleared first.
     * The details are then requested again, and that request builds a new player. A player that is
     * still playing skips both steps.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mLivePlayer != null && !mLivePlayer.isPlaying()) {
            mLivePlayer.stopPlay(true);
        }
        if (mLivePlayer == null || !mLivePlayer.isPlaying()) {
            firstIn = true;
            showLoadingDialog();
            appointmentPresenter.getTeacherDetails(getIntent().getStringExtra("id"));
        }


    }

    @Override
    public void getTeacherDetailsSuccess(TeacherDetailsEntity entity1) {
        // Stored before the null check, so a null response also clears the entity that share and
        // the comment list read.
        entity = entity1;
        dismissLoadingDialog();
        if (entity != null) {
            if (entity.getGrzsFileUrl() != null) {
                // Any URL containing "mp4" is treated as video. For example ".../intro.mp4" starts
                // the player, while ".../intro.jpg" goes to Glide with zwbanner as the
                // placeholder.
                if (entity.getGrzsFileUrl().contains("mp4")) {
                    mp4Url = entity.getGrzsFileUrl();
                    // Creates a new player on every load that has a video.
                    playVideoModel(entity.getGrzsFileUrl());
                    startIcon.setVisibility(View.VISIBLE);
                } else {
                    startIcon.setVisibility(View.GONE);
                    GlideUtil.displayImg(mContext, entity.getGrzsFileUrl(), imageView, R.drawable.zwbanner);
                }
            }

            isComment = entity.getIsComment();
            GlideUtil.displayImg(mContext, entity.getAvatarUrl(), circleImageView, R.mipmap.teacher_test_pic);
            nameTv.setText(entity.getName());
            // 2 selects the girl icon and 1 the man icon; any other value leaves the layout's
            // default icon.
            if (entity.getSex() == 2) {
                genderIcon.setImageResource(R.drawable.girl_icon);
            } else if (entity.getSex() == 1) {
                genderIcon.setImageResource(R.drawable.man_icon);
            }
            String teachingSubject = "--";
            if (!TextUtils.isEmpty(entity.getTeachingSubjectName())) {
                teachingSubject = entity.getTeachingSubjectName();

            }

            teachAgeTv.setText(entity.getTeachingAge() + " | " + teachingSubject);
            // Visibility is set before the texts. For example, two labels show the first two
            // views, hide the third, and fill only those two. A list longer than three matches no
            // branch here or in showLabel.
            showLabel(entity.getLabelList().size(), oneLabelTv, twoLabelTv, threeLabelTv, labelLine);

            if (entity.getLabelList().size() == 3) {
                oneLabelTv.setText(entity.getLabelList().get(0));
                twoLabelTv.setText(entity.getLabelList().get(1));
                threeLabelTv.setText(entity.getLabelList().get(2));
            } else if (entity.getLabelList().size() == 2) {
                oneLabelTv.setText(entity.getLabelList().get(0));
                twoLabelTv.setText(entity.getLabelList().get(1));
            } else if (entity.getLabelList().size() == 1) {
                oneLabelTv.setText(entity.getLabelList().get(0));
            }
            // Both score texts are set even when the level is null. The bars are only parsed when
            // it is non-null, for example "4.5" gives 4.5 stars. parseFloat throws on non-numeric
            // text.
            pfTv.setText("综合评分:" + entity.getCommentLevel());
            zhpfTv.setText("综合评分: " + entity.getCommentLevel());
            if (entity.getCommentLevel() != null) {
                ratingBar.setRating(Float.parseFloat(entity.getCommentLevel()));
                ratingBars.setRating(Float.parseFloat(entity.getCommentLevel()));
            }
            priceTv.setText("课程价格: " + entity.getYuekePrice() + "元/课时");
            // Empties the previous list object and then swaps in the entity's list, so the old
            // list is not reused.
            appointmentTimes.clear();
            appointmentTimes = entity.getAppointmentTimes();

            StringBuffer appointmentTime = new StringBuffer();
            // Each time is followed by a newline. For example ["Mon 9:00", "Tue 10:00"] becomes
            // "Mon 9:00\nTue 10:00\n".
            for (int i = 0, size = appointmentTimes.size(); i < size; i++) {
                appointmentTime.append(appointmentTimes.get(i) + "\n");
            }
            kyTimeTv.setText(appointmentTime);

            // Empty or null fields show "--" in both the summary line and the detail rows.
            String byxx = "--";
            if (!TextUtils.isEmpty(entity.getByxx())) {
                byxx = entity.getByxx();
            }
            String zgxlName = "--";
            if (!TextUtils.isEmpty(entity.getZgxlName())) {
                zgxlName = entity.getZgxlName();
            }
            String sxzy = "--";
            if (!TextUtils.isEmpty(entity.getSxzy())) {
                sxzy = entity.getSxzy();
            }
            String sfzdName = "--";
            if (!TextUtils.isEmpty(entity.getSfzdName())) {
                sfzdName = entity.getSfzdName();
            }
            educationTv.setText(byxx + " | " + zgxlName);
            byxxTv.setText("毕业学校: " + byxx);
            sxzyTv.setText("所学专业: " + sxzy);
            zgxlTv.setText("最高学历: " + zgxlName);
            sfzdTv.setText("是否在读: " + sfzdName);
            grzsTv.setText(entity.getGrzs());
            fileList.clear();
            fileList = entity.getFileList();

            // Converts the attachments by a Gson round trip: they are serialized, then parsed as
            // MyCourseTaskListDTO. Fields are matched by JSON name, so CommitTaskListAdapter can
            // display them. Target fields without a matching name keep their defaults.
            Gson gson = new Gson();
            String toJson = gson.toJson(fileList);
            bean = new Gson().fromJson(toJson, new TypeToken<List<ChapterDetailsEntity.MyCourseTaskListDTO>>() {
            }.getType());
            commitTaskListAdapter.setData(bean);
            recyclerView.setAdapter(commitTaskListAdapter);
            commentsList.clear();
            // A new adapter is built on each load around the entity's comment list, which
            // commentsList now references for the long-press handler.
            commentsList = entity.getTeacherCommentDTOs();

            expandableListView.setGroupIndicator(null);
            commentTeacherDetailsAdapter = new CommentTeacherDetailsAdapter(mContext, commentsList);
            expandableListView.setAdapter(commentTeacherDetailsAdapter);
            // Every group is expanded so that all replies show under their comments.
            for (int i = 0; i < commentsList.size(); i++) {
                expandableListView.expandGroup(i);
            }

            // 返回true,消费分组点击,分组保持展开
            expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    // The return value is discarded; returning true below is what keeps the groups
                    // from collapsing.
                    parent.isGroupExpanded(groupPosition);
                    return true;
                }
            });

            // Taps on replies are only logged; returning false leaves the default child handling.
            expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    LogUtil.d("点击了回复");
                    return false;
                }
            });

            expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                @Override
                public void onGroupExpand(int groupPosition) {
                }
            });
        }
    }

    /**
     * Sets label visibility for 0 to 3 labels. With 0, the whole label line becomes INVISIBLE,
     * which keeps its space; no branch makes it visible again on a later load with labels. Other
     * counts leave visibility unchanged.
     */
    private void showLabel(int labelCount, TextView one, TextView two, TextView three, AutoLinearLayout labelLine) {
        if (labelCount == 3) {
            one.setVisibility(View.VISIBLE);
            two.setVisibility(View.VISIBLE);
            three.setVisibility(View.VISIBLE);
        } else if (labelCount == 2) {
            one.setVisibility(View.VISIBLE);
            two.setVisibility(View.VISIBLE);
            three.setVisibility(View.GONE);
        } else if (labelCount == 1) {
            one.setVisibility(View.VISIBLE);
            two.setVisibility(View.GONE);
            three.setVisibility(View.GONE);
        } else if (labelCount == 0) {
            labelLine.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Binds a new player to the video view, starts playback at once, and then sets the event
     * listener.
     */
    private void playVideoModel(String url) {
        mLivePlayer = new TXLivePlayer(mContext);
        // 绑定直播组件
        mLivePlayer.setPlayerView(txCloudVideoView);
        // 设置播放类型为VOD（点播）类型
        mLivePlayer.startPlay(url, TXLivePlayer.PLAY_TYPE_VOD_MP4);
        mLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int i, Bundle bundle) {
                LogUtil.d("wxl i=" + i + "  bundle=" + bundle);
                // Pausing on the first frame while firstIn is true leaves that frame as a preview
                // under the start icon.
                if (i == 2003 && firstIn) {//首次播放的时候，收到首帧后再暂停
                    firstIn = false;
                    mLivePlayer.pause();
                    startIcon.setVisibility(View.VISIBLE);
                } else if (i == 2005) {//视频播放进度回调
                    // Both values are read from the event bundle as Integer.
                    Integer totalTime = (Integer) bundle.get("EVT_PLAY_DURATION_MS");

                    Integer progressTime = (Integer) bundle.get("EVT_PLAY_PROGRESS_MS");

                    // Compared as strings, so equal values match even as separate Integer objects.
                    // For example 15000 and 15000 pause playback and show the icon again.
                    if ((totalTime + "").equals(progressTime + "")) {
                        LogUtil.d("wxl bundle1 ");

                        //此时播放结束了，暂停并显示播放按钮
                        mLivePlayer.pause();
                        startIcon.setVisibility(View.VISIBLE);

                    }
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {

            }
        });
    }


    /**
     * Stops playback, clears the view, and drops the reference so onResume logic never sees a
     * stale player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
            mLivePlayer = null;

        }

    }

    /**
     * Left empty; loading is started from onResume instead.
     */
    @Override
    public void obtainData() {

    }


    /**
     * Only closes the loading dialog and shows the message; the fields from any earlier load
     * remain on screen.
     */
    @Override
    public void getTeacherDetailsFail(int code, String msg) {
        dismissLoadingDialog();
        ToastUtil.show(msg);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_details;
    }


}
