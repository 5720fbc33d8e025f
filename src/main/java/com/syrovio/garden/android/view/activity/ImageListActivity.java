/*
 * Shows the single image whose address arrives in the url extra, as a one-row list drawn by
 * ImageListAdapter.
 */
package com.syrovio.garden.android.view.activity;

import android.widget.ListView;

import butterknife.BindView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.ImageListEntity;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.adapter.ImageListAdapter;

import java.util.ArrayList;
import java.util.List;

//图片列表显示
public class ImageListActivity extends BaseActivity {

    private List<ImageListEntity> list = new ArrayList<>();
    @BindView(R.id.listview)
    ListView listView;
    private ImageListAdapter imageListAdapter;

    @Override
    protected void initView() {
        super.initView();
        initTitleView(R.string.teach_material_details);
        imageListAdapter = new ImageListAdapter(mContext);
    }

    @Override
    public void obtainData() {
        // Clearing first stops a repeated obtainData from adding the same image again, so after
        // this method the list holds exactly one entry.
        list.clear();
        ImageListEntity entity = new ImageListEntity();
        entity.setUrl(getIntent().getStringExtra("url"));
        list.add(entity);
        // The adapter is created in initView, so initView must run before obtainData.
        imageListAdapter.setmList(list);
        listView.setAdapter(imageListAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_listview;
    }
}
