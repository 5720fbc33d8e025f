/*
 * Shows a paged, searchable list of recommended pieces of music for the instrument code saved in
 * preferences, and opens a score detail screen when a row is tapped. A search starts from either
 * the keyboard's search action or the search icon. Both only put the list into its refreshing
 * state; getDataByPage then reads the edit text again for every page it requests. Each request
 * goes out through NetUtils with this activity as the receiver of the reply, and
 * getDataListWrapper turns the raw reply and status code into the rows that the adapter draws from
 * mList.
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
import com.syrovio.garden.android.model.entity.BaseMusicPageEntity;
import com.syrovio.garden.android.model.entity.HomeMusicRecEntity;
import com.syrovio.garden.android.model.entity.PractiseMusicEntity;
import com.syrovio.garden.android.model.entity.res.HttpBaseResult;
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

public class HomeMusicMoreActivity extends BaseRecyclerActivity<HomeMusicRecEntity> {

    @BindView(R.id.home_course_more_name_edit)
    EditText mSearchEdit;

    @Override
    protected void initView() {
        super.initView();
        initTitleView(R.string.music_tj);
        greyView.setVisibility(View.GONE);
        // The same layout also serves the teacher list, which sets its own hint.
        mSearchEdit.setHint("乐曲名称");

        // Returning true consumes only the search action. Every other action returns false and
        // falls through to the editor's default handling.
        mSearchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The refresh starts only when isActive() reports true. A search action that
                // arrives otherwise is still consumed but does nothing.
                if (imm.isActive()) {//软键盘未收起时
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    mSearchEdit.getText().toString().trim();
                    // No query is handed over here; the text is picked up again in getDataByPage.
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
            // Does the same as the keyboard search action but leaves the keyboard as it is.
            swipeToLoadLayout.setRefreshing(true);
        }
    }

    @Override
    protected CommonAdapter<HomeMusicRecEntity> getAdapter() {
        mAdapter = new CommonAdapter<HomeMusicRecEntity>(mContext, R.layout.item_home_music_recommend, mList) {
            @Override
            protected void convert(ViewHolder holder, HomeMusicRecEntity homeMusicRecEntity, int position) {
                // Each row shows only the piece's name.
                holder.setText(R.id.item_home_music_title_tv, homeMusicRecEntity.getName());
            }
        };

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Converts the tapped row into PractiseMusicEntity.DataBean by a Gson round trip.
                // Fields are matched by JSON name, fields the target lacks are dropped, and target
                // fields the source lacks keep their defaults.
                String gson = new Gson().toJson(mList.get(position));
                PractiseMusicEntity.DataBean musicEntityData = new Gson().fromJson(gson, PractiseMusicEntity.DataBean.class);
                Intent intent = new Intent(mContext, MusicScoreDetailsActivity.class);
                // The converted object travels under the key details, so DataBean has to be a type
                // that Intent extras accept.
                intent.putExtra("details", musicEntityData);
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
        // pageNum goes out as a string while pageSize is a number. For page 2 with Erhu in the
        // box, the body is {"catalogCode":<saved
        // code>,"pageNum":"2","pageSize":10,"queryName":"Erhu"}.
        jsonObject.addProperty("pageNum", "" + page);
        jsonObject.addProperty("pageSize", 10);
        // The check is on the untrimmed text, so whitespace-only input is still sent as queryName.
        // An empty box leaves the key out entirely.
        if (!mSearchEdit.getText().toString().isEmpty()) {
            jsonObject.addProperty("queryName", mSearchEdit.getText().toString());
        }
        String json = new Gson().toJson(jsonObject);
        LogUtil.d("乐曲推荐更多入参" + json);
        // Passing this makes the activity the receiver of the reply.
        NetUtils.getInstance().postJson(mContext, "https://uat.backend.example/ancient/courseForAppWithStudent/getRecommendMusicListByPagination", json, this);
    }

    @Override
    protected DataListWrapper<HomeMusicRecEntity> getDataListWrapper(String result, int code) {
        DataListWrapper<HomeMusicRecEntity> wrapper = new DataListWrapper<>();
        List<HomeMusicRecEntity> homeMusicRecEntities = new ArrayList<>();
        Type type;
        Gson gson = new Gson();
        // Only status 200 is read as a page. Any other code is read as an error body whose msg is
        // toasted, and the wrapper is returned with no data set.
        if (code == 200) {
            // The anonymous TypeToken subclass keeps the full generic type at runtime. Without it,
            // Gson could not know that data is a BaseMusicPageEntity and would build a plain map
            // instead.
            type=new TypeToken<HttpBaseResult<BaseMusicPageEntity>>(){}.getType();    // 必须要加泛型
            HttpBaseResult<BaseMusicPageEntity> httpBaseResult = gson.fromJson(result, type);
            // A reply without data still sets an empty list, so on 200 the wrapper always carries
            // a list. With three entries in resultList, three rows are copied in order.
            if (httpBaseResult.getData()!=null) {
                for (int i = 0; i < httpBaseResult.getData().getResultList().size(); i++) {
                    homeMusicRecEntities.add(httpBaseResult.getData().getResultList().get(i));
                }
            }
            wrapper.setData(homeMusicRecEntities);
        }
        else {
            ErrorEntity errorEntity = gson.fromJson(result, ErrorEntity.class);
            ToastUtils.showShort(errorEntity.getMsg());
        }
        return wrapper;
    }
}
