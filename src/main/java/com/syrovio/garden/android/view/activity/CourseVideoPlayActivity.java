/*
 * Shows one chapter of a course: it plays the chapter's video in a SuperPlayerView, fills the
 * course and chapter text from the serialized "details" extra, and lists the chapter's tasks,
 * courseware files and teaching, music and knowledge-point files. obtainData reads the extras,
 * sets the starting chapter index pos and starts playback. The previous and next buttons move pos,
 * replay through playVideo and update the page through refresh. TaskPresenter and
 * CourseStudyStatePresenter answer through the view callbacks here, which replace the backing
 * lists and rebuild the adapters. The lifecycle methods and player callbacks pause, resume, reset
 * or release the player, mostly skipping that in float mode, and hide the page chrome during
 * full-screen play.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.BaseCourseDetailEntity;
import com.syrovio.garden.android.model.entity.ChapterDetailsEntity;
import com.syrovio.garden.android.model.entity.ChapterFileEntity;
import com.syrovio.garden.android.model.entity.ChaptersEntity;
import com.syrovio.garden.android.model.entity.PractiseMusicEntity;
import com.syrovio.garden.android.model.entity.WareFileEntity;
import com.syrovio.garden.android.presenter.CourseStudyStatePresenter;
import com.syrovio.garden.android.presenter.TaskPresenter;
import com.syrovio.garden.android.presenter.iview.ICourseStudyStateView;
import com.syrovio.garden.android.presenter.iview.TaskView;
import com.syrovio.garden.android.txplayer.kit.SuperPlayerDef;
import com.syrovio.garden.android.txplayer.kit.SuperPlayerGlobalConfig;
import com.syrovio.garden.android.txplayer.kit.SuperPlayerModel;
import com.syrovio.garden.android.txplayer.kit.SuperPlayerVideoId;
import com.syrovio.garden.android.txplayer.kit.SuperPlayerView;
import com.syrovio.garden.android.txplayer.main.expand.model.VideoDataMgr;
import com.syrovio.garden.android.txplayer.main.expand.model.entity.VideoModel;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.adapter.ChapterFileKnowPointAdapter;
import com.syrovio.garden.android.view.adapter.ChapterListAdapter;
import com.syrovio.garden.android.view.adapter.TaskKnowPointAdapter;
import com.syrovio.garden.android.view.adapter.WareFileAdapter;
import com.syrovio.garden.android.view.widget.BaseDialog;
import com.syrovio.garden.android.view.widget.NoScrollListView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.rtmp.TXLivePlayer;
import com.zhy.autolayout.AutoLinearLayout;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves as the view for both presenters and as the player view's callback. onResume, onClick and
 * updateStudyState index mChaptersListData with pos, so they rely on obtainData having filled that
 * list first.
 */
