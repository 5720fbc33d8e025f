/*
 * Hosts a two-tab pager of appointment fragments. On start, it asks the organization presenter for
 * a list so it can prompt the user when too few organizations come back. getFragment builds each
 * tab's fragment with its position as a type argument. obtainData requests the organization list
 * and opens the tab named by the launch intent, and getOrganListSuccess shows the extension popup
 * when needed.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.OrganEntity;
import com.syrovio.garden.android.presenter.OrganizationPresenter;
import com.syrovio.garden.android.presenter.iview.IOrganizationView;
import com.syrovio.garden.android.util.popwindow.ExtensionPopwindow;
import com.syrovio.garden.android.view.activity.base.BaseTabActivity;
import com.syrovio.garden.android.view.fragment.base.AppointmentPaymentFragment;
import com.syrovio.garden.android.view.fragment.base.AppointmentTeacherFragment;
import com.syrovio.garden.android.view.fragment.base.BaseFragment;
import com.zhy.autolayout.AutoRelativeLayout;

public class AppointmentHomeActivity extends BaseTabActivity implements IOrganizationView {
    private OrganizationPresenter organizationPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appointment_home;
    }

    /**
     * The tab to open at start; -1 means the intent named no tab.
     */
    private Integer index = -1;
    @BindView(R.id.yk_main_line)
    AutoRelativeLayout mainRel;

    @OnClick({R.id.head_back_line})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_back_line:
                finish();
                break;
        }
    }

    @Override
    protected String[] geTitles() {
        // Two titles, matching positions 0 and 1 in getFragment.
        titles = new String[]{"约老师", "已预约"};
        return titles;
    }

    @Override
    protected Fragment getFragment(int p) {
        BaseFragment fragment = null;
        Bundle bundle = new Bundle();

        // Position 0 is the teacher tab and 1 the payment tab; any other position falls back to
        // the teacher fragment, though its type argument still carries that position.
        switch (p) {
            case 0:
                fragment = new AppointmentTeacherFragment();
                break;
            case 1:
                fragment = new AppointmentPaymentFragment();
                break;
            default:
                fragment = new AppointmentTeacherFragment();
                break;
        }
        // The position is passed as a string, so tab 1 gets type "1".
        bundle.putString("type", p + "");
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void obtainData() {
        organizationPresenter = new OrganizationPresenter(this);
        // The list requested here arrives in getOrganListSuccess.
        organizationPresenter.getOrganList("2");

        if (!(getIntent().getStringExtra("type") == null)) {
            // The extra must be an integer string, so "1" opens the second tab; a non-numeric
            // value makes Integer.valueOf throw NumberFormatException.
            index = Integer.valueOf(Integer.valueOf(getIntent().getStringExtra("type")).intValue());
            if (index != -1) viewPager.setCurrentItem(index, true);
        }
        viewPager.setOffscreenPageLimit(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void getOrganListSuccess(OrganEntity[] organEntities) {
        // When zero or one organization is returned, the popup is shown over the main layout;
        // confirming it dismisses the popup and opens ExtensionActivity.
        if (organEntities.length < 2) {
            ExtensionPopwindow.getInstance().showAll(mainRel, mContext);
            ExtensionPopwindow.getInstance().setConfirmListener(new ExtensionPopwindow.ConfirmListener() {
                @Override
                public void confirmListener() {
                    ExtensionPopwindow.getInstance().popupWindow.dismiss();
                    startActivity(new Intent(mContext, ExtensionActivity.class));

                }
            });
        }
    }
}
