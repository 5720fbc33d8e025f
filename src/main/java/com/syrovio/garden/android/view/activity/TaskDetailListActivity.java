/*
 * Lists the knowledge points of one homework task without any network request. The title and a
 * HomeworkEntity arrive as intent extras, and refreshListData uses the entity's task knowledge
 * point list as the rows. A null or empty list shows the empty view instead. Tapping a row only
 * shows a fixed toast message.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.HomeworkEntity;
import com.syrovio.garden.android.model.entity.PractiseItemEntity;
import com.syrovio.garden.android.util.FastClickUtil;
import com.syrovio.garden.android.util.StringUtils;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.adapter.PractiseDetailListAdapter;

import java.util.ArrayList;
import java.util.List;

public class TaskDetailListActivity extends BaseActivity {

    private ListView mListView;
    private Context mContext;
    private TextView mTitleText;
    private PractiseDetailListAdapter mAdapter;
    private List<PractiseItemEntity> mListData = new ArrayList<>();
    
    private String mParentName;
    private View noDataView;
    private HomeworkEntity mHomeworkEntity;
    
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_homework_detail_list);
    }

    @Override
    protected void initView() {
        mContext = this;
        mParentName = getIntent().getStringExtra("INTENT_NAME_KEY");
        // refreshListData reads its rows from this entity, so the caller must supply the extra.
        mHomeworkEntity = (HomeworkEntity) getIntent().getSerializableExtra("INTENT_COMMAN_DATA_KEY");
        noDataView = findViewById(R.id.no_date_view);
        mTitleText = findViewById(R.id.top_back_text);
        mListView = findViewById(R.id.fresh_list_view);
        mAdapter = new PractiseDetailListAdapter(mContext, mListData);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {  
            @Override  
            public void onItemClick(AdapterView<?> parent, View view, int position,  
                                    long id) {
            	if(FastClickUtil.isTooFast()){
                    return;
                }  
                // A position past the current list size is ignored.
                if(mListData != null && mListData.size() > position){
                	ToastUtil.show("正在开发中，敬请期待！");
                }
            }  
        });
        // The title is set only when the name is non-empty; otherwise the layout's own text stays.
        if(!StringUtils.isEmpty(mParentName)){
        	 mTitleText.setText(mParentName);
        }
    }

    @Override
    protected void obtainData() {
    	// Builds the rows from the entity read in initView, so this must run after initView.
    	refreshListData();
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.top_back_tl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
	
	private void refreshListData(){
		// mListData is replaced here, so a new adapter is bound below; the adapter made in
		// initView still holds the first, empty list.
		mListData = mHomeworkEntity.getTaskKnowledgePointMappingList();
	    // A null or empty list hides the list view and shows the empty view in its place.
	    if(mListData != null && mListData.size() > 0){
	    	noDataView.setVisibility(View.GONE);
	    	mListView.setVisibility(View.VISIBLE);
            mAdapter = new PractiseDetailListAdapter(mContext, mListData);
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {  
                @Override  
                public void onItemClick(AdapterView<?> parent, View view, int position,  
                                        long id) {
                	if(FastClickUtil.isTooFast()){
                        return;
                    }  
                    if(mListData != null && mListData.size() > position){
                    	ToastUtil.show("正在开发中，敬请期待！");
                    }
                }  
            });
        }else{
        	noDataView.setVisibility(View.VISIBLE);
        	mListView.setVisibility(View.GONE);
        }
    }
}
