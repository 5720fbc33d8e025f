/*
 * Shows a paged list of teachers that can be booked, filtered by a search term, an instrument
 * code, a star level, a price and a teacher group. Each filter change stores its value in a field
 * and calls swipeToLoadLayout.setRefreshing(true). getDataByPage reads those fields to build a
 * JSON body and posts it, and getDataListWrapper turns the reply into one page of
 * AppointmentEntity. The star and price options come from two presenter calls made in initView.
 * Their success callbacks fill a display list that starts with an "all" entry and a value list one
 * entry shorter, so popup position p maps to value index p - 1. A value of -1, or an orgType of 0,
 * leaves that filter out of the request.
 */
package com.syrovio.garden.android.view.fragment.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.syrovio.garden.android.model.entity.AppointmentEntity;
import com.syrovio.garden.android.model.entity.BasePageBean;
import com.syrovio.garden.android.model.entity.PianoPurposeEntity;
import com.syrovio.garden.android.model.entity.res.HttpBaseResult;
import com.syrovio.garden.android.presenter.AppointmentPresenter;
import com.syrovio.garden.android.presenter.iview.IAppointmentView;
import com.syrovio.garden.android.util.GlideUtil;
import com.syrovio.garden.android.util.InstrumentSelectionHttpUtil;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.util.popwindow.DownListPopup;
import com.syrovio.garden.android.view.activity.TeacherDetailsActivity;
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

/**
 * Acts as the instrument picker's item listener and as the presenter's view, so both kinds of
 * callback land in this fragment and change the shared filter fields.
 */
public class AppointmentTeacherFragment extends BaseRecyclerFragment<AppointmentEntity> implements InstrumentSelectionHttpUtil.OnClickItemListener, IAppointmentView {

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

    private InstrumentSelectionHttpUtil instrumentSelectionHttpUtil;//乐器选择
    private List<String> starList = new ArrayList<>();//评论星级列表
    private List<String> priceList = new ArrayList<>();//评论价格列表
    private List<String> belongingList = new ArrayList<>();//所属老师列表
    /**
     * The position picked from this array is sent as orgType: 0 for all teachers, 1 for exclusive
     * teachers and 2 for platform teachers.
     */
    private String[] belongingArray = new String[]{"所有老师", "专属老师", "平台老师"};//老师列表标志
    private DownListPopup popwindow;

    /**
     * Holds the server entries in display order; entry i backs popup position i + 1, because
     * position 0 is the added "all" label.
     */
    private List<PianoPurposeEntity> starValueList = new ArrayList<>();//评论星级数列表
    private List<PianoPurposeEntity> priceValueList = new ArrayList<>();//评论价格数列表

    /**
     * -1 means no filter, and getDataByPage then omits commentLevel or yuekePrice. orgType below
     * uses 0 for the same purpose.
     */
    private int starValue = -1;//评论星级数
    private int priceValue = -1;//评论价格

    //此参数代表 老师是所有老师，平台老师还是专属老师
    private int orgType = 0;

    /**
     * Holds the trimmed edit-box text, taken only when the search key is pressed; an empty value
     * sends no queryName.
     */
    private String search = "";

