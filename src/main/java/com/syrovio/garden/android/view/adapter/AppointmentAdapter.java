/*
 * Feeds a list of appointment time rows to a list view, where each row shows its time text and a
 * horizontal strip of day cells. setmList first reshapes every row's detail list into exactly
 * seven entries, one per weekday index 1 to 7, so the inner AppointmentChooseListAdapter can treat
 * a cell's position as its day. getView builds that inner adapter for the row and relays a cell
 * tap upward as the row position plus the cell position through OnClickItemListener.
 */
package com.syrovio.garden.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.AppointmentTimeEntity;

import java.util.ArrayList;
import java.util.List;

public class AppointmentAdapter extends BaseAdapter {

    /**
     * Receives the row and cell positions from getView's relay. It must be set before any cell is
     * tapped, since the relay calls it without a null check.
     */
    private OnClickItemListener onClickItemListener;

    public OnClickItemListener getOnClickItemListener() {
        return onClickItemListener;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
        notifyDataSetChanged();
    }

    private Context mContext;
    private List<AppointmentTimeEntity> mList;

    public AppointmentAdapter(Context context) {
        mContext = context;
    }

    public List<AppointmentTimeEntity> getmList() {
        return mList;
    }

    /**
     * Keeps the given list by reference and rewrites each entity's detail in place, so the
     * caller's objects change too. Requires a non-null list whose entities all have non-null
     * details. Example: details with weekIndex 3 and 5 become [empty, empty, w3, empty, w5, empty,
     * empty], and an empty detail list becomes seven empty beans.
     */
    public void setmList(List<AppointmentTimeEntity> mList) {
        this.mList = mList;
        for (int i =0 ; i < mList.size() ; i++ ){
            AppointmentTimeEntity entity = mList.get(i);

            // One slot per weekday (1-7); an empty bean fills days without a matching detail
            ArrayList<AppointmentTimeEntity.DetailBean> list = new ArrayList<>();
            // For each index j, the first detail with that index is taken. If the scan reaches the
            // last detail without a match, an empty bean is added instead. Later details with a
            // repeated index, and any with an index outside 1 to 7, are dropped.
            for (int j = 1 ; j < 8 ; j ++ ) {
                if (entity.getDetail().size() != 0) {
                    for (int k = 0 ; k < entity.getDetail().size() ; k ++ ) {
                        AppointmentTimeEntity.DetailBean detailBean = entity.getDetail().get(k);
                        if (detailBean.getWeekIndex() == j) {
                            list.add(detailBean);
                            break;
                        }else {
                            if (k == entity.getDetail().size()-1){
                                list.add(new AppointmentTimeEntity.DetailBean());
                                break;
                            }
                        }
                    }
                }else {
                    list.add(new AppointmentTimeEntity.DetailBean());
                }
            }
            entity.setDetail(list);

        }
    }

    @Override
    public int getCount() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        if (mList == null) {
            return null;
        }
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_appointment_list, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // mList is read without a null check here. getCount returns 0 for a null list, so no row
        // is requested then.
        holder.timeTv.setText(mList.get(position).getAppointmentTime());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
        holder.recyclerView.setLayoutManager(linearLayoutManager);
        AppointmentChooseListAdapter adapter = new AppointmentChooseListAdapter(mContext);
        adapter.setData(mList.get(position).getDetail());
        holder.recyclerView.setAdapter(adapter);

        adapter.setOnClickItemListener(selectPosition -> {
            onClickItemListener.onClickItem(position,selectPosition);
        });
        return convertView;
    }

    public static class ViewHolder extends com.syrovio.garden.android.view.adapter.base.ViewHolder {

        @BindView(R.id.item_appointment_list_time_tv)
        TextView timeTv;

        @BindView(R.id.item_appointment_recyclerview)
        RecyclerView recyclerView;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


    public interface OnClickItemListener {
        void onClickItem(int position,int selectPosition);
    }
}
