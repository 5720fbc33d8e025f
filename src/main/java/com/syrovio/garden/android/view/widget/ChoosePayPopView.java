/*
 * Builds a payment-method chooser that inflates a three-button layout into itself and sends each
 * button's click back to the host activity passed to the constructor. Two buttons call buyCourse
 * with code 2 or 1, and the third calls cancelChoosePopUpWindow. An instanceof chain picks which
 * of four detail activity types to cast to, so a host of any other type gets no action on any
 * click. All wiring happens once, during construction.
 */
package com.syrovio.garden.android.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.LiveClassDetailActicity;
import com.syrovio.garden.android.view.activity.MeetingClassDetailActicity;
import com.syrovio.garden.android.view.activity.QualityClassDetailActicity;
import com.syrovio.garden.android.view.activity.VideoClassDetailActicity;
import com.syrovio.garden.android.view.activity.base.BaseActivity;

/**
 * Keeps no state besides its three buttons; the host activity is held only by the click listeners
 * that capture it.
 */
public class ChoosePayPopView extends RelativeLayout {
	private Button btn_takePhoto, btn_chooseLocal, btn_cancel;

	public ChoosePayPopView(Context context, final BaseActivity activity) {
		super(context);
		init(context, activity);
	}

	@SuppressLint("NewApi")
	private void init(Context ctx, final BaseActivity activity) {
		LayoutInflater inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as the root attaches the layout's children to this view, which lets
		// the findViewById calls below, run on this view, find the buttons.
		inflater.inflate(R.layout.choosepic, this);
		btn_takePhoto = (Button) findViewById(R.id.btn__takephoto);
		// Replaces the layout's label with the payment text; the cancel button below is not
		// relabelled and keeps its layout text.
		btn_takePhoto.setText(R.string.wx_pay);
		// For a LiveClassDetailActicity host a click runs buyCourse(2); for a host outside the
		// four checked types nothing happens.
		btn_takePhoto.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
                // 2: WeChat pay
                if (activity instanceof LiveClassDetailActicity) {
                    ((LiveClassDetailActicity) activity).buyCourse(2);
                } else if (activity instanceof MeetingClassDetailActicity) {
                    ((MeetingClassDetailActicity) activity).buyCourse(2);
                } else if (activity instanceof QualityClassDetailActicity) {
                    ((QualityClassDetailActicity) activity).buyCourse(2);
                } else if (activity instanceof VideoClassDetailActicity) {
                    ((VideoClassDetailActicity) activity).buyCourse(2);
                }
			}
		});
		btn_chooseLocal = (Button) findViewById(R.id.btn__localalbum);
		btn_chooseLocal.setText(R.string.ali_pay);
		// Uses the same dispatch as the first button, but passes code 1.
		btn_chooseLocal.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
                // 1: Alipay
                if (activity instanceof LiveClassDetailActicity) {
                    ((LiveClassDetailActicity) activity).buyCourse(1);
                } else if (activity instanceof MeetingClassDetailActicity) {
                    ((MeetingClassDetailActicity) activity).buyCourse(1);
                } else if (activity instanceof QualityClassDetailActicity) {
                    ((QualityClassDetailActicity) activity).buyCourse(1);
                } else if (activity instanceof VideoClassDetailActicity) {
                    ((VideoClassDetailActicity) activity).buyCourse(1);
                }
			}
		});
		btn_cancel = (Button) findViewById(R.id.btn__cancel);
		btn_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

                // Only asks the host to close the pop-up; no purchase is started.
                if (activity instanceof LiveClassDetailActicity) {
                    ((LiveClassDetailActicity) activity).cancelChoosePopUpWindow();
                } else if (activity instanceof MeetingClassDetailActicity) {
                    ((MeetingClassDetailActicity) activity).cancelChoosePopUpWindow();
                } else if (activity instanceof QualityClassDetailActicity) {
                    ((QualityClassDetailActicity) activity).cancelChoosePopUpWindow();
                } else if (activity instanceof VideoClassDetailActicity) {
                    ((VideoClassDetailActicity) activity).cancelChoosePopUpWindow();
                }
			}
		});
	}
}
