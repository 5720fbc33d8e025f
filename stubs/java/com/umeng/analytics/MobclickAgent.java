/*
 * Stand-in for Umeng analytics' MobclickAgent (Umeng analytics runs on a
 * stand-in). Page statistics go to Umeng's servers, which are not reachable here, so nothing is
 * recorded.
 */
package com.umeng.analytics;

public class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }
}
