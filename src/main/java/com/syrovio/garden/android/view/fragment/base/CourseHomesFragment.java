/*
 * Shows the student's course home: three counters, then groups of courses by kind, each with a
 * nested list. initView asks BaseCoursePresenter for the counters, and its success or fail
 * callback fills them and closes the loading dialog. The list reloads by setting the swipe layout
 * refreshing. getDataByPage posts the search text, and getDataListWrapper turns the reply into
 * CourseHomeBean groups. Tapping a course opens the detail screen for its type.
 */
package com.syrovio.garden.android.view.fragment.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.app.http.ErrorEntity;
import com.syrovio.garden.android.app.http.NetUtils;
import com.syrovio.garden.android.model.entity.BaseCourseEntity;
import com.syrovio.garden.android.model.entity.CourseHomeBean;
import com.syrovio.garden.android.model.entity.CourseHomeEntity;
import com.syrovio.garden.android.model.entity.CourseTaskNumEntity;
import com.syrovio.garden.android.presenter.BaseCoursePresenter;
import com.syrovio.garden.android.presenter.iview.IBaseCourseView;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.view.activity.CourseDetailsActivity;
import com.syrovio.garden.android.view.activity.MeetingCourseDetailsActivity;
import com.syrovio.garden.android.view.activity.MineTaskActivity;
import com.syrovio.garden.android.view.activity.PlayBackCourseDetailsActivity;
import com.syrovio.garden.android.view.activity.TodayMineCourseActivity;
import com.syrovio.garden.android.view.activity.TodayPracticeActivity;
import com.syrovio.garden.android.view.activity.VideoClassDetailActivity;
import com.syrovio.garden.android.view.activity.base.BaseRecyclerFragment;
import com.syrovio.garden.android.view.activity.base.DataListWrapper;
import com.syrovio.garden.android.view.adapter.HomeCourseHomeAdapter;
import com.syrovio.garden.android.view.widget.NoScrollListView;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程首页
 */
public class CourseHomesFragment extends BaseRecyclerFragment<CourseHomeBean> implements IBaseCourseView {
    /**
     * Its text is read in getDataByPage on every reload, so whatever it holds filters the list.
     */
    @BindView(R.id.course_home_search_edit)
    EditText mSearchEdit;//搜索
    @BindView(R.id.course_today_task_tv)
    TextView taskNumTv;
    @BindView(R.id.course_today_course_tv)
    TextView courseNumTv;
    @BindView(R.id.course_today_lx_tv)
    TextView practiceNumTv;//今日练习次数
    private BaseCoursePresenter baseCoursePresenter;

