/*
 * Builds the account tab: a header filled with avatar, nickname and name from preferences, plus
 * rows that each open another screen after a fast-click check. All four course rows open
 * MineClassListActicity and differ only in the integer put under INTENT_COMMAN_DATA_KEY. Customer
 * service and logout each ask for confirmation first. Logout shows a loading dialog and calls
 * LoginPresenter.logout, whose logoutSuccess or logoutFail callback hides it again.
 * onActivityResult reloads the header after the personal-info screen returns, so the header reads
 * preferences both at load and on that return.
 */
package com.syrovio.garden.android.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.UserInfoEntity;
import com.syrovio.garden.android.presenter.LoginPresenter;
import com.syrovio.garden.android.presenter.iview.ILoginView;
import com.syrovio.garden.android.util.FastClickUtil;
import com.syrovio.garden.android.util.GlideUtil;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.util.StringUtils;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.view.activity.AboutActicity;
import com.syrovio.garden.android.view.activity.AccountActicity;
import com.syrovio.garden.android.view.activity.LoginActivity;
import com.syrovio.garden.android.view.activity.MineClassListActicity;
import com.syrovio.garden.android.view.activity.MinePersonalActicity;
import com.syrovio.garden.android.view.activity.OrganListActivity;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.activity.base.CommonAction;
import com.syrovio.garden.android.view.fragment.base.BaseFragment;
import com.syrovio.garden.android.view.widget.BaseDialog;
import com.syrovio.garden.android.view.widget.CircleImageView;
import com.syrovio.garden.android.view.widget.loadlayout.LoadlingDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

import java.util.List;

/**
 * 更多 fragment
 */

public class MineFragment extends BaseFragment implements ILoginView {

    private RelativeLayout personInfoRl;  //个人信息
    private RelativeLayout organRl;       //机构
    private RelativeLayout serverRl;      //客服
    private RelativeLayout aboutRl;       //关于我们
    private RelativeLayout account_rl;
    private Button logoutBtn;             //退出

    private RelativeLayout mMineClassRl;
    private RelativeLayout mAllClassRl;
    private RelativeLayout mStudyClassRl;
    private RelativeLayout mFinishClassRl;

    private CircleImageView avaterImg;
    private TextView nameText;
    private TextView idNUmberText;

    /**
     * Created in initView with this fragment as its view. Of the ILoginView callbacks, only the
     * logout pair does anything here.
     */
    private LoginPresenter mLoginPresenter;

    /**
     * Push agent for the hosting activity. logoutSuccess uses it to remove the device's tags, so
     * it must be set in initView before any logout can finish.
     */
    private PushAgent mPushAgent;



