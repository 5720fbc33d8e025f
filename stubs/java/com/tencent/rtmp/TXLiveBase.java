/*
 * Stand-in for LiteAV's TXLiveBase (the Tencent player runs on a stand-in; the
 * real SDK needs ARM native libraries and a Tencent licence). It only keeps the app id it is
 * given; there is no licence check here.
 */
package com.tencent.rtmp;

public class TXLiveBase {
    private static String appId;

    private TXLiveBase() {
    }

    public static void setAppID(String id) {
        appId = id;
    }
}
