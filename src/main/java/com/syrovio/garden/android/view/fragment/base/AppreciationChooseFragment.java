/*
 * Shows instrument catalogs as tabs above a half-screen pager of instruments, plays each
 * instrument's voice as its page comes into view, and saves the picked instrument for the user. On
 * resume, obtainData asks InstrumentPresenter for the catalogs. getInstrumentListSuccess stores
 * them and search finds the saved instrument name, then refreshTabData builds the tabs and points
 * the pager at that catalog and page. curIndex (catalog) and musicPos (page) are shared by the tab
 * clicks, the page listener and the choose button, and together they name the instrument that
 * onClick sends. One MediaPlayer at a time is held in mediaPlayer: each new voice releases the
 * previous one, and onPause, onStop and onDestroy release it too.
 */
package com.syrovio.garden.android.view.fragment.base;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.InstrumentCatelogOrganModel;
import com.syrovio.garden.android.model.entity.InstrumentChildEntity;
import com.syrovio.garden.android.model.entity.InstrumentEntity;
import com.syrovio.garden.android.presenter.InstrumentPresenter;
import com.syrovio.garden.android.presenter.iview.IInstrumentView;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.util.StringUtils;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.view.adapter.ChooseInstrumentAdapter;
import com.syrovio.garden.android.view.widget.ClipViewPager;
import com.syrovio.garden.android.view.widget.RefreshTabLayout;
import com.syrovio.garden.android.view.widget.ScalePageTransformer;
import com.google.android.material.tabs.TabLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppreciationChooseFragment extends BaseFragment implements IInstrumentView {
    @BindView(R.id.appreciation_choose_viewpager)
    ClipViewPager mViewPager;
    @BindView(R.id.appreciation_choose_tableLayout)
    RefreshTabLayout tabLayout;
    @BindView(R.id.page_container)
    AutoLinearLayout layoutPager;

    private InstrumentPresenter mInstrumentPresenter;
    private List<InstrumentEntity> mDataList = new ArrayList<InstrumentEntity>();
    /**
     * Catalog and instrument positions found by the latest search; when no name matches they keep
     * their previous values, which start at 0 and 0.
     */
    int selectedChildIndex = 0, selectedCatalogIndex = 0;
    private ChooseInstrumentAdapter mPagerAdapter;
    private InstrumentChildEntity mChooseInstrument;
    /**
     * Tab title colours: hover_color for the selected tab and normal_color for the rest, applied
     * both when tabs are built and in the tab listener.
     */
    ColorStateList hover_color;
    ColorStateList normal_color;

    /**
     * The one live player, replaced for each voice and set to null once released, which is why
     * stop and switchTab test for null first.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Index into mDataList of the catalog whose instruments the pager currently shows.
     */
    private int curIndex = 0;
    /**
     * Pager page, that is the instrument index within the current catalog, that the choose button
     * sends.
     */
    private int musicPos = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_appreciation_choose;
    }

    @Override
    protected void initView() {
        Resources resource = getResources();
        hover_color = resource.getColorStateList(R.color.white);
        normal_color = resource.getColorStateList(R.color.main_tv_color);
        // The adapter is given this fragment as well as the context; the tab click handler later
        // replaces it with a fresh adapter per catalog.
        mPagerAdapter = new ChooseInstrumentAdapter(mContext, this);
        mInstrumentPresenter = new InstrumentPresenter(this);

        // 将ViewPager尺寸设为屏幕宽高的一半
        mViewPager.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {

                DisplayMetrics dm = getResources().getDisplayMetrics();
                // 屏幕密度
                float density = dm.density;
                int w_screen = dm.widthPixels;
                int h_screen = dm.heightPixels;

                ViewGroup.LayoutParams lp = mViewPager.getLayoutParams();

                // Half the screen in each direction, e.g. a 1080x1920 display gives a 540x960
                // pager.
                lp.width = w_screen / 2;
                lp.height = h_screen / 2;
                mViewPager.setLayoutParams(lp);
                // Sized once: resizing before every draw would lay the screen out again each frame.
                mViewPager.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });

        mViewPager.setPageTransformer(true, new ScalePageTransformer());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.d("wxl 滑动 musicPos=" + position + "curIndex=" + curIndex);
                musicPos = position;
                // Reads curIndex at call time, so paging plays the voice from whichever catalog
                // the tabs have selected at that moment.
                playInstrumentVoice(mDataList.get(curIndex).getInstrumentList().get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initEvent() {
        layoutPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches anywhere in the surrounding container are replayed on the pager, so
                // swipes outside its half-size bounds still turn pages.
                return mViewPager.dispatchTouchEvent(event);
            }
        });
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.tab_item_title)).setTextColor(hover_color);
                tab.getCustomView().findViewById(R.id.tab_item_bg).setBackgroundResource(R.drawable.login_btn);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.tab_item_title)).setTextColor(normal_color);
                tab.getCustomView().findViewById(R.id.tab_item_bg).setBackgroundResource(R.drawable.tab_item_normal_bg);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tabLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false leaves the touch to the tab layout's normal handling; on finger
                // lift the RefreshTabLayout scroller task is started as well.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    tabLayout.startScrollerTask();
                }
                return false;
            }
        });
    }

    @Override
    protected void obtainData() {
        mInstrumentPresenter.getInstrumentCatelogOrgan();
    }

    @Override
    public void getInstrumentListSuccess(InstrumentEntity[] instrumentData) {
        // The list is replaced wholesale; an empty response stops here and leaves the existing
        // tabs and pager as they were.
        mDataList.clear();
        mDataList.addAll(Arrays.asList(instrumentData));
        if (mDataList.size() == 0) {
            return;
        }
        // Looks up the last saved instrument name, falling back to the R.string.instrument text;
        // type 0 makes search rebuild the tabs even when nothing matches.
        String choose = PreferenceUtil.getString(getContext(), "KEY_CUR_INSTRUMENT_NAME", getString(R.string.instrument));
        search(choose, 0);
    }

    @Override
    public void getInstrumentListFail(int errorCode, String errorMsg) {
    }

    /**
     * Scans every catalog and instrument for an exact name match; with duplicate names the last
     * match wins because the loops do not break. Type 1 treats a miss as an error and only shows a
     * toast, while any other type refreshes with whatever indices remain, e.g. 0 and 0 on first
     * load.
     */
    public void search(String string, int type) {
        boolean findFlag = false;
        for (int index = 0; index < mDataList.size(); index++) {
            for (int j = 0; j < mDataList.get(index).getInstrumentList().size(); j++) {
                if (string.equals(mDataList.get(index).getInstrumentList().get(j).getInstrumentName())) {
                    selectedChildIndex = j;
                    selectedCatalogIndex = index;
                    findFlag = true;
                }
            }
        }
        if (type == 1) {
            if (findFlag == false) {
                ToastUtil.show("暂未查找到该乐器!");
            } else {
                refreshTabData(mDataList, selectedChildIndex, selectedCatalogIndex);
            }
        } else {
            refreshTabData(mDataList, selectedChildIndex, selectedCatalogIndex);
        }
    }

    public void refreshTabData(List<InstrumentEntity> dataList, int selectedChildIndex, int selectedCatalogIndex) {
        // Starts at the searched page, so the choose button picks that instrument even if the user
        // never swipes.
        musicPos = selectedChildIndex;
        tabLayout.removeAllTabs();
        for (int i = 0; i < dataList.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            TextView tabItem;
            tab.setCustomView(R.layout.fragment_tab_item);
            tabItem = (TextView) tab.getCustomView().findViewById(R.id.tab_item_title);
            // Tab 0 starts highlighted; the select call after the loop moves the highlight through
            // the listener set in initEvent.
            if (i == 0) {
                ((TextView) tab.getCustomView().findViewById(R.id.tab_item_title)).setTextColor(hover_color);
                tab.getCustomView().findViewById(R.id.tab_item_bg).setBackgroundResource(R.drawable.login_btn);
            } else {
                ((TextView) tab.getCustomView().findViewById(R.id.tab_item_title)).setTextColor(normal_color);
                tab.getCustomView().findViewById(R.id.tab_item_bg).setBackgroundResource(R.drawable.tab_item_normal_bg);
            }
            tabItem.setText(dataList.get(i).getCatalogName());
            // Clicks are taken on the tab's own view, the parent of the custom view, with its
            // position stored as the tag and read back in the handler.
            View parent = (View) tab.getCustomView().getParent();
            //设置tag和点击事件
            parent.setTag(i);
            parent.setOnClickListener(view -> {
                int i1 = (int) view.getTag();
                TabLayout.Tab tab1 = tabLayout.getTabAt(i1);
                if (tab1 != null) {
                    tab1.select();
                }
                curIndex = i1;
                LogUtil.d("wxl 点击--curIndex=" + curIndex + "musicPos=" + musicPos);
                if (mDataList != null && mDataList.size() > 0 && mDataList.get(i1) != null && mDataList.get(i1).getInstrumentList() != null) {
                    // Only a catalog not already checked rebuilds the pager: the check flags are
                    // cleared, this one is marked, a fresh adapter is bound and its first voice
                    // plays, or the player is released when the catalog has no instruments.
                    // Clicking the current tab again changes nothing here.
                    if (!mDataList.get(i1).isCheck()) {
                        for (int j = 0; j < mDataList.size(); j++) {
                            mDataList.get(j).setCheck(false);
                        }
                        mDataList.get(i1).setCheck(true);
                        musicPos = 0;
                        // Inside the lambda, this is still the fragment, because Java lambdas do
                        // not rebind it.
                        mPagerAdapter = new ChooseInstrumentAdapter(mContext, this);
                        mPagerAdapter.setmList(mDataList.get(i1).getInstrumentList());
                        mViewPager.setAdapter(mPagerAdapter);
                        // Keeps every page of the catalog alive beside the current one.
                        mViewPager.setOffscreenPageLimit(mDataList.get(i1).getInstrumentList().size());
                        curIndex = i1;
                        if (mDataList.get(i1).getInstrumentList().size() > 0) {
                            playInstrumentVoice(mDataList.get(curIndex).getInstrumentList().get(0));
                        } else {
                            switchTab();
                        }
                    }
                }

            });
            tabLayout.addTab(tab);
        }

        // Selecting fires onTabSelected, which styles the chosen tab; selectedCatalogIndex must be
        // within the tabs just built.
        tabLayout.getTabAt(selectedCatalogIndex).select();

        if (mDataList != null && mDataList.size() > 0 && mDataList.get(selectedCatalogIndex) != null && mDataList.get(selectedCatalogIndex).getInstrumentList() != null) {
            // Same rebuild as the click handler, but it reuses mPagerAdapter and plays
            // selectedChildIndex instead of 0; if this catalog is already checked, only
            // setCurrentItem below runs.
            if (!mDataList.get(selectedCatalogIndex).isCheck()) {
                for (int j = 0; j < mDataList.size(); j++) {
                    mDataList.get(j).setCheck(false);
                }
                mDataList.get(selectedCatalogIndex).setCheck(true);
                mPagerAdapter.setmList(mDataList.get(selectedCatalogIndex).getInstrumentList());
                mViewPager.setAdapter(mPagerAdapter);
                mViewPager.setOffscreenPageLimit(mDataList.get(selectedCatalogIndex).getInstrumentList().size());
                curIndex = selectedCatalogIndex;
                if (mDataList.get(selectedCatalogIndex).getInstrumentList().size() > 0) {
                    playInstrumentVoice(mDataList.get(curIndex).getInstrumentList().get(selectedChildIndex));
                } else {
                    switchTab();
                }
            }
        }
        mViewPager.setCurrentItem(selectedChildIndex);

    }

    private void playInstrumentVoice(InstrumentChildEntity model) {
        // 释放旧的播放器，再用乐器声音地址创建新的mediaplayer
        switchTab();
        // An empty voice path leaves mediaPlayer null after switchTab, so nothing plays for that
        // instrument.
        if (!StringUtils.isEmpty(model.getInstrumentVoicePath())) {
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(model.getInstrumentVoicePath());
                // Preparation runs in the background and playback starts only in onPrepared; if
                // setDataSource throws, the new player stays unprepared until the next switchTab
                // or stop releases it.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        LogUtil.d("wxl path" + model.getInstrumentVoicePath());
                        LogUtil.d("wxl Voice异步文件准备完成");
                        LogUtil.d("wxl Voice异步文件时长", mp.getDuration() + "");
                        mp.start();
                    }
                });
            } catch (IOException e ) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.choose_music_btn)
    public void onClick(View view) {
        if (view.getId() == R.id.choose_music_btn) {
            LogUtil.d("wxl 选中" + curIndex + "\n" + musicPos);
            // The empty-list check must come first, because mDataList.get(curIndex) would fail
            // when there are no catalogs.
            if (mDataList.size() == 0) {
                ToastUtil.show("暂无乐器可选择!");
                return;
            }
            if (mDataList.get(curIndex).getInstrumentList().size() > 0) {
                // musicPos is the last selected page, or 0 right after a tab change.
                chooseInstrument(mDataList.get(curIndex).getInstrumentList().get(musicPos));
            } else {
                ToastUtil.show("该分类下暂无乐器!");
                return;
            }
        }
    }

    public void chooseInstrument(InstrumentChildEntity model) {
        showLoadingDialog();
        // The instrument code is parsed into an Integer, which throws NumberFormatException for a
        // non-numeric code; the model is kept so the success callback can record it.
        mInstrumentPresenter.editGuideInfo(PreferenceUtil.getString(mContext, "KEY_USER_UID", ""), "", -1, model.getInstrumentName(), new Integer(model.getInstrumentCode()), "", -1);
        mChooseInstrument = model;
    }

    @Override
    public void editGuideInfoSuccess(String result) {
        dismissLoadingDialog();
        // Playback is stopped before the choice is recorded in InstrumentCatelogOrganModel and the
        // host activity finishes with result code 10090.
        stop();
        InstrumentCatelogOrganModel.setModelWithNameAndId(mChooseInstrument.getInstrumentName(), mChooseInstrument.getInstrumentCode());
        ((Activity) mContext).setResult(10090);
        ((Activity) mContext).finish();
    }

    @Override
    public void editGuideInfoFail(int errorCode, String errorMsg) {
        dismissLoadingDialog();
        ToastUtil.show(R.string.choose_save_fail);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from the presenter; refreshTabData then sets curIndex to the
        // catalog it finds.
        curIndex = 0;
        obtainData();
    }

    private void Pause() {
        //判断播放器是否正在播放
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            //记录当前播放的位置
            curIndex = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is released rather than paused, so audio does not resume by itself on return;
        // the next page selection creates a new player.
        stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The catch also covers the case where stop or switchTab has already set mediaPlayer
            // to null.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stop();
    }

    public void stop() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the current player by reset and release, and sets it to null.
     */
    private void switchTab() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
