/*
 * Shows a paged, searchable list of recommended teachers for the instrument code saved in
 * preferences, and opens a teacher detail screen for the tapped row. The keyboard's search action
 * and the search icon both only put the list into its refreshing state; getDataByPage reads the
 * edit text again for each page it requests. Requests go out through NetUtils with this activity
 * as the receiver of the reply, and getDataListWrapper turns the raw reply and status code into
 * the rows that the adapter draws from mList.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.app.http.ErrorEntity;
import com.syrovio.garden.android.app.http.NetUtils;
import com.syrovio.garden.android.model.entity.BaseTeacherPageEntity;
import com.syrovio.garden.android.model.entity.HomeTeacherRecEntity;
import com.syrovio.garden.android.model.entity.res.HttpBaseResult;
import com.syrovio.garden.android.util.GlideUtil;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.view.activity.base.BaseRecyclerActivity;
import com.syrovio.garden.android.view.activity.base.DataListWrapper;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HomeTeacherMoreActivity extends BaseRecyclerActivity<HomeTeacherRecEntity> {

    @BindView(R.id.home_course_more_name_edit)
    EditText mSearchEdit;

    @Override
    protected void initView() {
        super.initView();
        initTitleView(R.string.teacher_tj);
        greyView.setVisibility(View.GONE);
        // The same layout also serves the music list, which sets its own hint.
        mSearchEdit.setHint("教师名称");

        // Returning true consumes only the search action. Any other action returns false and keeps
        // the editor's default handling.
        mSearchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The refresh starts only when isActive() reports true. A search action that
                // arrives otherwise is consumed without effect.
                if (imm.isActive()) {//软键盘未收起时
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    mSearchEdit.getText().toString().trim();
                    // The query is not passed here; getDataByPage reads the box again when it
                    // builds the request.
                    swipeToLoadLayout.setRefreshing(true);
                }
                return true;
            }
            return false;
        });
    }

    @Override
    public View getHeadView() {
        // Returning null leaves the list without a header view.
        return null;
    }

    @OnClick({R.id.home_course_more_search_icon})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.home_course_more_search_icon) {
            // Does the same as the keyboard search action, but leaves the keyboard alone.
            swipeToLoadLayout.setRefreshing(true);
        }
    }

    @Override
    protected CommonAdapter<HomeTeacherRecEntity> getAdapter() {
        mAdapter = new CommonAdapter<HomeTeacherRecEntity>(mContext, R.layout.item_home_teacher_recommend, mList) {
            @Override
            protected void convert(ViewHolder holder, HomeTeacherRecEntity homeTeacherRecEntity, int position) {
                // Each row shows the avatar, name and description. The avatar goes through
                // GlideUtil, with teacher_test_pic handed over as the extra image resource.
                GlideUtil.displayImg(mContext,homeTeacherRecEntity.getAvatarUrl(),holder.getView(R.id.item_home_teacher_icon),R.mipmap.teacher_test_pic);
                holder.setText(R.id.item_home_teacher_name_tv, homeTeacherRecEntity.getName());
                holder.setText(R.id.item_home_teacher_introduce_tv, homeTeacherRecEntity.getDesc());
            }
        };

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, TeacherDetailsActivity.class);
                // Only the teacher's user id reaches the detail screen, under the key id, not the
                // whole row.
                intent.putExtra("id", mList.get(position).getUserId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        return mAdapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_course_more;
    }

    @Override
    public void getDataByPage(int page) {

        JsonObject jsonObject = new JsonObject();
        // Falls back to an empty catalog code when nothing is saved under KEY_CUR_INSTRUMENT_CODE.
        jsonObject.addProperty("catalogCode", PreferenceUtil.getString(mContext, "KEY_CUR_INSTRUMENT_CODE",""));
        // pageNum is sent as a string and pageSize as a number. For page 3 with Li in the box, the
        // body is {"catalogCode":<saved code>,"pageNum":"3","pageSize":10,"queryName":"Li"}.
        jsonObject.addProperty("pageNum", "" + page);
        jsonObject.addProperty("pageSize", 10);
        // The check is on the untrimmed text, so spaces alone are still sent as queryName. An
        // empty box leaves the key out.
        if (!mSearchEdit.getText().toString().isEmpty()) {
            jsonObject.addProperty("queryName", mSearchEdit.getText().toString());
        }
        String json = new Gson().toJson(jsonObject);
        LogUtil.d("教师推荐更多入参" + json);
        // Passing this makes the activity the receiver of the reply.
        NetUtils.getInstance().postJson(mContext, "https://uat.backend.example/ancient/courseForAppWithStudent/getRecommendTeacherListByPagination", json, this);

    }

    @Override
    protected DataListWrapper<HomeTeacherRecEntity> getDataListWrapper(String result, int code) {
        DataListWrapper<HomeTeacherRecEntity> wrapper = new DataListWrapper<>();
        List<HomeTeacherRecEntity> homeTeacherRecEntities = new ArrayList<>();
        Type type;
        Gson gson = new Gson();
        // Only status 200 is read as a page. Other codes are read as an error body whose msg is
        // toasted, and the wrapper is returned with no data set.
        if (code == 200) {
            // The anonymous TypeToken subclass keeps the full generic type, so Gson builds a
            // BaseTeacherPageEntity inside data instead of a plain map.
            type=new TypeToken<HttpBaseResult<BaseTeacherPageEntity>>(){}.getType();    // 必须要加泛型
            HttpBaseResult<BaseTeacherPageEntity> httpBaseResult = gson.fromJson(result, type);
            // A reply without data still sets an empty list, so on 200 the wrapper always carries
            // a list. Five entries in resultList give five rows in the same order.
            if (httpBaseResult.getData()!=null) {
                for (int i = 0; i < httpBaseResult.getData().getResultList().size(); i++) {
                    homeTeacherRecEntities.add(httpBaseResult.getData().getResultList().get(i));
                }
            }
            wrapper.setData(homeTeacherRecEntities);
        }
        else {
            ErrorEntity errorEntity = gson.fromJson(result, ErrorEntity.class);
            ToastUtils.showShort(errorEntity.getMsg());
        }
        return wrapper;
    }
}
