/*
 * Shows a centred, undimmed popup with an icon and a close button, reached through a shared
 * instance created lazily. startHandler posts showAll with zero delay to a Handler on the calling
 * thread's looper, so the popup opens on a later pass of that message queue rather than inside the
 * caller. Once getChildView has wired the two icons, it calls stopHandler to drop any other queued
 * posts. Tapping the icon calls the ConfirmListener, and tapping close dismisses the popup. The
 * static popupWindow and instance fields tie all callers to one popup.
 */
package com.syrovio.garden.android.util.popwindow;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.syrovio.garden.android.R;

/**
 * 拓展模块弹框
 */
public class ExtensionPopwindow extends PopupWindow implements CommonPopupWindow.ViewInterface {
    public static CommonPopupWindow popupWindow;
    private ImageView imageView, closeIcon;
    private ConfirmListener confirmListener;
    private Handler handler;

    /**
     * Created on the first getInstance call and returned unchanged on later calls.
     */
    private static ExtensionPopwindow instance;

    public static ExtensionPopwindow getInstance() {
        if (null == instance) {
            instance = new ExtensionPopwindow();
        }
        return instance;
    }

    public ConfirmListener getConfirmListener() {
        return confirmListener;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void startHandler(final View view, final Context mContent){
        if (handler == null){
            // Created only when absent and bound to the looper of the thread calling startHandler.
            handler = new Handler();
        }
        // A zero delay still goes through the message queue, so showAll runs after the current
        // call stack returns.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ExtensionPopwindow.this.showAll(view,mContent);
            }
        }, 0);
    }

    public void stopHandler(){
        if (handler != null){
            // A null token removes every pending callback and message. Clearing the field makes
            // the next startHandler create a fresh Handler.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public void showAll(View view, Context mContent) {
        if (null != popupWindow && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new CommonPopupWindow.Builder(mContent)
                .setView(R.layout.pop_extension)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(1f)//取值范围0.0f-1.0f 值越小越暗
                .setAnimationStyle(R.style.take_photo_anim)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        if (popupWindow!=null){
            // 这里是位置显示方式,在屏幕的中心
            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        if (layoutResId == R.layout.pop_extension) {
            imageView = (ImageView) view.findViewById(R.id.extension_icon);
            closeIcon = (ImageView) view.findViewById(R.id.extension_close_icon);

            // Dismisses the static popup, which is the one that showAll last created.
            closeIcon.setOnClickListener(v -> popupWindow.dismiss());
            // The listener field is read when the icon is tapped, so a listener set after the
            // popup appears still takes effect.
            imageView.setOnClickListener(v -> confirmListener.confirmListener());

            //弹框已创建，停止handler
            this.stopHandler();
        }
    }

    /**
     * Measures with an unspecified size on both axes, so the result is the content's natural size.
     */
    public static void measureWidthAndHeight(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    //定义监听接口
    public interface ConfirmListener {
        void confirmListener();
    }
}
