/*
 * Shows one paid appointment, reloaded from the presenter on every resume using the
 * "appointmentId" intent extra. getAppointmentPaymentDetailsSuccess stores the result in
 * paymentEntity and the two file lists, then fills the teacher header, schedule, status texts,
 * remark and two horizontal attachment lists. The button handler and the attachment click
 * listeners read that stored state. A payment that returns with code 10090 calls acceptAppointment
 * with 3, whose success triggers autoCreateCourse and then closes the screen. The listeners set in
 * obtainData go on adapters created in initView, so initView has to run first.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.AppointmentPaymentEntity;
import com.syrovio.garden.android.presenter.AppointmentPresenter;
import com.syrovio.garden.android.presenter.iview.IAppointmentView;
import com.syrovio.garden.android.util.DateUtil;
import com.syrovio.garden.android.util.GlideUtil;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.adapter.AppointmentFileAdapter;
import com.syrovio.garden.android.view.widget.BaseDialog;
import com.syrovio.garden.android.view.widget.CircleImageView;
import com.syrovio.garden.android.view.widget.upload.bean.MediaFile;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 付费 预约详情 - 老师主页--预约进来的界面
 *
 */

public class PaymentAppointmentDetailsActivity extends BaseActivity implements IAppointmentView {

    /**
     * ButterKnife fills these view fields from the layout by id; the header views below are filled
     * from the entity in getAppointmentPaymentDetailsSuccess.
     */
    @BindView(R.id.item_appointment_teacher_icon)
    CircleImageView circleImageView;
    @BindView(R.id.item_appointment_name_tv)
    TextView teacherNameTv;
    @BindView(R.id.item_appointment_teach_age_tv)
    TextView teachAgeTv;
    @BindView(R.id.item_appointment_price_tv)
    TextView priceTv;
    @BindView(R.id.item_appointment_grade_tv)
    TextView gradeTv;
    @BindView(R.id.item_appointment_gender_icon)
    ImageView genderIcon;
    @BindView(R.id.item_appointment_ratingbar_tv)
    RatingBar ratingBar;//评论等级
    @BindView(R.id.item_teacher_label_one_tv)
    TextView labelOneTv;
    @BindView(R.id.item_teacher_label_two_tv)
    TextView labelTwoTv;
    @BindView(R.id.item_teacher_label_three_tv)
    TextView labelThreeTv;
    @BindView(R.id.item_teacher_label_line)
    AutoLinearLayout labelLine;
    /**
     * Bottom action bar holding both buttons, hidden only when the status is 5.
     */
    @BindView(R.id.payment_money_bottom_line)
    AutoLinearLayout bottomLine;
    @BindView(R.id.payment_yk_year_tv)
    TextView yearTv;
    @BindView(R.id.payment_yk_day_tv)
    TextView dayTv;
    @BindView(R.id.payment_yk_week_tv)
    TextView weekTv;
    @BindView(R.id.payment_yk_title_tv)
    TextView ykTitleTv;
    @BindView(R.id.payment_yk_content_tv)
    TextView ykContentTv;
    @BindView(R.id.payment_yk_label_tv)
    TextView ykLabelTv;
    @BindView(R.id.payment_yk_stu_tv)
    TextView ykStuTv;
    /**
     * Teacher-side status text, forced visible in initView and colored by status on each load.
     */
    @BindView(R.id.item_appointment_no_payment_tv)
    TextView payStuTv;
    /**
     * Despite its name and id, this button opens AcceptAppointmentActivity, and it is shown only
     * for status 0 or 1.
     */
    @BindView(R.id.confirm_appointment_cancel_btn)
    Button cancelBtn;
    /**
     * Both its label and its click behaviour depend on the status, and the two are kept in step by
     * matching branches.
     */
    @BindView(R.id.confirm_appointment_pay_money_btn)
    Button priceBtn;
    @BindView(R.id.yk_payment_details_music_recyclerView)
    RecyclerView musicRecyclerView;
    @BindView(R.id.yk_payment_details_message_recyclerView)
    RecyclerView messageRecyclerView;
    @BindView(R.id.yk_payment_details_res_tv)
    TextView resTv;
    @BindView(R.id.yk_payment_details_no_add_music_tv)
    TextView noMusicTv;
    @BindView(R.id.yk_payment_details_no_add_message_tv)
    TextView noMessageTv;
    /**
     * Container for the message text and its attachments, shown whenever either is present.
     */
    @BindView(R.id.yk_payment_details_message_have_line)
    AutoLinearLayout messageHaveLine;

