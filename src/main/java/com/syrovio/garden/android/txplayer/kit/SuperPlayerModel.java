/*
 * Describes one video as plain mutable fields. SuperPlayerView plays url when it is non-empty,
 * otherwise the url of the first multiURLs entry, and uses videoId only to name the file in its
 * log.
 */
package com.syrovio.garden.android.txplayer.kit;

import java.util.ArrayList;
import java.util.List;

/**
 * What {@link SuperPlayerView#playWithModel} plays: a URL (with optional alternatives in
 * multiURLs), or a video-on-demand id.
 */
public class SuperPlayerModel {
    public int appId;
    public String title = "";
    public String url = "";
    public List<SuperPlayerURL> multiURLs = new ArrayList<>();
    public SuperPlayerVideoId videoId;

    /**
     * One address of the video, e.g. one definition of it, with its label.
     */
    public static class SuperPlayerURL {
        public String url;
        public String title;

        public SuperPlayerURL(String url, String title) {
            this.url = url;
            this.title = title;
        }
    }
}