public class CourseVideoPlayActivity extends BaseActivity implements ICourseStudyStateView, SuperPlayerView.OnSuperPlayerViewCallback, TaskView {
    @BindView(R.id.course_video_play_name_tv)
    TextView chapterNameTv;
    @BindView(R.id.course_video_play_title_tv)
    TextView courseNameTv;
    @BindView(R.id.course_video_play_type_tv)
    TextView courseTypeTv;
    @BindView(R.id.course_video_chapter_Plan_tv)
    TextView chapterPlanTv;
    @BindView(R.id.course_video_play_num_tv)
    TextView courseNumTv;
    @BindView(R.id.course_video_play_jd_tv)
    TextView jdTv;
    @BindView(R.id.course_video_play_down_tv)
    TextView courseDownNumTv;
    @BindView(R.id.course_video_play_content_tv)
    TextView courseContentTv;
    @BindView(R.id.chapter_task_listview)
    NoScrollListView listView;
    @BindView(R.id.play_course_video_playerView)
    SuperPlayerView mSuperPlayerView;
    @BindView(R.id.play_course_video_start_icon)
    ImageView startIcon;
    private TXLivePlayer mLivePlayer;
    /**
     * Set by playVideo and cleared by stopVideo and onBackPressed; onBackPressed pauses the player
     * only while it is true.
     */
    private boolean mIsPlay = false;
    /**
     * Index of the current chapter in mChaptersListData. It is parsed from the "pos" extra, moved
     * by the previous and next buttons, and read by onResume and updateStudyState. The item-click
     * lambdas in obtainData declare their own pos parameter, which shadows this field.
     */
    private int pos;
    @BindView(R.id.course_video_content_scroll)
    ScrollView scrollView;
    private BaseCourseDetailEntity baseCourseDetailEntity;
    private ChapterListAdapter chapterListAdapter;
    /**
     * Replaced in obtainData by one of the entity's two chapter lists, chosen by the "stu" extra;
     * the next button's bound check uses its size.
     */
    private List<ChaptersEntity> mChaptersListData = new ArrayList<>();
    /**
     * Backs chapterListAdapter; taskInfoSuccess empties it and refills it in place, so the adapter
     * keeps the same list object.
     */
    private List<ChapterDetailsEntity> allList = new ArrayList<>();
    private String courseId = "";
    /**
     * Percentage text shown in jdTv: "0" when chapterComplete is 0 and "100" when it is 2. Any
     * other value leaves the text from the previous chapter.
     */
    private String completeStu = "0";
    private TaskPresenter taskPresenter;
    @BindView(R.id.course_play_ware_info_line)
    AutoLinearLayout wareLine;
    @BindView(R.id.course_ware_file_tv)
    TextView fileTv;
    @BindView(R.id.ware_file_no_data_tv)
    TextView fileNoDataTv;
    @BindView(R.id.course_ware_file1_tv)
    TextView file1Tv;
    @BindView(R.id.ware_file_no_data1_tv)
    TextView fileNoData1Tv;
    @BindView(R.id.course_ware_file_recyclerView)
    RecyclerView wareFileRecyclerView;
    @BindView(R.id.course_ware_file1_recyclerView)
    RecyclerView wareFileRecyclerView1;
    /**
     * wareFileAdapter shows the courseware file list and wareFileAdapter1 the callback file list,
     * each in its own horizontal row.
     */
    private WareFileAdapter wareFileAdapter, wareFileAdapter1;
    /**
     * Second reference to the bound player view, set in obtainData; onDestroy checks it for null
     * before releasing.
     */
    private SuperPlayerView superPlayerView;
    /**
     * Reused by the PDF, teaching and music click handlers; the other handlers declare a local
     * intent instead.
     */
    private Intent intent;
    /**
     * Last VideoModel built by playDefaultVideo; the start icon replays it through playVideoModel.
     */
    private VideoModel model;
    private CourseStudyStatePresenter mCourseStudyStatePresenter;
    private List<WareFileEntity.CourseChapterCoursewareFile> wareFileList = new ArrayList<>();
    private List<WareFileEntity.CourseChapterCoursewareFile> wareFileList1 = new ArrayList<>();
    @BindView(R.id.course_teaching_file_listView)
    NoScrollListView teachingListView;
    @BindView(R.id.course_music_file_listView)
    NoScrollListView musicListView;
    @BindView(R.id.course_practise_file_listView)
    NoScrollListView practiseListView;
    @BindView(R.id.teaching_file_no_data_tv)
    TextView noTeachingDataTv;
    @BindView(R.id.music_file_no_data_tv)
    TextView noMusicDataTv;
    @BindView(R.id.practise_file_no_data_tv)
    TextView noPractiseDataTv;
    @BindView(R.id.course_play_teaching_line)
    AutoLinearLayout teachingLine;
    @BindView(R.id.course_play_music_line)
    AutoLinearLayout musicLine;
    @BindView(R.id.course_play_practise_line)
    AutoLinearLayout practiseLine;

