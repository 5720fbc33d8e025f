/*
 * Hosts the five-tab main screen, where a bottom menu of image-and-text entries switches which
 * fragment shows in the R.id.tb container, one at a time. obtainData restores or adds the home
 * fragment, then highlights the matching entry. Each tap goes through onTabSelected, which creates
 * the tab's fragment on first use, swaps it in with addOrShowFragment, and recolors the menu from
 * the type of mCurrentFragment. Fragment tags "1" to "5" (tab position plus one) tie fragments
 * restored by the manager back to their fields. The activity also pushes cached user-group tags to
 * the push agent, requests runtime permissions, shows a license popup one second after events are
 * bound if it was not accepted, and exits on a second back press within two seconds.
 */
package com.syrovio.garden.android.view.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.presenter.UserTagPresenter;
import com.syrovio.garden.android.presenter.iview.IUserTagView;
import com.syrovio.garden.android.util.DynamicPermission;
import com.syrovio.garden.android.util.FastClickUtil;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.fragment.ClassFragment;
import com.syrovio.garden.android.view.fragment.base.HomeFragment;
import com.syrovio.garden.android.view.fragment.MineFragment;
import com.syrovio.garden.android.view.fragment.PractiseFragment;
import com.syrovio.garden.android.view.fragment.ShowFragment;
import com.syrovio.garden.android.view.fragment.base.BaseFragment;
import com.syrovio.garden.android.view.widget.AcceptLicensePop;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends BaseActivity implements IUserTagView {
    private String TAG = MainActivity.class.getSimpleName();

    /**
     * The fragment now shown in R.id.tb. addOrShowFragment hides it before showing another, and
     * changeBottomMenu picks the highlighted entry from its type, so it must change whenever the
     * visible fragment changes.
     */
    private BaseFragment mCurrentFragment;
    private HomeFragment mHomeFragment;
    private ShowFragment mShowFragment;
    private ClassFragment mClassFragment;
    private PractiseFragment mPractiseFragment;
    private MineFragment mMineFragment;


    //底部导航
    private RelativeLayout menuHomeRl;
    private ImageView menuHomeImg;
    private TextView menuHomeTv;

    private RelativeLayout menuShowRl;
    private ImageView menuShowImg;
    private TextView menuShowTv;

    private RelativeLayout menuClassRl;
    private ImageView menuClassImg;
    private TextView menuClassTv;

    private RelativeLayout menuPractiseRl;
    private ImageView menuPractiseImg;
    private TextView menuPractiseTv;

    private RelativeLayout menuMineRl;
    private ImageView menuMineImg;
    private TextView menuMineTv;

    /**
     * Time in milliseconds of the last back press that showed the exit hint; it starts at 0, so
     * the first press always shows the hint.
     */
    long startTime = 0;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_main);
    }

    private UserTagPresenter mUserTagPresenter;

    @Override
    protected void initView() {
        // The pass callback is empty, so granted permissions trigger no extra work here; request
        // results reach the helper through onRequestPermissionsResult.
        dynamicPermission = new DynamicPermission(this, new DynamicPermission.PassPermission() {
            @Override
            public void operation() {
            }
        });
        dynamicPermission.getPermissionStart();
        mUserTagPresenter = new UserTagPresenter(this);

        menuHomeRl = (RelativeLayout) findViewById(R.id.menu_home_rl);
        menuHomeImg = (ImageView) findViewById(R.id.menu_home_bg);
        menuHomeTv = (TextView) findViewById(R.id.menu_home_text);

        menuShowRl = (RelativeLayout) findViewById(R.id.menu_show_rl);
        menuShowImg = (ImageView) findViewById(R.id.menu_show_bg);
        menuShowTv = (TextView) findViewById(R.id.menu_show_text);

        menuClassRl = (RelativeLayout) findViewById(R.id.menu_class_rl);
        menuClassImg = (ImageView) findViewById(R.id.menu_class_bg);
        menuClassTv = (TextView) findViewById(R.id.menu_class_text);

        menuPractiseRl = (RelativeLayout) findViewById(R.id.menu_practise_rl);
        menuPractiseImg = (ImageView) findViewById(R.id.menu_practise_bg);
        menuPractiseTv = (TextView) findViewById(R.id.menu_practise_text);

        menuMineRl = (RelativeLayout) findViewById(R.id.menu_mine_rl);
        menuMineImg = (ImageView) findViewById(R.id.menu_mine_bg);
        menuMineTv = (TextView) findViewById(R.id.menu_mine_text);
        // Hides the radio group and shows the parent of the mine entry, so the image-and-text menu
        // is what the user sees.
        findViewById(R.id.radiogroup).setVisibility(View.GONE);
        ((View) menuMineRl.getParent()).setVisibility(View.VISIBLE);

        setBottomBarColor(R.color.login_edit_bg_color);
        // refreshUserTag, called from obtainData, sends tags through this agent.
        mPushAgent = PushAgent.getInstance(this);
    }

    @Override
    protected void obtainData() {
        // setDefaultFragment must run first: it sets mCurrentFragment, which changeBottomMenu
        // reads to pick the highlighted entry and which addOrShowFragment later hides.
        setDefaultFragment();
        changeBottomMenu();
        // Applies tags cached by an earlier successful request right away; getUserGroupTag may
        // later replace them through getUserTagSuccess.
        refreshUserTag();
        mUserTagPresenter.getUserGroupTag();
    }

    private PushAgent mPushAgent;

    @Override
    protected void initEvent() {
        menuHomeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                // Positions 0 to 4 stand for home, show, class, practise and mine, matching the
                // cases in onTabSelected.
                onTabSelected(0);
            }
        });

        menuShowRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                onTabSelected(1);
            }
        });

        menuClassRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                onTabSelected(2);
            }
        });

        menuPractiseRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                onTabSelected(3);
            }
        });

        menuMineRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                onTabSelected(4);
            }
        });
        setOnKeyListener(new OnKeyClickListener() {
            @Override
            public void clickBack() {
                // A press 2000 ms or more after the last hint shows the hint and restarts the
                // window; a quicker one finishes. For example, with the hint at 10000, a press at
                // 11500 (gap 1500) finishes, while one at 12500 (gap 2500) shows the hint again.
                long currentTime = System.currentTimeMillis();
                if ((currentTime - startTime) >= 2000) {
                    ToastUtil.show("再按一次退出");
                    startTime = currentTime;
                } else {
                    finish();
                }
            }
        });

        // Message 1 checks the license flag one second after the listeners are set.
        mAcceptPopHandler.sendEmptyMessageDelayed(1, 1000);

    }

    /**
     * Reconnects the fields to fragments the support manager already holds under tags "1" to "5",
     * as after the activity is recreated, then makes home current. A home fragment not yet added
     * is added and made current; an added one is shown, with the other restored fragments hidden,
     * only when no current fragment is recorded. If home is added and a current fragment is set,
     * nothing changes.
     */
    private void setDefaultFragment() {
        if (mHomeFragment == null) {
            mHomeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("1");
        }
        if (mShowFragment == null) {
            mShowFragment = (ShowFragment) getSupportFragmentManager().findFragmentByTag("2");
        }
        if (mClassFragment == null) {
            mClassFragment = (ClassFragment) getSupportFragmentManager().findFragmentByTag("3");
        }
        if (mPractiseFragment == null) {
            mPractiseFragment = (PractiseFragment) getSupportFragmentManager().findFragmentByTag("4");
        }
        if (mMineFragment == null) {
            mMineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag("5");
        }
        if (mHomeFragment == null) {
            mHomeFragment = HomeFragment.newInstance(getString(R.string.menu_bottom_home));//首页
        }
        if (!mHomeFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.tb, mHomeFragment, "1").commit();
            mCurrentFragment = mHomeFragment;
            mHomeFragment.setUserVisibleHint(true);
        } else if (mCurrentFragment == null) {
            // Restored fragments keep their visibility, so each one is hidden to leave only home
            // on screen.
            hideRestored(mShowFragment);
            hideRestored(mClassFragment);
            hideRestored(mPractiseFragment);
            hideRestored(mMineFragment);
            getSupportFragmentManager().beginTransaction().show(mHomeFragment).commit();
            mCurrentFragment = mHomeFragment;
            mHomeFragment.setUserVisibleHint(true);
        }
    }

    /**
     * Each fragment is hidden in its own transaction; null or not-added fragments, such as tabs
     * never opened, are skipped.
     */
    private void hideRestored(BaseFragment fragment) {
        if (fragment != null && fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().hide(fragment).commit();
            fragment.setUserVisibleHint(false);
        }
    }

    /**
     * 底部导航切换
     *
     * @param position
     */
    public void onTabSelected(int position) {
        Log.d(TAG, "onTabSelected() called with: position = [" + position + "]");
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Each case creates its fragment on first use, swaps it in, then recolors the menu;
        // changeBottomMenu must follow addOrShowFragment because it reads the updated
        // mCurrentFragment. Positions outside 0 to 4 match no case and leave the screen as it is.
        switch (position) {
            case 0:
                if (mHomeFragment == null) {
                    mHomeFragment = HomeFragment.newInstance(getString(R.string.menu_bottom_home));//首页
                }
                // Home data is refreshed before the switch, so tapping home while it is shown
                // still refreshes it even though addOrShowFragment then returns early.
                mHomeFragment.refreshData();
                addOrShowFragment(mHomeFragment, "1");
                changeBottomMenu();
                break;

            case 1:
                if (mShowFragment == null) {
                    mShowFragment = ShowFragment.newInstance(getString(R.string.menu_bottom_show));//秀课
                }

                addOrShowFragment(mShowFragment, "2");
                changeBottomMenu();

                break;
            case 2:
                if (mClassFragment == null) {
                    mClassFragment = ClassFragment.newInstance(getString(R.string.menu_bottom_class));//云课堂
                }
                addOrShowFragment(mClassFragment, "3");
                changeBottomMenu();
                break;
            case 3:
                if (mPractiseFragment == null) {
                    mPractiseFragment = PractiseFragment.newInstance(getString(R.string.menu_bottom_practise));//自习室
                }
                addOrShowFragment(mPractiseFragment, "4");
                changeBottomMenu();

                break;
            case 4:
                if (mMineFragment == null) {
                    mMineFragment = MineFragment.newInstance(getString(R.string.menu_bottom_mine));//我的
                }
                addOrShowFragment(mMineFragment, "5");

                changeBottomMenu();

                break;
        }
        transaction.commit();
    }

    /**
     * fragment切换
     *
     * @param fragment
     * @param tag
     */
    private void addOrShowFragment(BaseFragment fragment, String tag) {
        // Tapping the current tab again changes nothing, which also keeps hide and show from
        // targeting the same fragment.
        if (mCurrentFragment == fragment) {
            return;
        }
        // A fragment not yet in the manager is added to R.id.tb under its tag, so
        // setDefaultFragment can find it after recreation; one already added is only shown. Both
        // paths hide mCurrentFragment, which setDefaultFragment sets beforehand.
        if (!fragment.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .hide(mCurrentFragment)
                    .add(R.id.tb, fragment, tag)
                    .commit();
        } else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .hide(mCurrentFragment)
                    .show(fragment)
                    .commit();
        }

        // The visibility hint moves from the old fragment to the new one, so each knows whether it
        // is on screen.
        mCurrentFragment.setUserVisibleHint(false);
        mCurrentFragment = fragment;
        mCurrentFragment.setUserVisibleHint(true);
    }

    /**
     * 手机知情权
     */

    private DynamicPermission dynamicPermission;

    /**
     * Message 1 shows the license popup unless the private preference KEY_IS_ACCEPT_LICENSE is
     * true; a missing key reads as false, so a first launch shows the popup. Message 2 is received
     * but does nothing.
     */
    private Handler mAcceptPopHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    SharedPreferences preferences = getSharedPreferences("LICENSE_PREFERENCE_NAME", MODE_PRIVATE);
                    boolean isAcceptedLicense = preferences.getBoolean("KEY_IS_ACCEPT_LICENSE", false);
                    if (!isAcceptedLicense) {
                        showAcceptLicensePop();
                    }
                    break;
                case 2:
                    break;
            }
        }

    };

    AcceptLicensePop acceptLicensePop;

    /**
     * 隐私协议
     */
    public void showAcceptLicensePop() {
        // Each call builds a new popup and shows it centered over R.id.main_ll with no offset.
        acceptLicensePop = new AcceptLicensePop(getContext());
        acceptLicensePop.showAtLocation((View) findViewById(R.id.main_ll),
                Gravity.CENTER, 0, 0);
    }

    /**
     * 首页 秀课 云课堂 自习室 我的
     */
    private void changeBottomMenu() {
        Resources resources = getResources();
        ColorStateList yellowColor = resources.getColorStateList(R.color.login_primary_color);
        ColorStateList grayColor = resources.getColorStateList(R.color.login_text_hint_color);
        // The entry whose fragment type matches mCurrentFragment gets its _p image and primary
        // text color; every other entry gets its _n image and hint color. When mCurrentFragment is
        // null or of another type, the last branch highlights home.
        if (mCurrentFragment instanceof HomeFragment) {
            menuHomeImg.setBackgroundResource(R.mipmap.menu_home_p);
            menuHomeTv.setTextColor(yellowColor);

            menuShowImg.setBackgroundResource(R.mipmap.menu_show_n);
            menuShowTv.setTextColor(grayColor);

            menuClassImg.setBackgroundResource(R.mipmap.menu_class_n);
            menuClassTv.setTextColor(grayColor);

            menuPractiseImg.setBackgroundResource(R.mipmap.menu_practise_n);
            menuPractiseTv.setTextColor(grayColor);

            menuMineImg.setBackgroundResource(R.mipmap.menu_mine_n);
            menuMineTv.setTextColor(grayColor);
        } else if (mCurrentFragment instanceof ShowFragment) {
            menuHomeImg.setBackgroundResource(R.mipmap.menu_home_n);
            menuHomeTv.setTextColor(grayColor);

            menuShowImg.setBackgroundResource(R.mipmap.menu_show_p);
            menuShowTv.setTextColor(yellowColor);

            menuClassImg.setBackgroundResource(R.mipmap.menu_class_n);
            menuClassTv.setTextColor(grayColor);

            menuPractiseImg.setBackgroundResource(R.mipmap.menu_practise_n);
            menuPractiseTv.setTextColor(grayColor);

            menuMineImg.setBackgroundResource(R.mipmap.menu_mine_n);
            menuMineTv.setTextColor(grayColor);
        } else if (mCurrentFragment instanceof ClassFragment) {
            menuHomeImg.setBackgroundResource(R.mipmap.menu_home_n);
            menuHomeTv.setTextColor(grayColor);

            menuShowImg.setBackgroundResource(R.mipmap.menu_show_n);
            menuShowTv.setTextColor(grayColor);

            menuClassImg.setBackgroundResource(R.mipmap.menu_class_p);
            menuClassTv.setTextColor(yellowColor);

            menuPractiseImg.setBackgroundResource(R.mipmap.menu_practise_n);
            menuPractiseTv.setTextColor(grayColor);

            menuMineImg.setBackgroundResource(R.mipmap.menu_mine_n);
            menuMineTv.setTextColor(grayColor);
        } else if (mCurrentFragment instanceof PractiseFragment) {
            menuHomeImg.setBackgroundResource(R.mipmap.menu_home_n);
            menuHomeTv.setTextColor(grayColor);

            menuShowImg.setBackgroundResource(R.mipmap.menu_show_n);
            menuShowTv.setTextColor(grayColor);

            menuClassImg.setBackgroundResource(R.mipmap.menu_class_n);
            menuClassTv.setTextColor(grayColor);

            menuPractiseImg.setBackgroundResource(R.mipmap.menu_practise_p);
            menuPractiseTv.setTextColor(yellowColor);

            menuMineImg.setBackgroundResource(R.mipmap.menu_mine_n);
            menuMineTv.setTextColor(grayColor);
        } else if (mCurrentFragment instanceof MineFragment) {
            menuHomeImg.setBackgroundResource(R.mipmap.menu_home_n);
            menuHomeTv.setTextColor(grayColor);

            menuShowImg.setBackgroundResource(R.mipmap.menu_show_n);
            menuShowTv.setTextColor(grayColor);

            menuClassImg.setBackgroundResource(R.mipmap.menu_class_n);
            menuClassTv.setTextColor(grayColor);

            menuPractiseImg.setBackgroundResource(R.mipmap.menu_practise_n);
            menuPractiseTv.setTextColor(grayColor);

            menuMineImg.setBackgroundResource(R.mipmap.menu_mine_p);
            menuMineTv.setTextColor(yellowColor);

        } else {
            menuHomeImg.setBackgroundResource(R.mipmap.menu_home_p);
            menuHomeTv.setTextColor(yellowColor);

            menuShowImg.setBackgroundResource(R.mipmap.menu_show_n);
            menuShowTv.setTextColor(grayColor);

            menuClassImg.setBackgroundResource(R.mipmap.menu_class_n);
            menuClassTv.setTextColor(grayColor);

            menuPractiseImg.setBackgroundResource(R.mipmap.menu_practise_n);
            menuPractiseTv.setTextColor(grayColor);

            menuMineImg.setBackgroundResource(R.mipmap.menu_mine_n);
            menuMineTv.setTextColor(grayColor);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the results on to the helper created in initView, which started the request.
        dynamicPermission.permissionRequestOperation(requestCode, permissions, grantResults);
    }

    /**
     * 刷新已加载页面的乐器信息
     **/
    public void refreshInstrumentInfo(int isHisTory) {
        // Only fragments that exist and report isLoaded are refreshed. The class fragment is
        // rebuilt through reLoadFragView instead, and the mine fragment is left as it is.
        if (mHomeFragment != null && mHomeFragment.isLoaded) {
            mHomeFragment.refreshInstrumentInfo(isHisTory);
        }
        if (mShowFragment != null && mShowFragment.isLoaded) {
            mShowFragment.refreshInstrumentInfo();
        }
        if (mClassFragment != null && mClassFragment.isLoaded) {
            reLoadFragView(isHisTory);
        }
        if (mPractiseFragment != null && mPractiseFragment.isLoaded) {
            mPractiseFragment.refreshInstrumentInfo();
        }
    }

    @Override
    public void getUserTagSuccess(String[] rusponse) {
        ArrayList<String> tagList = new ArrayList<>();
        // Stores the returned tags under KEY_USER_GROUP_TAG, so refreshUserTag, now and at the
        // next launch, sends this list to the push agent.
        PreferenceUtil.setDataList(this, "KEY_USER_GROUP_TAG", Arrays.asList(rusponse));
        refreshUserTag();
    }

    @Override
    public void getUserTagFail(int status, String msg) {

    }

    @Override
    public void getIsSetPwd(String isSetPwd) {

    }

    private void refreshUserTag() {
        // The list is read back from preferences rather than passed in, so the startup call and
        // the success callback share one path.
        List<String> tagList = PreferenceUtil.getDataList(this, "KEY_USER_GROUP_TAG", String.class);
        String[] tags = tagList.toArray(new String[tagList.size()]);
        for (int i = 0; i < tags.length; i++)
            LogUtil.e("addTags： " + tags[i]);

        // The callback only logs whether adding the tags succeeded.
        mPushAgent.getTagManager().addTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(final boolean isSuccess, final ITagManager.Result result) {
                LogUtil.e("addTags isSuccess： " + isSuccess);
            }
        }, tags);
    }

    //移除并重建云课堂fragment
    public void reLoadFragView(int isHistory) {
        // Must be read before the removal, since the field is replaced right after.
        boolean wasCurrent = mCurrentFragment == mClassFragment;
        getSupportFragmentManager()
                .beginTransaction()
                .remove(mClassFragment)
                .commit();
        mClassFragment = new ClassFragment();
        // When the class tab was current, the new fragment is added at once and becomes current.
        if (wasCurrent) {
            getSupportFragmentManager().beginTransaction().add(R.id.tb, mClassFragment, "3").commit();
            mCurrentFragment = mClassFragment;
            mClassFragment.setUserVisibleHint(true);
        }
        // A value of 3 also switches to the class tab. If that tab was current, addOrShowFragment
        // returns early because the new fragment is already current, and only the menu colors are
        // redone; otherwise the new fragment, not yet added, is added there and shown.
        if (isHistory == 3) {
            onTabSelected(2);
        }
    }
}
