/*
 * Shows a filterable, paged list of music scores fetched from a server, and opens a score's detail
 * screen on tap. Filter fields hold the instrument code, level, style, belonging, accompaniment
 * and search text. Pop-up lists, the instrument picker, the instrument event stream and the search
 * key set these fields, and most changes then set the refresh layout refreshing. getDataByPage
 * reads every filter into a JSON body that is posted, and getDataListWrapper turns the response
 * into list items. Level and style choices come from getMusicInfoSuccess. On resume, the belonging
 * filter is set from the user's role info unless the fragment is returning from a detail screen.
 */
package com.syrovio.garden.android.view.fragment.base;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.app.http.ErrorEntity;
import com.syrovio.garden.android.app.http.NetUtils;
import com.syrovio.garden.android.model.InstrumentCatelogOrganModel;
import com.syrovio.garden.android.model.entity.InstrumentChildEntity;
import com.syrovio.garden.android.model.entity.InstrumentEntity;
import com.syrovio.garden.android.model.entity.MusicInfoAboutEntity;
import com.syrovio.garden.android.model.entity.PractiseMusicEntity;
import com.syrovio.garden.android.model.entity.UserInfoEntity;
import com.syrovio.garden.android.model.entity.res.HttpBaseResult;
import com.syrovio.garden.android.presenter.InstrumentPresenter;
import com.syrovio.garden.android.presenter.LoginPresenter;
import com.syrovio.garden.android.presenter.iview.IInstrumentView;
import com.syrovio.garden.android.presenter.iview.ILoginView;
import com.syrovio.garden.android.util.GlideUtil;
import com.syrovio.garden.android.util.InstrumentSelectionHttpUtil;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.util.popwindow.DownListPopup;
import com.syrovio.garden.android.view.activity.MusicScoreDetailsActivity;
import com.syrovio.garden.android.view.activity.base.BaseRecyclerFragment;
import com.syrovio.garden.android.view.activity.base.DataListWrapper;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class SongLibraryFragment extends BaseRecyclerFragment<PractiseMusicEntity.DataBean> implements IInstrumentView,
        ILoginView, InstrumentSelectionHttpUtil.OnClickItemListener {

    @BindView(R.id.song_library_level_tv)
    TextView levelTv;
    @BindView(R.id.song_library_bgmusic_tv)
    TextView bgMusicTv;
    @BindView(R.id.song_library_style_tv)
    TextView styleTv;
    @BindView(R.id.song_library_music_tv)
    TextView musicTv;
    @BindView(R.id.header_song_library_edit)
    EditText mSearchEdit;
    @BindView(R.id.song_library_belonging_tv)
    TextView belongingTv;
    // 下拉弹窗
    private DownListPopup popwindow;
    /* 是否从曲谱详情页面返回 */
    private boolean refreshMusic = false;

    private List<InstrumentChildEntity> instrumentList = new ArrayList<>();
    private List<InstrumentEntity> instrumentEntityList = new ArrayList<>();
    /**
     * Server level and style entries. Their display lists below hold an extra "all" entry at index
     * 0, so display position p maps to entry p - 1.
     */
    private List<MusicInfoAboutEntity.LevelDTO> mLevelList = new ArrayList<>();
    private List<MusicInfoAboutEntity.StyleDTO> mStyleList = new ArrayList<>();
    private List<String> musicList = new ArrayList<>();
    private List<String> levelList = new ArrayList<>();
    private List<String> styleList = new ArrayList<>();

    private List<String> belongingList = new ArrayList<>();
    private List<String> bgMusicList = new ArrayList<>();

    /**
     * The index chosen from this array becomes nickOrg. Index 0 sends no nickOrg, and
     * getUserRoleInfoSuccess uses 2 directly as an index here.
     */
    private String[] belongingArray = {"所有曲库", "平台曲库", "专属曲库"};
    /**
     * The index chosen here becomes isMusic. The field starts at -1, which omits it from the
     * request, while choosing index 0 sends isMusic 0.
     */
    private String[] bgMusicArray = {"全部", "有伴奏", "无伴奏"};

    private InstrumentPresenter mInstrumentPresenter;
    private LoginPresenter mLoginPresenter;
    @BindView(R.id.music_scroll_line)
    AutoLinearLayout scrollLine;
    @BindView(R.id.music_scrollview)
    HorizontalScrollView scrollView;
    private Subscription subscription;
    private InstrumentSelectionHttpUtil instrumentSelectionHttpUtil;
    /**
     * An empty string means no filter, because getDataByPage adds a property only when its value
     * is non-empty.
     */
    private String musicCode = "";
    private String musicLevel = "";
    private String musicStyle = "";
    /**
     * 0 leaves nickOrg out of the request, and -1 does the same for isMusic.
     */
    private int nickOrg = 0;
    private int isMusic = -1;

    private String search = "";

    @OnClick({R.id.header_song_library_level_line, R.id.header_song_library_style_line,
            R.id.music_left_more_icon, R.id.music_right_more_icon, R.id.song_library_musical_instrument_line,
            R.id.header_song_library_belonging_line, R.id.header_song_library_bgmusic_line
    })
    public void onClick(View v) {
        // Each pop-up case builds a fresh DownListPopup, fills it, shows it at the tapped row and
        // registers a listener. The listener stores the chosen filter and then starts a refresh.
        switch (v.getId()) {
            //曲库归属筛选
            case R.id.header_song_library_belonging_line:
                popwindow = new DownListPopup(mContext);
                // Rebuilt from the fixed array on each open so repeated taps do not duplicate
                // entries.
                belongingList.clear();
                for (int i = 0; i < belongingArray.length; i++)
                    belongingList.add(belongingArray[i]);
                popwindow.setStyleList(belongingList);
                popwindow.showAll(belongingTv);
                popwindow.setClippingEnabled(false);
                popwindow.setOnClickItemListener((position) -> {
                    nickOrg = position;
                    belongingTv.setText(belongingList.get(position));
                    // The filter field is assigned before refreshing so that the next
                    // getDataByPage sees the new value.
                    swipeToLoadLayout.setRefreshing(true);
                });
                break;

            //级别筛选
            case R.id.header_song_library_level_line:
                popwindow = new DownListPopup(mContext);
                // levelList stays empty until getMusicInfoSuccess has run, so the pop-up has no
                // entries before then.
                popwindow.setStyleList(levelList);
                popwindow.showAll(v);
                popwindow.setClippingEnabled(false);
                popwindow.setOnClickItemListener((position) -> {
                    // Index 0 is the "all levels" entry added in getMusicInfoSuccess. For example,
                    // position 3 picks mLevelList.get(2).
                    if (position == 0) {
                        musicLevel = "";
                    } else {
                        musicLevel = mLevelList.get(position - 1).getValue();
                    }
                    levelTv.setText(levelList.get(position));
                    swipeToLoadLayout.setRefreshing(true);
                });
                break;
            //伴奏类型筛选
            case R.id.header_song_library_bgmusic_line:
                popwindow = new DownListPopup(mContext);
                bgMusicList.clear();
                for (int i = 0; i < bgMusicArray.length; i++)
                    bgMusicList.add(bgMusicArray[i]);
                popwindow.setStyleList(bgMusicList);
                popwindow.showAll(v);
                popwindow.setClippingEnabled(false);
                popwindow.setOnClickItemListener((position) -> {
                    isMusic = position;
                    bgMusicTv.setText(bgMusicList.get(position));
                    swipeToLoadLayout.setRefreshing(true);
                });
                break;
            //风格筛选
            case R.id.header_song_library_style_line:
                popwindow = new DownListPopup(mContext);
                popwindow.setStyleList(styleList);
                popwindow.showAll(v);
                popwindow.setClippingEnabled(false);
                popwindow.setOnClickItemListener((position) -> {
                    // Same mapping as the level list: position 0 clears the style filter, and
                    // position p uses mStyleList entry p - 1.
                    if (position == 0) {
                        musicStyle = "";
                    } else {
                        musicStyle = mStyleList.get(position - 1).getValue();
                    }
                    styleTv.setText(styleList.get(position));
                    swipeToLoadLayout.setRefreshing(true);
                });
                break;
            case R.id.music_left_more_icon:
                scrollView.scrollTo(0, 0);
                break;
            case R.id.music_right_more_icon:
                int width = scrollLine.getWidth();
                LogUtil.d("dbg width" + width);
                // HorizontalScrollView clamps scrollTo to its maximum, so scrolling by the full
                // content width lands at the right end.
                scrollView.scrollTo(width, 0);
                break;
            case R.id.song_library_musical_instrument_line:
                // The picker reports the chosen code back through onClickItem, which sets
                // musicCode and refreshes.
                instrumentSelectionHttpUtil.showPickerView(mContext, musicTv);
                instrumentSelectionHttpUtil.setOnClickItemListener(this::onClickItem);
                break;
        }
    }

    @Override
    protected CommonAdapter<PractiseMusicEntity.DataBean> getAdapter() {
        // Binds each row. A collection state of 1 shows the collected label on a green background,
        // and any other value shows the plain label on grey. An empty catalog name shows as --.
        mAdapter = new CommonAdapter<PractiseMusicEntity.DataBean>(mContext, R.layout.item_song_library, mList) {
            @Override
            protected void convert(ViewHolder holder, PractiseMusicEntity.DataBean o, int position) {
                GlideUtil.displayImg(mContext, o.getPictureApath(), holder.getView(R.id.item_song_library_icon), R.drawable.zwone);
                holder.setText(R.id.item_song_library_title_tv, o.getName());
                holder.setText(R.id.item_song_library_label_tv, o.getLevelName() + "  " + o.getStyleName());
                if (o.getIsCollection() == 1) {
                    holder.setText(R.id.item_song_library_collect_stu_tv, "已收藏");
                    holder.getView(R.id.item_song_library_collect_stu_tv).setBackgroundResource(R.drawable.shape_collect_green_bg);
                } else {
                    holder.setText(R.id.item_song_library_collect_stu_tv, "收藏");
                    holder.getView(R.id.item_song_library_collect_stu_tv).setBackgroundResource(R.drawable.shape_collect_grey_bg);
                }

                holder.setText(R.id.item_song_library_author_tv, "作者:" + o.getAuthor());
                holder.setText(R.id.item_song_library_music_type_tv, "乐器:" + (!TextUtils.isEmpty(o.getCatalogName()) ? o.getCatalogName() : "--"));
                holder.setText(R.id.item_song_library_down_num_tv, o.getInterestedPeople() + "人感兴趣");
            }

        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Marks that the next onResume comes back from the detail screen, so it refreshes
                // the list instead of reloading role info.
                refreshMusic = true;
                Intent intent = new Intent(mContext, MusicScoreDetailsActivity.class);
                // The item is passed whole as an extra, and the cast fails at runtime unless
                // DataBean implements Serializable.
                intent.putExtra("details", (Serializable) mList.get(position));
                SongLibraryFragment.this.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        return mAdapter;
    }

    @Override
    public void getDataByPage(int page) {
        // The edit text is read here on each fetch, replacing whatever search held before,
        // including the trimmed value set by the search key.
        search = mSearchEdit.getText().toString();
        // Each filter is added only when it differs from its no-filter value. For example, with
        // only a level chosen the body holds musicLevel plus the two paging properties.
        JsonObject jsonObject = new JsonObject();
        if (!TextUtils.isEmpty(search)) {
            jsonObject.addProperty("searchText", search);
        }
        if (!TextUtils.isEmpty(musicCode)) {
            jsonObject.addProperty("catalogType", musicCode);
        }
        if (!TextUtils.isEmpty(musicLevel)) {
            jsonObject.addProperty("musicLevel", musicLevel);
        }
        if (!TextUtils.isEmpty(musicStyle)) {
            jsonObject.addProperty("musicStyle", musicStyle);
        }
        if (nickOrg != 0) {
            jsonObject.addProperty("nickOrg", nickOrg);
        }
        if (isMusic != -1) {
            jsonObject.addProperty("isMusic", isMusic);
        }
        jsonObject.addProperty("limit", "" + page);
        jsonObject.addProperty("page", 10);

        Gson gson = new Gson();
        String params = gson.toJson(jsonObject);
        LogUtil.d("dbg 曲库列表入参" + params);
        NetUtils.getInstance().postJson(mContext,
                "https://api.example/ancient/courseForAppWithStudent/getlistMusicLibraryStudent",
                params, this);
    }

    /**
     * 提供数据包装器 DataListWrapper<T>
     *
     * @param data 数据
     * @param code 请求状态码
     * @return 数据包装器
     */
    @Override
    protected DataListWrapper<PractiseMusicEntity.DataBean> getDataListWrapper(String data, int code) {
        DataListWrapper result = new DataListWrapper();
        List<PractiseMusicEntity.DataBean> mDateList = new ArrayList<>();
        Gson gson = new Gson();
        // On 200, items are copied out of the result list, and a null data field yields an empty
        // list. Any other code parses the body as an ErrorEntity and shows its message, returning
        // a wrapper with no data set.
        if (code == 200) {
            HttpBaseResult<PractiseMusicEntity> baseResult =
                    gson.fromJson(data, new TypeToken<HttpBaseResult<PractiseMusicEntity>>() {
                    }.getType());
            if (baseResult.getData() != null) {
                for (int i = 0; i < baseResult.getData().getResultList().size(); i++) {
                    mDateList.add(baseResult.getData().getResultList().get(i));
                }
            }
            result.setData(mDateList);
        } else {
            ErrorEntity errorEntity = gson.fromJson(data, ErrorEntity.class);
            ToastUtils.showShort(errorEntity.getMsg());
        }
        return result;
    }


    @Override
    public boolean autoRefresh() {
        // Loading is started from onResume instead, either directly or through
        // getUserRoleInfoSuccess.
        return false;
    }

    @Override
    public View getHeadView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_song_library;
    }

    @Override
    protected void initView() {
        // Created here and used by the instrument row click, so that click depends on initView
        // having run.
        instrumentSelectionHttpUtil = new InstrumentSelectionHttpUtil();
        mLoginPresenter = new LoginPresenter(this);
        mInstrumentPresenter = new InstrumentPresenter(this);
        instrumentSelectionHttpUtil.initView(1);
        mInstrumentPresenter.getMusicInfoAbout();
        // The subscription stays live until onDestroy. A null event restores the stored instrument
        // name and code from preferences, and any other event makes its instrument the filter. The
        // code is only stored here and no refresh is started.
        subscription = InstrumentCatelogOrganModel.publish.subscribe(new Action1<InstrumentChildEntity>() {

            @Override
            public void call(InstrumentChildEntity instrumentChildEntity) {
                if (instrumentChildEntity == null) {
                    musicTv.setText(PreferenceUtil.getString(mContext, "KEY_CUR_INSTRUMENT_NAME", getString(R.string.instrument)));
                    musicCode = PreferenceUtil.getString(mContext, "KEY_CUR_INSTRUMENT_CODE", "");
                } else {
                    musicTv.setText(instrumentChildEntity.getInstrumentName());
                    musicCode = instrumentChildEntity.getInstrumentCode();
                }
            }
        });
    }

    @Override
    protected void initEvent() {

        mSearchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is consumed. Other actions return false so their default
            // handling runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden and the refresh started only when the input method is
                // active.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    search = mSearchEdit.getText().toString().trim();
                    swipeToLoadLayout.setRefreshing(true);
                }
                return true;
            }
            return false;
        });
    }

    @Override
    public void getMusicInfoSuccess(MusicInfoAboutEntity musicInfoAboutEntity) {
        // The old lists are cleared and replaced by the server's lists. The display lists are
        // rebuilt with an "all" entry first to keep the p - 1 mapping used by the pop-ups.
        mLevelList.clear();
        mLevelList = musicInfoAboutEntity.getLevel();
        levelList.clear();
        levelList.add("所有级别");
        for (int i = 0; i < mLevelList.size(); i++) {
            levelList.add(mLevelList.get(i).getName());
        }
        mStyleList.clear();
        mStyleList = musicInfoAboutEntity.getStyle();
        styleList.clear();
        styleList.add("所有风格");
        for (int i = 0; i < mStyleList.size(); i++) {
            styleList.add(mStyleList.get(i).getName());
        }
    }

    @Override
    public void getMusicInfoFail(int code, String msg) {
        LogUtil.d(msg);
    }

    @Override
    public void getUserRoleInfoSuccess(UserInfoEntity userInfoEntity) {
        LogUtil.d("用户信息" + userInfoEntity.toString());
        // When the org name differs from the fixed name, the belonging filter becomes 2, the third
        // entry of belongingArray. Otherwise it is 0, which sends no nickOrg. The label is then
        // updated and a refresh started.
        if (!userInfoEntity.getOrgName().equals("示例乐坊")) {
            nickOrg = 2;
        } else {
            nickOrg = 0;
        }
        belongingTv.setText(belongingArray[nickOrg]);
        swipeToLoadLayout.setRefreshing(true);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // subscription is assigned in initView, so this relies on initView having run.
        subscription.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d("dbg onResume");
        // refreshMusic is set by item taps and cleared here, so only the first resume after a
        // detail screen skips the role-info reload.
        if (refreshMusic) {
            refreshMusic = false;
            swipeToLoadLayout.setRefreshing(true);
        } else {
            // The role-info reply sets the belonging filter and starts the refresh, so this path
            // both filters and reloads.
            mLoginPresenter.getLoginRoleInfo("2");
        }
    }

    @Override
    public void onClickItem(String code) {
        LogUtil.d("dbg musicCode =" + code);
        // The picker's code replaces any code set earlier by the instrument event stream.
        musicCode = code;
        swipeToLoadLayout.setRefreshing(true);
    }
}
