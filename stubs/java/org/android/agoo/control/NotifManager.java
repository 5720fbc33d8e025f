/*
 * Stand-in for Umeng push's agoo NotifManager (Umeng push runs on stand-ins).
 * There is no push channel here to report a third-party token to.
 */
package org.android.agoo.control;

import android.content.Context;

public class NotifManager {
    public void init(Context context) {
    }

    public void reportThirdPushToken(String token, String type) {
    }
}
