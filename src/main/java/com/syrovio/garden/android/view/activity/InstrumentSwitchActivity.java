/*
 * Hosts a two-page tab screen for picking an instrument. The base tab activity builds the pages
 * through getFragment, which also records each page in the fragments array by tab index so that
 * later calls can reach it. The search box's IME search action switches to the second page and
 * passes the trimmed name to that page's search. changeInstrumentChoose forwards a tapped code to
 * the first page.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.view.activity.base.BaseTabActivity;
import com.syrovio.garden.android.view.fragment.base.AppreciationChooseFragment;
import com.syrovio.garden.android.view.fragment.base.BaseFragment;
import com.syrovio.garden.android.view.fragment.base.ClassificationChooseFragment;

/**
 * Switches the current instrument, in two tabs: every catalog with its instruments
 * (ClassificationChooseFragment; a tap in its grids comes back here through
 * changeInstrumentChoose) and the catalog carousel (AppreciationChooseFragment), which the search
 * box searches by instrument name. Saving in either tab ends this screen with result 10090.
 */
public class InstrumentSwitchActivity extends BaseTabActivity {

    private static final int TAB_CLASSIFICATION = 0;
    private static final int TAB_APPRECIATION = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_instrument_switch;
    }

    @Override
    protected void initView() {
        // Allocated before super.initView so the array is ready for getFragment to write into.
        fragments = new BaseFragment[2];
        super.initView();
        initTitleView(R.string.instrument_switch);
    }

    @Override
    protected void initEvent() {
        EditText searchEdit = findViewById(R.id.instrument_switch_search_edit);
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Other editor actions return false so that the default handling still runs.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            String name = searchEdit.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtil.show("请输入乐器名称");
                return true;
            }
            viewPager.setCurrentItem(TAB_APPRECIATION);
            // If the page has not been created or has not finished loading, only the tab switch
            // happens and the search is dropped. A search always asks for page 1.
            if (fragments[TAB_APPRECIATION] != null && fragments[TAB_APPRECIATION].isLoaded) {
                ((AppreciationChooseFragment) fragments[TAB_APPRECIATION]).search(name, 1);
            }
            return true;
        });
    }

    @Override
    protected void obtainData() {
    }

    @Override
    protected String[] geTitles() {
        titles = new String[]{"分类选择", "赏评选择"};
        return titles;
    }

    @Override
    protected Fragment getFragment(int index) {
        BaseFragment fragment = index == TAB_APPRECIATION ? new AppreciationChooseFragment() : new ClassificationChooseFragment();
        // Any index other than 1 is built and stored as the classification page, so only slots 0
        // and 1 are ever written. For example, index 0 goes to slot 0.
        fragments[index == TAB_APPRECIATION ? TAB_APPRECIATION : TAB_CLASSIFICATION] = fragment;
        return fragment;
    }

    /**
     * An instrument tapped in the catalog grids: it becomes the one the classification tab saves.
     */
    public void changeInstrumentChoose(String code) {
        // Does nothing until getFragment has created the classification page.
        if (fragments[TAB_CLASSIFICATION] != null) {
            ((ClassificationChooseFragment) fragments[TAB_CLASSIFICATION]).changeInstrumentChoose(code);
        }
    }
}
