/*
 * Shows a full-width panel placed just above an anchor view, with controls for singing, jp and
 * scrolling, and supplies the section labels for its BubbleSeekBar. showAll builds the popup with
 * an animation and places it by measuring a separate master view and moving the popup that far
 * above the anchor's top on screen. getChildView only looks up the views in pop_jpq and stores
 * them in public fields; this class attaches no listeners to them. Those fields stay null until
 * the popup's view is set up. onCustomize writes the fixed arrayStr labels into the seek bar's
 * section array.
 */
package com.syrovio.garden.android.util.popwindow;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.view.widget.progress.BubbleSeekBar;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 简谱曲弹框
 */
public class JpqPopwindow extends PopupWindow implements CommonPopupWindow.ViewInterface, BubbleSeekBar.CustomSectionTextArray {
    /**
     * Static, so one popup is shared by all instances and the showing check in showAll spans them.
     */
    public static CommonPopupWindow popupWindow;
    private ConfirmListener confirmListener;
    public TextView singTv, speedTv, scrollTv, scrollSpeedTv, jpTv;
    public ImageView singIcon, jpIcon, scrollIcon;
    public LinearLayout jpBarLine, jpLine, scrollBarLine, scrollLine;
    public SeekBar scrollSeekBar;
    public BubbleSeekBar seekBar;
    public AutoLinearLayout singLine;
    public AutoRelativeLayout singRel;

    public ConfirmListener getConfirmListener() {
        return confirmListener;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public JpqPopwindow(Context mContent) {
        this.mContent = mContent;
    }

    /**
     * Seventeen labels for keys 0 to 16, put in this order by onCustomize. The first is "0" and
     * the rest rise from 54 to 184.
     */
    String[] arrayStr = {"0", "54", "60", "66", "72", "78", "84", "90", "96", "102", "108", "114", "120", "132", "144", "160", "184"};
    /**
     * Set by the constructor. showAll builds the popup from its own mContext argument instead.
     */
    private Context mContent;

    public void showAll(View mMasterView, View view, Context mContext) {
        if (null != popupWindow && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new CommonPopupWindow.Builder(mContext)
                .setView(R.layout.pop_jpq)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(1f)//取值范围0.0f-1.0f 值越小越暗
                .setAnimationStyle(R.style.take_photo_anim)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        showUp(mMasterView, view);
    }

    private void showUp(View measureView, View anchorView) {
        // measure(0, 0) passes the spec for UNSPECIFIED with size 0 on both axes, so the measured
        // height is the view's natural height.
        measureView.measure(0, 0);
        int offY = measureView.getMeasuredHeight();
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // Gravity 0 places the popup by screen coordinates: x is 0 and y is the anchor's top minus
        // the measured height. For example, an anchor top at 1500 and a master height of 400 put
        // the popup's top at 1100.
        popupWindow.showAtLocation(anchorView, 0, 0, location[1] - offY);
    }


    @Override
    public void getChildView(View view, int layoutResId) {
        // Only the pop_jpq layout is handled, and it only fills the public view fields.
        if (layoutResId == R.layout.pop_jpq) {
            singTv = (TextView) view.findViewById(R.id.pop_sing_music_tv);
            singIcon = (ImageView) view.findViewById(R.id.pop_sing_music_icon);
            singLine = (AutoLinearLayout) view.findViewById(R.id.pop_singing_line);


            jpIcon = (ImageView) view.findViewById(R.id.pop_jp_icon);
            jpTv = (TextView) view.findViewById(R.id.pop_jp_tv);
            jpLine = (LinearLayout) view.findViewById(R.id.pop_jp_line);
            seekBar = (BubbleSeekBar) view.findViewById(R.id.jp_seekBar);
            speedTv = (TextView) view.findViewById(R.id.pop_speed_tv);
            jpBarLine = (LinearLayout) view.findViewById(R.id.pop_jp_bar_line);


            scrollBarLine = (LinearLayout) view.findViewById(R.id.pop_scroll_bar_line);
            scrollIcon = (ImageView) view.findViewById(R.id.pop_scroll_icon);
            scrollTv = (TextView) view.findViewById(R.id.pop_scroll_tv);
            scrollSpeedTv = (TextView) view.findViewById(R.id.pop_scroll_speed_tv);
            scrollSeekBar = (SeekBar) view.findViewById(R.id.scroll_seekBar);
            scrollLine = (LinearLayout) view.findViewById(R.id.pop_scroll_line);

            singRel = (AutoRelativeLayout) view.findViewById(R.id.piano_practice_sing_rel);
        }
    }

    public static void measureWidthAndHeight(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }


    @Override
    public SparseArray<String> onCustomize(int sectionCount, SparseArray<String> array) {
        // sectionCount is not read, so all seventeen labels are put every time. Any existing
        // entries at keys 0 to 16 are overwritten.
        for (int i = 0; i < arrayStr.length; i++) {
            array.put(i, arrayStr[i]);
        }
        LogUtil.d("wxl" + array.toString());
        // Returns the same array it received, now filled in place.
        return array;
    }

    //定义监听接口
    public interface ConfirmListener {
        void confirmListener();
    }
}
