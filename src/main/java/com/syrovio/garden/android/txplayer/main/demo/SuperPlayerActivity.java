/*
 * Hosts one SuperPlayerView and acts as its callback. The title bar hides in fullscreen and
 * returns when fullscreen ends, back first leaves fullscreen, and the activity lifecycle drives
 * pause, resume and release. A missing INTENT_ID_KEY leaves the model's url null, so the view logs
 * it and stays at END.
 */
package com.syrovio.garden.android.txplayer.main.demo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.txplayer.kit.SuperPlayerDef;
import com.syrovio.garden.android.txplayer.kit.SuperPlayerModel;
import com.syrovio.garden.android.txplayer.kit.SuperPlayerView;

/**
 * Plays one video full width under a title bar: the title comes in INTENT_NAME_KEY and the
 * video's address in INTENT_ID_KEY. Playback starts when the screen opens and pauses while it is
 * in the background.
 */
public class SuperPlayerActivity extends AppCompatActivity implements SuperPlayerView.OnSuperPlayerViewCallback {

    private SuperPlayerView mSuperPlayerView;
    private View mTitleLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_player);
        mTitleLayout = findViewById(R.id.super_player_title_line);
        ((TextView) findViewById(R.id.super_player_title_tv)).setText(getIntent().getStringExtra("INTENT_NAME_KEY"));
        findViewById(R.id.super_player_back_line).setOnClickListener(v -> finish());
        mSuperPlayerView = findViewById(R.id.super_player_view);
        mSuperPlayerView.setPlayerViewCallback(this);

        SuperPlayerModel model = new SuperPlayerModel();
        model.title = getIntent().getStringExtra("INTENT_NAME_KEY");
        model.url = getIntent().getStringExtra("INTENT_ID_KEY");
        mSuperPlayerView.playWithModel(model);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The view's onResume already ignores every state but PAUSE; this check repeats that rule.
        if (mSuperPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PAUSE) {
            mSuperPlayerView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // In FLOAT mode the video keeps playing while the activity is paused.
        if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            mSuperPlayerView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // release stops playback and removes the player's listener while the screen closes.
        mSuperPlayerView.release();
        mSuperPlayerView.resetPlayer();
    }

    @Override
    public void onBackPressed() {
        // Back from FULLSCREEN goes to WINDOW, which calls onStopFullScreenPlay through
        // switchPlayMode and shows the title bar again. Only back from any other mode closes the
        // screen.
        if (mSuperPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            mSuperPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onStartFullScreenPlay() {
        mTitleLayout.setVisibility(View.GONE);
    }

    @Override
    public void onStopFullScreenPlay() {
        mTitleLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClickFloatCloseBtn() {
        // Playback is stopped before finishing, so it ends at once rather than when onDestroy
        // runs.
        mSuperPlayerView.resetPlayer();
        finish();
    }

    @Override
    public void onClickSmallReturnBtn() {
        finish();
    }

    /**
     * Nothing changes for the floating window; the title bar keeps whatever visibility it had.
     */
    @Override
    public void onStartFloatWindowPlay() {
    }
}
