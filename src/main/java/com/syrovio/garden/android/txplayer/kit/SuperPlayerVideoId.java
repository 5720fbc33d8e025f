/*
 * Two public fields, both null until set; SuperPlayerView reads only fileId, and only for its log.
 */
package com.syrovio.garden.android.txplayer.kit;

/**
 * A video held by Tencent's video-on-demand service: its file id and the signature that allows
 * playing it.
 */
public class SuperPlayerVideoId {
    public String fileId;
    public String pSign;
}
