/*
 * Reads the file and its material from the intent in initView and fills the text rows. Playback
 * then waits for a tap before the file's name and path are handed to SuperPlayerView. The
 * lifecycle methods pause and resume the player with the screen and release it on destroy. The
 * player calls back into this activity to toggle the surrounding rows and to close the screen from
 * its own buttons.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.TeachMaterialCatalogueEntity;
import com.syrovio.garden.android.txplayer.kit.SuperPlayerDef;
import com.syrovio.garden.android.txplayer.kit.SuperPlayerModel;
import com.syrovio.garden.android.txplayer.kit.SuperPlayerView;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Plays a video or audio file of a teaching material. Extras: details, the file
 * (TeachMaterialCatalogueEntity.FileListDTO), and info, its material. The file plays when the
 * start icon is tapped; full screen hides the title row and the material's description.
 */
public class VideoPlayActivity extends BaseActivity implements SuperPlayerView.OnSuperPlayerViewCallback {

    SuperPlayerView mSuperPlayerView;
    ImageView startIcon;
    AutoLinearLayout menuLine;
    AutoLinearLayout contentLine;
    TextView nameTv;
    TextView titleTv;
    TextView labelTv;
    TextView formatTv;
    TextView authorTv;
    TextView musicTypeTv;
    TextView gxqNumTv;

    /**
     * Null when the intent has no details extra; onClick then does nothing.
     */
    private TeachMaterialCatalogueEntity.FileListDTO mFile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void initView() {
        mFile = (TeachMaterialCatalogueEntity.FileListDTO) getIntent().getSerializableExtra("details");
        TeachMaterialCatalogueEntity info = (TeachMaterialCatalogueEntity) getIntent().getSerializableExtra("info");
        // Falls back to an empty title, so a missing file still gives the screen a title row.
        initTitleView(mFile != null ? mFile.getFileName() : "");
        // Registered before playback can start, so the full-screen and button callbacks below
        // always reach this activity.
        mSuperPlayerView.setPlayerViewCallback(this);
        if (mFile != null) {
            nameTv.setText(mFile.getFileName());
        }
        if (info != null) {
            titleTv.setText(info.getName());
            labelTv.setText(info.getDataTypeName());
            formatTv.setText("格式： " + info.getDataStyleName());
            authorTv.setText("作者： " + info.getAuthor());
            musicTypeTv.setText("乐器： " + info.getCatalogName());
            gxqNumTv.setText(info.getInterestedPeople() + "人感兴趣");
        }
    }

    @Override
    protected void obtainData() {
    }

    public void onClick(View view) {
        if (view.getId() == R.id.play_video_start_icon) {
            if (mFile == null) {
                return;
            }
            // Once hidden, the start icon is never shown again by this class, so each file is
            // started by a single tap.
            startIcon.setVisibility(View.GONE);
            SuperPlayerModel model = new SuperPlayerModel();
            model.title = mFile.getFileName();
            model.url = mFile.getAbsolutePath();
            mSuperPlayerView.playWithModel(model);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only a player that was paused, so a player that never started is left as it is.
        if (mSuperPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PAUSE) {
            mSuperPlayerView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // In float mode, the player is not paused when the screen is paused.
        if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            mSuperPlayerView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // release comes before resetPlayer, and both run before super.onDestroy, while the view is
        // still attached.
        mSuperPlayerView.release();
        mSuperPlayerView.resetPlayer();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full screen; only a press in window mode closes the screen.
        if (mSuperPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            mSuperPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onStartFullScreenPlay() {
        menuLine.setVisibility(View.GONE);
        contentLine.setVisibility(View.GONE);
    }

    @Override
    public void onStopFullScreenPlay() {
        menuLine.setVisibility(View.VISIBLE);
        contentLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClickFloatCloseBtn() {
        // Resets the player before finishing, unlike the small return button, which only finishes
        // and leaves the cleanup to onDestroy.
        mSuperPlayerView.resetPlayer();
        finish();
    }

    @Override
    public void onClickSmallReturnBtn() {
        finish();
    }

    @Override
    public void onStartFloatWindowPlay() {
    }
}
