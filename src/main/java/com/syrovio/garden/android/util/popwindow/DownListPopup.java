/*
 * Shows a list of strings as a drop-down under an anchor view and reports which row was tapped.
 * showAll builds a wrap-content popup with no dimming and shows it below the anchor. getChildView
 * fills a vertical RecyclerView through DownPopAdapter with styleList and makes each item tap
 * dismiss the popup, then pass the position to onClickItemListener. The static popupWindow allows
 * only one such list to show at a time across instances. The list is read when the view is set up,
 * so setStyleList has to be called before showAll.
 */
package com.syrovio.garden.android.util.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.adapter.DownPopAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 风格列表弹框
 */
public class DownListPopup extends PopupWindow implements CommonPopupWindow.ViewInterface {
    /**
     * Static and shared by every DownListPopup, so the guard in showAll applies across instances.
     */
    public static CommonPopupWindow popupWindow;
    private Context mContext;
    private RecyclerView recyclerView;

    private OnClickItemListener onClickItemListener;

    public DownListPopup.OnClickItemListener getOnClickItemListener() {
        return onClickItemListener;
    }

    public void setOnClickItemListener(DownListPopup.OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }


    /**
     * Starts as an empty list, so without a call to setStyleList the adapter receives an empty
     * list rather than null.
     */
    private List<String> styleList = new ArrayList<>();

    public List<String> getStyleList() {
        return styleList;
    }

    public void setStyleList(List<String> styleList) {
        this.styleList = styleList;
    }

    public DownListPopup(Context mContext) {
        this.mContext = mContext;
    }

    public void showAll(View view) {
        if (null != popupWindow && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new CommonPopupWindow.Builder(mContext)
                .setView(R.layout.pop_recyclerview)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(1f)//取值范围0.0f-1.0f 值越小越暗
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        // Half the difference between the content width and the anchor width. For example, content
        // 300 and anchor 200 give 50.
        int offx = (Math.abs(popupWindow.getContentView().getMeasuredWidth() - view.getWidth())) / 2;
        // Shows directly below the anchor with zero x and y offsets. Gravity.BOTTOM is passed as
        // the drop-down gravity.
        popupWindow.showAsDropDown(view, 0, 0, Gravity.BOTTOM);
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        if (layoutResId == R.layout.pop_recyclerview) {
            recyclerView = (RecyclerView) view.findViewById(R.id.pop_recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            DownPopAdapter downPopAdapter = new DownPopAdapter(mContext);
            downPopAdapter.setData(getStyleList());
            recyclerView.setAdapter(downPopAdapter);
            // The dismiss comes first, so the popup is already closed when the caller handles the
            // position.
            downPopAdapter.setOnClickItemListener(position -> {
                //处理回调结果，这里将结果回调给具体的Activity或者Fragment
                popupWindow.dismiss();
                onClickItemListener.onClickItem(position);
            });
        }
    }

    /**
     * Uses an unspecified measure spec on both axes, so the view reports the natural size of its
     * content.
     */
    public static void measureWidthAndHeight(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }


    //创建一个点击事件接口，方便我们在activity/fragment处理点击回调：
    public interface OnClickItemListener {
        void onClickItem(int position);
    }

}
