/*
 * Backs a ListView of teaching-material files, showing a title line and a detail line for each
 * file. setmList stores the list and refreshes the list view. getCount and getItem treat a missing
 * list as empty. getView reuses a row's holder through the view tag, then fills the title from the
 * file name and the detail line from the file's type, length and optional time.
 */
package com.syrovio.garden.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.TeachMaterialCatalogueEntity;

import java.util.List;

public class TeachMaterialCatalogueAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Stored by reference and null until setmList runs.
     */
    private List<TeachMaterialCatalogueEntity.FileListDTO> mList;
    public TeachMaterialCatalogueAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public List<TeachMaterialCatalogueEntity.FileListDTO> getmList() {
        return mList;
    }

    public void setmList(List<TeachMaterialCatalogueEntity.FileListDTO> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        if (mList == null) {
            return null;
        }
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so an id follows the slot and not the file when the list
        // changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A fresh row is inflated and its holder kept in the tag. A recycled row gets its holder
        // back from that tag, which skips the view lookups.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_teach_material_catalogue, null, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (mList != null) {
            String fileName = mList.get(i).getFileName();
            String title = "";
            if (fileName != null) {
                // show the file name without its extension
                int dotIndex = fileName.indexOf(".");
                // indexOf finds the first dot, so unit1.part2.pdf becomes unit1, and a name with
                // no dot is shown whole.
                title = dotIndex >= 0 ? fileName.substring(0, dotIndex) : fileName;
            }
            holder.titleTv.setText(title);
            // The time part, with its separator, is added only when present. For example, type
            // pdf, length 2MB and no time give pdf | 2MB, while time 10:30 gives pdf | 2MB |
            // 10:30.
            String timeSuffix = mList.get(i).getFileTime() != null ? " | " + mList.get(i).getFileTime() : "";
            holder.typeTv.setText(mList.get(i).getFileType() + " | " + mList.get(i).getFileLength() + timeSuffix);
        }
        return view;
    }

    public static class ViewHolder extends com.syrovio.garden.android.view.adapter.base.ViewHolder {
        @BindView(R.id.item_jc_catalogue_title_tv)
        TextView titleTv;
        @BindView(R.id.item_jc_catalogue_type_tv)
        TextView typeTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private OnClickItemListener onClickItemListener;
    public OnClickItemListener getOnClickItemListener() {
        return onClickItemListener;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
        notifyDataSetChanged();
    }

    public interface OnClickItemListener {
        void onClickItem(int position);
    }
}
