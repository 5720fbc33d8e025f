/*
 * Stand-in for Huawei HMS Core's HmsInstanceId (not served by any registry). A push token needs
 * HMS Core on a Huawei device and Huawei's push server; neither exists here, so no token is issued.
 */
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {
    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException("HMS Core is not available");
    }
}
