/*
 * Decides where the app goes at launch. initView starts a token refresh and posts message 1 after
 * three seconds. The handler then checks stored preferences in order: no TOKEN leads to
 * LoginActivity, and a missing course type list is fetched and saved before routing reruns. Login
 * type "3" or "4" asks LoginPresenter whether a phone is bound; otherwise the stored instrument,
 * age group and level names choose between GuideActivity and HomeActivity. Failed fetches retry at
 * once on the shared totalTime counter until it passes 10, when a failure dialog is shown.
 */
package com.syrovio.garden.android.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.BaseCourseTypeEntity;
import com.syrovio.garden.android.model.entity.BaseCourseTypeList;
import com.syrovio.garden.android.model.entity.GuideBaseEntity;
import com.syrovio.garden.android.model.entity.InstrumentEntity;
import com.syrovio.garden.android.model.entity.UserInfoEntity;
import com.syrovio.garden.android.presenter.CourseTypePresenter;
import com.syrovio.garden.android.presenter.InstrumentPresenter;
import com.syrovio.garden.android.presenter.LoginPresenter;
import com.syrovio.garden.android.presenter.iview.ICourseTypeView;
import com.syrovio.garden.android.presenter.iview.IInstrumentView;
import com.syrovio.garden.android.presenter.iview.ILoginView;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.util.StringUtils;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.widget.BaseDialog;
import com.syrovio.garden.android.view.widget.loadlayout.LoadlingDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 启动页
 */
public class Splash extends BaseActivity implements ILoginView, ICourseTypeView, IInstrumentView {

    private LoginPresenter mLoginPresenter;
    private CourseTypePresenter mCourseTypePresenter;
    private InstrumentPresenter mInstrumentPresenter;
    
    /**
     * Shared retry count for the course type, extended course type and instrument requests, and it
     * is never reset. It starts at 1 and each failure adds one, so the dialog appears on the tenth
     * failure in total. For example, four course type failures bring it to 5, and six extended
     * list failures then reach 11.
     */
    private int totalTime = 1;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void initView() {
    	mLoginPresenter = new LoginPresenter(this);
    	mCourseTypePresenter = new CourseTypePresenter(this);
		mInstrumentPresenter = new InstrumentPresenter(this);
    	// The three-second delay holds the splash screen. Routing does not wait for refreshToken,
    	// whose callbacks here are empty.
    	mHandler.sendEmptyMessageDelayed(1, 3000);
    	mLoginPresenter.refreshToken();
    }

    @Override
    protected void obtainData() {

    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void onDestroy() {
        // Dropping every pending message keeps a delayed message 1 from running the routing and
        // starting an activity after this one is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Only message 1 is handled. It runs the launch routing and is posted again after a course
     * type list is saved, so the checks below rerun from the top until both cached lists are
     * present.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
        	Intent intent = new Intent();
            switch (msg.what) {
                case 1:
                	// A missing or empty stored TOKEN sends the user to LoginActivity without any
                	// further checks.
                	String token = PreferenceUtil.getString(Splash.this, "TOKEN", "");
                	if(token == null || token.isEmpty()){
                		intent.setClass(getApplicationContext(), LoginActivity.class);
                    	startActivity(intent);
                    	finish();
                	}else{
                		List<BaseCourseTypeEntity> courseTypeList =  PreferenceUtil.getDataList(Splash.this, "KEY_COURSE_TYPE_LIST", BaseCourseTypeEntity.class);
        				// Each list is fetched only when its cache is null or empty, and the
        				// return stops routing there. The matching success callback saves the list
        				// and reposts message 1, so routing later resumes from the top.
        				if(courseTypeList == null || courseTypeList.size() <= 0){
        					mCourseTypePresenter.getCourseTypeList();
        					return;
        				}
        				List<BaseCourseTypeEntity> courseTypeExtList =  PreferenceUtil.getDataList(Splash.this, "KEY_COURSE_TYPE_EXT_LIST", BaseCourseTypeEntity.class);
        				if(courseTypeExtList == null || courseTypeExtList.size() <= 0){
        					mCourseTypePresenter.getCourseTypeExtList();
        					return;
        				}
                		String loginType = PreferenceUtil.getString(Splash.this, "KEY_LOGIN_TYPE", "");
                		// Login types "4" and "3" must pass a bound-phone check first.
                		// isBindPhoneSuccess then routes with the same rule as the branch below.
                		if(loginType.equals("4") || loginType.equals("3")){
                			mLoginPresenter.isBindPhone();
                		}else{
                			if("2".equals("3")){
        						if(StringUtils.isEmpty(PreferenceUtil.getString(getContext(), "KEY_CUR_INSTRUMENT_NAME", ""))){
        							mInstrumentPresenter.getInstrumentCatelog();
        						}else{
    								LoadlingDialog.hideDialogForLoading();
    								Intent mainIntent = new Intent();
    		                    	mainIntent.setClass(getApplicationContext(), HomeActivity.class);
    		                    	startActivity(mainIntent);
    		                    	finish();
        						}
        					}else{
        						// The guide is shown when any one of the instrument, age group or
        						// level names is empty; only when all three are present does the
        						// user reach HomeActivity.
        						if(StringUtils.isEmpty(PreferenceUtil.getString(getContext(), "KEY_CUR_INSTRUMENT_NAME", "")) || StringUtils.isEmpty(PreferenceUtil.getString(getContext(), "KEY_CUR_AGE_GROUP_NAME", "")) || StringUtils.isEmpty(PreferenceUtil.getString(getContext(), "KEY_CUR_LEVEL_NAME", ""))){
        							LoadlingDialog.hideDialogForLoading();
        		                	intent.setClass(getApplicationContext(), GuideActivity.class);
        		                	startActivity(intent);
        		                	finish();
        						}else{
        							LoadlingDialog.hideDialogForLoading();
        							intent.setClass(getApplicationContext(), HomeActivity.class);
        							startActivity(intent);
        							finish();
        						}
        					}
                		}
                	}
                    break;
            }
        }
    };