    /**
     * Puts param1 into the arguments Bundle under "agrs1". Android keeps these arguments when it
     * recreates the fragment through the empty constructor.
     */
    public static MineFragment newInstance(String param1) {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        args.putString("agrs1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    public MineFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_mine_main;
    }

    @Override
    protected void initView() {

        mLoginPresenter = new LoginPresenter(this);

        personInfoRl = (RelativeLayout) findViewById(R.id.personal_info_rl);
        account_rl = (RelativeLayout) findViewById(R.id.account_rl);
        organRl = (RelativeLayout) findViewById(R.id.organ_rl);
        serverRl = (RelativeLayout) findViewById(R.id.server_rl);
        aboutRl = (RelativeLayout) findViewById(R.id.about_rl);
        logoutBtn = (Button) findViewById(R.id.logout_btn);

        avaterImg = (CircleImageView) findViewById(R.id.avater_img);
        nameText = (TextView) findViewById(R.id.name_text);
        idNUmberText = (TextView) findViewById(R.id.idnumber_text);

        mMineClassRl = (RelativeLayout) findViewById(R.id.mine_class_rl);
        mAllClassRl = (RelativeLayout) findViewById(R.id.all_class_rl);
        mStudyClassRl = (RelativeLayout) findViewById(R.id.study_class_rl);
        mFinishClassRl = (RelativeLayout) findViewById(R.id.finish_class_rl);
        mPushAgent = PushAgent.getInstance(getActivity());
        // The two literals are equal, so the first branch is always taken and the account row is
        // shown.
        if ("2".equals("2")) {
            account_rl.setVisibility(View.VISIBLE);
        } else {
            account_rl.setVisibility(View.GONE);
        }
    }

    @Override
    protected void obtainData() {
            // The avatar is loaded only when a non-empty address is stored. Otherwise the image
            // keeps whatever the layout gives it, and teacher_test_pic is the placeholder passed
            // to GlideUtil. Nickname and name fall back to string resources when their keys are
            // absent.
            if(!StringUtils.isEmpty(PreferenceUtil.getString(getActivity(), "KEY_AVATER", ""))){
                GlideUtil.displayImg(getActivity(), PreferenceUtil.getString(getActivity(), "KEY_AVATER", ""), avaterImg, R.mipmap.teacher_test_pic);
            }
            nameText.setText(PreferenceUtil.getString(getActivity(), "KEY_NICKNAME", getString(R.string.no_nickname)));
            idNUmberText.setText(PreferenceUtil.getString(getActivity(), "KEY_NAME", getString(R.string.no_name)));

    }

    @Override
    protected void initEvent() {

        personInfoRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                // Request code 10011 is the one onActivityResult checks before reloading the
                // header, so both places must use the same value.
                Intent mIntent = new Intent();
                mIntent.setClass(getActivity(), MinePersonalActicity.class);
                startActivityForResult(mIntent, 10011);
            }
        });
        account_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                Intent mAccountIntent = new Intent();
                mAccountIntent.setClass(getActivity(), AccountActicity.class);
                startActivity(mAccountIntent);
            }
        });

        organRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                Intent mIntent = new Intent();
                mIntent.setClass(getActivity(), OrganListActivity.class);
                startActivity(mIntent);
            }
        });

        serverRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                // The yes label sits on the negative button, so confirming runs startCallInput,
                // while the no label on the positive button only dismisses the dialog.
                new BaseDialog.Builder(getActivity())
                        .setTitle(R.string.mine_server)
                        .setMessage(R.string.mine_server_message)
                        .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                startCallInput();
                            }
                        })
                        .setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();

            }
        });

        aboutRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                Intent mIntent = new Intent();
                mIntent.setClass(getContext(), AboutActicity.class);
                startActivity(mIntent);
            }
        });

        logoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                // Same button wiring as the service dialog. Confirming shows the loading dialog,
                // then asks the presenter to log out, and either logout callback hides that dialog
                // again.
                new BaseDialog.Builder(getActivity())
                        .setTitle(R.string.mine_logout)
                        .setMessage(R.string.logout_message)
                        .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                LoadlingDialog.showDialogForLoading(getContext(), getString(R.string.logout_tip));
                                mLoginPresenter.logout();
                            }
                        })
                        .setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
            }
        });

        // The four course rows pass these values to the list screen: this row and the all-classes
        // row pass 0, the study row passes 1 and the finished row passes 2.
        mMineClassRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("INTENT_COMMAN_DATA_KEY",0);
                intent.setClass(getActivity(), MineClassListActicity.class);
                startActivity(intent);
            }
        });

        mAllClassRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("INTENT_COMMAN_DATA_KEY",0);
                intent.setClass(getActivity(), MineClassListActicity.class);
                startActivity(intent);
            }
        });

        mStudyClassRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("INTENT_COMMAN_DATA_KEY", 1);
                intent.setClass(getActivity(), MineClassListActicity.class);
                startActivity(intent);
            }
        });

        mFinishClassRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("INTENT_COMMAN_DATA_KEY", 2);
                intent.setClass(getActivity(), MineClassListActicity.class);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause are paired under the same name, so the
        // analytics library can time each visit to this page.
        MobclickAgent.onPageStart("MineFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MineFragment");
    }

    /**
     * Required by ILoginView. This screen starts no token, SMS, login, phone-binding or role
     * request, so these callbacks do nothing.
     */
    @Override
    public void refreshTokenSuccess(String toke) {

    }

    @Override
    public void refreshTokenFail(int failCode, String errorMsg) {

    }

    @Override
    public void logoutSuccess(String msg) {
        LoadlingDialog.hideDialogForLoading();
        // The tag list is fetched first, and the callback turns it into an array and deletes every
        // tag in it. The steps after this block do not wait for that callback. An empty list leads
        // to deleteTags with an empty array.
        mPushAgent.getTagManager().getTags(new TagManager.TagListCallBack() {
            @Override
            public void onMessage(boolean b, final List<String> list) {
                String[] allTag = list.toArray(new String[list.size()]);
                mPushAgent.getTagManager().deleteTags(new TagManager.TCallBack() {
                    @Override
                    public void onMessage(boolean b, ITagManager.Result result) {
                    }
                }, allTag);
            }
        });

        // After the toast, all stored preferences are cleared through the host activity, which
        // must be a BaseActivity or the cast throws ClassCastException. This also removes the
        // values the header reads. The login screen is then started before CommonAction's OutSign
        // runs.
        ToastUtil.show(R.string.logout_success);
        ((BaseActivity) getActivity()).clearAllSharepreference();
        startActivity(new Intent(getActivity(), LoginActivity.class));
        CommonAction.getInstance().OutSign();

    }

    @Override
    public void logoutFail(int failCode, String errorMsg) {
        LoadlingDialog.hideDialogForLoading();
        // The server's message is appended directly to the resource text, with no separator added
        // here.
        ToastUtil.show(getString(R.string.logout_fail) + errorMsg);
    }

    /**
     * ACTION_CALL places the call at once and needs the CALL_PHONE permission. startCallInput uses
     * ACTION_DIAL, which only opens the dialer with the number filled in and needs no permission.
     */
    private void startCallOut() {
        Intent call = new Intent(Intent.ACTION_CALL);
        call.setData(Uri.parse("tel:000-55550100"));
        startActivity(call);
    }

    private void startCallInput() {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.setData(Uri.parse("tel:000-55550100"));
        startActivity(dialIntent);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The header is reloaded for request 10011 whatever the resultCode, because the personal
        // screen may have changed the stored avatar, nickname or name.
        if (requestCode == 10011) {
            if(!StringUtils.isEmpty(PreferenceUtil.getString(getActivity(), "KEY_AVATER", ""))){
                GlideUtil.displayImg(getActivity(), PreferenceUtil.getString(getActivity(), "KEY_AVATER", ""), avaterImg, R.mipmap.teacher_test_pic);
            }
            nameText.setText(PreferenceUtil.getString(getActivity(), "KEY_NICKNAME", getString(R.string.no_nickname)));
            idNUmberText.setText(PreferenceUtil.getString(getActivity(), "KEY_NAME", getString(R.string.no_name)));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getSmsSuccess(String message) {

    }

    @Override
    public void getSmsFail(int failCode, String errorMsg) {

    }

    @Override
    public void loginSuccess(String accesstoke, String refreshtoke) {

    }

    @Override
    public void loginFail(int failCode, String errorMsg) {

    }

    @Override
    public void isBindPhoneSuccess(String message) {

    }

    @Override
    public void isBindPhoneFail(int failCode, String errorMsg) {

    }

    @Override
    public void bindPhoneSuccess(String message) {

    }

    @Override
    public void bindPhoneFail(int failCode, String errorMsg) {

    }

    @Override
    public void getUserRoleInfoSuccess(UserInfoEntity entity) {

    }

    @Override
    public void getUserRoleInfoFail(int failCode, String errorMsg) {

    }
}
