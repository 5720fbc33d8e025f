/*
 * Stand-in for Umeng share's UMShareConfig (Umeng share SDK, not served by any registry): the
 * share settings the app makes. Whether sign-in authorizes again on each user-info request makes
 * no difference here, where sign-in needs the absent partner app (see UMShareAPI).
 */
package com.umeng.socialize;

public class UMShareConfig {

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }
}
