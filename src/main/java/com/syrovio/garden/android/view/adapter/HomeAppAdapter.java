/*
 * Shows the home-screen app entries as a grid, each with its name and an icon picked by comparing
 * its APP_ID against four fixed IDs. Cells are inflated once and reused through a holder kept in
 * the view tag. The list is supplied only through the constructor.
 */
package com.syrovio.garden.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.AppAndAdListEntity;

import java.util.List;

public class HomeAppAdapter extends BaseAdapter{
    private Context mContext;
    private List<AppAndAdListEntity.AppListBean> mList;

    /**
     * The list may be null, and the grid then has no cells.
     */
    public HomeAppAdapter(Context context, List<AppAndAdListEntity.AppListBean> list){
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero entries, so getView never reads from it.
        if(null == mList)
            return 0;
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        if(null == mList)
            return null;
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // Only a new cell is inflated; a recycled one gets its logo and name views back from the
        // tag.
        if(view  == null){
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.home_app_grid_item, null ,false);
            holder.item_logo_imageview = (ImageView)view.findViewById(R.id.item_logo);
            holder.item_name_textview = (TextView)view.findViewById(R.id.item_name);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        if(null != mList){
            //按应用ID显示对应入口图标
            AppAndAdListEntity.AppListBean appinfo = mList.get(position);
            holder.item_name_textview.setText(appinfo.getAPP_NAME());
            // getAPP_ID must not be null, because equals is called on it; an ID that matches none
            // of the four leaves the background the recycled cell already had.
            if (appinfo.getAPP_ID().equals("1001")){
                holder.item_logo_imageview.setBackgroundResource(R.mipmap.home_practise_icon);
            }else if (appinfo.getAPP_ID().equals("1002")){
                holder.item_logo_imageview.setBackgroundResource(R.mipmap.home_master_class_icon);
            }else if (appinfo.getAPP_ID().equals("1003")){
                holder.item_logo_imageview.setBackgroundResource(R.mipmap.home_live_class_icon);
            }else if (appinfo.getAPP_ID().equals("1004")){
                holder.item_logo_imageview.setBackgroundResource(R.mipmap.home_mall_icon);
            }
        }

        return view;
    }

    private class ViewHolder {
        ImageView item_logo_imageview;
        TextView item_name_textview;
    }
}
