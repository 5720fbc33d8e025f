/*
 * Stand-in for banner 1.4's OnBannerListener (com.youth.banner:banner 1.4.x, not served by any
 * registry): called with the index of the image the user tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
