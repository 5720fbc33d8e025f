/*
 * Shows each string of a list in the TextView of an item_dialog_tv row and reports taps on that
 * text through OnItemClickListener, with the holder's current adapter position. setData swaps the
 * list reference and refreshes all rows; a null list counts as empty.
 */
package com.syrovio.garden.android.view.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrovio.garden.android.R;

import java.util.List;

public class DialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    private List<String> list;

    public DialogAdapter(Context context) {
        mContext = context;
    }

    public List<String> getData() {
        return list;
    }

    public void setData(List<String> data) {
        list = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       // attachToRoot is false because RecyclerView adds the row view itself.
       View view= LayoutInflater.from(mContext).inflate(R.layout.item_dialog_tv,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this ViewHolder type.
        ViewHolder viewHolder=(ViewHolder)holder;
        viewHolder.optionTv.setText(list.get(position));
        // A fresh listener is set on every bind, so a recycled TextView reports the row it now
        // shows.
        viewHolder.optionTv.setOnClickListener(v->{
            if (mOnItemClickListener!=null){
                // The position is read at click time rather than captured at bind, so a row that
                // moved since binding reports where it is now. It can be RecyclerView.NO_POSITION
                // (-1) while a change waits for layout.
                int pos = viewHolder.getAdapterPosition();
                mOnItemClickListener.onItemClick(v, viewHolder, pos);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero items instead of throwing, so the adapter can be attached before
        // setData.
        return list == null ? 0 : list.size();
    }


    /**
     * 设置item点击事件
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view ,RecyclerView.ViewHolder viewHolder, int pos);
        boolean onItemLongClick(View view ,RecyclerView.ViewHolder viewHolder, int pos);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.option_one)
        TextView optionTv;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor fills optionTv once per holder, so onBindViewHolder can
            // use it directly.
            ButterKnife.bind(this,itemView);
        }
    }
}