    /**
     * Course type from the course info. Only 1 and 2 show the courseware section and fetch the
     * file lists; it stays 0 when the course info is null.
     */
    private int courseType;
    /**
     * The teaching, music and knowledge lists are indexed by list-view position in the click
     * handlers, so they must stay in the same order as the adapters built from them in
     * getChapterFileSuccess.
     */
    private List<ChapterFileEntity.DataListBean> dataFileList = new ArrayList<>();
    private List<ChapterFileEntity.MusicListBean> musicFileList = new ArrayList<>();
    private List<ChapterFileEntity.KnowkedgeListBean> knowkedgeFileList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_video_play;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleView(R.string.course_video);
        listView.setFocusable(false);
        wareFileAdapter = new WareFileAdapter(mContext);
        wareFileAdapter1 = new WareFileAdapter(mContext);
        mCourseStudyStatePresenter = new CourseStudyStatePresenter(this);
        chapterListAdapter = new ChapterListAdapter(mContext);
        taskPresenter = new TaskPresenter(this);
        // Both courseware rows use horizontal linear layouts, so each file list scrolls sideways
        // in a single row.
        wareFileRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        wareFileRecyclerView1.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
    }

    @Override
    public void obtainData() {
        // Aliases the bound view so onDestroy can test whether obtainData ever ran.
        superPlayerView = mSuperPlayerView;
        baseCourseDetailEntity = (BaseCourseDetailEntity) getIntent().getSerializableExtra("details");
        // The "pos" extra is a decimal string; a missing or non-numeric value makes parseInt throw
        // before anything is shown.
        pos = Integer.parseInt(getIntent().getStringExtra("pos"));
        chapterNameTv.setText(getIntent().getStringExtra("title"));
        // When the course info is missing, courseType stays 0 and courseId stays empty, so the
        // courseware section is hidden and task lookups send an empty course id.
        if (baseCourseDetailEntity.getCourseInfoDetail() != null) {
            courseType = baseCourseDetailEntity.getCourseInfoDetail().getCourseType();
            courseId = baseCourseDetailEntity.getCourseInfoDetail().getCourseId();
            courseNameTv.setText(baseCourseDetailEntity.getCourseInfoDetail().getCourseName());
            // Joins three labels with " | ", for example organization, type label and catalog name
            // become "A | B | C".
            courseTypeTv.setText(baseCourseDetailEntity.getCourseInfoDetail().getOrganizationName() + " | " + baseCourseDetailEntity.getCourseInfoDetail().getCourseTypeLabel() + " | " + baseCourseDetailEntity.getCourseInfoDetail().getCatalogTypeName());
            courseDownNumTv.setText(baseCourseDetailEntity.getCourseInfoDetail().getInterestedPeople() + "人感兴趣");
            courseContentTv.setText(baseCourseDetailEntity.getCourseInfoDetail().getCourseIntroduction());
            courseNumTv.setText(baseCourseDetailEntity.getCourseInfoDetail().getClasses() + "节课");
        }
        // This clears the initial empty list; the next branch replaces the reference outright.
        mChaptersListData.clear();
        // The "stu" extra must be present, since equals is called on it directly. "sp" selects the
        // course chapter list and its introduction text; any other value selects the chapter-times
        // list and its plan text.
        if (getIntent().getStringExtra("stu").equals("sp")) {
            mChaptersListData = baseCourseDetailEntity.getCourseChapterList();
            if (TextUtils.isEmpty(mChaptersListData.get(pos).getChapterIntroduction())) {
                chapterPlanTv.setText("暂无教案");
            } else {
                chapterPlanTv.setText(mChaptersListData.get(pos).getChapterIntroduction());
            }
        } else {
            mChaptersListData = baseCourseDetailEntity.getCourseChapterTimesList();
            if (TextUtils.isEmpty(mChaptersListData.get(pos).getChapterPlan())) {
                chapterPlanTv.setText("暂无教案");
            } else {
                chapterPlanTv.setText(mChaptersListData.get(pos).getChapterPlan());
            }
        }
        // For course types 1 and 2 both file requests go out for the chapter id; the success
        // callbacks later decide which sections stay visible.
        if ((courseType == 1) || (courseType == 2)) {
            wareLine.setVisibility(View.VISIBLE);
            if (mChaptersListData.get(pos).getId() != null) {
                taskPresenter.getWareFile(mChaptersListData.get(pos).getId());
                taskPresenter.getChapterFile(mChaptersListData.get(pos).getId());
            }
        } else {
            wareLine.setVisibility(View.GONE);
        }
        // Maps the chapter's completion code to the percentage text, for example code 2 gives
        // "已学100%".
        if (mChaptersListData.get(pos).getChapterComplete() == 0) {
            completeStu = "0";
        } else if (mChaptersListData.get(pos).getChapterComplete() == 2) {
            completeStu = "100";
        }
        // In "sp" mode the line shows the video length and the percentage, falling back to "00:00"
        // when the length is null. Otherwise it shows the start and end times, and is left
        // unchanged unless both are set.
        if (getIntent().getStringExtra("stu").equals("sp")) {
            if (mChaptersListData.get(pos).getFileTime() != null) {
                jdTv.setText("视频" + " | " + mChaptersListData.get(pos).getFileTime() + " | " + "已学" + completeStu + "%");
            } else {
                jdTv.setText("视频" + " | " + "00:00" + " | " + "已学" + completeStu + "%");
            }

        } else {
            if (mChaptersListData.get(pos).getStartTime() != null && mChaptersListData.get(pos).getEndTime() != null) {
                jdTv.setText(mChaptersListData.get(pos).getStartTime() + " 至 " + mChaptersListData.get(pos).getEndTime());
            }
        }
        // The global player settings are applied here, before the first playVideo call below.
        initVideoData();
        mSuperPlayerView.setPlayerViewCallback(this);
        // The loading dialog is closed at the end of playVideoModel after playWithModel is called.
        showLoadingDialog();
        playVideo(pos);
        // The pos parameter here is the clicked file's index in wareFileList, not the chapter
        // index field.
        wareFileAdapter.setOnClickItemListener(pos -> {
            // A null path means the file has no upload yet, so only a toast is shown.
            if (wareFileList.get(pos).getPath() == null) {
                ToastUtil.show("暂未上传成功,请稍后查看!");
            } else {
                // Routing uses substring tests on the whole path, in this order: anything
                // containing "pdf" opens the PDF viewer. Otherwise "doc" or "ppt" goes to the
                // browser after a dialog, and everything else, such as a video or image path,
                // opens LookVideoOrImageActivity.
                if (wareFileList.get(pos).getPath().contains("pdf")) {
                    intent = new Intent(mContext, LookPdfActivity.class);
                    intent.putExtra("url", wareFileList.get(pos).getPath());
                    intent.putExtra("name",wareFileList.get(pos).getFileName());
                    startActivity(intent);
                } else if (wareFileList.get(pos).getPath().contains("doc") ||
                        wareFileList.get(pos).getPath().contains("docx") ||
                        wareFileList.get(pos).getPath().contains("ppt") ||
                        wareFileList.get(pos).getPath().contains("pptx")) {
                    // The confirm label sits on the negative button, so it is the negative
                    // callback that opens the browser and the positive one that only closes the
                    // dialog.
                    new BaseDialog.Builder(mContext)
                            .setTitle("温馨提示")
                            .setMessage("将打开自带浏览器下载该文件，请在下载列表中自行打开!")
                            .setNegativeButton("确定", (dialog, whichButton) -> {
                                openBrowser(mContext, wareFileList.get(pos).getPath());
                                dialog.dismiss();
                            })
                            .setPositiveButton("取消", (dialog, whichButton) -> dialog.dismiss())
                            .create().show();
                } else {
                    Intent intent = new Intent(mContext, LookVideoOrImageActivity.class);
                    intent.putExtra("path", wareFileList.get(pos).getPath());
                    startActivity(intent);
                }
            }
        });
        // Same routing as the first row, applied to wareFileList1.
        wareFileAdapter1.setOnClickItemListener(pos -> {
            if (wareFileList1.get(pos).getPath() == null) {
                ToastUtil.show("暂未上传成功,请稍后查看!");
            } else {
                if (wareFileList1.get(pos).getPath().contains("pdf")) {
                    intent = new Intent(mContext, LookPdfActivity.class);
                    intent.putExtra("url", wareFileList1.get(pos).getPath());
                    intent.putExtra("name",wareFileList1.get(pos).getFileName());
                    startActivity(intent);
                } else if (wareFileList1.get(pos).getPath().contains("doc") ||
                        wareFileList1.get(pos).getPath().contains("docx") ||
                        wareFileList1.get(pos).getPath().contains("ppt") ||
                        wareFileList1.get(pos).getPath().contains("pptx")) {
                    new BaseDialog.Builder(mContext)
                            .setTitle("温馨提示")
                            .setMessage("将打开自带浏览器下载该文件，请在下载列表中自行打开!")
                            .setNegativeButton("确定", (dialog, whichButton) -> {
                                openBrowser(mContext, wareFileList1.get(pos).getPath());
                                dialog.dismiss();
                            })
                            .setPositiveButton("取消", (dialog, whichButton) -> dialog.dismiss())
                            .create().show();
                } else {
                    Intent intent = new Intent(mContext, LookVideoOrImageActivity.class);
                    intent.putExtra("path", wareFileList1.get(pos).getPath());
                    startActivity(intent);
                }
            }
        });
        // Builds a JSON payload for the selected knowledge point with type 2, courseId 0,
        // courseKnowledgePointId 0, the stored user id and the point's id as testId. The payload
        // is sent Base64-encoded as the testkey query parameter of the point's show URL.
        practiseListView.setOnItemClickListener((parent, view, position, id) -> {
            JsonObject object = new JsonObject();
            object.addProperty("type", 2);
            object.addProperty("courseId", 0);
            // The stored uid must be a decimal integer string, or the Integer constructor throws
            // NumberFormatException inside the click handler.
            object.addProperty("userId", new Integer(PreferenceUtil.getString(mContext, "KEY_USER_UID", "")));
            object.addProperty("testId", knowkedgeFileList.get(position).getId());
            object.addProperty("courseKnowledgePointId", 0);
            String str = object.toString();
            LogUtil.e(str);
            // Base64.NO_WRAP uses the standard alphabet with "+" and "/" and no line breaks, and
            // the result is percent-encoded when appended to the URL.
            String encryptStr = Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            LogUtil.e(encryptStr);
            Intent intent = new Intent(mContext, PracticeWebActivity.class);
            // Resulting URL has the form "<keynoteShowUrl>?testkey=<encoded payload>", so the show
            // URL is expected to carry no query of its own.
            intent.putExtra("WEBVIEW_URL_KEY", knowkedgeFileList.get(position).getKeynoteShowUrl() + "?testkey=" + Uri.encode(encryptStr));
            startActivity(intent);
        });
        // Passes only the teaching item's id; the detail screen receives nothing else from this
        // list.
        teachingListView.setOnItemClickListener((parent, view, position, id) -> {
            intent = new Intent(mContext, TeachMaterialDetailsActivity.class);
            intent.putExtra("dataId", dataFileList.get(position).getId());
            startActivity(intent);
        });
        //乐谱
        musicListView.setOnItemClickListener((parent, view, position, id) -> {
            // Converts the music item to PractiseMusicEntity.DataBean by a Gson round-trip, so
            // only fields whose JSON names match are carried over; the rest keep their defaults.
            String json = new Gson().toJson(musicFileList.get(position));
            PractiseMusicEntity.DataBean dataBean = new Gson().fromJson(json, PractiseMusicEntity.DataBean.class);
            intent = new Intent(mContext, MusicScoreDetailsActivity.class);
            intent.putExtra("details", dataBean);
            startActivity(intent);
        });
    }

    /**
     * Updates the page for the chapter at currentPos after paging and reloads its task list.
     * Like obtainData, the courseware files and the chapter teaching, music and knowledge files
     * are reloaded here.
     */
    private void refresh(int currentPos) {
        if (getIntent().getStringExtra("stu").equals("sp")) {
            if (TextUtils.isEmpty(mChaptersListData.get(currentPos).getChapterIntroduction())) {
                chapterPlanTv.setText("暂无教案");
            } else {
                chapterPlanTv.setText(mChaptersListData.get(currentPos).getChapterIntroduction());
            }
        } else {
            if (TextUtils.isEmpty(mChaptersListData.get(currentPos).getChapterPlan())) {
                chapterPlanTv.setText("暂无教案");
            } else {
                chapterPlanTv.setText(mChaptersListData.get(currentPos).getChapterPlan());
            }
        }
        // Unlike obtainData, which shows the "title" extra, paging shows the chapter name stored
        // in the list.
        chapterNameTv.setText(mChaptersListData.get(currentPos).getChapterName());
        if ((courseType == 1) ||
                (courseType == 2)) {
            wareLine.setVisibility(View.VISIBLE);
            if (mChaptersListData.get(currentPos).getId() != null) {
                taskPresenter.getWareFile(mChaptersListData.get(currentPos).getId());
                taskPresenter.getChapterFile(mChaptersListData.get(currentPos).getId());
            }
        } else {
            wareLine.setVisibility(View.GONE);
        }
        // completeStu is updated before jdTv is built, so the percentage shown belongs to
        // currentPos.
        if (mChaptersListData.get(currentPos).getChapterComplete() == 0) {
            completeStu = "0";
        } else if (mChaptersListData.get(currentPos).getChapterComplete() == 2) {
            completeStu = "100";
        }
        if (getIntent().getStringExtra("stu").equals("sp")) {
            if (mChaptersListData.get(currentPos).getFileTime() != null) {
                jdTv.setText("视频" + " | " + mChaptersListData.get(currentPos).getFileTime() + " | " + "已学" + completeStu + "%");
            } else {
                jdTv.setText("视频" + " | " + "00:00" + " | " + "已学" + completeStu + "%");
            }
        } else {
            if (mChaptersListData.get(currentPos).getStartTime() != null && mChaptersListData.get(currentPos).getEndTime() != null) {
                jdTv.setText(mChaptersListData.get(currentPos).getStartTime() + " 至 " + mChaptersListData.get(currentPos).getEndTime());
            }
        }
        // The dialog opened here is closed by taskInfoSuccess or taskInfoFail.
        showLoadingDialog();
        taskPresenter.taskInfo(courseId, "" + mChaptersListData.get(currentPos).getId(), "" + courseType);
    }

    /**
     * Opens url with an ACTION_VIEW chooser. resolveActivity returns null when no installed app
     * can handle the URI, and a toast is shown instead.
     */
    private void openBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            // resolveActivity is called a second time here only to log the class name of the
            // matching component.
            LogUtil.d("corin = " + intent.resolveActivity(context.getPackageManager()).getClassName());
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            ToastUtil.show("链接错误或无浏览器");
        }
    }

    @Override
    public void getChapterFileSuccess(ChapterFileEntity chapterFileEntity) {
        // This clears the previous response's list, then swaps in the new one. Each list in the
        // entity must be non-null, since size() is called on it directly.
        dataFileList.clear();
        dataFileList = chapterFileEntity.getDataList();
        // Each of the three sections is shown only when its list has items and hidden otherwise.
        if (dataFileList.size() > 0) {
            teachingLine.setVisibility(View.VISIBLE);
            ChapterFileKnowPointAdapter chapterFileKnowPointAdapter = new ChapterFileKnowPointAdapter(mContext);
            chapterFileKnowPointAdapter.setmList(dataFileList);
            teachingListView.setAdapter(chapterFileKnowPointAdapter);
        } else {
            teachingLine.setVisibility(View.GONE);
        }
        musicFileList.clear();
        musicFileList = chapterFileEntity.getMusicList();
        if (musicFileList.size() > 0) {
            musicLine.setVisibility(View.VISIBLE);
            ChapterFileKnowPointAdapter chapterFileKnowPointAdapter = new ChapterFileKnowPointAdapter(mContext);
            // Music items are converted to DataListBean by a Gson round-trip so
            // ChapterFileKnowPointAdapter can render them. The click handler still reads
            // musicFileList, which lines up because the conversion keeps order.
            String jsonMusic = new Gson().toJson(chapterFileEntity.getMusicList());
            List<ChapterFileEntity.DataListBean> musicfileListBeanList = new Gson().fromJson(jsonMusic, new TypeToken<List<ChapterFileEntity.DataListBean>>() {
            }.getType());
            chapterFileKnowPointAdapter.setmList(musicfileListBeanList);
            musicListView.setAdapter(chapterFileKnowPointAdapter);
        } else {
            musicLine.setVisibility(View.GONE);
        }
        knowkedgeFileList.clear();
        knowkedgeFileList = chapterFileEntity.getKnowkedgeList();
        if (knowkedgeFileList.size() > 0) {
            practiseLine.setVisibility(View.VISIBLE);
            TaskKnowPointAdapter taskKnowPointAdapter = new TaskKnowPointAdapter(mContext);
            // Knowledge items are converted to the task mapping type that TaskKnowPointAdapter
            // takes, again keeping the order the practise click handler relies on.
            String json = new Gson().toJson(chapterFileEntity.getKnowkedgeList());
            List<ChapterDetailsEntity.CourseTaskDTO.TaskKnowledgePointMappingListDTO> list = new Gson().fromJson(json, new TypeToken<List<ChapterDetailsEntity.CourseTaskDTO.TaskKnowledgePointMappingListDTO>>() {
            }.getType());
            taskKnowPointAdapter.setmList(list);
            practiseListView.setAdapter(taskKnowPointAdapter);
        } else {
            practiseLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void getChapterFileFail(int status, String desc) {
        // A failure is only logged, so the three sections keep whatever state the previous chapter
        // left.
        LogUtil.d("章节教材、曲库、知识点" + desc);
    }

    /**
     * Fills the two courseware rows: coursewareFileList goes to the first row and callbackFileList
     * to the second. This can hide wareLine again even after obtainData or refresh made it
     * visible.
     */
    @Override
    public void getWareFileSuccess(WareFileEntity ware) {
        wareFileList.clear();
        wareFileList1.clear();
        wareFileList = ware.getCoursewareFileList();
        wareFileList1 = ware.getCallbackFileList();
        // With both lists empty the whole courseware block is hidden. With one empty, only that
        // row's title and list are hidden, for example an empty first list with two callback files
        // shows just the second row.
        if (wareFileList.size() == 0 && wareFileList1.size() == 0) {
            wareLine.setVisibility(View.GONE);
        } else {
            wareLine.setVisibility(View.VISIBLE);
            if (wareFileList.size() == 0) {
                fileTv.setVisibility(View.GONE);
                // The no-data labels are hidden in every branch, so an empty row is removed rather
                // than labelled.
                fileNoDataTv.setVisibility(View.GONE);
                wareFileRecyclerView.setVisibility(View.GONE);
            } else {
                fileTv.setVisibility(View.VISIBLE);
                fileNoDataTv.setVisibility(View.GONE);
                wareFileRecyclerView.setVisibility(View.VISIBLE);
                // The adapter is attached again after setData, so a response for a new chapter
                // replaces the previous row content.
                wareFileAdapter.setData(wareFileList);
                wareFileRecyclerView.setAdapter(wareFileAdapter);
                wareFileAdapter.notifyDataSetChanged();
            }
            if (wareFileList1.size() == 0) {
                file1Tv.setVisibility(View.GONE);
                fileNoData1Tv.setVisibility(View.GONE);
                wareFileRecyclerView1.setVisibility(View.GONE);
            } else {
                file1Tv.setVisibility(View.VISIBLE);
                fileNoData1Tv.setVisibility(View.GONE);
                wareFileRecyclerView1.setVisibility(View.VISIBLE);
                wareFileAdapter1.setData(wareFileList1);
                wareFileRecyclerView1.setAdapter(wareFileAdapter1);
                wareFileAdapter1.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void getWareFileFail(int status, String desc) {
        ToastUtil.show(desc);
    }

    /**
     * Takes a View visibility constant and applies it to the inherited headLine and the content
     * scroll view, so full-screen play can hide everything but the player.
     */
    private void screenPlayStu(int stu) {
        headLine.setVisibility(stu);
        scrollView.setVisibility(stu);
    }

    private void initVideoData() {
        initSuperVodGlobalSetting();
        TXLiveBase.setAppID("YOUR_APP_ID");
    }

    /**
     * The task list is reloaded on every resume and on paging; each response replaces all rows
     * shown.
     */
    @Override
    public void taskInfoSuccess(ChapterDetailsEntity[] chapterDetailsEntity) {
        dismissLoadingDialog();
        allList.clear();
        allList.addAll(Arrays.asList(chapterDetailsEntity));
        chapterListAdapter.setmList(allList);
        listView.setAdapter(chapterListAdapter);
        chapterListAdapter.notifyDataSetChanged();
    }

    @Override
    public void taskInfoFail(int status, String desc) {
        dismissLoadingDialog();
        ToastUtil.show(desc);
    }

    /**
     * Settings are written into the object returned by SuperPlayerGlobalConfig.getInstance, before
     * any playback starts in obtainData.
     */
    private void initSuperVodGlobalSetting() {
        final SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();
        // 开启悬浮窗播放
        prefs.enableFloatWindow = true;
        // 设置悬浮窗的初始位置和宽高
        SuperPlayerGlobalConfig.TXRect rect = new SuperPlayerGlobalConfig.TXRect();
        rect.x = 0;
        rect.y = 0;
        // The float window starts at the origin with a 3:2 size, 810 by 540.
        rect.width = 810;
        rect.height = 540;
        prefs.floatViewRect = rect;
        // 设置最大缓存个数
        prefs.maxCacheItem = 5;
        // 开启硬件加速
        prefs.enableHWAcceleration = true;
        prefs.renderMode = 1;
    }

    /**
     * One handler covers the previous, next, replay and full-screen buttons; the first two move
     * pos and reload the chapter.
     */
    @OnClick({R.id.course_video_play_up_icon, R.id.course_video_play_next_icon, R.id.play_course_video_start_icon, R.id.course_play_qp_icon})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.course_video_play_up_icon:
                // pos is moved first and restored if out of range. For example, at pos 0 it
                // becomes -1, fails the check and goes back to 0 with a toast.
                pos--;
                if (pos >= 0) {
                    // playVideo runs before refresh so that the dismissLoadingDialog at the end of
                    // playVideoModel cannot close the dialog that refresh opens for the task list.
                    playVideo(pos);
                    refresh(pos);
                } else {
                    pos = pos + 1;
                    ToastUtil.show("到头了");
                }
                break;
            case R.id.course_video_play_next_icon:
                // At the last chapter pos reaches mChaptersListData.size(), fails the check and is
                // restored.
                pos++;
                if (pos < mChaptersListData.size()) {
                    playVideo(pos);
                    refresh(pos);
                } else {
                    pos = pos - 1;
                    ToastUtil.show("到头了");
                }
                break;
            case R.id.play_course_video_start_icon:
                // Replays the model built for the current chapter without changing mIsPlay or the
                // start icon.
                playVideoModel(model);
                break;
            case R.id.course_play_qp_icon:
                // Triggers full-screen mode through the player's own controller callback rather
                // than switching the mode directly.
                mSuperPlayerView.mControllerCallback.onSwitchPlayMode(SuperPlayerDef.PlayerMode.FULLSCREEN);
                break;
        }
    }

    private void fullScreen() {
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = this.getWindow();
                //获取窗口的 Decorview
                View decorView = window.getDecorView();
                //设置 flag
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //设置状态栏颜色为透明
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = this.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags = attributes.flags | flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    /**
     * Marks playback as active, hides the start icon and plays the chapter at the given index.
     */
    public void playVideo(int pos) {
        mIsPlay = true;
        startIcon.setVisibility(View.INVISIBLE);
        playDefaultVideo(pos);
    }

    /**
     * A floating player keeps its state; in any other mode the player is reset.
     */
    public void stopVideo() {
        mIsPlay = false;
        startIcon.setVisibility(View.VISIBLE);
        if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            mSuperPlayerView.resetPlayer();
        }
    }

    /**
     * A null video URL leaves the model's default, so playVideoModel then falls through to the
     * fileid check.
     */
    private void playDefaultVideo(int pos) {
        model = new VideoModel();
        if (mChaptersListData.get(pos).getVideoUrl() != null) {
            model.videoURL = mChaptersListData.get(pos).getVideoUrl();
        }
        model.title = mChaptersListData.get(pos).getChapterName();
        playVideoModel(model);
    }

    private void playVideoModel(VideoModel videoModel) {
        SuperPlayerModel playerModel = new SuperPlayerModel();
        playerModel.appId = videoModel.appid;
        if (!TextUtils.isEmpty(videoModel.videoURL)) {
            if (isSuperPlayerVideo(videoModel)) {
                playSuperPlayerVideo(videoModel);
                // The early return skips the dismissLoadingDialog call at the end of this method.
                return;
            }
            playerModel.title = videoModel.title;
            playerModel.url = videoModel.videoURL;
            // multiURLs is always set to a list, empty when the model has no alternatives.
            playerModel.multiURLs = new ArrayList<>();
            if (videoModel.multiVideoURLs != null) {
                for (VideoModel.VideoPlayerURL videoURL : videoModel.multiVideoURLs) {
                    playerModel.multiURLs.add(new SuperPlayerModel.SuperPlayerURL(videoURL.url, videoURL.title));
                }
            }
        } else if (!TextUtils.isEmpty(videoModel.fileid)) {
            SuperPlayerVideoId superPlayerVideoId = new SuperPlayerVideoId();
            superPlayerVideoId.fileId = videoModel.fileid;
            playerModel.videoId = superPlayerVideoId;
        }
        mSuperPlayerView.playWithModel(playerModel);
        dismissLoadingDialog();
    }

    private boolean isSuperPlayerVideo(VideoModel videoModel) {
        return videoModel.videoURL.startsWith("txsuperplayer://play_vod");
    }


    /**
     * 播放超级播放器协议下的视频
     */
    private boolean playSuperPlayerVideo(VideoModel videoModel) {
        // Reads appId, fileId and psign from the URL's query and plays by video id. An empty appId
        // becomes 0, and a non-numeric one throws NumberFormatException, which is caught: a
        // scan-code toast is shown and the method returns false. Missing fileId or psign come back
        // as empty strings.
        SuperPlayerModel playerModel = new SuperPlayerModel();

        boolean flag = true;
        String url = videoModel.videoURL;
        String appIdValue = getValueByName(url, "appId");
        try {
            int appId = appIdValue.equals("") ? 0 : Integer.valueOf(appIdValue);
            String fileId = getValueByName(url, "fileId");
            String psign = getValueByName(url, "psign");
            playerModel.appId = appId;
            SuperPlayerVideoId superPlayerVideoId = new SuperPlayerVideoId();
            superPlayerVideoId.fileId = fileId;
            superPlayerVideoId.pSign = psign;
            playerModel.videoId = superPlayerVideoId;
            mSuperPlayerView.playWithModel(playerModel);
        } catch (Exception e) {
            flag = false;
            ToastUtil.show(R.string.superplayer_scancode_tip);
        }
        return flag;
    }

    /**
     * 从url中分析出指定字段的值
     */
    private String getValueByName(final String url, String key) {
        // Everything after the first "?" is split on "&", and the first pair that starts with key=
        // gives the value. For example, "a?appId=12&fileId=ab" with key "fileId" gives "ab". With
        // no "?", indexOf is -1 and the whole URL is searched. A missing key gives "".
        String searchKey = key + "=";
        String result = "";
        int index = url.indexOf("?");
        String temp = url.substring(index + 1);
        String[] keyValue = temp.split("&");
        for (String str : keyValue) {
            if (str.startsWith(searchKey)) {
                // replace removes every occurrence of "key=" in the matched pair, not only its
                // leading one.
                result = str.replace(searchKey, "");
                break;
            }
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // Only a playing, non-floating player is paused; a floating one keeps playing after the
        // activity goes back.
        if (mIsPlay) {
            mIsPlay = false;
            startIcon.setVisibility(View.VISIBLE);
            if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
                mSuperPlayerView.onPause();
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoadingDialog();
        // Reloads the task list on each resume so it reflects work done in the screens opened from
        // this page.
        taskPresenter.taskInfo(courseId, "" + mChaptersListData.get(pos).getId(), "" + courseType);
        LogUtil.d("jdv stu" + mSuperPlayerView.getPlayerState());
        // A player paused by onPause is resumed here, and a floating one is brought back into the
        // page as a windowed player.
        if (mSuperPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PAUSE) {
            mSuperPlayerView.onResume();
            if (mSuperPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FLOAT) {
                mSuperPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
            }
        }
        // Coming back in full-screen mode, the system bars are hidden again; from API 19 the
        // immersive sticky flags keep them hidden after a swipe.
        if (mSuperPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            View decorView = this.getWindow().getDecorView();
            if (decorView == null) {
                return;
            }
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
                decorView.setSystemUiVisibility(View.GONE);
            } else if (Build.VERSION.SDK_INT >= 19) {
                //for new api versions.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.d("jdv onPause state :" + mSuperPlayerView.getPlayerState());
        // Float mode is left running so the floating window keeps playing while the activity is in
        // the background.
        if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            mSuperPlayerView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.d("jdv zoul ");
        // release runs first, then a non-floating player is also reset. The null check covers the
        // case where obtainData never set superPlayerView.
        if (superPlayerView != null) {
            superPlayerView.release();
            if (superPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
                superPlayerView.resetPlayer();
            }
        }
        // Clears the listener held through the VideoDataMgr instance so it no longer points into
        // this activity.
        VideoDataMgr.getInstance().setGetVideoInfoListListener(null);
    }

    @Override
    public void onStartFullScreenPlay() {
        // Hides the header and scrolling content so the player fills the window, then hides the
        // system bars in the same way as onResume.
        screenPlayStu(View.GONE);
        View decorView = this.getWindow().getDecorView();
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            decorView.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Android calls this only when the activity handles the orientation change itself instead of
     * being recreated. Landscape adds the full-screen and no-limits window flags, and portrait
     * removes both.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.d("jdv onConfigurationChanged");
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            WindowManager.LayoutParams attr = this.getWindow().getAttributes();
            attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            this.getWindow().setAttributes(attr);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            WindowManager.LayoutParams attr = this.getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.getWindow().setAttributes(attr);
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @Override
    public void onStopFullScreenPlay() {
        // Brings back the header and content hidden by onStartFullScreenPlay.
        screenPlayStu(View.VISIBLE);
    }

    /**
     * Closing the float window resets the player and ends this activity.
     */
    @Override
    public void onClickFloatCloseBtn() {
        mSuperPlayerView.resetPlayer();
        finish();
    }

    @Override
    public void onClickSmallReturnBtn() {
        showFloatWindow();
    }

    /**
     * Behaves the same as the float close button: the player is reset and the activity finishes.
     */
    private void showFloatWindow() {
        mSuperPlayerView.resetPlayer();
        finish();
    }

    @Override
    public void onStartFloatWindowPlay() {
        // Launches the home screen in a new task, which sends this app to the background while the
        // float window plays.
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addCategory(Intent.CATEGORY_HOME);
        startActivity(i);
    }

    /**
     * 更新当前章节的学习状态
     */
    public void updateStudyState(int state) {
        // Uses the chapter's own course id rather than the courseId field. Nothing is sent when
        // the chapter has no id.
        if (mChaptersListData != null && mChaptersListData.get(pos).getId() != null) {
            mCourseStudyStatePresenter.setCourseStudyState(mChaptersListData.get(pos).getCourseId(), mChaptersListData.get(pos).getId(), state);
        }
    }

    @Override
    public void updateStudyStateSuccess(String list) {
        // Both results are only logged; the page text is not updated.
        LogUtil.d("更新状态成功" + list);
    }

    @Override
    public void updateStudyStateFail(int status, String desc) {
        LogUtil.d("更新状态失败" + desc);
    }
}
