/*
 * Holds fixed request settings: every value is a final field set where it is declared, so all
 * instances are alike and nothing changes them at run time.
 */
package com.jalletia.devring.http;

import com.syrovio.garden.android.app.constant.UrlConstants;

/**
 * Settings of DevRing's Retrofit client: the base URL of its services and the time-outs, in
 * seconds, of its OkHttpClient.
 */
public class HttpConfig {

    /**
     * Retrofit rejects a base URL whose path does not end in '/'.
     */
    private final String baseUrl = UrlConstants.HOST_SITE_HTTPS;
    private final int connectTimeout = 15;
    private final int readTimeout = 30;
    private final int writeTimeout = 30;

    public String getBaseUrl() {
        return baseUrl;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public int getWriteTimeout() {
        return writeTimeout;
    }
}
