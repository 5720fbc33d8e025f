/*
 * Renders course rows, one per BaseCourseEntity. Each row shows the course name. When the course
 * type matches an entry in the type list cached in preferences under KEY_COURSE_TYPE_LIST, the row
 * also gets that type's name appended and a start-time line. Rows reuse recycled views through a
 * ViewHolder kept in the view tag.
 */
package com.syrovio.garden.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.BaseCourseEntity;
import com.syrovio.garden.android.model.entity.BaseCourseTypeEntity;
import com.syrovio.garden.android.util.PreferenceUtil;

import java.util.List;

public class QualtiyClassItmenListAdapter extends BaseAdapter {
    private Context mContext;
    private List<BaseCourseEntity> mList;//数据

    public QualtiyClassItmenListAdapter(Context c, List<BaseCourseEntity> list) {
        mContext = c;
        mList = list;
    }

    @Override
    public int getCount() {
        if(mList == null) {
            return 0;
        }
        return  mList.size();
    }

    @Override
    public Object getItem(int position) {
        if(mList == null) {
            return null;
        }
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder hold;
        if(convertView == null) {
            hold = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.quality_item_class_item, null, false);
            hold.item_name_text = (TextView) convertView.findViewById(R.id.item_name_text);
            hold.item_time_text = (TextView) convertView.findViewById(R.id.item_time_text);
            convertView.setTag(hold);
        }else {
            hold = (ViewHolder) convertView.getTag();
        }
        if(mList != null) {
            BaseCourseEntity entity = mList.get(position);
            // The cached type list is read from preferences on every row bind, not once for the
            // adapter.
            List<BaseCourseTypeEntity> dataList = PreferenceUtil.getDataList(mContext, "KEY_COURSE_TYPE_LIST", BaseCourseTypeEntity.class);
            // If the cache is empty or missing, or no type matches, the row shows the course name
            // alone and an empty time line.
            hold.item_name_text.setText(entity.getCourseName());
            // Clearing the time text first matters for recycled rows, which would otherwise keep
            // the time line of an earlier course.
            hold.item_time_text.setText("");
            if(dataList != null && dataList.size() > 0) {
                // The loop does not stop at a match, so if several cached types share the course's
                // value, the last one decides the text.
                for(int i = 0; i < dataList.size(); i ++) {
                    if(dataList.get(i).getValue() == entity.getCourseType()) {
                        // Type names containing 陪练 or 直播 show the course's begin time. Every other
                        // matching type, 精品 included, shows the fixed 开课时间：随时开放 text. Example:
                        // course X with a matching type named 直播课 gives "X - 直播课" and 开课时间：
                        // followed by getCourseBeginTime().
                        if (dataList.get(i).getName().contains("陪练")) {
                            hold.item_name_text.setText(entity.getCourseName() +" - "+dataList.get(i).getName());
                            hold.item_time_text.setText("开课时间："+entity.getCourseBeginTime());
                        } else if (dataList.get(i).getName().contains("直播")) {
                            hold.item_name_text.setText(entity.getCourseName() +" - "+dataList.get(i).getName());
                            hold.item_time_text.setText("开课时间："+entity.getCourseBeginTime());
                        } else if (dataList.get(i).getName().contains("精品")) {
                            hold.item_name_text.setText(entity.getCourseName() +" - "+dataList.get(i).getName());
                            hold.item_time_text.setText("开课时间：随时开放");
                        } else {
                            hold.item_name_text.setText(entity.getCourseName() +" - "+dataList.get(i).getName());
                            hold.item_time_text.setText("开课时间：随时开放");
                        }
                    }
                }
            }
        }
        return convertView;
    }
    private class ViewHolder {
        TextView item_name_text;
        TextView item_time_text;
    }
}
