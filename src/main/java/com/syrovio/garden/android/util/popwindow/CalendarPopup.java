/*
 * Shows a full-width calendar popup at the bottom of the screen with the background dimmed to
 * half, seeded with the current month and the day list given to setList. showAll builds a
 * CommonPopupWindow with this object as its ViewInterface, and getChildView takes the inflated
 * dialog_calendar layout and hands the month string and the list to CustomCalendar. Because
 * popupWindow is static, a popup already showing from any instance blocks a new one. The list is
 * read in getChildView, so setList has to come before the popup's view is set up.
 */
package com.syrovio.garden.android.util.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.DayFinishBean;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.view.widget.CustomCalendar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 日历弹框
 */
public class CalendarPopup extends PopupWindow implements CommonPopupWindow.ViewInterface {
    /**
     * Static, so every CalendarPopup shares it; it holds whichever popup was created last.
     */
    public static CommonPopupWindow popupWindow;
    private Context mContext;
    public CustomCalendar cal;
    private List<DayFinishBean> list;

    private OnClickItemListener onClickItemListener;

    public CalendarPopup.OnClickItemListener getOnClickItemListener() {
        return onClickItemListener;
    }

    public void setOnClickItemListener(CalendarPopup.OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public List<DayFinishBean> getList() {
        return list;
    }

    public void setList(List<DayFinishBean> list) {
        this.list = list;
    }


    public CalendarPopup(Context mContext) {
        this.mContext = mContext;
    }

    public void showAll(View view) {
        // Returns early while the shared popup is visible, so repeated calls never stack a second
        // calendar.
        if (null != popupWindow && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new CommonPopupWindow.Builder(mContext)
                .setView(R.layout.dialog_calendar)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)//取值范围0.0f-1.0f 值越小越暗
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // Acts only when the view comes from the layout passed to setView in showAll.
        if (layoutResId == R.layout.dialog_calendar) {
            cal = (CustomCalendar) view.findViewById(R.id.dialog_custom_calendar);
            // The pattern yields a four-digit year and a two-digit month, each followed by a
            // Chinese unit character. The same formatted string is logged and then passed to
            // setRenwu.
            SimpleDateFormat formatter = new SimpleDateFormat(
                    "yyyy年MM月");
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            LogUtil.d("Date获取当前日期时间" + formatter.format(curDate));
            cal.setRenwu(formatter.format(curDate),list);
        }
    }

    /**
     * Measures with an unspecified size and no limit on either axis, so the measured width and
     * height come from the content alone.
     */
    public static void measureWidthAndHeight(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }





    //创建一个点击事件接口，方便我们在activity/fragment处理点击回调：
    public interface OnClickItemListener{
        void onClickItem(int position);
    }


}