    private AppointmentPresenter appointmentPresenter;
    /**
     * Set from the instrument picker in onClickItem; an empty value sends no teachingSubject.
     */
    private String musicCode = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appointment;
    }

    @Override
    protected void initView() {
        instrumentSelectionHttpUtil = new InstrumentSelectionHttpUtil();
        appointmentPresenter = new AppointmentPresenter(this);
        // A missing key reads as empty, so it also counts as a different organisation. Any name
        // other than the fixed one defaults to exclusive teachers, and the first page is then
        // requested with orgType 1.
        if (!PreferenceUtil.getString(mContext, "KEY_ORG_NAME", "").equals("示例机构")) {
            orgType = 1;//其他机构默认只显示专属老师
            belongingTv.setText(belongingArray[1]);//默认选择
        }
        // Both comment callbacks, success or failure, dismiss this dialog, so it closes when the
        // first of the two requests answers.
        showLoadingDialog();
        instrumentSelectionHttpUtil.initView(1);
        appointmentPresenter.getCommentLevel();//评论星级接口
        appointmentPresenter.getCommentPrice();//评论价格接口
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other editor actions return false so their
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // If the input method is not active, the term is not read and no refresh
                    // starts, but the key is still consumed.
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        search = editText.getText().toString().trim();
                        swipeToLoadLayout.setRefreshing(true);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.appointment_instrument_line, R.id.appointment_star_line, R.id.appointment_price_line, R.id.appointment_belonging_line})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.appointment_instrument_line://乐器
                instrumentSelectionHttpUtil.showPickerView(mContext, musicTv);
                // Registering this fragment makes onClickItem receive the chosen instrument code.
                instrumentSelectionHttpUtil.setOnClickItemListener(this);
                break;
            case R.id.appointment_belonging_line://老师所属
                popwindow = new DownListPopup(mContext);
                // The list is rebuilt from belongingArray on every open, so popup positions always
                // match the orgType values.
                belongingList.clear();
                for (int i = 0; i < belongingArray.length; i++) {
                    belongingList.add(belongingArray[i]);
                }
                popwindow.setStyleList(belongingList);
                popwindow.showAll(view);
                popwindow.setClippingEnabled(false);
                popwindow.setOnClickItemListener(new DownListPopup.OnClickItemListener() {
                    @Override
                    public void onClickItem(int position) {
                        // Example: picking the third entry gives position 2, so orgType 2 is sent
                        // with the next request.
                        orgType = position;
                        belongingTv.setText(belongingList.get(position));
                        swipeToLoadLayout.setRefreshing(true);
                    }
                });
                break;
            case R.id.appointment_star_line://评论星级数
                popwindow = new DownListPopup(mContext);
                // starList stays empty until getCommentLevelSuccess fills it.
                popwindow.setStyleList(starList);
                popwindow.showAll(starTv);
                popwindow.setClippingEnabled(false);
                popwindow.setOnClickItemListener(new DownListPopup.OnClickItemListener() {
                    @Override
                    public void onClickItem(int position) {
                        starTv.setText(starList.get(position));
                        // Example: the server returns entries A with value 5 and B with value 4,
                        // so starList is ["所有星级", A, B]. Picking position 2 reads
                        // starValueList.get(1), which sets starValue to 4, while position 0 resets
                        // it to -1.
                        if (0 == position) {
                            starValue = -1;
                        } else {
                            starValue = starValueList.get(position - 1).getValue();
                        }
                        swipeToLoadLayout.setRefreshing(true);
                    }
                });
                break;
            case R.id.appointment_price_line://评论价格
                popwindow = new DownListPopup(mContext);
                popwindow.setStyleList(priceList);
                popwindow.showAll(view);
                popwindow.setClippingEnabled(false);
                popwindow.setOnClickItemListener(new DownListPopup.OnClickItemListener() {
                    @Override
                    public void onClickItem(int position) {
                        priceTv.setText(priceList.get(position));
                        // Uses the same position-minus-one mapping as the star filter, over
                        // priceValueList.
                        if (0 == position) {
                            priceValue = -1;
                        } else {
                            priceValue = priceValueList.get(position - 1).getValue();
                        }
                        swipeToLoadLayout.setRefreshing(true);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 评论星级成功
     *
     * @param entity
     */
    @Override
    public void getCommentLevelSuccess(PianoPurposeEntity[] entity) {
        dismissLoadingDialog();
        starValueList = new ArrayList<>();
        // The field now points to a fixed-size view of the server array, and later popup picks
        // read their values from it.
        starValueList = Arrays.asList(entity);
        // starList is cleared in place rather than replaced, so the list holds the "all" entry
        // followed by one name per entity in server order.
        starList.clear();
        starList.add("所有星级");
        for (int i = 0; i < starValueList.size(); i++) {
            starList.add(starValueList.get(i).getName());
        }
    }

    @Override
    public void getCommentLevelFail(int code, String msg) {
        dismissLoadingDialog();
        // On failure the option lists keep their earlier contents, which are empty on first load.
        ToastUtil.show(msg);
    }

    /**
     * 评论价格
     *
     * @param entity
     */
    @Override
    public void getCommentPriceSuccess(PianoPurposeEntity[] entity) {
        dismissLoadingDialog();
        priceValueList = new ArrayList<>();
        // The field is replaced with the new server array view so later price picks index the
        // latest entries.
        priceValueList = Arrays.asList(entity);
        // This has the same layout as starList: "所有价格" at 0, then one name per entity.
        priceList.clear();
        priceList.add("所有价格");
        for (int i = 0; i < priceValueList.size(); i++) {
            priceList.add(priceValueList.get(i).getName());
        }
    }

    @Override
    public void getCommentPriceFail(int code, String msg) {
        dismissLoadingDialog();
        ToastUtil.show(msg);
    }

    @Override
    protected CommonAdapter<AppointmentEntity> getAdapter() {
        // The adapter binds mList, the list the base fragment fills page by page, so click
        // positions index the same data.
        mAdapter = new CommonAdapter<AppointmentEntity>(mContext, R.layout.item_appointment, mList) {
            @Override
            protected void convert(ViewHolder holder, AppointmentEntity entity, int position) {
                GlideUtil.displayImg(mContext, entity.getAvatarUrl(), holder.getView(R.id.item_appointment_teacher_icon), R.mipmap.teacher_test_pic);
                holder.setText(R.id.item_appointment_name_tv, entity.getName());
                // An empty subject shows as "--", so a teacher with teaching age 5 and no subject
                // reads "5 | --".
                String teachingSubjectName = "--";
                if (!TextUtils.isEmpty(entity.getTeachingSubjectName())) {
                    teachingSubjectName = entity.getTeachingSubjectName();
                }
                holder.setText(R.id.item_appointment_teach_age_tv, entity.getTeachingAge() + " | " + teachingSubjectName);
                holder.setText(R.id.item_appointment_price_tv, entity.getYuekePrice());
                String byxx = "未填写";
                if (!TextUtils.isEmpty(entity.getByxx())) {
                    byxx = entity.getByxx();
                }
                String zgxlName = "未填写";
                if (!TextUtils.isEmpty(entity.getZgxlName())) {
                    zgxlName = entity.getZgxlName();
                }
                holder.setText(R.id.item_appointment_grade_tv, entity.getSyzs());
                // A sex of 2 sets the girl icon and 1 sets the man icon.
                if (entity.getSex() == 2) {
                    ((ImageView) holder.getView(R.id.item_appointment_gender_icon)).setImageResource(R.drawable.girl_icon);
                } else if (entity.getSex() == 1) {
                    ((ImageView) holder.getView(R.id.item_appointment_gender_icon)).setImageResource(R.drawable.man_icon);
                }
                RatingBar ratingBar = holder.getView(R.id.item_appointment_ratingbar_tv);
                // The comment level arrives as a string and is parsed to a float for the rating
                // bar.
                ratingBar.setRating((float) Float.parseFloat(entity.getCommentLevel()));
                //展示老师特色标签
                showLabel(entity.getLabelList().size(), holder.getView(R.id.item_teacher_label_one_tv), holder.getView(R.id.item_teacher_label_two_tv), holder.getView(R.id.item_teacher_label_three_tv), holder.getView(R.id.item_teacher_label_line));
                // showLabel has already set which label views are visible; this chain fills texts
                // only for one to three labels, in list order.
                if (entity.getLabelList().size() == 1) {
                    holder.setText(R.id.item_teacher_label_one_tv, entity.getLabelList().get(0));
                } else if (entity.getLabelList().size() == 2) {
                    holder.setText(R.id.item_teacher_label_one_tv, entity.getLabelList().get(0));
                    holder.setText(R.id.item_teacher_label_two_tv, entity.getLabelList().get(1));
                } else if (entity.getLabelList().size() == 3) {
                    holder.setText(R.id.item_teacher_label_one_tv, entity.getLabelList().get(0));
                    holder.setText(R.id.item_teacher_label_two_tv, entity.getLabelList().get(1));
                    holder.setText(R.id.item_teacher_label_three_tv, entity.getLabelList().get(2));
                }
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the teacher details screen, passing the row's userId under the "id" extra.
                Intent intent = new Intent(mContext, TeacherDetailsActivity.class);
                intent.putExtra("id", mList.get(position).getUserId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long presses are not consumed.
                return false;
            }
        });
        return mAdapter;
    }

    /**
     * 根据不同的条目展示相应的特色标签
     *
     * @param labelSize
     */
    private void showLabel(int labelSize, TextView one_tv, TextView two_tv, TextView three_tv, AutoLinearLayout labelAll) {
        // Size 0 hides the whole row; the row is shown first so a recycled holder shows it again
        // for a later non-empty item.
        labelAll.setVisibility(View.VISIBLE);
        if (labelSize == 3) {
            one_tv.setVisibility(View.VISIBLE);
            two_tv.setVisibility(View.VISIBLE);
            three_tv.setVisibility(View.VISIBLE);
        } else if (labelSize == 2) {
            one_tv.setVisibility(View.VISIBLE);
            two_tv.setVisibility(View.VISIBLE);
            three_tv.setVisibility(View.GONE);
        } else if (labelSize == 1) {
            one_tv.setVisibility(View.VISIBLE);
            two_tv.setVisibility(View.GONE);
            three_tv.setVisibility(View.GONE);
        } else if (labelSize == 0) {
            // INVISIBLE, unlike GONE, keeps the row's space in the item layout.
            labelAll.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initEvent() {
    }


    @Override
    public View getHeadView() {
        return null;
    }

    @Override
    public void getDataByPage(int pageIndex) {
        // Example: search "li", starValue 4, other filters at their defaults and pageIndex 1 give
        // {"queryName":"li","commentLevel":4,"pageNum":"1","pageSize":10}.
        JsonObject requestObj = new JsonObject();
        if (!TextUtils.isEmpty(search)) {
            requestObj.addProperty("queryName", search);
        }
        if (!TextUtils.isEmpty(musicCode)) {
            requestObj.addProperty("teachingSubject", musicCode);
        }
        if (starValue != -1) {
            requestObj.addProperty("commentLevel", starValue);
        }
        if (priceValue != -1) {
            requestObj.addProperty("yuekePrice", priceValue);
        }
        if (orgType != 0) {
            requestObj.addProperty("orgType", orgType);
        }
        // pageNum is sent as a string and pageSize as a number, with a fixed page size of 10.
        requestObj.addProperty("pageNum", pageIndex + "");
        requestObj.addProperty("pageSize", 10);
        String url = "https://uat.api.example/ancient/courseForAppWithStudent/getTeacherListByPagination";
        Gson gson = new Gson();
        String json = gson.toJson(requestObj);
        LogUtil.d("约课老师列表入参" + json);
        // The fragment itself is passed as the callback for the response.
        NetUtils.getInstance().postJson(mContext, url, json, this);
    }

    @Override
    protected DataListWrapper<AppointmentEntity> getDataListWrapper(String data, int requestCode) {
        DataListWrapper<AppointmentEntity> dataListWrapper = new DataListWrapper<>();
        List<AppointmentEntity> entityList = new ArrayList<>();
        Gson gson = new Gson();
        // Only request code 200 is read as a page; any other code is parsed as an error body.
        if (requestCode == 200) {
            HttpBaseResult<BasePageBean<AppointmentEntity>> loginEntity = gson.fromJson(data, new TypeToken<HttpBaseResult<BasePageBean<AppointmentEntity>>>() {
            }.getType());
            // Null data leaves entityList empty, so the empty-state text below is shown.
            if (loginEntity.getData() != null) {
                for (int i = 0; i < loginEntity.getData().getResultList().size(); i++) {
                    entityList.add(loginEntity.getData().getResultList().get(i));
                }
            }
            if (entityList.size() == 0) {
                // An empty result in exclusive-teacher mode shows a bold red prompt to contact
                // support. Any other mode shows a plain "no data" text in the normal colour.
                if (orgType == 1) {
                    noDataTv.setText("    您还没有专属的线上陪练老师哟，\n快告诉您的老师联系我们吧：13000000000");
                    noDataTv.setTextColor(getResources().getColor(R.color.red_e19));
                    noDataTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    noDataTv.setText("暂无数据");
                    noDataTv.setTextColor(getResources().getColor(R.color.login_edit_bg_color));
                    noDataTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
            // The list is set even when empty, so the wrapper reports an empty page rather than no
            // data.
            dataListWrapper.setData(entityList);
        } else {
            ErrorEntity baseResult;
            baseResult = gson.fromJson(data, ErrorEntity.class);
            // On error only a toast is shown, and the returned wrapper has no data set.
            ToastUtils.showShort(baseResult.getMsg());
        }
        return dataListWrapper;
    }

    @Override
    public void onClickItem(String musicCode) {
        // Stores the picked instrument code and starts a refresh so the next request carries it as
        // teachingSubject.
        this.musicCode = musicCode;
        swipeToLoadLayout.setRefreshing(true);
    }
}
