/*
 * Shows one row of appointment cells in a RecyclerView, one cell per DetailBean of the list passed
 * to setData. onBindViewHolder picks each cell's label, text color and background from the bean's
 * status, shows the check icon when the bean is checked, and reports a tap on the label as the
 * cell position through OnClickItemListener. Taps change no bean here, so a new check state must
 * come from the caller updating the beans and redrawing.
 */
package com.syrovio.garden.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.AppointmentTimeEntity.DetailBean;

import java.util.List;

public class AppointmentChooseListAdapter extends RecyclerView.Adapter<AppointmentChooseListAdapter.ViewHolder> {

    private OnClickItemListener onClickItemListener;

    private Context mContext;
    private List<DetailBean> mList;

    public AppointmentChooseListAdapter(Context context) {
        mContext = context;
    }

    public List<DetailBean> getData() {
        return mList;
    }

    /**
     * Holds the caller's list by reference and redraws every cell. A null list gives zero cells,
     * because getItemCount checks for it.
     */
    public void setData(List<DetailBean> data) {
        mList = data;
        notifyDataSetChanged();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_appointment_choose_list,parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        // Status 2, 1 and 0 each get their own fixed label, text color and rounded background. Any
        // other value gets empty text and the grey background.
        if (mList.get(position).getStatus() == 2) {
            holder.titleTv.setText("不可选");
            holder.titleTv.setTextColor(mContext.getResources().getColor(R.color.main_tv_color));
            holder.titleTv.setBackgroundResource(R.drawable.shape_grey_four_bg);
        }else if (mList.get(position).getStatus() == 1) {
            holder.titleTv.setText("已预约");
            holder.titleTv.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.titleTv.setBackgroundResource(R.drawable.shape_red_four_bg);
        }else if (mList.get(position).getStatus() == 0) {
            holder.titleTv.setText("可约");
            holder.titleTv.setTextColor(mContext.getResources().getColor(R.color.main_tv_color));
            holder.titleTv.setBackgroundResource(R.drawable.shape_q_green_four_bg);
        }else {

            holder.titleTv.setText("");
            holder.titleTv.setBackgroundResource(R.drawable.shape_grey_four_bg);
        }


        // The icon is set on both paths, so a recycled holder does not keep the check mark of a
        // cell it showed before.
        if (mList.get(position).isCheck()){
            holder.checkIcon.setVisibility(View.VISIBLE);
        }else {
            holder.checkIcon.setVisibility(View.GONE);
        }

        // The lambda captures the position of this bind. The listener is called without a null
        // check, so it must be set before a tap.
        holder.titleTv.setOnClickListener(v -> {
            onClickItemListener.onClickItem(position);
        });

    }

    @Override
    public int getItemCount() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    public OnClickItemListener getOnClickItemListener() {
        return onClickItemListener;
    }

    /**
     * Redraws all cells after storing the listener. The click lambdas read this field only when
     * tapped.
     */
    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_appointment_choose_list_tv)
        TextView titleTv;

        @BindView(R.id.item_appointment_choose_icon)
        ImageView checkIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


    public interface OnClickItemListener {
        void onClickItem(int position);
    }
}
