/*
 * Gallery screen for ImagePicker. onCreate reads the shared options and loads file rows from
 * MediaStore into mMediaList, newest first. Each tap toggles a row in mSelectList, whose order is
 * shown on the tiles and sent back by confirm(). The adapter reads both lists on every redraw, so
 * each change ends with notifyDataSetChanged.
 */
package com.syrovio.garden.android.view.widget.upload;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.util.DateUtils;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.view.widget.upload.bean.MediaFile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The picker screen of ImagePicker: the device's pictures and/or videos from MediaStore, newest
 * first, in a grid. Tapping a tile selects or unselects it (up to the max count); "完成" answers
 * RESULT_OK with the selection, back answers RESULT_CANCELED.
 */
public class ImagePickerActivity extends AppCompatActivity {

    /**
     * All shown files, in display order; grid positions index into it.
     */
    private final List<MediaFile> mMediaList = new ArrayList<>();
    /**
     * Picked files in tap order, never more than the picker's max count.
     */
    private final List<MediaFile> mSelectList = new ArrayList<>();
    private ImagePicker mPicker;
    private TextView mConfirmTv;
    private MediaAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_picker);
        mPicker = ImagePicker.getInstance();
        ((TextView) findViewById(R.id.image_picker_title_tv)).setText(mPicker.getTitle());
        findViewById(R.id.image_picker_back_iv).setOnClickListener(v -> finish());
        mConfirmTv = findViewById(R.id.image_picker_confirm_tv);
        mConfirmTv.setOnClickListener(v -> confirm());
        GridView gridView = findViewById(R.id.image_picker_grid);
        // Media must be loaded before the adapter is attached, since the adapter reads mMediaList
        // directly.
        loadMedia();
        mAdapter = new MediaAdapter();
        gridView.setAdapter(mAdapter);
        gridView.setEmptyView(findViewById(R.id.image_picker_empty_tv));
        gridView.setOnItemClickListener((parent, view, position, id) -> toggle(mMediaList.get(position)));
        updateConfirm();
    }

    private void loadMedia() {
        List<long[]> order = new ArrayList<>();
        // Images are queried before videos, so they come first in mMediaList until the sort.
        if (mPicker.isShowImage()) {
            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, order);
        }
        if (mPicker.isShowVideo()) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, order);
        }
        // newest first across both kinds: order holds {dateAdded, index in mMediaList}
        Collections.sort(order, (a, b) -> Long.compare(b[0], a[0]));
        List<MediaFile> sorted = new ArrayList<>();
        for (long[] o : order) {
            sorted.add(mMediaList.get((int) o[1]));
        }
        mMediaList.clear();
        mMediaList.addAll(sorted);
    }

    private void query(Uri uri, boolean video, List<long[]> order) {
        String[] projection = video
                ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATE_ADDED, MediaStore.Video.Media.DURATION}
                : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATE_ADDED};
        // Column indexes follow the projection order: 0 path, 1 name, 2 date added, 3 duration for
        // videos; try-with-resources closes the cursor.
        try (Cursor cursor = getContentResolver().query(uri, projection, null, null, null)) {
            // A null cursor just adds nothing from this source.
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                MediaFile file = new MediaFile();
                file.setPath(cursor.getString(0));
                file.setName(cursor.getString(1));
                if (video) {
                    file.setDuration(cursor.getLong(3));
                }
                // Rows without a file path are dropped before they get an order entry, so the
                // indexes in order always match positions in mMediaList.
                if (file.getPath() == null) {
                    continue;
                }
                // The index stored is the position the file is about to take in mMediaList.
                order.add(new long[]{cursor.getLong(2), mMediaList.size()});
                mMediaList.add(file);
            }
        }
    }

    private void toggle(MediaFile file) {
        // MediaFile defines no equals, so this compares by identity; taps always pass the same
        // objects held in mMediaList.
        if (mSelectList.contains(file)) {
            mSelectList.remove(file);
        } else if (mSelectList.size() >= mPicker.getMaxCount()) {
            ToastUtil.show("最多只能选择" + mPicker.getMaxCount() + "个文件");
            return;
        } else {
            mSelectList.add(file);
        }
        updateConfirm();
        mAdapter.notifyDataSetChanged();
    }

    private void updateConfirm() {
        // Shows picked/max, for example 完成(2/9); the button is disabled while nothing is picked.
        mConfirmTv.setText("完成(" + mSelectList.size() + "/" + mPicker.getMaxCount() + ")");
        mConfirmTv.setEnabled(!mSelectList.isEmpty());
    }

    private void confirm() {
        // Kept as a guard even though the button is disabled when empty.
        if (mSelectList.isEmpty()) {
            return;
        }
        Intent data = new Intent();
        // A copy is cast to Serializable so the Serializable putExtra overload is used; MediaFile
        // is Serializable, so the whole list can be sent.
        data.putExtra(ImagePicker.EXTRA_SELECT_ITEMS, (Serializable) new ArrayList<>(mSelectList));
        setResult(RESULT_OK, data);
        finish();
    }

    private class MediaAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mMediaList.size();
        }

        @Override
        public Object getItem(int position) {
            return mMediaList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, since the list does not change after loading.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views are reused, so every field of the tile is set again below for the new
            // file.
            if (convertView == null) {
                convertView = LayoutInflater.from(ImagePickerActivity.this).inflate(R.layout.item_image_picker, parent, false);
            }
            MediaFile file = mMediaList.get(position);
            ImageView imageView = convertView.findViewById(R.id.item_image_picker_iv);
            if (mPicker.getImageLoader() != null) {
                mPicker.getImageLoader().loadImage(imageView, file.getPath());
            }
            TextView durationTv = convertView.findViewById(R.id.item_image_picker_duration_tv);
            // The duration label shows only for a positive duration, so images, whose duration is
            // never set, hide it.
            durationTv.setVisibility(file.getDuration() > 0 ? View.VISIBLE : View.GONE);
            durationTv.setText(DateUtils.formatDurationTime(file.getDuration()));
            TextView checkTv = convertView.findViewById(R.id.item_image_picker_check_tv);
            int index = mSelectList.indexOf(file);
            checkTv.setSelected(index >= 0);
            // The badge shows 1-based pick order, so the second file picked shows "2"; unpicked
            // tiles show nothing.
            checkTv.setText(index >= 0 ? String.valueOf(index + 1) : "");
            return convertView;
        }
    }
}
