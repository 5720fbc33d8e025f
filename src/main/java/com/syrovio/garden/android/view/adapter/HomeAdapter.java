/*
 * Lists recommended courses on the home screen as cards showing a cover image, name, price and an
 * optional free label. setData swaps the list and redraws. onBindViewHolder fills each card and
 * routes taps on the whole card to the listener with the bound position.
 */
package com.syrovio.garden.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.BaseCourseEntity;
import com.syrovio.garden.android.util.GlideUtil;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

/**
 * 首页推荐adapter
 **/
public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference; a null list shows no cards.
     */
    private List<BaseCourseEntity> mList;
    private OnClickItemListener onClickItemListener;

    public HomeAdapter(Context context) {
        this.mContext = context;
    }

    public List<BaseCourseEntity> getData() {
        return mList;
    }

    public void setData(List<BaseCourseEntity> list) {
        this.mList = list;
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item__home_course_list, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the current list size as its type, and onCreateViewHolder ignores
        // it, so all cards share one layout.
        return mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Loads the cover through GlideUtil from the course image URL, passing the zwone drawable
        // along with it.
        GlideUtil.displayImg(mContext, mList.get(position).getCourseImageUrl(), holder.imageView, R.drawable.zwone);
        holder.contentTv.setText(mList.get(position).getCourseName());
        // The price is shown exactly as getCoursePrice returns it, after the ￥ sign, with no
        // formatting.
        holder.priceTv.setText("￥" + mList.get(position).getCoursePrice());
        // Audition is checked first, so a course with getIsAudition 1 and price 0 shows the
        // free-trial label, not the free label; only paid courses without audition hide the label.
        if (mList.get(position).getIsAudition() == 1) {
            holder.stuTv.setVisibility(View.VISIBLE);
            holder.stuTv.setText("免费试听");
            holder.stuTv.setBackgroundResource(R.drawable.shape_blue_bg);
        } else {
            if (mList.get(position).getCoursePrice() == 0) {
                holder.stuTv.setVisibility(View.VISIBLE);
                holder.stuTv.setText("免费");
                holder.stuTv.setBackgroundResource(R.drawable.shape_green_five_ten_bg);
            } else {
                // Hiding here matters because a recycled card may still show an earlier course's
                // label.
                holder.stuTv.setVisibility(View.GONE);
            }
        }
        // The bound position is captured here; setData and setOnClickItemListener both rebind,
        // which keeps it current across those calls.
        holder.linearLayout.setOnClickListener(v -> {
            onClickItemListener.onClickItem(position);
        });

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_home_course_line)
        AutoLinearLayout linearLayout;                  //item点击事件
        @BindView(R.id.item_home_course_list_icon)
        ImageView imageView;            //图标
        @BindView(R.id.item_course_content)
        TextView contentTv;             //标题
        @BindView(R.id.item_course_money)
        TextView priceTv;              //价格
        @BindView(R.id.item_course_type)
        TextView stuTv;              //类型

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
