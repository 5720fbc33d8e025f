/*
 * Shows a list of instruments, each as a name plus an image loaded from its path. Rows reuse
 * inflated views through a holder kept in the view tag. The data can be swapped through
 * updateData, which redraws the list.
 */
package com.syrovio.garden.android.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.InstrumentChildEntity;
import com.syrovio.garden.android.util.GlideUtil;

import java.util.List;

public class ChooseInstrumentChildAdapter extends BaseAdapter{
    private Context mContext;
    private List<InstrumentChildEntity> mList;

    /**
     * A null list is allowed and simply shows nothing until updateData supplies one.
     */
    public ChooseInstrumentChildAdapter(Context context, List<InstrumentChildEntity> list){
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is never called to index into it.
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
    public View getView(final int position, View view, ViewGroup viewGroup) {

        final ViewHolder holder;
        // A layout is inflated only for a new row; a recycled row gets its views back from the
        // tag.
        if(view  == null){
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.choose_instrument_child_item, null ,false);
            holder.item_name_text = (TextView)view.findViewById(R.id.center_name_text);
            holder.item_bg_image = (ImageView)view.findViewById(R.id.item_pic_image);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        if(null != mList){
            Resources resource= mContext.getResources();
            resource.getColorStateList(R.color.login_bg_color);
            resource.getColorStateList(R.color.login_primary_color);
            //实例图标实体数据
            final InstrumentChildEntity instrumentChildEntity = mList.get(position);
            holder.item_name_text.setText(instrumentChildEntity.getInstrumentName());
            // GlideUtil loads the image from the path into the row, using default_course_bg as the
            // fallback picture for that call.
            GlideUtil.displayImg(mContext,instrumentChildEntity.getInstrumentImagePath(), holder.item_bg_image, R.mipmap.default_course_bg);
        }

        return view;
    }

    /**
     * Replaces the list reference and has the host view rebind every visible row.
     */
    public void updateData(List<InstrumentChildEntity> list){
        this.mList = list;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        TextView item_name_text;
        ImageView item_bg_image;
    }
}
