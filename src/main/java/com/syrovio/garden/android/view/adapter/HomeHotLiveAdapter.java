/*
 * Binds BaseCourseEntity items to RecyclerView cards showing image, name, start time and price,
 * and starts a detail activity when a card is tapped. The target activity is chosen at tap time
 * from the course-type list cached in preferences. A later change to that cache therefore affects
 * the next tap without any rebind.
 */
package com.syrovio.garden.android.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.BaseCourseEntity;
import com.syrovio.garden.android.model.entity.BaseCourseTypeEntity;
import com.syrovio.garden.android.util.FastClickUtil;
import com.syrovio.garden.android.util.GlideUtil;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.view.activity.LiveClassDetailActicity;
import com.syrovio.garden.android.view.activity.MeetingClassDetailActicity;
import com.syrovio.garden.android.view.activity.QualityClassDetailActicity;
import com.syrovio.garden.android.view.activity.VideoClassDetailActicity;

import java.util.List;

/**
 * The home page's horizontal row of hot live courses. A tap opens the course's detail screen,
 * chosen like the home page's other sections: by the name of the cached course type whose value is
 * the course's type (陪练 → meeting, 直播 → live, 精品 → quality, else video).
 */
public class HomeHotLiveAdapter extends RecyclerView.Adapter<HomeHotLiveAdapter.ViewHolder> {

    /**
     * Held by reference, so the caller must call the RecyclerView notify methods after changing
     * it. A null list gives zero items.
     */
    private final List<BaseCourseEntity> mList;
    private final Context mContext;

    public HomeHotLiveAdapter(List<BaseCourseEntity> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false keeps the parent's layout params but leaves adding the
        // view to the RecyclerView.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.class_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BaseCourseEntity course = mList.get(position);
        // default_course_bg is passed to GlideUtil as the fallback picture for the course image.
        GlideUtil.displayImg(mContext, course.getCourseImageUrl(), holder.picImage, R.mipmap.default_course_bg);
        holder.nameText.setText(course.getCourseName());
        holder.timeText.setText(course.getCourseBeginTime());
        // The price is prefixed with the yen sign, so a price of 99 shows as ￥99.
        holder.priceText.setText("￥" + course.getCoursePrice());
        // A new listener is set on every bind, so a recycled holder always opens the course now at
        // this position.
        holder.itemView.setOnClickListener(v -> {
            // Repeated taps inside FastClickUtil's window are dropped, so one course never opens
            // two detail screens.
            if (FastClickUtil.isTooFast()) {
                return;
            }
            // The video detail screen is the default, used when the cache is missing or no type
            // value matches.
            Intent intent = new Intent(mContext, VideoClassDetailActicity.class);
            // The cached type list is read on every tap; a null result leaves the video default in
            // place.
            List<BaseCourseTypeEntity> courseTypeList = PreferenceUtil.getDataList(mContext, "KEY_COURSE_TYPE_LIST", BaseCourseTypeEntity.class);
            if (courseTypeList != null) {
                // The loop does not stop at the first match, so if several types share the
                // course's value, the last one decides.
                for (BaseCourseTypeEntity courseType : courseTypeList) {
                    if (courseType.getValue() == course.getCourseType()) {
                        // The names are tested in order, so a name containing both 陪练 and 直播 opens
                        // the meeting screen.
                        if (courseType.getName().contains("陪练")) {
                            intent.setClass(mContext, MeetingClassDetailActicity.class);
                        } else if (courseType.getName().contains("直播")) {
                            intent.setClass(mContext, LiveClassDetailActicity.class);
                        } else if (courseType.getName().contains("精品")) {
                            intent.setClass(mContext, QualityClassDetailActicity.class);
                        } else {
                            intent.setClass(mContext, VideoClassDetailActicity.class);
                        }
                    }
                }
            }
            // The whole entity goes to the detail screen under INTENT_COMMAN_DATA_KEY, so the
            // detail screen reads the course from the intent rather than loading it.
            intent.putExtra("INTENT_COMMAN_DATA_KEY", course);
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView picImage;
        final TextView nameText;
        final TextView timeText;
        final TextView priceText;

        ViewHolder(View itemView) {
            super(itemView);
            picImage = itemView.findViewById(R.id.item_pic_image);
            nameText = itemView.findViewById(R.id.item_name_text);
            timeText = itemView.findViewById(R.id.item_time_text);
            priceText = itemView.findViewById(R.id.item_price_text);
        }
    }
}
