/*
 * Stand-in for Umeng share's SHARE_MEDIA (Umeng share SDK, not served by any registry): the
 * platforms the app shares to and signs in with.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /** WeChat chat. */
    WEIXIN,
    /** WeChat Moments. */
    WEIXIN_CIRCLE,
    QQ
}
