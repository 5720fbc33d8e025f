/*
 * Shows the user's organizations in one list, lets them pick one, and sends that choice to the
 * presenter. getDataByPage makes a GET request with this activity as the callback.
 * getDataListWrapper turns the response body and status code into OrganEntity rows, and the
 * adapter draws those rows from the inherited mList. Tapping a row marks it as the only selected
 * one, shows a loading dialog and calls changeOrgan. The presenter answers through
 * changeOrganSuccess or changeOrganFail, and both close that dialog. The header button opens
 * AddRelationOrganActivity instead.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.app.http.ErrorEntity;
import com.syrovio.garden.android.app.http.NetUtils;
import com.syrovio.garden.android.model.InstrumentCatelogOrganModel;
import com.syrovio.garden.android.model.entity.OrganEntity;
import com.syrovio.garden.android.model.entity.res.HttpBaseResult;
import com.syrovio.garden.android.presenter.OrganizationPresenter;
import com.syrovio.garden.android.presenter.iview.IOrganizationView;
import com.syrovio.garden.android.util.GlideUtil;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.util.popwindow.ExtensionPopwindow;
import com.syrovio.garden.android.view.activity.base.BaseRecyclerActivity;
import com.syrovio.garden.android.view.activity.base.DataListWrapper;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrganListsActivity extends BaseRecyclerActivity<OrganEntity> implements IOrganizationView {


    /**
     * Created in initView, so it exists before any row click reaches changeOrgan.
     */
    private OrganizationPresenter mOrganizationPresenter;

    @Override
    protected void initView() {
        super.initView();
        initTitleView(R.string.belong_organ);
        mOrganizationPresenter = new OrganizationPresenter(this);
        // saveTv is inherited. Here it is relabelled, shown and restyled so it serves as the add
        // button that onViewClicked handles.
        saveTv.setText("+添加");
        saveTv.setVisibility(View.VISIBLE);
        saveTv.setBackgroundResource(R.drawable.shape_black_k_five_bg);
    }

    @OnClick(R.id.head_save_tv)
    public void onViewClicked(View view) {
        int i = view.getId();
        // Only head_save_tv is bound to this method, so any other id does nothing.
        if (i == R.id.head_save_tv) {
            Intent intent = new Intent(mContext, AddRelationOrganActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected CommonAdapter<OrganEntity> getAdapter() {
        // Each row's layout holds two blocks, and only one of them is visible at a time. Because a
        // recycled view can carry the other block's state, both blocks are switched on every bind.
        mAdapter = new CommonAdapter<OrganEntity>(mContext, R.layout.organ_list_items, mList) {
            @Override
            protected void convert(ViewHolder holder, OrganEntity organEntity, int position) {

                // An entry whose id equals the string "4" shows only the compact block with its
                // name. Every other entry shows the detailed block with name, address, phone and
                // image, with R.drawable.zwone passed to GlideUtil as the fallback drawable.
                if (organEntity.getId().equals("4")){
                    holder.getView(R.id.item_organ_list_line).setVisibility(View.GONE);
                    holder.getView(R.id.item_organ_rel).setVisibility(View.VISIBLE);
                    holder.setText(R.id.item_organ_title_tv, organEntity.getName());

                }else {
                    holder.getView(R.id.item_organ_list_line).setVisibility(View.VISIBLE);
                    holder.getView(R.id.item_organ_rel).setVisibility(View.GONE);
                    holder.setText(R.id.item_organ_list_title_tv, organEntity.getName());
                    holder.setText(R.id.item_organ_list_content_tv, organEntity.getAddress());
                    holder.setText(R.id.item_organ_list_phone_tv, organEntity.getPhone());
                    GlideUtil.displayImg(mContext, organEntity.getOrganizationImageUrl(), holder.getView(R.id.item_organ_list_icon), R.drawable.zwone);
                }



                // Both the checkbox and the icon are set whichever block is visible, so the
                // selection shows in either layout. Only the value 1 draws as selected; 0 or any
                // other value draws as unselected.
                if (organEntity.getSelected() == 1) {
                    ((ImageView) holder.getView(R.id.item_organ_list_selected_checkbox)).setImageResource(R.drawable.organ_check);
                    ((ImageView) holder.getView(R.id.item_organ_list_selected_icon)).setImageResource(R.drawable.organ_check);
                } else {
                    ((ImageView) holder.getView(R.id.item_organ_list_selected_checkbox)).setImageResource(R.drawable.ic_meeting_select_off);
                    ((ImageView) holder.getView(R.id.item_organ_list_selected_icon)).setImageResource(R.drawable.ic_meeting_select_off);
                }
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                                                // Every row is cleared before the tapped one is set,
                                                // so locally at most one entry holds selected 1. The
                                                // request goes out only after the redraw.
                                                for (int i = 0; i < mList.size(); i++) {
                                                    mList.get(i).setSelected(0);
                                                }
                                                mList.get(position).setSelected(1);
                                                mHeaderAndFooterWrapper.notifyDataSetChanged();
                                                showLoadingDialog();
                                                mOrganizationPresenter.changeOrgan(mList.get(position).getId());
                                            }

                                            @Override
                                            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {


                                                // Returning false leaves long clicks unconsumed, so
                                                // they do nothing extra here.
                                                return false;
                                            }

                                        }

        );
        return mAdapter;
    }

    @Override
    public View getHeadView() {
        return null;
    }

    @Override
    public void getDataByPage(int page) {
        // The page argument is never used and the list comes from one request. A load-more gesture
        // therefore just stops its spinner, re-enables refresh and returns without a request.
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
            swipeToLoadLayout.setRefreshEnabled(true);
            return;
        }
        NetUtils.getInstance().get(mContext, "https://api.example/ancient/student/user/organization/list", this);
    }

    @Override
    protected DataListWrapper<OrganEntity> getDataListWrapper(String json, int code) {
        LogUtil.d("机构列表返回" + json);
        DataListWrapper<OrganEntity> dataListWrapper = new DataListWrapper<>();
        List<OrganEntity> mListDatas = new ArrayList<>();
        Gson gson = new Gson();
        // Only status 200 is parsed as HttpBaseResult with an array payload. Null data leaves the
        // row list empty rather than null.
        if (code == 200) {
            HttpBaseResult<OrganEntity[]> httpBaseResult = gson.fromJson(json, new TypeToken<HttpBaseResult<OrganEntity[]>>() {
            }.getType());
            if (httpBaseResult.getData() != null) {
                mListDatas.addAll(Arrays.asList(httpBaseResult.getData()));
            }
            // With zero or one entry, a popup is anchored on swipeToLoadLayout. Its confirm
            // listener is replaced on the shared instance on each such response; it dismisses the
            // popup and opens ExtensionActivity.
            if (mListDatas.size()<2){
                ExtensionPopwindow.getInstance().showAll(swipeToLoadLayout,mContext);
                ExtensionPopwindow.getInstance().setConfirmListener(()->{
                    ExtensionPopwindow.getInstance().popupWindow.dismiss();
                    Intent intent = new Intent(mContext, ExtensionActivity.class);
                    startActivity(intent);
                });
            }
            dataListWrapper.setData(mListDatas);
        } else {
            // For any other status, the body is read as ErrorEntity and its message is toasted.
            // The wrapper is returned without data set.
            ErrorEntity errorEntity = gson.fromJson(json, ErrorEntity.class);
            ToastUtils.showShort(errorEntity.getMsg());
        }
        return dataListWrapper;
    }

    @Override
    public void changeOrganSuccess(String msg) {
        // On success the dialog closes, a toast shows, the activity finishes and the static
        // refresh runs, in that order.
        dismissLoadingDialog();
        ToastUtil.show(R.string.change_organ_success);
        finish();
        InstrumentCatelogOrganModel.getListAndRefreshChoose();
    }

    @Override
    public void changeOrganFail(int status, String errrString) {
        // On failure the server text is appended to the localized prefix. The activity stays open
        // and the local selection is kept as it is.
        dismissLoadingDialog();
        ToastUtil.show(getString(R.string.change_organ_fail) + errrString);
    }
}
