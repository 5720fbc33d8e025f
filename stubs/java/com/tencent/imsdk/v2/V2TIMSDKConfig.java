/*
 * Stand-in for Tencent IM's V2TIMSDKConfig (Tencent IM runs on a stand-in). The
 * stand-in writes no SDK log, so the level changes nothing.
 */
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {

    public void setLogLevel(int logLevel) {
    }
}
