/*
 * Shows instrument catalogs as pages in a clipped, scaling view pager. initView builds the
 * presenter, pager and adapter around an empty list, and obtainData asks the presenter for the
 * catalogs. The result comes back through getInstrumentListSuccess, which fills the adapter.
 * Touches on the surrounding container are forwarded to the pager. When a child screen reports a
 * save with result 10090, this screen passes that result up and closes.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.GuideBaseEntity;
import com.syrovio.garden.android.model.entity.InstrumentEntity;
import com.syrovio.garden.android.presenter.InstrumentPresenter;
import com.syrovio.garden.android.presenter.iview.IInstrumentView;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.adapter.ChooseInstrumentAdapter;
import com.syrovio.garden.android.view.widget.ClipViewPager;
import com.syrovio.garden.android.view.widget.ScalePageTransformer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChooseInstrumentActivity extends BaseActivity implements IInstrumentView {
	private ClipViewPager mViewPager;
	/**
	 * Starts empty and is handed to the adapter in initView; it is replaced, not appended to, when
	 * the list arrives.
	 */
	private List<InstrumentEntity> mDataList = new ArrayList<InstrumentEntity>();
	private ChooseInstrumentAdapter mPagerAdapter;
	
	private InstrumentPresenter mInstrumentPresenter;

	private void initData() {
		// Depends on initView having created mInstrumentPresenter; the answer arrives in
		// getInstrumentListSuccess or getInstrumentListFail.
		mInstrumentPresenter.getInstrumentCatelog();
	}



	@Override
	protected void setContentLayout() {
		setContentView(R.layout.activity_choose_instrument);
	}

	@Override
	protected void initView() {
		mInstrumentPresenter = new InstrumentPresenter(this);
		mViewPager = (ClipViewPager) findViewById(R.id.viewpager);
		// Runs before the first draw and resizes the pager to half the screen width and height;
		// the density value is read but not used.
		mViewPager.getViewTreeObserver().addOnPreDrawListener(
				new ViewTreeObserver.OnPreDrawListener() {

					@Override
					public boolean onPreDraw() {
					    DisplayMetrics dm = getResources().getDisplayMetrics(); 

					    float density = dm.density;
					    int screenWidth = dm.widthPixels;
					    int screenHeight = dm.heightPixels;
					    ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
						// On a 1080 by 1920 screen this gives a 540 by 960 pager.
						layoutParams.width = (int) (screenWidth / 2);
						layoutParams.height = (int) (screenHeight / 2);
						mViewPager.setLayoutParams(layoutParams);
						// Removing the listener makes the resize happen once instead of on every
						// frame; returning true lets the current draw go ahead.
						mViewPager.getViewTreeObserver().removeOnPreDrawListener(this);
						return true;
					}
				});
		mViewPager.setPageTransformer(true, new ScalePageTransformer());
		mPagerAdapter = new ChooseInstrumentAdapter(this, mDataList);
		mViewPager.setAdapter(mPagerAdapter);
	}

	@Override
	protected void obtainData() {
		initData();

	}

	@Override
	protected void initEvent() {
		findViewById(R.id.page_container).setOnTouchListener(
				new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Forwards every touch on the container, so drags outside the half-size
						// pager area still swipe its pages.
						return mViewPager.dispatchTouchEvent(event);
					}
				});
		
		findViewById(R.id.top_back_tl).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		findViewById(R.id.top_search_rl).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Both codes must be 10090, as set by ChooseInstrumentChildActivity after a successful
    	// save; any other result takes the normal path.
    	if (requestCode == 10090 && resultCode == 10090) {
    		setResult(10090);
    		finish();
    	} else {
    		super.onActivityResult(requestCode, resultCode, data);
    	}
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
		mDataList = new ArrayList<InstrumentEntity>();
		mDataList.addAll(Arrays.asList(instrumentList));
		// Keeps every page alive offscreen, so with 4 catalogs the limit is 4 and no page is
		// rebuilt while swiping.
		mViewPager.setOffscreenPageLimit(mDataList.size());
		// The adapter receives the new entries; mDataList is a fresh copy of the array.
		mPagerAdapter.addAll(mDataList);
	}

	@Override
	public void getInstrumentListFail(int errcode, String errmsg) {
		
	}

	@Override
	public void editGuideInfoSuccess(String result) {
	}

	@Override
	public void editGuideInfoFail(int errcode, String errmsg) {
		
	}
}
