/*
 * Stand-in for LiteAV's ITXLivePlayListener (the Tencent player runs on a
 * stand-in): player events by number, with their details in a Bundle.
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
