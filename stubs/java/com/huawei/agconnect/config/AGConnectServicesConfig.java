/*
 * Stand-in for Huawei AppGallery Connect's AGConnectServicesConfig (not served by any registry).
 * Real values come from agconnect-services.json on a Huawei device; here no key is configured.
 */
package com.huawei.agconnect.config;

import android.content.Context;

public class AGConnectServicesConfig {
    private AGConnectServicesConfig() {
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    /** No agconnect-services.json is shipped: every key is unset. */
    public String getString(String path) {
        return null;
    }
}