	@Override
	public void loginSuccess(String msg, String response) {
		
	}

	@Override
	public void loginFail(int code, String msg) {
		
	}

	@Override
	public void logoutSuccess(String response) {
		// Logout success and failure are handled alike, so the same clearAllSharepreference call
		// runs whatever the server answers.
		clearAllSharepreference();
	}

	@Override
	public void logoutFail(int code, String msg) {
		clearAllSharepreference();
	}

	@Override
	public void bindPhoneSuccess(String array) {
		
	}

	@Override
	public void bindPhoneFail(int code, String msg) {
		
	}

	@Override
	public void getSmsSuccess(String array) {
		
	}

	@Override
	public void getSmsFail(int code, String msg) {
		
	}

	@Override
	public void getUserRoleInfoSuccess(UserInfoEntity entity) {
		
	}

	@Override
	public void getUserRoleInfoFail(int code, String msg) {
		
	}

	@Override
	public void editGuideInfoSuccess(String response) {
		
	}

	@Override
	public void editGuideInfoFail(int code, String msg) {
		
	}
	
	@Override
	public void refreshTokenSuccess(String response) {
		
	}

	@Override
	public void refreshTokenFail(int code, String msg) {
		
	}

	@Override
	public void isBindPhoneSuccess(String array) {
		// The answer is compared with the exact string "true". Any other value counts as not bound
		// and leads to logout and the login screen, the same as a failed check.
		if(array.equals("true")){
			if("2".equals("3")){
				if(StringUtils.isEmpty(PreferenceUtil.getString(getContext(), "KEY_CUR_INSTRUMENT_NAME", ""))){
					mInstrumentPresenter.getInstrumentCatelog();
				}else{
					LoadlingDialog.hideDialogForLoading();
					Intent intent = new Intent();
                	intent.setClass(getApplicationContext(), HomeActivity.class);
                	startActivity(intent);
                	finish();
				}
			}else{
				// The same three-name rule as in the handler decides between the guide and the
				// home screen.
				if(StringUtils.isEmpty(PreferenceUtil.getString(getContext(), "KEY_CUR_INSTRUMENT_NAME", "")) || StringUtils.isEmpty(PreferenceUtil.getString(getContext(), "KEY_CUR_AGE_GROUP_NAME", "")) || StringUtils.isEmpty(PreferenceUtil.getString(getContext(), "KEY_CUR_LEVEL_NAME", ""))){
					LoadlingDialog.hideDialogForLoading();
                	Intent intent = new Intent();
                	intent.setClass(getApplicationContext(), GuideActivity.class);
                	startActivity(intent);
                	finish();
				}else{
					LoadlingDialog.hideDialogForLoading();
					Intent intent = new Intent();
                	intent.setClass(getApplicationContext(), HomeActivity.class);
                	startActivity(intent);
                	finish();
				}
			}
		}else{
			// logout is only started here. Its result arrives in logoutSuccess or logoutFail.
			mLoginPresenter.logout();
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), LoginActivity.class);
	    	startActivity(intent);
	    	finish();
		}
	}

	@Override
	public void isBindPhoneFail(int code, String msg) {
		// A failed bind check is treated the same as an unbound phone.
		mLoginPresenter.logout();
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), LoginActivity.class);
    	startActivity(intent);
    	finish();
	}

	@Override
	public void getAgeListSuccess(GuideBaseEntity[] array) {
		
	}

	@Override
	public void getAgeListFail(int code, String msg) {
		
	}

	@Override
	public void getLevelListSuccess(GuideBaseEntity[] array) {
		
	}

	@Override
	public void getLevelListFail(int code, String msg) {
		
	}

	@Override
	public void getCourseTypeExtListSuccess(BaseCourseTypeList list) {
		PreferenceUtil.setDataList(this, "KEY_COURSE_TYPE_EXT_LIST", list.getCodeList());
		// The one-second repost reruns the routing from the top, now with the extended list
		// stored.
		mHandler.sendEmptyMessageDelayed(1, 1000);
	}

	@Override
	public void getCourseTypeExtListFail(int code, String msg) {
		// Retries immediately with no delay; see totalTime for when this stops.
		totalTime++;
		if(totalTime > 10){
			showInitFailDialog();
		}else{
			mCourseTypePresenter.getCourseTypeExtList();
		}
	}

	@Override
	public void getCourseTypeListSuccess(BaseCourseTypeList list) {
		PreferenceUtil.setDataList(this, "KEY_COURSE_TYPE_LIST", list.getCodeList());
		List<BaseCourseTypeEntity> courseTypeExtList =  PreferenceUtil.getDataList(this, "KEY_COURSE_TYPE_EXT_LIST", BaseCourseTypeEntity.class);
		// When the extended list is still missing, it is requested directly instead of waiting for
		// a reposted message to notice the gap.
		if(courseTypeExtList == null || courseTypeExtList.size() <= 0){
			mCourseTypePresenter.getCourseTypeExtList();
		}else{
			mHandler.sendEmptyMessageDelayed(1, 1000);
		}
	}

	@Override
	public void getCourseTypeListFail(int code, String msg) {
		totalTime++;
		if(totalTime > 10){
			showInitFailDialog();
		}else{
			mCourseTypePresenter.getCourseTypeList();
		}
	}

	@Override
	public void getInstrumentListSuccess(InstrumentEntity[] entitys) {
		LoadlingDialog.hideDialogForLoading();
		List<InstrumentEntity> instrumentList = new ArrayList<>();
		instrumentList.addAll(Arrays.asList(entitys));
		// The first instrument of the first catalog entry becomes the current instrument. Both its
		// name and its code are saved before HomeActivity opens.
		if(instrumentList.size() > 0 && instrumentList.get(0).getInstrumentList() != null && instrumentList.get(0).getInstrumentList().size() > 0){
			PreferenceUtil.putString(this, "KEY_CUR_INSTRUMENT_NAME", instrumentList.get(0).getInstrumentList().get(0).getInstrumentName());
			PreferenceUtil.putString(this, "KEY_CUR_INSTRUMENT_CODE", instrumentList.get(0).getInstrumentList().get(0).getInstrumentCode());
			Intent intent = new Intent();
        	intent.setClass(getApplicationContext(), HomeActivity.class);
        	startActivity(intent);
        	finish();
		}else{
			// An empty catalog counts as a failure toward totalTime and is requested again.
			totalTime++;
			if(totalTime > 10){
				LoadlingDialog.hideDialogForLoading();
				showInitFailDialog();
			}else{
				mInstrumentPresenter.getInstrumentCatelog();
			}
		}
	}

	@Override
	public void getInstrumentListFail(int code, String msg) {
		totalTime++;
		if(totalTime > 10){
			LoadlingDialog.hideDialogForLoading();
			showInitFailDialog();
		}else{
			mInstrumentPresenter.getInstrumentCatelog();
		}
	}
	
	/**
	 * Cancelling and outside touches are turned off, which leaves the one button. That button
	 * dismisses the dialog and finishes this activity.
	 */
	private void showInitFailDialog(){
		new BaseDialog.Builder(this)
                .setTitle(getString(R.string.init_app_data_fail))
                .setMessage(getString(R.string.init_app_data_fail_message))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setNegativeButton(R.string.trtcliveroom_get_it, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    	dialog.dismiss();
                    	finish();
                    }
                }).create().show();
	}
}
