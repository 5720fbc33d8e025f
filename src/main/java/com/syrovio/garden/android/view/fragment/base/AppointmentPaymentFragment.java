/*
 * Shows a paged, filterable list of teacher appointments and opens a detail screen when a row is
 * tapped. initView sets up the instrument picker and asks the presenter for star-level and price
 * options. The success callbacks turn those options into popup labels, with an "all" entry at
 * index 0. Each filter change (search action, popup pick, instrument pick) stores a value in a
 * field and calls swipeToLoadLayout.setRefreshing(true). getDataByPage builds the request body
 * from the fields that hold a non-default value, and getDataListWrapper parses the response into
 * the rows the adapter binds.
 */
package com.syrovio.garden.android.view.fragment.base;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.app.http.ErrorEntity;
import com.syrovio.garden.android.app.http.NetUtils;
import com.syrovio.garden.android.model.entity.AppointmentPaymentEntity;
import com.syrovio.garden.android.model.entity.BasePageBean;
import com.syrovio.garden.android.model.entity.PianoPurposeEntity;
import com.syrovio.garden.android.model.entity.res.HttpBaseResult;
import com.syrovio.garden.android.presenter.AppointmentPresenter;
import com.syrovio.garden.android.presenter.iview.IAppointmentView;
import com.syrovio.garden.android.util.DateUtil;
import com.syrovio.garden.android.util.GlideUtil;
import com.syrovio.garden.android.util.InstrumentSelectionHttpUtil;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.util.popwindow.DownListPopup;
import com.syrovio.garden.android.view.activity.PaymentAppointmentDetailsActivity;
import com.syrovio.garden.android.view.activity.base.BaseRecyclerFragment;
import com.syrovio.garden.android.view.activity.base.DataListWrapper;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppointmentPaymentFragment extends BaseRecyclerFragment<AppointmentPaymentEntity> implements InstrumentSelectionHttpUtil.OnClickItemListener, IAppointmentView {
    /**
     * Popup labels for the star filter. Index 0 is the "all" entry, and index i > 0 matches
     * starValueList.get(i - 1); priceList and priceValueList follow the same rule.
     */
    private List<String> starlist = new ArrayList<>();
    private List<String> priceList = new ArrayList<>();
    private List<String> belongingList = new ArrayList<>();
    /**
     * The index picked from this array is sent as orgType, so the order of entries must match the
     * server's codes; 0 means no orgType is sent.
     */
    private String[] belongingArray = {"所有老师", "专属老师", "平台老师"};

    @BindView(R.id.appointment_edit)
    EditText editText;
    @BindView(R.id.appointment_music_tv)
    TextView musicTv;
    @BindView(R.id.appointment_star_tv)
    TextView starTv;
    @BindView(R.id.appointment_price_tv)
    TextView priceTv;
    @BindView(R.id.appointment_belonging_tv)
    TextView belongingTv;

    /**
     * Server-supplied options. Their getValue() results are sent as commentLevel or yuekePrice.
     */
    private List<PianoPurposeEntity> starValueList = new ArrayList<>();
    private List<PianoPurposeEntity> priceValueList = new ArrayList<>();

    private DownListPopup popwindow;

    /**
     * -1 in starValue or priceValue, and 0 in orgType, mean "no filter"; getDataByPage leaves
     * those keys out.
     */
    private int starValue = -1;
    private int priceValue = -1;
    private int orgType = 0;

    // 搜索
    private String search = "";
    // 选中的乐器编码
    private String musicCode = "";

    private InstrumentSelectionHttpUtil instrumentSelectionHttpUtil;
    private AppointmentPresenter appointmentPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appointment;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        instrumentSelectionHttpUtil = new InstrumentSelectionHttpUtil();
        appointmentPresenter = new AppointmentPresenter(this);

        // When the stored org name differs from the fixed name (the default "" also differs), the
        // list starts filtered by orgType 1, and the label shows entry 1 of belongingArray.
        String orgName = PreferenceUtil.getString(mContext, "KEY_ORG_NAME", "");
        if (!orgName.equals("示例机构")) {
            orgType = 1;
            belongingTv.setText(belongingArray[1]);
        }

        // Both requests below share one loading dialog, and whichever success or fail callback
        // arrives first dismisses it.
        showLoadingDialog();
        instrumentSelectionHttpUtil.initView(1);
        appointmentPresenter.getCommentLevel();
        appointmentPresenter.getCommentPrice();

        // Only the IME search action is handled. The query is stored trimmed, and an empty query
        // means no queryName is sent.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //先隐藏键盘
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The query is read and a refresh started only when the input method is active;
                // otherwise the action is still consumed and nothing reloads.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    search = editText.getText().toString().trim();
                    swipeToLoadLayout.setRefreshing(true);
                }
                return true;
            }
            return false;
        });
    }
    @Override
    public View getHeadView() {
        return null;
    }

    @OnClick({R.id.appointment_instrument_line, R.id.appointment_price_line, R.id.appointment_star_line, R.id.appointment_belonging_line})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.appointment_star_line:
                // Each click builds a new popup from the current starlist. If
                // getCommentLevelSuccess has not run yet, the list is empty.
                popwindow = new DownListPopup(mContext);
                popwindow.setStyleList(starlist);
                popwindow.showAll(v);
                popwindow.setClippingEnabled(false);
                popwindow.setOnClickItemListener(position -> {
                    starTv.setText(starlist.get(position));
                    // Example: with starlist ["所有星级", A, B], picking position 2 sets starValue to
                    // starValueList.get(1).getValue(), the value behind B.
                    if (position == 0) {
                        starValue = -1;
                    } else {
                        starValue = starValueList.get(position - 1).getValue();
                    }
                    swipeToLoadLayout.setRefreshing(true);
                });
                break;

            case R.id.appointment_instrument_line:
                instrumentSelectionHttpUtil.showPickerView(mContext, musicTv);
                // Picks from the instrument picker come back through onClickItem.
                instrumentSelectionHttpUtil.setOnClickItemListener(this);
                break;

            case R.id.appointment_price_line:
                popwindow = new DownListPopup(mContext);
                popwindow.setStyleList(priceList);
                popwindow.showAll(v);
                popwindow.setClippingEnabled(false);
                popwindow.setOnClickItemListener(position -> {
                    priceTv.setText(priceList.get(position));
                    if (position == 0) {
                        priceValue = -1;
                    } else {
                        priceValue = priceValueList.get(position - 1).getValue();
                    }
                    swipeToLoadLayout.setRefreshing(true);
                });
                break;
            case R.id.appointment_belonging_line:
                popwindow = new DownListPopup(mContext);
                // The list is rebuilt from the array on every click, so it always holds exactly
                // the three entries.
                belongingList.clear();
                for (int i = 0; i < belongingArray.length; i++) {
                    belongingList.add(belongingArray[i]);
                }
                popwindow.setStyleList(belongingList);
                popwindow.showAll(v);
                popwindow.setClippingEnabled(false);
                popwindow.setOnClickItemListener(position -> {
                    // The position is used directly as the orgType code: 0 clears the filter, 1
                    // and 2 are sent.
                    orgType = position;
                    belongingTv.setText(belongingList.get(position));
                    swipeToLoadLayout.setRefreshing(true);
                });
                break;
        }
    }


    /**
     * 获取星级
     *
     * @param pianoPurposeEntityArrayList
     */
    @Override
    public void getCommentLevelSuccess(PianoPurposeEntity[] pianoPurposeEntityArrayList) {
        dismissLoadingDialog();

        // Arrays.asList returns a fixed-size list backed by the response array; it is only read
        // here.
        starValueList = new ArrayList<>();
        starValueList = Arrays.asList(pianoPurposeEntityArrayList);

        // starlist is cleared and refilled rather than replaced, so the list keeps its identity
        // while popups are built from it later.
        starlist.clear();
        starlist.add("所有星级");
        for (int i = 0; i < starValueList.size(); i++) {
            starlist.add(starValueList.get(i).getName());
        }
    }

    @Override
    public void getCommentLevelFail(int type, String error) {
        dismissLoadingDialog();
        ToastUtil.show(error);
    }

    /**
     * 获取价格
     *
     * @param pianoPurposeEntityArrayList
     */
    @Override
    public void getCommentPriceSuccess(PianoPurposeEntity[] pianoPurposeEntityArrayList) {
        dismissLoadingDialog();

        priceValueList = new ArrayList<>();
        priceValueList = Arrays.asList(pianoPurposeEntityArrayList);

        // Same layout as starlist: "所有价格" at index 0, then one name per price option in server
        // order.
        priceList.clear();
        priceList.add("所有价格");
        for (int i = 0; i < priceValueList.size(); i++) {
            priceList.add(priceValueList.get(i).getName());
        }
    }

    @Override
    public void getCommentPriceFail(int type, String error) {
        dismissLoadingDialog();
        ToastUtil.show(error);
    }

    @Override
    protected CommonAdapter<AppointmentPaymentEntity> getAdapter() {
        // Each row binds one entry of mList, which the base class fills from getDataListWrapper.
        mAdapter = new CommonAdapter<AppointmentPaymentEntity>(mContext, R.layout.item_payment_appointment, mList) {

            @Override
            protected void convert(ViewHolder holder, AppointmentPaymentEntity entity, int position) {
                holder.getView(R.id.item_appointment_no_payment_tv).setVisibility(View.VISIBLE);
                GlideUtil.displayImg(mContext, entity.getAvatarUrl(), holder.getView(R.id.item_appointment_teacher_icon), R.mipmap.teacher_test_pic);
                holder.setText(R.id.item_appointment_name_tv, entity.getName());

                // Empty teaching age or subject is shown as a dash placeholder, so the separator "
                // | " always has both sides.
                String[] day = {" -- ", "--"};
                day[0] = !TextUtils.isEmpty(entity.getTeachingAge()) ? entity.getTeachingAge() : " -- ";
                day[1] = !TextUtils.isEmpty(entity.getTeachingSubjectName()) ? entity.getTeachingSubjectName() : "--";
                holder.setText(R.id.item_appointment_teach_age_tv, day[0] + " | " + day[1]);
                holder.setText(R.id.item_appointment_price_tv, entity.getAppointmentPriceName());
                String[] zgxl = {" -- ", " -- "};
                zgxl[0] = !TextUtils.isEmpty(entity.getByxx()) ? entity.getByxx() : " -- ";
                zgxl[1] = !TextUtils.isEmpty(entity.getZgxlName()) ? entity.getZgxlName() : " -- ";
                holder.setText(R.id.item_appointment_grade_tv, zgxl[0] + " | " + zgxl[1]);

                // Only sex values 1 and 2 set an icon; any other value leaves the icon as it was.
                if (entity.getSex() == 2) {
                    ((ImageView) holder.getView(R.id.item_appointment_gender_icon)).setImageResource(R.drawable.girl_icon);
                } else if (entity.getSex() == 1) {
                    ((ImageView) holder.getView(R.id.item_appointment_gender_icon)).setImageResource(R.drawable.man_icon);
                }

                String rating = entity.getCommentLevel();
                // A null or empty commentLevel is shown as 0. A non-numeric one throws here and
                // breaks binding of the row.
                float f = TextUtils.isEmpty(rating) ? 0f : Float.parseFloat(rating);
                ((RatingBar) (holder.getView(R.id.item_appointment_ratingbar_tv))).setRating(f);
                // At most three labels are shown. With 0 the whole line is made INVISIBLE;
                // otherwise it is made visible again.
                showLabel(entity.getLabelList().size(),
                        holder.getView(R.id.item_teacher_label_one_tv),
                        holder.getView(R.id.item_teacher_label_two_tv),
                        holder.getView(R.id.item_teacher_label_three_tv),
                        holder.getView(R.id.item_teacher_label_line));
                // Label texts are set only for the slots showLabel made visible; labels beyond the
                // third are ignored.
                if (entity.getLabelList().size() == 1) {
                    holder.setText(R.id.item_teacher_label_one_tv, entity.getLabelList().get(0));
                } else if (entity.getLabelList().size() == 2) {
                    holder.setText(R.id.item_teacher_label_one_tv, entity.getLabelList().get(0));
                    holder.setText(R.id.item_teacher_label_two_tv, entity.getLabelList().get(1));
                } else if (entity.getLabelList().size() >= 3) {
                    holder.setText(R.id.item_teacher_label_one_tv, entity.getLabelList().get(0));
                    holder.setText(R.id.item_teacher_label_two_tv, entity.getLabelList().get(1));
                    holder.setText(R.id.item_teacher_label_three_tv, entity.getLabelList().get(2));
                }

                // A row counts as "today" when the current date, formatted yyyy-MM-dd, equals
                // appointmentTime as a string. Such rows get a red date block with white text and
                // the today tag; all other rows reset to the black outlined style.
                if (DateUtil.getUserDate("yyyy-MM-dd").equals(entity.getAppointmentTime())) {
                    holder.getView(R.id.item_payment_yk_date_line).setBackgroundColor(mContext.getResources().getColor(R.color.link_red));
                    ((TextView) holder.getView(R.id.item_payment_yk_year_tv)).setTextColor(mContext.getResources().getColor(R.color.white));
                    ((TextView) holder.getView(R.id.item_payment_yk_day_tv)).setTextColor(mContext.getResources().getColor(R.color.white));
                    ((TextView) holder.getView(R.id.item_payment_yk_week_tv)).setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.getView(R.id.item_all_today_tv).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.item_payment_yk_date_line).setBackgroundResource(R.drawable.shape_black_k_bg);
                    ((TextView) holder.getView(R.id.item_payment_yk_year_tv)).setTextColor(mContext.getResources().getColor(R.color.black));
                    ((TextView) holder.getView(R.id.item_payment_yk_day_tv)).setTextColor(mContext.getResources().getColor(R.color.black));
                    ((TextView) holder.getView(R.id.item_payment_yk_week_tv)).setTextColor(mContext.getResources().getColor(R.color.black));
                    holder.getView(R.id.item_all_today_tv).setVisibility(View.GONE);
                }
                holder.setText(R.id.item_payment_yk_year_tv, entity.getAppointmentYearMonth());
                holder.setText(R.id.item_payment_yk_day_tv, entity.getAppointmentDay());
                holder.setText(R.id.item_payment_yk_week_tv, entity.getAppointmentWeek());

                // Example: start 09:00, end 09:45 and times 45 give "09:00 - 09:45  (45)分钟".
                holder.setText(R.id.item_payment_yk_title_tv, entity.getAppointmentStartTime() + " - " + entity.getAppointmentEndTime() + "  (" + entity.getAppointmentTimes() + ")分钟");
                holder.setText(R.id.item_payment_yk_content_tv, entity.getAppointmentTitle());
                holder.setText(R.id.item_payment_yk_label_tv, entity.getName() + " | " + (!TextUtils.isEmpty(entity.getTeachingSubjectName()) ? entity.getTeachingSubjectName() : "--"));

                // Appointment status text is green for statuses 0, 1, 3 and 4, and red otherwise.
                // Teacher status text below is red for 0, 1, 2 and 5, and green otherwise. So
                // status 3 makes both green and status 2 makes both red.
                if (entity.getStatus() == 0 || entity.getStatus() == 1 || entity.getStatus() == 3 || entity.getStatus() == 4) {
                    ((TextView) holder.getView(R.id.item_payment_yk_stu_tv)).setTextColor(getResources().getColor(R.color.green_90f));
                } else {
                    ((TextView) holder.getView(R.id.item_payment_yk_stu_tv)).setTextColor(getResources().getColor(R.color.red_e19));
                }

                if (entity.getStatus() == 0 || entity.getStatus() == 1 || entity.getStatus() == 2 || entity.getStatus() == 5) {
                    ((TextView) holder.getView(R.id.item_appointment_no_payment_tv)).setTextColor(getResources().getColor(R.color.red_e19));
                } else {
                    ((TextView) holder.getView(R.id.item_appointment_no_payment_tv)).setTextColor(getResources().getColor(R.color.green_90f));
                }

                holder.setText(R.id.item_payment_yk_stu_tv, entity.getAppointmentStatusName());
                holder.setText(R.id.item_appointment_no_payment_tv, entity.getTeacherStatusName());
            }
        };

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, PaymentAppointmentDetailsActivity.class);
                // The detail screen gets only the appointmentId of the tapped row, taken from
                // mList by adapter position.
                intent.putExtra("appointmentId", mList.get(position).getAppointmentId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        return mAdapter;
    }

    /**
     * Shows the first num label slots, up to three. With 0 the whole line is made INVISIBLE, so
     * the row keeps its height. A negative num only makes the line visible and leaves the slots as
     * they were.
     */
    private void showLabel(int num, TextView labelOneTv, TextView labelTwoTv, TextView labelThreeTv, AutoLinearLayout labelLine) {
        labelLine.setVisibility(View.VISIBLE);
        if (num >= 3) {
            labelOneTv.setVisibility(View.VISIBLE);
            labelTwoTv.setVisibility(View.VISIBLE);
            labelThreeTv.setVisibility(View.VISIBLE);
        } else if (num == 2) {
            labelOneTv.setVisibility(View.VISIBLE);
            labelTwoTv.setVisibility(View.VISIBLE);
            labelThreeTv.setVisibility(View.GONE);
        } else if (num == 1) {
            labelOneTv.setVisibility(View.VISIBLE);
            labelTwoTv.setVisibility(View.GONE);
            labelThreeTv.setVisibility(View.GONE);
        } else if (num == 0) {
            labelLine.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void getDataByPage(int pageNum) {
        // Only active filters become keys. Example: search "abc" and starValue 4 on page 1 give
        // {"queryName":"abc","commentLevel":4,"pageNum":"1","pageSize":10}.
        JsonObject jsonObject = new JsonObject();
        if (!TextUtils.isEmpty(search)) {
            jsonObject.addProperty("queryName", search);
        }
        if (!TextUtils.isEmpty(musicCode)) {
            jsonObject.addProperty("teachingSubject", musicCode);
        }
        if (starValue != -1) {
            jsonObject.addProperty("commentLevel", starValue);
        }
        if (priceValue != -1) {
            jsonObject.addProperty("yuekePrice", priceValue);
        }
        if (orgType != 0) {
            jsonObject.addProperty("orgType", orgType);
        }
        // pageNum is sent as a string and pageSize as a number. Each page holds 10 rows.
        jsonObject.addProperty("pageNum", "" + pageNum);
        jsonObject.addProperty("pageSize", 10);

        String json = new Gson().toJson(jsonObject);
        LogUtil.d("约课待付款列表入参" + json);
        // This fragment is passed as the callback, and the reply reaches getDataListWrapper with
        // its requestId.
        NetUtils.getInstance().postJson(mContext, "https://uat.service.example/ancient/appointmentStudent/getAppointmentTeacherListByPagination", json, this);
    }


    @Override
    protected DataListWrapper<AppointmentPaymentEntity> getDataListWrapper(String response, int requestId) {
        DataListWrapper<AppointmentPaymentEntity> listDataListWrapper = new DataListWrapper<>();
        List<AppointmentPaymentEntity> list = new ArrayList<>();
        Gson gson = new Gson();
        // Only requestId 200 is parsed as a page. For any other id the body is read as
        // ErrorEntity, its message is toasted, and the wrapper is returned with no data set.
        if (requestId == 200) {
            HttpBaseResult<BasePageBean<AppointmentPaymentEntity>> httpBaseResult = gson.fromJson(response, new TypeToken<HttpBaseResult<BasePageBean<AppointmentPaymentEntity>>>() {
            }.getType());
            // A response without data yields an empty list rather than a null one.
            if (httpBaseResult.getData() != null) {
                for (int i = 0; i < httpBaseResult.getData().getResultList().size(); i++) {
                    list.add(httpBaseResult.getData().getResultList().get(i));
                }
            }
            listDataListWrapper.setData(list);
        } else {
            ErrorEntity errorEntity = gson.fromJson(response, ErrorEntity.class);
            ToastUtils.showShort(errorEntity.getMsg());
        }
        return listDataListWrapper;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, for example after returning from the detail
        // screen, so status changes made there show up.
        swipeToLoadLayout.setRefreshing(true);
    }

    /**
     * 选择乐器后回传乐器编码
     *
     * @param musicTypeName
     */
    @Override
    public void onClickItem(String musicTypeName) {
        // The value passed in becomes musicCode, which getDataByPage sends as teachingSubject.
        musicCode = musicTypeName;
        swipeToLoadLayout.setRefreshing(true);
    }
}
