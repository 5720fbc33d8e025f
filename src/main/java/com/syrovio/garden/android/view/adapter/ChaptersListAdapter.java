/*
 * Binds a list of chapters to rows that show the chapter name, a play/stop icon and buttons for
 * video, lesson plan, homework and music score. Every tap is gated the same way: it goes ahead
 * only when mIsPay is 0 or mIsFree is true, and otherwise shows the buy-first toast. A video tap
 * is handed to the hosting VideoClassDetailActicity. The lesson plan and homework taps start their
 * own activities with the chapter as extras, and the score tap opens a web view whose address is
 * built from the stored user UID. refreshData swaps the list and redraws every row.
 */
package com.syrovio.garden.android.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.ChaptersEntity;
import com.syrovio.garden.android.util.DESUtils;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.util.StringUtils;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.view.activity.BaseWebviewActivity;
import com.syrovio.garden.android.view.activity.HomeworkListActivity;
import com.syrovio.garden.android.view.activity.LessonPlanDetailActicity;
import com.syrovio.garden.android.view.activity.VideoClassDetailActicity;

import java.util.List;

public class ChaptersListAdapter extends BaseAdapter{
    private Context mContext;
    private List<ChaptersEntity> mList;
    /**
     * Zero opens all row actions, and any other value blocks them unless mIsFree is set.
     */
    private int mIsPay = 0;
    /**
     * When true, this overrides a non-zero mIsPay, so the chapters stay usable without purchase.
     */
    private boolean mIsFree = false;

    /**
     * The list reference is kept as given and may be null, in which case no rows are shown; the
     * isFee argument sets mIsFree.
     */
    public ChaptersListAdapter(Context context, List<ChaptersEntity> list,int isPay,boolean isFee){
        this.mContext = context;
        this.mList = list;
        this.mIsPay = isPay;
        this.mIsFree = isFee;
    }

