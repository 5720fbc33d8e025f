/*
 * Lets the user book an appointment: it loads the class-hour options, shows the chosen start time,
 * and collects music files and a message from two child screens before sending everything through
 * AppointmentPresenter. obtainData starts the class-hour request and wires the click handlers on
 * the file lists, and getClassHourSuccess fills the options and picks the first one as the
 * default. onActivityResult copies file ids, file lists and message text from the child screens
 * into fields and switches the empty-state views. onClick reads those fields when the confirm
 * button submits. The presenter answers through the IAppointmentView callbacks, each of which
 * closes the loading dialog opened before its request.
 */
package com.syrovio.garden.android.view.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.PianoPurposeEntity;
import com.syrovio.garden.android.presenter.AppointmentPresenter;
import com.syrovio.garden.android.presenter.iview.IAppointmentView;
import com.syrovio.garden.android.util.DateUtil;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.adapter.AppointmentFileAdapter;
import com.syrovio.garden.android.view.widget.dialog.CommonBottomDialog;
import com.syrovio.garden.android.view.widget.upload.bean.MediaFile;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AddAppointmentActivity extends BaseActivity implements IAppointmentView {

    @BindView(R.id.add_appointment_time_tv)
    TextView timeTv;

    @BindView(R.id.add_appointment_kc_time_tv)
    TextView kcTimeTv;

    @BindView(R.id.no_add_music_tv)
    TextView noMusicTv;

    @BindView(R.id.no_add_message_tv)
    TextView noMessageTv;

    @BindView(R.id.add_appointment_music_recyclerView)
    RecyclerView musicRecyclerView;

    @BindView(R.id.add_appointment_message_recyclerView)
    RecyclerView messageRecyclerView;

    @BindView(R.id.add_appointment_message_have_line)
    AutoLinearLayout messageHaveLine;

    @BindView(R.id.add_appointment_message_tv)
    TextView messageTv;

    /**
     * Both adapters have the same type: appointmentFileAdapter lists music files and
     * appointmentMessageFileAdapter lists message files. Each is attached to its RecyclerView only
     * after a child screen returns a non-empty list.
     */
    private AppointmentFileAdapter appointmentMessageFileAdapter, appointmentFileAdapter;

    private List<Integer> musicFileId = new ArrayList<>();//存放已选音频文件的id数组
    private List<Integer> messageFileId = new ArrayList<>();//存放已选留言文件的id数组

    private AppointmentPresenter appointmentPresenter;

    /**
     * Class-hour options as returned by the presenter. Each entry's index matches the same index
     * in classHourStrList, and the picker dialog relies on that.
     */
    private List<PianoPurposeEntity> pianoPurposeList = new ArrayList<>();
    private List<String> classHourStrList = new ArrayList<>();
    /**
     * Value of the chosen class hour, sent with the appointment. It stays 0 until
     * getClassHourSuccess receives at least one entry.
     */
    private int  classHourValue = 0;

    private TimePickerView pvTime;

    /**
     * Start time string shown in timeTv. It is first taken from the "time" extra and is later
     * replaced by the picker; DateUtil also parses it to seed the picker.
     */
    private String time = "";
    /**
     * Message text returned by the message screen, empty until that screen returns.
     */
    private String message = "";

    /**
     * Reused for every screen this activity starts from onClick and addAppointmentSuccess.
     */
    private Intent intent;

    /**
     * onActivityResult replaces these lists wholesale, and the item click handlers index into them
     * by adapter position.
     */
    private List<MediaFile> musicFileList = new ArrayList<>(); //音频文件集合
    private List<MediaFile> messageFileList = new ArrayList<>(); //留言文件结合

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_appointment;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleView(R.string.add_appointment);
        appointmentMessageFileAdapter = new AppointmentFileAdapter(mContext);
        appointmentFileAdapter = new AppointmentFileAdapter(mContext);
        appointmentPresenter = new AppointmentPresenter(this);

        // Both file lists scroll horizontally.
        musicRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        messageRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
    }

    @Override
    public void obtainData() {
        // getClassHourSuccess closes the loading dialog opened here.
        showLoadingDialog();
        appointmentPresenter.getClassHour();
        time = getIntent().getStringExtra("time");
        timeTv.setText(time);

        // Tapping a music item opens the system document picker at that file's location on primary
        // external storage. The start location is built by appending the stored path after
        // "primary:" in the external-storage documents URI. The picker is started with request
        // code 1, which onActivityResult does not handle.
        appointmentFileAdapter.setOnClickItemListener(pos -> {
            Uri uri = Uri.parse("content://com.android.externalstorage.documents/document/primary:" + musicFileList.get(pos).getPath());
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI,uri);
            startActivityForResult(intent,1);
        });

        appointmentMessageFileAdapter.setOnClickItemListener(pos -> {
            // A message file with no path yet counts as still uploading, so a toast is shown
            // instead of opening the viewer.
            if (messageFileList.get(pos).getPath() == null){
                ToastUtil.show("暂未上传成功,请稍后查看!");
            }else {
                // Otherwise the path goes to LookVideoOrImageActivity under the "path" extra.
                Intent intent = new Intent(mContext,LookVideoOrImageActivity.class);
                intent.putExtra("path",messageFileList.get(pos).getPath());
                startActivity(intent);
            }
        });
    }

    @Override
    public void getClassHourSuccess(PianoPurposeEntity[] entities) {
        dismissLoadingDialog();
        pianoPurposeList = new ArrayList<>();
        // The list is a fixed-size view over the entities array, so items must not be added to it
        // or removed from it.
        pianoPurposeList = Arrays.asList(entities);
        // When entries exist, the first is the default: its value goes to classHourValue and its
        // name to kcTimeTv. With no entries, classHourValue keeps its previous value and the label
        // stays unchanged.
        if (pianoPurposeList.size() > 0) {
            classHourValue = pianoPurposeList.get(0).getValue();
        }
        // Names are rebuilt in the same order, so position i in the dialog maps back to
        // pianoPurposeList.get(i).
        classHourStrList.clear();
        for (int i = 0; i < pianoPurposeList.size(); i++) {
            classHourStrList.add(pianoPurposeList.get(i).getName());
        }
        if (classHourStrList.size()>0){
            kcTimeTv.setText(classHourStrList.get(0));
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1000 belongs to MusicUploadActivity and 1001 to UploadMessageActivity, and both the
        // request code and the result code must match. Any other result leaves the fields
        // unchanged.
        if(resultCode == 1000 && requestCode == 1000){
            // The previous selection is replaced, not merged, and these ids are what the confirm
            // button sends.
            musicFileId  = (List<Integer>) data.getSerializableExtra("musicFileId");
            musicFileList= (List<MediaFile>) data.getSerializableExtra("musicList");
            // An empty list shows the placeholder text and hides the list.
            if (musicFileList.size() == 0){
                noMusicTv.setVisibility(View.VISIBLE);
                musicRecyclerView.setVisibility(View.GONE);
            }else {
                noMusicTv.setVisibility(View.GONE);
                musicRecyclerView.setVisibility(View.VISIBLE);
                appointmentFileAdapter.setData(musicFileList);
                musicRecyclerView.setAdapter(appointmentFileAdapter);
            }
        }else if(resultCode == 1001 && requestCode == 1001){
            messageFileId  = (List<Integer>) data.getSerializableExtra("messageFileId");
            message = data.getStringExtra("message");
            messageFileList= (List<MediaFile>) data.getSerializableExtra("messageList");
            // The message block is hidden only when there are neither files nor text; either one
            // alone is enough to show it.
            if (messageFileList.size() == 0 && TextUtils.isEmpty(message)){
                noMessageTv.setVisibility(View.VISIBLE);
                messageHaveLine.setVisibility(View.GONE);
            }else {
                noMessageTv.setVisibility(View.GONE);
                messageHaveLine.setVisibility(View.VISIBLE);
                // When only text comes back, the message list keeps whatever adapter it already
                // had.
                if (messageFileList.size()!=0){
                    appointmentMessageFileAdapter.setData(messageFileList);
                    messageRecyclerView.setAdapter(appointmentMessageFileAdapter);
                }
                if (!TextUtils.isEmpty(message)){
                    messageTv.setText("留言内容: " + message);
                }else {
                    messageTv.setText("留言内容: " + "暂无");
                }
            }
        }
    }

    @OnClick({R.id.confirm_appointment_finish_btn,R.id.add_music_tv,
            R.id.add_leaving_message_tv,R.id.add_appointment_time_rel
    ,R.id.add_appointment_kc_time_rel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_appointment_kc_time_rel:
                // The dialog lists classHourStrList, and the tapped position selects the same
                // index in pianoPurposeList. For example, position 1 sets classHourValue to the
                // second entity's value and shows its name.
                CommonBottomDialog dialog2 = new CommonBottomDialog(mContext, "请选择课程时长", "", classHourStrList, (dialog, holder, position) -> {
                    dialog.dismiss();
                    classHourValue = pianoPurposeList.get(position).getValue();
                    kcTimeTv.setText(classHourStrList.get(position));
                });
                dialog2.show();

                break;
            case R.id.confirm_appointment_finish_btn:
                // Submission is blocked while no class-hour options are loaded, because
                // classHourValue then has no chosen option behind it.
                if (pianoPurposeList.size() == 0){
                    ToastUtil.show("课程时长为空!");
                    return;
                }
                showLoadingDialog();
                // Sends the teacherId extra together with the current time, class-hour value,
                // message and both id lists. The presenter answers through addAppointmentSuccess
                // or addAppointmentFail.
                appointmentPresenter.addAppointment(getIntent().getStringExtra("teacherId"),time,classHourValue,message,musicFileId,messageFileId);
                break;
            case R.id.add_music_tv:
                intent = new Intent(mContext,MusicUploadActivity.class);
                startActivityForResult(intent,1000);
                break;
            case R.id.add_leaving_message_tv:
                intent = new Intent(mContext,UploadMessageActivity.class);
                startActivityForResult(intent,1001);
                break;
            case R.id.add_appointment_time_rel:
                // A fresh picker is built on each tap, so it opens on the current value of time.
                initTimePicker();
                if (pvTime != null) {
                    pvTime.show(view);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void addAppointmentSuccess(String string) {
        dismissLoadingDialog();
        // On success it opens SuccessActivity with type "yk" and closes this screen, so Back does
        // not return to the filled form.
        intent = new Intent(mContext,SuccessActivity.class);
        intent.putExtra("type","yk");
        startActivity(intent);
        finish();
    }

    @Override
    public void addAppointmentFail(int code, String msg) {
        // On failure the form stays open with its fields intact and shows the server's message.
        dismissLoadingDialog();
        ToastUtil.show(msg);
    }

    private void initTimePicker() {//Dialog 模式下，在底部弹出
        Calendar selectedDate = Calendar.getInstance();
        // The picker starts from the time currently shown, parsed by DateUtil.getDateHour. Of the
        // six column flags passed to setType, only the fifth is set.
        selectedDate.setTime(DateUtil.getDateHour(time));
        pvTime = new TimePickerBuilder(this, (Date date, View v) -> {//选中事件回调
            // The chosen date is formatted with DateUtil.getTimeHour and stored in both the field
            // and the label, so the next submit and the next picker both use it.
            time = DateUtil.getTimeHour(date);
            timeTv.setText(DateUtil.getTimeHour(date));
        })
                .setDate(selectedDate)
                .setTimeSelectChangeListener(date -> LogUtil.d("time"+DateUtil.getTime(date)))
                .setType(new boolean[]{false, false, false, false, true, false})
                .isDialog(true)
                .build();

        // In dialog mode the picker's content is pinned to the bottom at full width with no side
        // margins, and its window gets a slide animation and bottom gravity. Each step is skipped
        // when there is no dialog or no window.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }
}
