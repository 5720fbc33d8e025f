/*
 * Lists the instruments of one catalog in a grid and saves the one the user taps. The catalog
 * arrives as a serialized InstrumentEntity in the intent, and its child list backs the grid
 * adapter. A tap sends the choice to the presenter with a loading dialog showing. On success the
 * name and code go into preferences, the instrument's sound plays on a background thread, and the
 * screen returns result 10090. mChooseInstrument links the tap to the success callback, and
 * mediaPlayer links that playback to onDestroy.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.GuideBaseEntity;
import com.syrovio.garden.android.model.entity.InstrumentChildEntity;
import com.syrovio.garden.android.model.entity.InstrumentEntity;
import com.syrovio.garden.android.presenter.InstrumentPresenter;
import com.syrovio.garden.android.presenter.iview.IInstrumentView;
import com.syrovio.garden.android.util.FastClickUtil;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.util.StringUtils;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.adapter.ChooseInstrumentChildAdapter;
import com.syrovio.garden.android.view.widget.PullToRefreshView;
import com.syrovio.garden.android.view.widget.loadlayout.LoadlingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ChooseInstrumentChildActivity extends BaseActivity implements IInstrumentView, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener{
	
	/**
	 * Stays an empty list when the intent carries no catalog.
	 */
	private List<InstrumentChildEntity> mData = new ArrayList<InstrumentChildEntity>();
	private PullToRefreshView refreshView;
    private GridView mGridView;
    private ChooseInstrumentChildAdapter mAdapter;
    private Context mContext;
    
    private MediaPlayer mediaPlayer;
	
	private InstrumentPresenter mInstrumentPresenter;
	
	/**
	 * Set on each accepted tap and read by editGuideInfoSuccess to know what to store and play.
	 */
	private InstrumentChildEntity mChooseInstrument;
	@Override
	protected void setContentLayout() {
		setContentView(R.layout.activity_choose_instrument_child);
	}

	@Override
	protected void initView() {
		mInstrumentPresenter = new InstrumentPresenter(this);
		mContext = this;
		// Only the key string ties this to the sender; a missing extra leaves the title unchanged
		// and the grid empty.
		InstrumentEntity entity = (InstrumentEntity) getIntent().getSerializableExtra("INTENT_COMMAN_DATA_KEY");
		if (entity != null) {
			mData = entity.getInstrumentList();
			TextView text = (TextView) findViewById(R.id.top_back_text);
			text.setText(entity.getCatalogName());
		}
		
		refreshView = (PullToRefreshView) findViewById(R.id.fresh_list_refresh_view);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        // Hidden footer plus the two handlers below make pulls end at once without reloading the
        // grid.
        refreshView.setFooterViewVisibility(View.GONE);
        mGridView = (GridView) findViewById(R.id.intrument_gridView);
	}

	@Override
	protected void obtainData() {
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

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		refreshView.onFooterRefreshComplete();
		
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		refreshView.onHeaderRefreshComplete();
		
	}
	
	private void refreshListData() {
		mAdapter = new ChooseInstrumentChildAdapter(mContext, mData);
		mGridView.setAdapter(mAdapter);
		
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Drops taps that follow the previous one too closely, so a double tap sends one
				// request.
				if(FastClickUtil.isTooFast()){
					return;
				}
				
				// Guards against a position past the list, for example a tap on the fourth cell
				// when mData holds three items.
				if (mData != null && mData.size() > position) {
					LoadlingDialog.showDialogForLoading(getContext(), getString(R.string.loading_wait));
					mInstrumentPresenter.editGuideInfo(PreferenceUtil.getString(ChooseInstrumentChildActivity.this, "KEY_USER_UID", ""), "", -1, mData.get(position).getInstrumentName(), 
							new Integer(mData.get(position).getInstrumentCode()), "", -1);
					mChooseInstrument = mData.get(position);
				}
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		try { 
			// If no sound was ever played, mediaPlayer is still null; the catch block absorbs that
			// and lets super.onDestroy run.
			mediaPlayer.reset();
			mediaPlayer.release(); 
			mediaPlayer = null;
		} catch (Exception e) { 
			e.printStackTrace(); 
		} 
		super.onDestroy();
	}

	@Override
	public void getLevelListSuccess(GuideBaseEntity[] levelList) {
	}

	@Override
	public void getLevelListFail(int errcode, String errmsg) {
		
	}

	@Override
	public void getAgeListSuccess(GuideBaseEntity[] ageList) {
		
	}

	@Override
	public void getAgeListFail(int errcode, String errmsg) {
		
	}

	@Override
	public void getInstrumentListSuccess(InstrumentEntity[] instrumentList) {
	}

	@Override
	public void getInstrumentListFail(int errcode, String errmsg) {
		
	}

	@Override
	public void editGuideInfoSuccess(String result) {
		// Reads mChooseInstrument, so this relies on a tap having set it before the request was
		// sent.
		LoadlingDialog.hideDialogForLoading();
		PreferenceUtil.putString(mContext, "KEY_CUR_INSTRUMENT_NAME", mChooseInstrument.getInstrumentName());
		PreferenceUtil.putString(mContext, "KEY_CUR_INSTRUMENT_CODE", mChooseInstrument.getInstrumentCode());
		// prepare blocks while the source loads, so playback runs off the main thread; the thread
		// keeps going after finish below.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// Instruments without a voice path are saved silently.
				if(!StringUtils.isEmpty(mChooseInstrument.getInstrumentVoicePath())) {
					try {
						mediaPlayer = new MediaPlayer();   
						mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);    
						mediaPlayer.setDataSource(mChooseInstrument.getInstrumentVoicePath());
						mediaPlayer.prepare();   
						mediaPlayer.start();  
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
		
		// Result 10090 is what ChooseInstrumentActivity checks to close itself as well.
		setResult(10090);
		finish();
	}

	@Override
	public void editGuideInfoFail(int errcode, String errmsg) {
		LoadlingDialog.hideDialogForLoading();
		// The dialog is hidden and the screen stays open, so the user can tap another instrument.
		ToastUtil.show(R.string.choose_save_fail);
	}
}