    @BindView(R.id.yk_payment_details_message_content_tv)
    TextView messageContentTv;
    /**
     * Adapter for message attachments; its click listener maps a position back into
     * messageFileList.
     */
    private AppointmentFileAdapter appointmentMessageFileAdapter;


    /**
     * Replaced by the entity's lists on each load; positions line up with the adapters only
     * because each adapter is built from the same list in the same order.
     */
    private List<AppointmentPaymentEntity.MusicfileListBean> musicFileList = new ArrayList<>();
    private List<AppointmentPaymentEntity.MessageFileListBean> messageFileList = new ArrayList<>();

    private AppointmentPresenter appointmentPresenter;
    /**
     * Null until the first successful load; the pay branch of onClick returns early while it is
     * still null.
     */
    private AppointmentPaymentEntity paymentEntity;
    private AppointmentFileAdapter appointmentFileAdapter;
    /**
     * Reused by the PDF branch and the accept-button branch, while the other branches declare a
     * local intent instead.
     */
    private Intent intent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appointment_payment_details;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleView(R.string.payment_appointment_details);
        // The teacher status line is always shown on this screen, whatever its text.
        payStuTv.setVisibility(View.VISIBLE);
        appointmentMessageFileAdapter = new AppointmentFileAdapter(mContext);
        appointmentFileAdapter = new AppointmentFileAdapter(mContext);
        appointmentPresenter = new AppointmentPresenter(this);
        // Both attachment lists scroll horizontally and get their adapters only once data arrives.
        musicRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        messageRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

    }

    @Override
    public void obtainData() {
        // A tapped audio or document attachment with a null path counts as not yet uploaded and
        // only shows a toast; otherwise a viewer is chosen from the path.
        appointmentFileAdapter.setOnClickItemListener((pos) -> {
            if (musicFileList.get(pos).getPath() == null) {
                ToastUtil.show("暂未上传成功,请稍后查看!");
            } else {
                // A substring test on the whole path, checked with "pdf" first; for example
                // "a.docx" has no "pdf" but contains "doc", so it reaches the browser dialog, and
                // anything else goes to the media viewer.
                if (musicFileList.get(pos).getPath().contains("pdf")) {
                    intent = new Intent(mContext, LookPdfActivity.class);
                    intent.putExtra("url", musicFileList.get(pos).getPath());
                    intent.putExtra("name", musicFileList.get(pos).getFileName());
                    startActivity(intent);
                } else if (musicFileList.get(pos).getPath().contains("doc") || musicFileList.get(pos).getPath().contains("docx") || musicFileList.get(pos).getPath().contains("ppt") || musicFileList.get(pos).getPath().contains("pptx")) {

                    // Asks before handing the URL to an external browser: the negative button,
                    // labelled "确定", opens the link, while the positive "取消" only closes the
                    // dialog.
                    BaseDialog baseDialog = new BaseDialog.Builder(mContext)
                            .setTitle("温馨提示")
                            .setMessage("将打开自带浏览器下载该文件，请在下载列表中自行打开!")
                            .setNegativeButton("确定", (dialog, whichButton) -> {
                                openBrowser(mContext, musicFileList.get(pos).getPath());
                                dialog.dismiss();
                            })
                            .setPositiveButton("取消", (dialog, whichButton) -> {
                                dialog.dismiss();
                            })
                            .create();
                    baseDialog.show();
                } else {
                    // A local intent that shadows the field; the media viewer takes the path under
                    // the key "path", not "url".
                    Intent intent = new Intent(mContext, LookVideoOrImageActivity.class);
                    intent.putExtra("path", musicFileList.get(pos).getPath());
                    startActivity(intent);
                }
            }
        });

        // Message attachments have no document branch: any uploaded one opens in the image or
        // video viewer.
        appointmentMessageFileAdapter.setOnClickItemListener((pos) -> {
            if (messageFileList.get(pos).getPath() == null) {
                ToastUtil.show("暂未上传成功,请稍后查看!");
            } else {
                Intent intent = new Intent(mContext, LookVideoOrImageActivity.class);
                intent.putExtra("path", messageFileList.get(pos).getPath());
                startActivity(intent);
            }
        });
    }

    /**
     * 使用外部浏览器打开链接
     *
     * @param context 上下文
     * @param webUrl  链接
     */
    private void openBrowser(Context context, String webUrl) {
        // 创建了一个Intent用于打开外部浏览器
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW); // 设置为查看指定链接的操作
        intent.setData(Uri.parse(webUrl)); // 解析链接地址
        // resolveActivity returns null when no installed app handles ACTION_VIEW for this Uri,
        // which covers a malformed link or a device without a browser.
        if (intent.resolveActivity(context.getPackageManager()) != null) { // 检查是否有对应的外部浏览器
            LogUtil.d("devuser = " + intent.resolveActivity(context.getPackageManager()).getClassName());
            // createChooser shows the picker even if the user has set a default browser.
            context.startActivity(Intent.createChooser(intent, "请选择浏览器")); // 弹出一个系统选择框，让用户选择一个浏览器打开
        } else {
            // 没有可用的浏览器时给出提示
            ToastUtil.show("链接错误或无浏览器");
        }
    }


    /**
     * One handler serves both bottom buttons, dispatched by view id.
     */
    @OnClick({R.id.confirm_appointment_pay_money_btn, R.id.confirm_appointment_cancel_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            // Hands the appointment id to the accept screen; onResume reloads the details when the
            // user comes back.
            case R.id.confirm_appointment_cancel_btn://接受预约
                intent = new Intent(mContext, AcceptAppointmentActivity.class);
                intent.putExtra("id", paymentEntity.getAppointmentId());
                startActivity(intent);
                break;
            case R.id.confirm_appointment_pay_money_btn://立即支付
                // A tap before the details load does nothing.
                if (paymentEntity == null) {
                    break;
                }
                // Status 3 only shows a toast; status 4 opens the course details when a courseId
                // exists, otherwise it shows a toast.
                if (paymentEntity.getStatus() == 3 || paymentEntity.getStatus() == 4) {
                    if (paymentEntity.getStatus() == 3) {
                        ToastUtil.show("等待老师建课!");
                    } else if (paymentEntity.getStatus() == 4) {
                        if (!TextUtils.isEmpty(paymentEntity.getCourseId())) {
                            Intent intent = new Intent(mContext, MeetingCourseDetailsActivity.class);
                            intent.putExtra("courseId", paymentEntity.getCourseId());
                            mContext.startActivity(intent);
                        } else {
                            ToastUtil.show("暂未开课!");
                        }
                    }
                } else {
                    // Status 0 and 2 only show a toast, and every other status, such as 1 or 5,
                    // goes on to the price and time checks.
                    if (paymentEntity.getStatus() == 0) {
                        ToastUtil.show("等待老师接受预约!");
                    } else if (paymentEntity.getStatus() == 2) {
                        ToastUtil.show("老师未接受预约!");
                    } else {
                        if (paymentEntity.getAppointmentPrice() != null) {
                            // Builds the start timestamp from the appointment date, the start time
                            // and ":00", so a start of "14:30" becomes "<date> 14:30:00" for
                            // comparison with DateUtil's current time string.
                            String yyTime = paymentEntity.getAppointmentTime() + " " + paymentEntity.getAppointmentStartTime() + ":00";
                            String nowTime = DateUtil.getStringDate();
                            LogUtil.d("dev time" + yyTime + "\n" + nowTime);
                            // Payment is offered only while the start time still lies after the
                            // current time, as judged by DateUtil.isDateOneBigger.
                            if (DateUtil.isDateOneBigger(yyTime, nowTime)) {/*如果选择时间大于当前系统时间，日期比较*/
                                // The price string is parsed as a double, so a price of "0" passes
                                // the null check but opens nothing.
                                if (Double.parseDouble(paymentEntity.getAppointmentPrice()) > 0) {
                                    Intent intent = new Intent(mContext, AppointmentPayActivity.class);
                                    intent.putExtra("INTENT_COMMAN_DATA_KEY", paymentEntity);
                                    // The whole entity goes to the pay screen, and request code
                                    // 10090 must match the check in onActivityResult.
                                    startActivityForResult(intent, 10090);
                                }
                            } else {
                                ToastUtil.show("该预约课程已经开始，已不可支付!");
                            }
                        } else {
                            ToastUtil.show("价格为null");
                        }
                    }
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the request code and the result code must be 10090; any other result falls through
        // to the superclass.
        if (requestCode == 10090 && resultCode == 10090) {
            LogUtil.d("dev 更新订单状态");
            showLoadingDialog();
            // After payment the status is updated through acceptAppointment with 3; the loading
            // dialog stays up through the follow-up autoCreateCourse call.
            appointmentPresenter.acceptAppointment(paymentEntity.getAppointmentId(), 3, "");
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        // Reloading on every resume refreshes status, buttons and files after returning from the
        // accept, pay or course screens.
        super.onResume();
        showLoadingDialog();
        appointmentPresenter.getAppointmentPaymentDetails(getIntent().getStringExtra("appointmentId"));
    }

    @Override
    public void acceptAppointmentSuccess(String data) {
        // The second step of the post-payment chain; the loading dialog opened in onActivityResult
        // is still showing.
        appointmentPresenter.autoCreateCourse(paymentEntity.getAppointmentId());
    }

    @Override
    public void acceptAppointmentFail(int statu, String desc) {
        dismissLoadingDialog();
        ToastUtil.show(desc);
    }

    @Override
    public void autoCreateCourseSuccess(String data) {
        // The screen closes only after the course is created; a failure at either step keeps it
        // open with the error text.
        dismissLoadingDialog();
        ToastUtil.show("自动建课成功!");
        finish();
    }

    @Override
    public void autoCreateCourseFail(int status, String desc) {
        dismissLoadingDialog();
        ToastUtil.show(desc);
    }

    @Override
    public void getAppointmentPaymentDetailsSuccess(AppointmentPaymentEntity appointmentPaymentEntity) {
        dismissLoadingDialog();
        // Assigned before the null check, so a null result clears paymentEntity and later pay taps
        // are ignored.
        paymentEntity = appointmentPaymentEntity;
        if (appointmentPaymentEntity != null) {
            GlideUtil.displayImg(mContext, appointmentPaymentEntity.getAvatarUrl(), circleImageView, R.mipmap.teacher_test_pic);
            teacherNameTv.setText(appointmentPaymentEntity.getName());
            // Blank values become " -- "; for example an empty teaching age with subject "X" shows
            // " --  | X".
            String teachingAge = TextUtils.isEmpty(appointmentPaymentEntity.getTeachingAge()) ? " -- " : appointmentPaymentEntity.getTeachingAge();
            String teachingSubjectName = TextUtils.isEmpty(appointmentPaymentEntity.getTeachingSubjectName()) ? " -- " : appointmentPaymentEntity.getTeachingSubjectName();
            teachAgeTv.setText(teachingAge + " | " + teachingSubjectName);
            priceTv.setText(appointmentPaymentEntity.getAppointmentPriceName());
            String zgxlName = TextUtils.isEmpty(appointmentPaymentEntity.getZgxlName()) ? " -- " : appointmentPaymentEntity.getZgxlName();
            String byxxName = TextUtils.isEmpty(appointmentPaymentEntity.getByxx()) ? " -- " : appointmentPaymentEntity.getByxx();
            gradeTv.setText(byxxName + " | " + zgxlName);
            // Only values 2 and 1 change the icon; any other value leaves the layout's default
            // image.
            if (appointmentPaymentEntity.getSex() == 2) {//女
                genderIcon.setImageResource(R.drawable.girl_icon);
            } else if (appointmentPaymentEntity.getSex() == 1) {//男
                genderIcon.setImageResource(R.drawable.man_icon);
            }
            // The comment level arrives as a string and is parsed to the float the rating bar
            // expects.
            ratingBar.setRating(Float.parseFloat(appointmentPaymentEntity.getCommentLevel()));
            // showLabel sets which label views are visible, then up to three texts are filled in
            // the same order.
            showLabel(appointmentPaymentEntity.getLabelList().size(), labelOneTv, labelTwoTv, labelThreeTv, labelLine);
            if (appointmentPaymentEntity.getLabelList().size() == 1) {
                labelOneTv.setText(appointmentPaymentEntity.getLabelList().get(0));
            } else if (appointmentPaymentEntity.getLabelList().size() == 2) {
                labelOneTv.setText(appointmentPaymentEntity.getLabelList().get(0));
                labelTwoTv.setText(appointmentPaymentEntity.getLabelList().get(1));
            } else if (appointmentPaymentEntity.getLabelList().size() == 3) {
                labelOneTv.setText(appointmentPaymentEntity.getLabelList().get(0));
                labelTwoTv.setText(appointmentPaymentEntity.getLabelList().get(1));
                labelThreeTv.setText(appointmentPaymentEntity.getLabelList().get(2));
            }
            yearTv.setText(appointmentPaymentEntity.getAppointmentYearMonth());
            dayTv.setText(appointmentPaymentEntity.getAppointmentDay());
            weekTv.setText(appointmentPaymentEntity.getAppointmentWeek());
            // Produces text such as "09:00 - 10:00  (60)分钟" from the start, end and duration
            // fields.
            ykTitleTv.setText(appointmentPaymentEntity.getAppointmentStartTime() + " - "
                    + appointmentPaymentEntity.getAppointmentEndTime() + "  (" + appointmentPaymentEntity.getAppointmentTimes() + ")分钟");
            ykContentTv.setText(appointmentPaymentEntity.getAppointmentTitle());
            ykLabelTv.setText(appointmentPaymentEntity.getName() + " | " + teachingSubjectName);
            // The appointment status text is green for statuses 0, 1, 3 and 4 and red for all
            // others.
            if (appointmentPaymentEntity.getStatus() == 0 || appointmentPaymentEntity.getStatus() == 1 || appointmentPaymentEntity.getStatus() == 3 || appointmentPaymentEntity.getStatus() == 4) {
                ykStuTv.setTextColor(getResources().getColor(R.color.green_90f));
            } else {
                ykStuTv.setTextColor(getResources().getColor(R.color.red_e19));
            }
            // The accept button shows only for status 0 or 1; it is hidden on every other load.
            if (appointmentPaymentEntity.getStatus() == 0 || appointmentPaymentEntity.getStatus() == 1) {//如果是未接受预约，就显示接受预约按钮
                cancelBtn.setVisibility(View.VISIBLE);
            } else {
                cancelBtn.setVisibility(View.GONE);
            }

            // Status 5 hides the whole bottom bar, so neither button can be tapped.
            if (appointmentPaymentEntity.getStatus() == 5) {
                bottomLine.setVisibility(View.GONE);
            } else {
                bottomLine.setVisibility(View.VISIBLE);
            }

            // Mirrors the branches in onClick; for the payable case a price of "100" shows "￥100
            // 立即支付".
            if (appointmentPaymentEntity.getStatus() == 3 || appointmentPaymentEntity.getStatus() == 4) {
                if (appointmentPaymentEntity.getStatus() == 3) {
                    priceBtn.setText("等待老师建课");
                } else if (appointmentPaymentEntity.getStatus() == 4) {
                    priceBtn.setText("开始上课");
                }
            } else {
                if (appointmentPaymentEntity.getStatus() == 0) {//未接受预约
                    priceBtn.setText("等待老师接受预约");
                } else if (appointmentPaymentEntity.getStatus() == 2) {//拒绝预约
                    priceBtn.setText("老师未接受预约");
                } else {
                    priceBtn.setText("￥" + appointmentPaymentEntity.getAppointmentPrice() + "    立即支付");
                }
            }

            // The teacher status text is red for statuses 0, 1, 2 and 5 and green otherwise, a
            // different grouping from the appointment status text above.
            if (appointmentPaymentEntity.getStatus() == 0 || appointmentPaymentEntity.getStatus() == 1 || appointmentPaymentEntity.getStatus() == 2 || appointmentPaymentEntity.getStatus() == 5) {
                payStuTv.setTextColor(getResources().getColor(R.color.red_e19));
            } else {
                payStuTv.setTextColor(getResources().getColor(R.color.green_90f));
            }
            ykStuTv.setText(appointmentPaymentEntity.getAppointmentStatusName());
            payStuTv.setText(appointmentPaymentEntity.getTeacherStatusName());

            /*预约附件*/
            musicFileList = appointmentPaymentEntity.getMusicfileList();
            // Swapping in the new lists keeps the click listeners indexing the same data the
            // adapters display.
            messageFileList = appointmentPaymentEntity.getMessageFileList();


            // The "no message" view appears only when there are no message attachments and the
            // message text is empty.
            if (appointmentPaymentEntity.getMessageFileList().size() == 0 && TextUtils.isEmpty(appointmentPaymentEntity.getAppointmentMessage())) {
                noMessageTv.setVisibility(View.VISIBLE);
                messageHaveLine.setVisibility(View.GONE);
            } else {
                noMessageTv.setVisibility(View.GONE);
                messageHaveLine.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(appointmentPaymentEntity.getAppointmentMessage())) {
                    messageContentTv.setText("留言内容: 暂无");
                } else {
                    messageContentTv.setText("留言内容: " + appointmentPaymentEntity.getAppointmentMessage());
                }
                //留言附件
                Gson gson = new Gson();
                // A Gson round trip converts the entity's bean list into List<MediaFile> by
                // matching JSON field names; fields without a match keep their defaults.
                String beanJsonStr = gson.toJson(appointmentPaymentEntity.getMessageFileList());
                List<MediaFile> lImageResult = gson.fromJson(beanJsonStr, new TypeToken<List<MediaFile>>() {
                }.getType());
                appointmentMessageFileAdapter.setData(lImageResult);
                messageRecyclerView.setAdapter(appointmentMessageFileAdapter);
            }


            // The audio section depends only on its file count, showing the empty view when there
            // are no files.
            if (appointmentPaymentEntity.getMusicfileList().size() == 0) {
                noMusicTv.setVisibility(View.VISIBLE);
                musicRecyclerView.setVisibility(View.GONE);
            } else {
                noMusicTv.setVisibility(View.GONE);
                musicRecyclerView.setVisibility(View.VISIBLE);
                //音频文件
                Gson gson = new Gson();
                String beanJsonStr = gson.toJson(appointmentPaymentEntity.getMusicfileList());
                List<MediaFile> lResult = gson.fromJson(beanJsonStr, new TypeToken<List<MediaFile>>() {
                }.getType());
                appointmentFileAdapter.setData(lResult);
                musicRecyclerView.setAdapter(appointmentFileAdapter);
            }


            // An empty remark shows "暂无" in the muted color, while a real remark uses the main
            // text color.
            if (TextUtils.isEmpty(appointmentPaymentEntity.getAppointmentRemark())) {
                resTv.setText("暂无");
                resTv.setTextColor(getResources().getColor(R.color.tv_7b));
            } else {
                resTv.setText(appointmentPaymentEntity.getAppointmentRemark());
                resTv.setTextColor(getResources().getColor(R.color.main_tv_color));
            }
        }
    }

    //隐藏还是显示标签栏
    private void showLabel(int size, TextView first, TextView second, TextView third, AutoLinearLayout line) {
        // Sizes 3, 2 and 1 show that many label views and hide the rest; size 0 makes the whole
        // row INVISIBLE, which keeps its space, and larger sizes change nothing.
        if (size == 3) {
            first.setVisibility(View.VISIBLE);
            second.setVisibility(View.VISIBLE);
            third.setVisibility(View.VISIBLE);
        } else if (size == 2) {
            first.setVisibility(View.VISIBLE);
            second.setVisibility(View.VISIBLE);
            third.setVisibility(View.GONE);
        } else if (size == 1) {
            first.setVisibility(View.VISIBLE);
            second.setVisibility(View.GONE);
            third.setVisibility(View.GONE);
        } else if (size == 0) {
            line.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void getAppointmentPaymentDetailsFail(int status, String desc) {
        // A failed load only hides the loader and shows the message, leaving any previously loaded
        // paymentEntity and views in place.
        dismissLoadingDialog();
        ToastUtil.show(desc);
    }

}
