/*
 * Stand-in for Tencent IM's V2TIMUserFullInfo (Tencent IM runs on a stand-in):
 * the user's own profile fields the app sets.
 */
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
    private String nickname;
    private String faceUrl;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}
