/*
 * Stand-in for LiteAV's TXCloudVideoView (the Tencent player runs on a
 * stand-in): the view a player draws its video into. No video is decoded here, so it stays empty.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
