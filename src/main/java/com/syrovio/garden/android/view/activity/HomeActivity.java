/*
 * Hosts the main tabbed screen, where a radio group switches among five fragments that share one
 * container. Each fragment is added under a tag on its first selection and is afterwards found by
 * that tag and hidden or shown. On load the activity asks the organization presenter for list "2",
 * and a reply with fewer than two entries opens a popup that leads to ExtensionActivity. It seeds
 * the current-instrument model from preferences and subscribes to its publish stream, so a changed
 * instrument code is written back to the same two preference keys until onDestroy unsubscribes.
 * Two back presses within two seconds leave the app.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.app.MyApplication;
import com.syrovio.garden.android.model.InstrumentCatelogOrganModel;
import com.syrovio.garden.android.model.entity.InstrumentChildEntity;
import com.syrovio.garden.android.model.entity.OrganEntity;
import com.syrovio.garden.android.presenter.OrganizationPresenter;
import com.syrovio.garden.android.presenter.iview.IOrganizationView;
import com.syrovio.garden.android.util.ActivityStackManager;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.util.popwindow.ExtensionPopwindow;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.activity.base.CommonAction;
import com.syrovio.garden.android.view.fragment.base.CourseHomesFragment;
import com.syrovio.garden.android.view.fragment.base.DataHomeFragment;
import com.syrovio.garden.android.view.fragment.base.HomeFragment;
import com.syrovio.garden.android.view.fragment.base.MineFragment;
import com.syrovio.garden.android.view.fragment.base.PracticesFragment;

import rx.Subscription;
import rx.functions.Action1;

public class HomeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, IOrganizationView {

    @BindView(R.id.main_ll)
    LinearLayout mainline;
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.btn_home)
    RadioButton btnHome;
    @BindView(R.id.btn_course)
    RadioButton btnCourse;

    /**
     * Delivers its result back through getOrganListSuccess, because this activity is passed in as
     * the IOrganizationView.
     */
    private OrganizationPresenter organizationPresenter;
    /**
     * Reassigned on every tab change to the fragment found under "homeTag", or to the new one
     * created for the home tab; refreshInstrumentInfo forwards to whatever it holds.
     */
    private HomeFragment homeFragment;
    private FragmentTransaction ft;
    /**
     * Time in milliseconds of the last back press that showed the exit prompt. Starting at 0 makes
     * the first press always prompt, since the current time minus 0 is far above 2000.
     */
    private long exitTime = 0;
    /**
     * Kept so onDestroy can end the publish subscription made in obtainData.
     */
    private Subscription subscription;

    @Override
    public void obtainData() {
        organizationPresenter = new OrganizationPresenter(this);
        organizationPresenter.getOrganList("2");
        LogUtil.d("wxl instance HOME" + MyApplication.device_Token);
        // The listener is attached before btnCourse is checked, so that checking it fires
        // onCheckedChanged and the course fragment becomes the first visible tab.
        radiogroup.setOnCheckedChangeListener(this);
        btnCourse.setChecked(true);
        // Seeds the shared model from the stored name and code; both fall back to empty strings
        // when nothing has been stored yet.
        InstrumentCatelogOrganModel.setModelWithNameAndId(PreferenceUtil.getString(mContext, "KEY_CUR_INSTRUMENT_NAME", ""),
                PreferenceUtil.getString(mContext, "KEY_CUR_INSTRUMENT_CODE", ""));
        //订阅机构/乐器改变的监听
        subscription = InstrumentCatelogOrganModel.publish.subscribe(new Action1<InstrumentChildEntity>() {
            @Override
            public void call(InstrumentChildEntity instrumentChildEntity) {
                // Null events are ignored, and the preferences are written only when the code
                // differs from the stored one. Example: stored "A" and event code "B" overwrites
                // both keys; event code "A" writes nothing.
                if (instrumentChildEntity != null && !instrumentChildEntity.getInstrumentCode().equals(PreferenceUtil.getString(mContext, "KEY_CUR_INSTRUMENT_CODE", ""))) {
                    PreferenceUtil.putString(mContext, "KEY_CUR_INSTRUMENT_NAME", instrumentChildEntity.getInstrumentName());
                    PreferenceUtil.putString(mContext, "KEY_CUR_INSTRUMENT_CODE", instrumentChildEntity.getInstrumentCode());
                }
            }
        });
    }

    @Override
    public void getOrganListSuccess(OrganEntity[] list) {
        // One or zero organizations (length 0 or 1) shows the popup anchored on mainline; two or
        // more shows nothing.
        if (list.length < 2) {
            ExtensionPopwindow.getInstance().startHandler(mainline, mContext);
            ExtensionPopwindow.getInstance().setConfirmListener(new ExtensionPopwindow.ConfirmListener() {
                @Override
                public void confirmListener() {
                    // The popup is dismissed before ExtensionActivity starts, so it is not left
                    // open over this screen.
                    ExtensionPopwindow.getInstance().popupWindow.dismiss();
                    Intent intent = new Intent(HomeActivity.this.mContext, ExtensionActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the callback, which holds mContext, from running after the activity is destroyed.
        subscription.unsubscribe();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each fragment that already exists under any of the five tags is hidden first, and then
        // only the one matching checkedId is added or shown. So at most one is visible, and none
        // is visible for an unknown id.
        FragmentManager fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        homeFragment = (HomeFragment) fm.findFragmentByTag("homeTag");
        PracticesFragment pracFrag = (PracticesFragment) fm.findFragmentByTag("practiceTag");
        CourseHomesFragment courseFrag = (CourseHomesFragment) fm.findFragmentByTag("courseTag");
        DataHomeFragment dataFrag = (DataHomeFragment) fm.findFragmentByTag("dataTag");
        MineFragment mineFrag = (MineFragment) fm.findFragmentByTag("mineTag");
        if (homeFragment != null) {
            ft.hide(homeFragment);
        }
        if (dataFrag != null) {
            ft.hide(dataFrag);
        }
        if (pracFrag != null) {
            ft.hide(pracFrag);
        }
        if (courseFrag != null) {
            ft.hide(courseFrag);
        }
        if (mineFrag != null) {
            ft.hide(mineFrag);
        }
        switch (checkedId) {
            case R.id.btn_home:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    ft.add(R.id.main_frameLayout, homeFragment, "homeTag");
                } else {
                    ft.show(homeFragment);
                }
                break;
            case R.id.btn_practice:
                if (pracFrag == null) {
                    pracFrag = new PracticesFragment();
                    ft.add(R.id.main_frameLayout, pracFrag, "practiceTag");
                } else {
                    ft.show(pracFrag);
                }
                break;
            case R.id.btn_course:
                if (courseFrag == null) {
                    courseFrag = new CourseHomesFragment();
                    ft.add(R.id.main_frameLayout, courseFrag, "courseTag");
                } else {
                    ft.show(courseFrag);
                }
                break;
            case R.id.btn_data:
                if (dataFrag == null) {
                    dataFrag = new DataHomeFragment();
                    ft.add(R.id.main_frameLayout, dataFrag, "dataTag");
                } else {
                    ft.show(dataFrag);
                }
                break;
            case R.id.btn_mine:
                if (mineFrag == null) {
                    mineFrag = new MineFragment();
                    ft.add(R.id.main_frameLayout, mineFrag, "mineTag");
                } else {
                    ft.show(mineFrag);
                }
                break;
            default:
                break;
        }
        // Added, hidden and shown fragments are all applied together by this single commit.
        ft.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at time t prompts and stores t. A second press at t+1500 gives
            // 1500, which is not above 2000, so the app exits; a press at t+2500 prompts again
            // instead.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序",
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                // Ends this screen, calls CommonAction's OutSign, and then terminates the process
                // with System.exit(0).
                finish();
                CommonAction.getInstance().OutSign();
                System.exit(0);
                ActivityStackManager.getInstance().exitApplication();
            }
            // Consuming the back key stops the default back handling from closing the activity on
            // the first press.
            return true;
        }
        // Keys other than a back key-down go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    //刷新首页乐器信息
    public void refreshInstrumentInfo() {
        homeFragment.refreshInstrumentInfo();
    }
}
