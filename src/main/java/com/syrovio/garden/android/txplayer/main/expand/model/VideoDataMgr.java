/*
 * Keeps one process-wide instance, created on the first getInstance call, that stores a single
 * listener for video information lists. Setting a listener replaces the previous one, and setting
 * null drops the reference.
 */
package com.syrovio.garden.android.txplayer.main.expand.model;

import com.syrovio.garden.android.txplayer.main.expand.model.entity.VideoModel;

import java.util.List;

/**
 * Holds the listener that gets video information lists; screens clear it when they close so the
 * shared manager keeps no reference to them.
 */
public class VideoDataMgr {

    private static VideoDataMgr sInstance;

    /**
     * Only one listener is held at a time; the last setter wins.
     */
    private GetVideoInfoListListener mGetVideoInfoListListener;

    public static synchronized VideoDataMgr getInstance() {
        if (sInstance == null) {
            sInstance = new VideoDataMgr();
        }
        return sInstance;
    }

    public void setGetVideoInfoListListener(GetVideoInfoListListener listener) {
        mGetVideoInfoListListener = listener;
    }

    public interface GetVideoInfoListListener {
        void onGetVideoInfoList(List<VideoModel> videoModels);
    }
}
