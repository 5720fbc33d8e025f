/*
 * Shows a transparent, bottom-docked selection sheet whose rows let the user choose camera photo,
 * video, album, audio or file, and reports the choice as a ClickType. The constructor runs window
 * setup, inflation, view lookup and listener wiring in that order. The type string decides which
 * rows are visible. Each row handler dismisses the dialog first and then passes the choice, with
 * the inflated root view, to the OnItemClickListener if one is set. The listener can be attached
 * after construction because the handlers read the field only at click time.
 */
package com.syrovio.garden.android.view.widget.upload;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrovio.garden.android.R;

public class CameraDialog extends Dialog {

    /**
     * Kept from the constructor so initView can get the inflater service.
     */
    private Context mContext = null;
    /**
     * Inflated root of camera_dialog; every callback receives this view, not the tapped row.
     */
    private View view = null;
    private LayoutInflater layoutInflater = null;
    private OnItemClickListener onClickListener = null;
    private LinearLayout audioLine;
    private LinearLayout fileLine;

    private LinearLayout llViews;
    private LinearLayout llView;
    private TextView tvCameraVideo;
    private TextView tvCamera;
    private TextView tvAlbum;
    private TextView tvCancel;
    private TextView tvAudio;

    /**
     * Layout variant code, handled for "0" to "6"; it must not be null, because findViewById calls
     * equals on it.
     */
    private String type;

    /**
     * The homework and message uploads: album, photo and video rows (type "0", audio hidden).
     */
    public CameraDialog(Context context) {
        this(context, "0");
    }

    public CameraDialog(Context context, String type) {
        super(context);
        mContext = context;
        this.type = type;
        init();
    }

    private void init() {
        // Window setup must come first because requestWindowFeature is only allowed before
        // setContentView; the view lookups and listeners then need the inflated content.
        initWindow();
        initView();
        findViewById();
        initClick();
    }

    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // Zero decor padding and MATCH_PARENT width let the sheet reach both screen edges, while
        // BOTTOM gravity and WRAP_CONTENT height dock it at the bottom at its natural height.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.animation_bottom_to_top);
    }

    private void initView() {
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = layoutInflater.inflate(R.layout.camera_dialog, null);
        setContentView(view);
    }

    /**
     * Takes no arguments, so the findViewById(int) calls inside it resolve to Dialog's own lookup.
     */
    private void findViewById() {

        audioLine = (LinearLayout) findViewById(R.id.audio_ll_views);

        llViews = (LinearLayout) findViewById(R.id.ll_views);
        llView = (LinearLayout) findViewById(R.id.ll_view);
        tvCameraVideo = (TextView) findViewById(R.id.tv_camera_video);
        tvCamera = (TextView) findViewById(R.id.tv_camera);
        tvAlbum = (TextView) findViewById(R.id.tv_album);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvAudio = (TextView) findViewById(R.id.tv_camera_audio);

        fileLine = (LinearLayout) findViewById(R.id.ll_file_views);


        // At most one branch of this chain runs, and any other value, including "6", leaves the
        // layout's default visibilities in place. Types "0" and "1" change only the audio row.
        if (type.equals("1")) {
            audioLine.setVisibility(View.VISIBLE);
        } else if (type.equals("0")) {
            audioLine.setVisibility(View.GONE);
        }else if (type.equals("2")) {
            audioLine.setVisibility(View.GONE);

            llViews.setVisibility(View.VISIBLE);
            llView.setVisibility(View.GONE);
            tvAlbum.setVisibility(View.VISIBLE);

            fileLine.setVisibility(View.GONE);
        }else if (type.equals("3")) {
            audioLine.setVisibility(View.VISIBLE);

            llViews.setVisibility(View.GONE);
            llView.setVisibility(View.GONE);
            tvAlbum.setVisibility(View.GONE);

            fileLine.setVisibility(View.GONE);
        }else if (type.equals("4")) {
            audioLine.setVisibility(View.GONE);

            llViews.setVisibility(View.GONE);
            llView.setVisibility(View.VISIBLE);
            tvAlbum.setVisibility(View.VISIBLE);

            fileLine.setVisibility(View.GONE);
        }else if (type.equals("5")) {
            audioLine.setVisibility(View.GONE);

            llViews.setVisibility(View.GONE);
            llView.setVisibility(View.GONE);
            tvAlbum.setVisibility(View.GONE);

            fileLine.setVisibility(View.VISIBLE);
        }

        // Checked separately after the chain, which does nothing for "6", so this block alone sets
        // that variant: the album, llView, audio and file rows are shown and llViews is hidden.
        if (type.equals("6")) {
            tvAlbum.setVisibility(View.VISIBLE);
            llView.setVisibility(View.VISIBLE);
            llViews.setVisibility(View.GONE);
            audioLine.setVisibility(View.VISIBLE);

            fileLine.setVisibility(View.VISIBLE);
        }
    }

    private void initClick() {
        fileLine.setOnClickListener(v -> file(v));
        tvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                album(v);
            }
        });
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                camera(v);
            }
        });
        tvCameraVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraVideo(v);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel(v);
            }
        });

        tvAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraAudio(v);
            }
        });
    }


    /**
     * Dismisses before notifying, so the sheet is already closing when the listener reacts; with
     * no listener set, a tap only closes the dialog.
     */
    public void camera(View view) {
        dismiss();
        if (onClickListener != null) {
            onClickListener.onClick(this.view, ClickType.CAMERA);
        }
    }

    public void cameraVideo(View view) {
        dismiss();
        if (onClickListener != null) {
            onClickListener.onClick(this.view, ClickType.CAMERA_VIDEO);
        }
    }

    public void album(View view) {
        dismiss();
        if (onClickListener != null) {
            onClickListener.onClick(this.view, ClickType.ALBUM);
        }
    }

    public void file(View view) {
        dismiss();
        if (onClickListener != null) {
            onClickListener.onClick(this.view, ClickType.FILE);
        }
    }

    public void cancel(View view) {
        dismiss();
        if (onClickListener != null) {
            onClickListener.onClick(this.view, ClickType.CANCEL);
        }
    }

    public void cameraAudio(View view) {
        dismiss();
        if (onClickListener != null) {
            onClickListener.onClick(this.view, ClickType.CAMERA_Audio);
        }
    }

    /**
     * Choices passed to OnItemClickListener: FILE comes from the file row and CAMERA_Audio from
     * the audio row.
     */
    public enum ClickType {
        // 照相
        CAMERA,
        // 相册
        ALBUM,
        // 取消
        CANCEL,
        // 录像
        CAMERA_VIDEO,
        // 录音
        CAMERA_Audio,
        //档案
        FILE;

        @Override
        public String toString() {
            // Returns the constant's declared name, for example "CAMERA_Audio".
            return name();
        }
    }


    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public CameraDialog setOnClickListener(OnItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    /**
     * 点击事件接口
     */
    public interface OnItemClickListener {
        void onClick(View view, ClickType clickType);
    }


}
