/*
 * Hosts one PractiseFragment, titled with the practise menu string, in the R.id.tb container.
 * obtainData creates the fragment on first use, adds it only if it is not attached yet, and then
 * marks it visible to the user.
 */
package com.syrovio.garden.android.view.activity;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.fragment.PractiseFragment;

public class ClassPractiseActivity extends BaseActivity {
	private String TAG = ClassPractiseActivity.class.getSimpleName();
	private PractiseFragment mPractiseFragment;

	@Override
	protected void setContentLayout() {
		setContentView(R.layout.activity_class_practise);
	}

	@Override
	protected void initView() {
		setBottomBarColor(R.color.login_edit_bg_color);
	}

	@Override
	protected void initEvent() {

	}

	@Override
	protected void obtainData() {
		setDefaultFragment();
	}

	private void setDefaultFragment() {
		if (mPractiseFragment == null) {
			mPractiseFragment = PractiseFragment
					.newInstance(getString(R.string.menu_bottom_practise));
		}

		// The isAdded check stops a repeated obtainData call from adding the same instance a
		// second time.
		if (!mPractiseFragment.isAdded()) {
			// PractiseFragment未被添加,调用add方法添加Fragment
			getSupportFragmentManager().beginTransaction()
					.add(R.id.tb, mPractiseFragment, "1").commit();
			mPractiseFragment.setUserVisibleHint(true);
		}
	}
}