    @Override
    public int getCount() {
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
        // The row position doubles as the id, so an id names a different chapter once refreshData
        // changes the order.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        final ViewHolder holder;
        // A new row is inflated only when there is no recycled view; its child views are looked up
        // once and kept in the tag, so later binds reuse them without searching the layout.
        if(view  == null){
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.chapters_list_item, null ,false);
            holder.item_name_textview = (TextView)view.findViewById(R.id.item_live_name_text);
            holder.item_play_image = (ImageView)view.findViewById(R.id.item_play_image);

            holder.video_btn = (RelativeLayout)view.findViewById(R.id.video_btn);
            holder.item_lesson_plan_btn = (RelativeLayout)view.findViewById(R.id.lesson_plan_btn);
            holder.item_homework_btn = (RelativeLayout)view.findViewById(R.id.homework_btn);
            holder.item_opern_btn = (RelativeLayout)view.findViewById(R.id.opern_btn);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        // Every listener is set again on each bind, so a recycled row acts on the chapter now at
        // this position and not on the one it showed before.
        if(null != mList){
            final ChaptersEntity appinfo = mList.get(position);
            holder.item_name_textview.setText(appinfo.getChapterName());
            //根据点播状态显示停止或播放图标
            if(appinfo.isPlaying()){
                // The icon follows isPlaying only at bind time, so a change made by the host
                // appears only after the adapter redraws.
                holder.item_play_image.setBackgroundResource(R.mipmap.stop_icon);
            }else{
                holder.item_play_image.setBackgroundResource(R.mipmap.play_icon);
            }

            //点击视频播放内容
            holder.item_play_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This is the same access rule used by the other three buttons, for example
                    // mIsPay 1 with mIsFree false shows the buy-first toast.
                    if(mIsPay == 0 || mIsFree) {
                        if(!StringUtils.isEmpty(appinfo.getVideoUrl())) {
                            // Playback works only when the adapter's context is
                            // VideoClassDetailActicity; in any other host a tap with a video URL
                            // does nothing.
                            if (mContext instanceof VideoClassDetailActicity) {
                                //更改设置点播状态为停止状态
                                if (appinfo.isPlaying()) {
                                    ((VideoClassDetailActicity) mContext).stopVideo(appinfo, position);
                                } else {
                                    //开始播放
                                    ((VideoClassDetailActicity) mContext).playVideo(appinfo, position);
                                }
                            }
                        }else{
                            ToastUtil.show("该章节暂未设置视频点播内容！");
                        }
                    }else{
                        ToastUtil.show(mContext.getString(R.string.buy_first));
                    }
                }
            });

            //点击预习文档
            holder.item_lesson_plan_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mIsPay == 0 || mIsFree) {
                        //跳转预习文档页面
                        Intent intent = new Intent();
                        intent.setClass(mContext, LessonPlanDetailActicity.class);
                        intent.putExtra("INTENT_NAME_KEY", appinfo.getChapterName());
                        // The extra named INTENT_ID_KEY carries the chapter introduction text.
                        intent.putExtra("INTENT_ID_KEY", appinfo.getChapterIntroduction());
                        mContext.startActivity(intent);
                    }else{
                        ToastUtil.show(mContext.getString(R.string.buy_first));
                    }
                }
            });

            //点击作业
            holder.item_homework_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mIsPay == 0 || mIsFree) {
                        //跳转课后作业页面
                        Intent intent = new Intent();
                        intent.setClass(mContext, HomeworkListActivity.class);
                        intent.putExtra("INTENT_NAME_KEY", appinfo.getChapterName());
                        // The whole entity goes into the intent, which compiles only because
                        // ChaptersEntity is Serializable or Parcelable.
                        intent.putExtra("INTENT_COMMAN_DATA_KEY", appinfo);
                        mContext.startActivity(intent);
                    }else{
                        ToastUtil.show(mContext.getString(R.string.buy_first));
                    }
                }
            });

            //点击乐谱按钮
            holder.item_opern_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mIsPay == 0 || mIsFree) {
                        //跳转乐谱页面
                        if(!StringUtils.isEmpty(appinfo.getEMusicUrl())) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, BaseWebviewActivity.class);
                            intent.putExtra("INTENT_NAME_KEY", appinfo.getChapterName());
                            try {
                                // clientId is the stored UID, or an empty string if none is
                                // stored, and clientSecretKey is that same UID passed through
                                // DESUtils.desEncode.
                                intent.putExtra("WEBVIEW_URL_KEY", "https://uat.staff-host.example/ms/musicStaff/staffView.html?" + "clientId=" + PreferenceUtil.getString(mContext, "KEY_USER_UID", "")
                                        +"&clientSecretKey="+ DESUtils.desEncode(PreferenceUtil.getString(mContext, "KEY_USER_UID", ""))+"#"+appinfo.getEMusicId());
                            } catch (Exception e) {
                                e.printStackTrace();
                                intent.putExtra("WEBVIEW_URL_KEY", "https://uat.staff-host.example/ms/musicStaff/staffView.html?" + "clientId=" + PreferenceUtil.getString(mContext, "KEY_USER_UID", "")
                                        +"&clientSecretKey="+ PreferenceUtil.getString(mContext,"KEY_USER_UID","")+"#"+ appinfo.getEMusicId());
                            }
                            // This runs after either branch has filled WEBVIEW_URL_KEY, so the web
                            // view always gets an address.
                            mContext.startActivity(intent);
                        }else{
                            ToastUtil.show("该章节暂未设置乐谱内容！");
                        }
                    }else{
                        ToastUtil.show(mContext.getString(R.string.buy_first));
                    }
                }
            });

        }

        return view;
    }

    /**
     * Replaces the list reference and makes the host view call getView again, which also rebinds
     * the click listeners.
     */
    public void refreshData(List<ChaptersEntity> list){
        this.mList = list;

        notifyDataSetChanged();
    }

    /**
     * Holds the child views of one inflated row; video_btn is looked up but gets no listener here.
     */
    private class ViewHolder {
        TextView item_name_textview;
        ImageView item_play_image;
        RelativeLayout video_btn;
        RelativeLayout item_lesson_plan_btn;
        RelativeLayout item_homework_btn;
        RelativeLayout item_opern_btn;
    }
}
