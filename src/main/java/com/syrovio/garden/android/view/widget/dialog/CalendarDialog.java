/*
 * Shows a dialog holding a CustomCalendar, filled with the DayFinishBean list given to the
 * constructor once onCreate runs. Touching outside the dialog does not close it.
 */
package com.syrovio.garden.android.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.DayFinishBean;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.view.widget.CustomCalendar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CalendarDialog extends Dialog {

    private Context mContext;
    private List<DayFinishBean> list;

    @BindView(R.id.dialog_custom_calendar)
    public CustomCalendar cal;

    public CalendarDialog(Context context, List<DayFinishBean> list) {
        super(context, R.style.dialogAddBack);
        mContext = context;
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_calendar);
        // Binding must follow setContentView, because the dialog_custom_calendar lookup searches
        // the content just set; in the other order, cal would not be found.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);

        initData();
    }

    private void initData() {
        // The list must be non-null: size() throws NullPointerException on null before the
        // calendar is filled.
        LogUtil.d("wxl list"+list.size());
        // The entries are days of the current month, as in CalendarPopup.
        cal.setRenwu(new SimpleDateFormat("yyyy年MM月").format(new Date()),list);
    }

    public interface OptionListener {
        void optionOnClick(Dialog dialog, RecyclerView.ViewHolder view, int position);
    }

}
