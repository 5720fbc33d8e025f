/*
 * Shows a bottom sheet of three share targets with the background dimmed to half and passes each
 * tap to its own listener. showAll builds the popup with an animation and places it at the bottom
 * of the anchor's window. getChildView wires the three rows of pop_share to wxListener,
 * wxqListener and qqListener. The lambdas read the listener fields when tapped, so each setter
 * takes effect for any tap after it, even one made while the popup is already showing. A tap here
 * does not dismiss the popup. The static popupWindow allows only one share sheet to show at a time
 * across instances.
 */
package com.syrovio.garden.android.util.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.syrovio.garden.android.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 分享弹框
 */
public class SharePopwindow extends PopupWindow implements CommonPopupWindow.ViewInterface {
    /**
     * Shared by every SharePopwindow, so a sheet open from one instance blocks showAll on the
     * others.
     */
    public static CommonPopupWindow popupWindow;
    private AutoLinearLayout qqLine, wxLine, wxqLine;
    private WxListener wxListener;
    private QqListener qqListener;
    private WxqListener wxqListener;

    public WxqListener getWxqListener() {
        return wxqListener;
    }

    public void setWxqListener(WxqListener wxqListener) {
        this.wxqListener = wxqListener;
    }

    public QqListener getQqListener() {
        return qqListener;
    }

    public void setQqListener(QqListener qqListener) {
        this.qqListener = qqListener;
    }

    public WxListener getWxListener() {
        return wxListener;
    }

    public void setWxListener(WxListener wxListener) {
        this.wxListener = wxListener;
    }

    public void showAll(View view, Context mContent) {
        // Returns early while a sheet is already visible, so repeated taps on the share trigger do
        // not stack popups.
        if (null != popupWindow && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new CommonPopupWindow.Builder(mContent)
                .setView(R.layout.pop_share)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)//取值范围0.0f-1.0f 值越小越暗
                .setAnimationStyle(R.style.take_photo_anim)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // Acts only for the layout passed to setView in showAll.
        if (layoutResId == R.layout.pop_share) {
            wxLine = (AutoLinearLayout) view.findViewById(R.id.share_wechat_line);
            wxqLine = (AutoLinearLayout) view.findViewById(R.id.share_wechat_friend_line);
            qqLine = (AutoLinearLayout) view.findViewById(R.id.share_qq_line);

            // Each row calls only its own listener.
            wxLine.setOnClickListener(view1 -> wxListener.wxListener());

            wxqLine.setOnClickListener(view1 -> wxqListener.wxqListener());

            qqLine.setOnClickListener(view1 -> qqListener.qqListener());
        }
    }

    public interface WxListener {
        void wxListener();
    }

    public interface WxqListener {
        void wxqListener();
    }

    public interface QqListener {
        void qqListener();
    }

}