    /**
     * Returning null means the list has no header view.
     */
    @Override
    public View getHeadView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_home;
    }

    @Override
    protected void initView() {
        // The presenter is created here, so onHiddenChanged relies on initView having run before
        // it.
        baseCoursePresenter = new BaseCoursePresenter(this);
        // The loading dialog is closed by either the success or the fail callback of
        // getCourseTaskNum.
        showLoadingDialog();
        baseCoursePresenter.getCourseTaskNum();
    }

    @Override
    public void getMineCourseTaskNumSuccess(CourseTaskNumEntity entity) {
        // The counts are turned into strings by concatenation, so a task count of 3 shows as "3".
        dismissLoadingDialog();
        taskNumTv.setText(entity.getTaskCount() + "");
        courseNumTv.setText(entity.getCourseCount() + "");
        practiceNumTv.setText(entity.getPracticeCount() + "");
    }

    @Override
    public void getMineCourseTaskNumFail(int code, String message) {
        // A failed count request only closes the dialog and logs; the counters keep their previous
        // text.
        dismissLoadingDialog();
        LogUtil.d(message);
    }

    @Override
    protected void initEvent() {
        mSearchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The manager comes from the edit view's context, and hiding the keyboard uses
                // that view's window token.
                InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager.isActive()) {
                    // 先隐藏键盘
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // The trimmed text is discarded; getDataByPage reads the raw field text
                    // itself, so surrounding spaces are sent.
                    mSearchEdit.getText().toString().trim();

                    // Search works by triggering a refresh, which calls getDataByPage with the
                    // current text.
                    swipeToLoadLayout.setRefreshing(true);
                }

                // Returning true consumes the search action even when the input method is not
                // active.
                return true;
            }
            // Other editor actions return false, so the EditText keeps its default handling for
            // them.
            return false;
        });
    }

    @Override
    protected CommonAdapter<CourseHomeBean> getAdapter() {
        // The adapter is stored in the inherited mAdapter field and wraps the shared mList, so
        // replacing the list contents changes what it shows.
        mAdapter = new CommonAdapter<CourseHomeBean>(mContext, R.layout.item_course_home, mList) {
            @Override
            protected void convert(ViewHolder holder, CourseHomeBean item, int position) {

                // Each group's title is its typeList label, such as 直播课程.
                holder.setText(R.id.item_course_home_title_tv, item.getName());

                // A fresh inner adapter is built on every bind, so each group's nested list always
                // shows that group's own courses.
                HomeCourseHomeAdapter mAdapter = new HomeCourseHomeAdapter(mContext);
                // Inside convert, the local mAdapter hides the fragment's field, so only the
                // nested list receives this adapter.
                mAdapter.setmList(item.getResList());
                ((NoScrollListView) holder.getView(R.id.item_course_home_listview)).setAdapter(mAdapter);

                ((NoScrollListView) holder.getView(R.id.item_course_home_listview)).setOnItemClickListener((adapterView, view1, i, l) -> {

                    // Same routing as the comment list: type 4 splits on the replay flag, 3 is
                    // live, 1 and 2 are meeting courses, the rest open video details.
                    if (item.getResList().get(i).getCourseType() == 4) {//视频课程
                        // Only a flag value of exactly 1 opens the replay screen; any other value
                        // opens video details.
                        if (item.getResList().get(i).getJgkcxzhf() == 1) {//是否是线下回放
                            Intent intent1 = new Intent(mContext, PlayBackCourseDetailsActivity.class);
                            // Every branch passes the course id as a string under courseId; id 57
                            // becomes "57".
                            intent1.putExtra("courseId", item.getResList().get(i).getCourseId()+"");
                            mContext.startActivity(intent1);
                        } else {
                            Intent intent = new Intent(mContext, VideoClassDetailActivity.class);
                            intent.putExtra("courseId", item.getResList().get(i).getCourseId()+"");
                            mContext.startActivity(intent);
                        }
                    }else if (item.getResList().get(i).getCourseType() == 3) {//直播课详情
                            Intent detailsIntent = new Intent(mContext, CourseDetailsActivity.class);
                        detailsIntent.putExtra("courseId", item.getResList().get(i).getCourseId()+"");
                            mContext.startActivity(detailsIntent);
                    } else if (item.getResList().get(i).getCourseType() == 1 || item.getResList().get(i).getCourseType() == 2) {//单人、多人课程
                        Intent intent = new Intent(mContext, MeetingCourseDetailsActivity.class);
                        intent.putExtra("courseId", item.getResList().get(i).getCourseId() + "");
                        mContext.startActivity(intent);
                    }else {
                        Intent intent = new Intent(mContext, VideoClassDetailActivity.class);
                        intent.putExtra("courseId", item.getResList().get(i).getCourseId()+"");
                        mContext.startActivity(intent);
                    }
                });
            }
        };
        return mAdapter;
    }

    /**
     * The three counter rows open their own screens. The search icon starts the same refresh as
     * the keyboard search.
     */
    @OnClick({R.id.mine_task_line, R.id.mine_course_line, R.id.mine_practice_line, R.id.course_home_search_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mine_task_line://跳转课程任务
                startActivity(new Intent(mContext, MineTaskActivity.class));
                break;
            case R.id.mine_course_line://跳转我的课程
                startActivity(new Intent(mContext, TodayMineCourseActivity.class));
                break;
            case R.id.mine_practice_line://跳转今日练习
                startActivity(new Intent(mContext, TodayPracticeActivity.class));
                break;
            case R.id.course_home_search_icon://点击搜索
                swipeToLoadLayout.setRefreshing(true);
                break;
            default:
                break;
        }
    }


    @Override
    public void getDataByPage(int pageNum) {
        // All courses come in one response, so load more is cancelled here and pull to refresh
        // re-enabled instead of requesting another page.
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
            swipeToLoadLayout.setRefreshEnabled(true);
            return;
        }

        JsonObject jsonObject = new JsonObject();
        // An empty search omits courseName, so the request body is an empty object and returns all
        // courses.
        if (!mSearchEdit.getText().toString().isEmpty()) {
            // The raw field text is sent, including surrounding spaces.
            jsonObject.addProperty("courseName", mSearchEdit.getText().toString());
        }
        // Gson serialises the object, for example to {"courseName":"piano"}, or to {} when the
        // field is empty.
        String params = new Gson().toJson(jsonObject);
        // The body is posted as JSON, with this fragment passed as the listener for the reply.
        NetUtils.getInstance().postJson(mContext, "https://uat.courses.example/ancient/courseForAppWithStudent/getMyCourseList", params, this);
    }

    @Override
    protected DataListWrapper<CourseHomeBean> getDataListWrapper(String result, int statusCode) {
        // The raw reply is logged before parsing.
        LogUtil.d("课程首页列表返回" + result);
        DataListWrapper<CourseHomeBean> listWrapper = new DataListWrapper<>();
        List<CourseHomeBean> courseEntityList = new ArrayList<>();
        List<BaseCourseEntity> zbList = new ArrayList<>();
        List<BaseCourseEntity> plList = new ArrayList<>();
        List<BaseCourseEntity> LbList = new ArrayList<>();
        List<BaseCourseEntity> hwxList = new ArrayList<>();
        List<BaseCourseEntity> yyList = new ArrayList<>();
        List<String> typeList = new ArrayList<>();
        List<List<BaseCourseEntity>> tInTList = new ArrayList<>();
        Gson gson = new Gson();
        // Only status 200 is parsed as course data; any other status is read as an error body.
        if (statusCode == 200) {
            CourseHomeEntity responseData = gson.fromJson(result, CourseHomeEntity.class);
            if (responseData.getData() != null) {
                // These lists were just created, so the clears have no effect; each list is then
                // replaced by the server list when that list is non-null.
                zbList.clear();
                plList.clear();
                LbList.clear();
                hwxList.clear();
                yyList.clear();
                typeList.clear();
                tInTList.clear();
                courseEntityList.clear();

                if (responseData.getData().getVideoCourseList() != null){
                    // The server list replaces the local one directly, so later size checks read
                    // the server list itself.
                    LbList = responseData.getData().getVideoCourseList();
                }

                if (responseData.getData().getXzhfCourseList() != null){
                    hwxList = responseData.getData().getXzhfCourseList();
                }
                if (responseData.getData().getLiveCourseList() != null){
                    zbList = responseData.getData().getLiveCourseList();
                }

                if (responseData.getData().getPeiLianCourseList() != null){
                    plList = responseData.getData().getPeiLianCourseList();
                }
                if (responseData.getData().getYuyueCourseList() != null){
                    yyList = responseData.getData().getYuyueCourseList();
                }
                // Group order is fixed: booked, practice, offline replay, live, recorded. Empty
                // groups are skipped, so typeList and tInTList stay the same length and
                // index-aligned.
                if (yyList.size() > 0) {
                    typeList.add("预约课程");
                    tInTList.add(yyList);
                }
                if (plList.size() > 0) {
                    typeList.add("陪练课程");
                    tInTList.add(plList);
                }
                if (hwxList.size() > 0) {
                    typeList.add("机构线下课程回放");
                    tInTList.add(hwxList);
                }
                //直播课程
                if (zbList.size() > 0) {
                    typeList.add("直播课程");
                    tInTList.add(zbList);
                }

                if (LbList.size() > 0) {
                    typeList.add("录播课程");
                    tInTList.add(LbList);
                }

            }

            for (int i = 0; i < tInTList.size(); i++) {
                CourseHomeBean bean = new CourseHomeBean();
                // Only the first non-empty group starts open. For example, with no booked or
                // practice courses, the replay group is index 0 and is open.
                if (i == 0) {
                    bean.setOpen(true);
                } else {
                    bean.setOpen(false);
                }
                // Each bean pairs the label at index i with the course list at the same index.
                bean.setName(typeList.get(i));
                bean.setResList(tInTList.get(i));
                courseEntityList.add(bean);
            }
            // A 200 response with null data still yields an empty list, clearing the screen.
            listWrapper.setData(courseEntityList);
        } else {
            ErrorEntity errorEntity = null;
            try {
                // An unparseable error body is logged, and no toast is shown.
                errorEntity = gson.fromJson(result, ErrorEntity.class);
            } catch (JsonSyntaxException e) {
                LogUtil.d("课程首页列表错误返回无法解析" + result);
            }
            if (errorEntity != null) {
                ToastUtils.showShort(errorEntity.getMsg());
            }
        }

        // On a non-200 status, setData is never called on the returned wrapper.
        return listWrapper;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again reloads both the task counts and the course list.
        if (!hidden) {
            // This dialog is closed by the count callbacks, not by the list refresh.
            showLoadingDialog();
            baseCoursePresenter.getCourseTaskNum();
            swipeToLoadLayout.setRefreshing(true);
        }
    }
}
