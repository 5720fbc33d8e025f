/*
 * Plain data holder with public fields and no checks, so any field may be null or zero; the nested
 * type pairs a shown title with one playable address.
 */
package com.syrovio.garden.android.txplayer.main.expand.model.entity;

import java.util.List;

/**
 * A video as the screens describe it before playing: an address (videoURL, with alternatives in
 * multiVideoURLs) or a video-on-demand file id, and a title.
 */
public class VideoModel {
    public int appid;
    public String fileid;
    public String videoURL;
    public String title;
    public List<VideoPlayerURL> multiVideoURLs;

    public static class VideoPlayerURL {
        public String title;
        public String url;
    }
}
