/*
 * Shows a paged, pull-to-refresh list of courses for one course category and opens a detail screen
 * for a tapped row. initView reads the category id, title and request kind from the launching
 * intent, and initData turns them into one of three BaseCoursePresenter list requests. Results
 * come back through getCourseCommonListSuccess or getCourseCommonListFail, which replace or extend
 * mListData and close the loading dialog and both pull indicators. pageNum and totalCount are
 * shared by the pull handlers and the success callback to decide whether another page exists; the
 * other IBaseCourseView callbacks are left empty.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.BaseCourseDetailEntity;
import com.syrovio.garden.android.model.entity.BaseCourseEntity;
import com.syrovio.garden.android.model.entity.BaseCoursePageEntity;
import com.syrovio.garden.android.model.entity.BaseCourseTypeEntity;
import com.syrovio.garden.android.presenter.BaseCoursePresenter;
import com.syrovio.garden.android.presenter.iview.IBaseCourseView;
import com.syrovio.garden.android.util.FastClickUtil;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.adapter.PartnerClassListAdapter;
import com.syrovio.garden.android.view.widget.PullToRefreshView;
import com.syrovio.garden.android.view.widget.loadlayout.LoadlingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PartnerClassActivity extends BaseActivity implements IBaseCourseView ,
        PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener{

    private Context mContext;
    private ListView mListView;
    private View noDataView;
    private PartnerClassListAdapter mAdapter;
    /**
     * Rows behind the list; a first-page result replaces this list object and later pages are
     * appended to it, so the adapter is rebuilt or refreshed after either change.
     */
    private List<BaseCourseEntity> mListData = new ArrayList<>();
    private PullToRefreshView refreshView;
    private BaseCoursePresenter mBaseCoursePresenter;
    private TextView topText;
    private String mTitleName = null;
    /**
     * Id from INTENT_ID_KEY, -1 when the extra is absent; initData sends it as the first or the
     * second argument of getCourseCommanList depending on mExtType.
     */
    private int mCourseTypeId = -1;
    /**
     * Request kind from INTENT_TYPE_KEY; 1, 3 and 4 pick specific requests in initData, and any
     * other value, including the default -1, falls to the last branch.
     */
    private int mExtType = -1;
    /**
     * initData reads the same preference again on every request rather than using this field, so a
     * changed instrument code applies to the next page request.
     */
    private String mInstrumentCode = null;

    /**
     * 1-based number of the last page that arrived; it only grows in getCourseCommonListSuccess,
     * so a failed next-page request leaves it unchanged and the next pull asks for the same page
     * again.
     */
    private int pageNum = 1;
    /**
     * Total row count from the latest successful response; onFooterRefresh compares it with
     * pageNum to decide whether more pages remain.
     */
    private int totalCount = 0;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_partner_class_list);
    }

    @Override
    protected void initView() {
        mContext = this;
        noDataView = findViewById(R.id.no_date_view);
        topText = (TextView) findViewById(R.id.top_back_text);
        mBaseCoursePresenter = new BaseCoursePresenter(this);
        mInstrumentCode = PreferenceUtil.getString(mContext , "KEY_CUR_INSTRUMENT_CODE" ,"");
        mTitleName = getIntent().getStringExtra("INTENT_NAME_KEY");
        mCourseTypeId = getIntent().getIntExtra("INTENT_ID_KEY" ,-1);
        mExtType = getIntent().getIntExtra("INTENT_TYPE_KEY" ,-1);

        refreshView = (PullToRefreshView) findViewById(R.id.fresh_list_refresh_view);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setFooterViewVisibility(View.VISIBLE);
        mListView = (ListView)findViewById(R.id.fresh_list_view);
        mAdapter = new PartnerClassListAdapter(mContext ,mListData);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Drops a tap that follows the previous one too quickly, so a double tap does not
                // open two detail screens.
                if(FastClickUtil.isTooFast()){
                    return;
                }
                if(mListData != null && mListData.size() > position){
                    Intent intent = new Intent();
                    List<BaseCourseTypeEntity> mList = PreferenceUtil.getDataList(getContext() ,
                            "KEY_COURSE_TYPE_LIST" ,BaseCourseTypeEntity.class);
                    if(mList != null && mList.size() > 0){
                        for(int i = 0 ; i < mList.size() ; i++){
                            // The detail screen is picked by matching the row's course type
                            // against the cached type list and reading words in the type's name.
                            // If nothing matches, no class is set on the intent and the tap is
                            // ignored.
                            if(mList.get(i).getValue() == mListData.get(position).getCourseType()){
                                // The words are tested in the order shown, so a name holding more
                                // than one opens the first screen in this chain; the loop does not
                                // stop at a match, so if several entries share the value, the last
                                // one decides.
                                if(mList.get(i).getName().contains("陪练")){
                                    intent.setClass(getContext(), MeetingClassDetailActicity.class);
                                }else if(mList.get(i).getName().contains("直播")){
                                    intent.setClass(getContext(), LiveClassDetailActicity.class);
                                }else if(mList.get(i).getName().contains("精品")){
                                    intent.setClass(getContext(), QualityClassDetailActicity.class);
                                }else{
                                    intent.setClass(getContext(), VideoClassDetailActicity.class);
                                }
                            }
                        }
                    }
                    // The whole row entity goes to the detail screen under INTENT_COMMAN_DATA_KEY,
                    // so it has to be Serializable for this cast to succeed.
                    intent.putExtra("INTENT_COMMAN_DATA_KEY" ,(Serializable) mListData.get(position));
                    // An intent with no component and no action names no target, so it is started
                    // only after a match has set a class.
                    if (intent.getComponent() != null) {
                        startActivity(intent);
                    }
                }
            }
        });
        // A missing or empty title keeps whatever text the layout gives the header.
        if(mTitleName != null && !mTitleName.equals("")){
            topText.setText(mTitleName);
        }
    }

    // the list request depends on the type passed in the intent
    private void initData(boolean getAll ,int pageNum ,boolean isAppend){
        // getAll is true only for the first load and the refresh button, which show the blocking
        // dialog; pull gestures pass false and rely on the pull view's own indicator.
        if(getAll){
            LoadlingDialog.showDialogForLoading(getContext() ,getString(R.string.loading_wait));
        }
        // Type 1 sends the id as the first argument of getCourseCommanList with -1 as the second,
        // the final branch swaps the two, and types 3 and 4 send only the instrument code and the
        // page.
        if(mExtType == 1){
            mBaseCoursePresenter.getCourseCommanList(mCourseTypeId ,-1 ,PreferenceUtil.getString(getContext() , "KEY_CUR_INSTRUMENT_CODE" ,"") ,pageNum ,isAppend);
        }else if(mExtType == 3){
            mBaseCoursePresenter.getCourseHotliveList(PreferenceUtil.getString(getContext() , "KEY_CUR_INSTRUMENT_CODE" ,"") ,pageNum ,isAppend);
        }else if(mExtType == 4){
            mBaseCoursePresenter.getCourseRecommendList(PreferenceUtil.getString(getContext() , "KEY_CUR_INSTRUMENT_CODE" ,"") ,pageNum ,isAppend);
        }else{
            mBaseCoursePresenter.getCourseCommanList(-1 ,mCourseTypeId ,PreferenceUtil.getString(getContext() , "KEY_CUR_INSTRUMENT_CODE" ,"") ,pageNum ,isAppend);
        }

    }

    @Override
    protected void obtainData() {
        // Uses the presenter created in initView, so initView must have run first; page 1 with
        // isAppend false makes the success callback replace the list.
        initData(true ,pageNum ,false);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.top_back_tl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.refresh_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickUtil.isTooFast()){
                    return;
                }
                // Resetting to 1 before the request makes getCourseCommonListSuccess take its
                // replace branch instead of appending.
                pageNum = 1;
                initData(true ,pageNum ,false);
            }
        });
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Each page is treated as 10 rows: with totalCount 25 and pageNum 2, 25 > 20, so page 3 is
        // requested with isAppend true; at pageNum 3, 25 > 30 fails and only the footer indicator
        // is closed.
        if(totalCount > (pageNum *10) ){
            initData(false ,pageNum + 1 ,true);
        }else{
            refreshView.onFooterRefreshComplete();
        }

    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Same reset as the refresh button, but without the loading dialog.
        pageNum = 1;
        initData(false ,pageNum ,false);
    }

    /**
     * Builds a new adapter around the current mListData, because the first-page branch assigns a
     * different list object from the one the existing adapter was created with; a null or empty
     * list shows the no-data view instead.
     */
    private void refreshListData(){
        if(mListData != null && mListData.size() >0){
            noDataView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            mAdapter = new PartnerClassListAdapter(mContext ,mListData);
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if(mListData != null && mListData.size() > position){
                        Intent intent = new Intent();
                        List<BaseCourseTypeEntity> mList = PreferenceUtil.getDataList(getContext() ,
                                "KEY_COURSE_TYPE_LIST" ,BaseCourseTypeEntity.class);
                        if(mList != null && mList.size() > 0){
                            for(int i = 0 ; i < mList.size() ; i++){
                                if(mList.get(i).getValue() == mListData.get(position).getCourseType()){
                                    if(mList.get(i).getName().contains("陪练")){
                                        intent.setClass(getContext(), MeetingClassDetailActicity.class);
                                    }else if(mList.get(i).getName().contains("直播")){
                                        intent.setClass(getContext(), LiveClassDetailActicity.class);
                                    }else if(mList.get(i).getName().contains("精品")){
                                        intent.setClass(getContext(), QualityClassDetailActicity.class);
                                    }else{
                                        intent.setClass(getContext(), VideoClassDetailActicity.class);
                                    }
                                }
                            }
                        }
                        intent.putExtra("INTENT_COMMAN_DATA_KEY" ,(Serializable) mListData.get(position));
                        if (intent.getComponent() != null) {
                            startActivity(intent);
                        }
                    }
                }
            });
        }else{
            noDataView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void getCourseCommonListSuccess(BaseCoursePageEntity result, boolean isAppend) {
        // pageNum advances only when an appended page arrives, so it counts the pages actually
        // loaded.
        if(isAppend){
            pageNum ++;
        }
        totalCount = result.getTotalCount();
        // At page 1 (first load, refresh button or pull-down) the response replaces the rows;
        // otherwise it is added to the end and the existing adapter is refreshed.
        if(pageNum == 1){
            mListData = new ArrayList<>();
            mListData = result.getResultList();
            refreshListData();
            LoadlingDialog.hideDialogForLoading();
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
        }else{
            mListData.addAll(result.getResultList());
            mAdapter.refreshData(mListData);
            LoadlingDialog.hideDialogForLoading();
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
        }

    }

    @Override
    public void getCourseCommonListFail(int errorCode, String message) {
        // On failure the current rows stay; refreshListData shows the no-data view only if they
        // are empty, and the dialog and both indicators are closed so the screen does not stay
        // busy.
        refreshListData();
        LoadlingDialog.hideDialogForLoading();
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
    }

    /**
     * Callbacks for requests this screen never makes are left empty.
     */
    @Override
    public void getCourseMineListSuccess(BaseCoursePageEntity result, boolean isAppend) {

    }

    @Override
    public void getCourseMineListFail(int errorCode, String message) {

    }

    @Override
    public void getCourseDetailSuccess(BaseCourseDetailEntity result) {

    }

    @Override
    public void getCourseDetailFail(int errorCode, String message) {

    }
}
