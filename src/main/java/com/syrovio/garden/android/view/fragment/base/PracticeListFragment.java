/*
 * Shows one catalog's practice items as a paged list on top of the base recycler fragment.
 * getDataByPage posts a JSON request for a page of ten items, filtered by the catalog code from
 * the arguments and by the name field, with this fragment as the callback. getDataListWrapper
 * turns the response into items, and getAdapter binds each item to a row and opens the details
 * screen on tap. res stores new search text and starts a refresh.
 */
package com.syrovio.garden.android.view.fragment.base;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.app.http.ErrorEntity;
import com.syrovio.garden.android.app.http.NetUtils;
import com.syrovio.garden.android.model.entity.PracticeListEntity;
import com.syrovio.garden.android.model.entity.PracticeListsEntity;
import com.syrovio.garden.android.model.entity.res.HttpBaseResult;
import com.syrovio.garden.android.util.GlideUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.view.activity.PracticeDetailsActivity;
import com.syrovio.garden.android.view.activity.base.BaseRecyclerFragment;
import com.syrovio.garden.android.view.activity.base.DataListWrapper;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PracticeListFragment extends BaseRecyclerFragment<PracticeListsEntity.DataBean> {
    /**
     * Search text sent as testName in every page request; empty until res replaces it.
     */
    public String name = "";

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected CommonAdapter<PracticeListsEntity.DataBean> getAdapter() {
        // The adapter is built over the base class's mList, so click positions below index the
        // same list the rows show.
        mAdapter = new CommonAdapter<PracticeListsEntity.DataBean>(mContext,
                R.layout.item_practice_list, mList) {
            @Override
            protected void convert(ViewHolder holder, PracticeListsEntity.DataBean practiseNodeEntity, int position) {
                GlideUtil.displayImg(mContext, practiseNodeEntity.getTestImageUrl(), holder.getView(R.id.item_practice_list_icon), R.drawable.zwone);
                holder.setText(R.id.item_practice_course_num_tv, practiseNodeEntity.getSubSize() + "节课");
                holder.setText(R.id.item_practice_list_title_tv, practiseNodeEntity.getCatalogLabel());
                holder.setText(R.id.item_practice_list_content_tv, practiseNodeEntity.getTestDescribe());
                holder.setText(R.id.item_practice_label_tv, practiseNodeEntity.getCatalogParentName());
                holder.setText(R.id.item_practice_study_num_tv, practiseNodeEntity.getInterestedPeople() + "人感兴趣");
                // Only the values 0 and 1 set the collect label. Any other value leaves the label
                // and background the reused row already had.
                if (practiseNodeEntity.getIsCollection() == 0) {
                    holder.setText(R.id.item_practice_collect_stu_tv, "收藏");
                    holder.getView(R.id.item_practice_collect_stu_tv).setBackgroundResource(R.drawable.shape_collect_grey_bg);
                } else if (practiseNodeEntity.getIsCollection() == 1) {
                    holder.setText(R.id.item_practice_collect_stu_tv, "已收藏");
                    holder.getView(R.id.item_practice_collect_stu_tv).setBackgroundResource(R.drawable.shape_collect_green_bg);
                }
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, PracticeDetailsActivity.class);
                // The whole item is passed as a Serializable extra, with type "qt", to the details
                // screen.
                intent.putExtra("details", (Serializable) mList.get(position));
                intent.putExtra("type", "qt");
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
    public View getHeadView() {
        return null;
    }

    @Override
    public void getDataByPage(int pageNum) {
        PracticeListEntity practiseRootEntity = new PracticeListEntity();
        // typeId comes from the arguments PracticeFragment sets when it creates the page, so they
        // must be present before loading.
        practiseRootEntity.setParentCatalogCode(getArguments().getString("typeId"));
        practiseRootEntity.setTestName(name);
        // The page fields are sent as strings. pageNum is the number the base class asks for, and
        // the page size is fixed at ten.
        practiseRootEntity.setPageNum(pageNum + "");
        practiseRootEntity.setPageSize("10");
        Gson gson = new Gson();
        String JSON = gson.toJson(practiseRootEntity);
        LogUtil.d("练习列表入参" + JSON);
        NetUtils.getInstance().postJson(mContext,
                "https://app-server.example/ancient/courseForAppWithStudent/getTestNodeList", JSON, this);
    }

    @Override
    protected DataListWrapper<PracticeListsEntity.DataBean> getDataListWrapper(String result, int status) {
        DataListWrapper<PracticeListsEntity.DataBean> dataListWrapper = new DataListWrapper<>();
        List<PracticeListsEntity.DataBean> dataList = new ArrayList<>();

        Gson gson = new Gson();
        // Only status 200 is parsed as data. A 200 response with no data still yields an empty
        // list. Any other status shows the server's message in a toast and returns the wrapper
        // with no data set.
        if (status == 200) {
            HttpBaseResult<PracticeListsEntity> baseResult = gson.fromJson(result, new TypeToken<HttpBaseResult<PracticeListsEntity>>() {
            }.getType());
            if (baseResult.getData() != null) {
                dataList.clear();
                // Items are copied into a fresh list, so the wrapper does not hold the response's
                // own list.
                for (int i = 0; i < baseResult.getData().getResultList().size(); i++) {
                    dataList.add(baseResult.getData().getResultList().get(i));
                }
            }
            dataListWrapper.setData(dataList);
        } else {
            ErrorEntity errorEntity = gson.fromJson(result, ErrorEntity.class);
            ToastUtils.showShort(errorEntity.getMsg());
        }

        return dataListWrapper;
    }

    /**
     * getDataByPage reads name, so requests made after this carry the new search. The refresh
     * indicator is switched on through the base class's swipe layout.
     */
    public void res(String search) {
        name = search;
        swipeToLoadLayout.setRefreshing(true);
    }
}
