/*
 * Shows a list of strings in a RecyclerView, one text row each, and reports which row's text was
 * tapped. setData replaces the list and redraws every row. onBindViewHolder writes the string and
 * installs a click handler that hands the position to the current listener.
 */
package com.syrovio.garden.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrovio.garden.android.R;

import java.util.List;

public class DownPopAdapter extends RecyclerView.Adapter<DownPopAdapter.ViewHolder> {
    private Context mContext;
    private List<String> mList;
    private OnClickItemListener onClickItemListener;

    public DownPopAdapter(Context context) {
        this.mContext = context;
    }

    public List<String> getData() {
        return mList;
    }

    public void setData(List<String> list) {
        this.mList = list;
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_down_pop, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same value, the current list size, and onCreateViewHolder
        // ignores it, so one layout serves all rows.
        return mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        holder.textView.setText(mList.get(position));

        // The position is captured when the row is bound; setData and setOnClickItemListener both
        // rebind all rows, so it stays current across those calls. The listener field itself is
        // read at click time.
        holder.textView.setOnClickListener(v -> {
            onClickItemListener.onClickItem(position);
        });

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_down_pop)
        TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public OnClickItemListener getOnClickItemListener() {
        return onClickItemListener;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
        this.notifyDataSetChanged();
    }

    public interface OnClickItemListener {
        void onClickItem(int position);
    }
}
