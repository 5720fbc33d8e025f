/*
 * Builds a picture-source panel from the choosepic layout with three buttons (take photo, local
 * album, cancel) and passes each tap on to the host activity. Only a PersonalInformationActivity
 * or a PerfectPersonalInfoActivity host is acted on. With any other BaseActivity, every button
 * does nothing. The view keeps no state beyond the button references.
 */
package com.syrovio.garden.android.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.PerfectPersonalInfoActivity;
import com.syrovio.garden.android.view.activity.PersonalInformationActivity;
import com.syrovio.garden.android.view.activity.base.BaseActivity;

public class UploadPicPopView extends RelativeLayout {

	private Button btn_takePhoto, btn_chooseLocal, btn_cancel;

	public UploadPicPopView(Context context, BaseActivity activity) {
		super(context);
		init(context, activity);
	}

	/**
	 * Inflating with this as root attaches the layout's children to this RelativeLayout, so the
	 * findViewById lookups must come after the inflate; before it they would find nothing and
	 * return null.
	 */
	private void init(Context context, final BaseActivity activity) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.choosepic, this);

		btn_takePhoto = (Button) findViewById(R.id.btn__takephoto);
		// The activity captured by the lambda is checked at each click, so the same dispatch
		// applies for as long as the view lives.
		btn_takePhoto.setOnClickListener(v -> {
			if(activity instanceof PersonalInformationActivity){
				((PersonalInformationActivity)activity).autoObtainCameraPermission();
			}else if (activity instanceof PerfectPersonalInfoActivity){
				((PerfectPersonalInfoActivity)activity).autoObtainCameraPermission();
			}
		});

		btn_chooseLocal = (Button) findViewById(R.id.btn__localalbum);
		btn_chooseLocal.setOnClickListener(v -> {
			if(activity instanceof PersonalInformationActivity){
				((PersonalInformationActivity)activity).autoObtainStoragePermission();
			}else if (activity instanceof PerfectPersonalInfoActivity){
				((PerfectPersonalInfoActivity)activity).autoObtainStoragePermission();
			}
		});

		btn_cancel = (Button) findViewById(R.id.btn__cancel);
		btn_cancel.setOnClickListener(v -> {
			if (activity instanceof PersonalInformationActivity){
				((PersonalInformationActivity)activity).cancelChoosePopUpWindow();
			}else if (activity instanceof PerfectPersonalInfoActivity){
				((PerfectPersonalInfoActivity)activity).cancelChoosePopUpWindow();
			}
		});
	}

}
