/*
 * Stand-in for OkGo 3.x's CacheMode (com.lzy.net:okgo, not served by any registry). The stand-in
 * keeps no response cache, so FIRST_CACHE_THEN_REQUEST finds nothing cached and only requests.
 */
package com.lzy.okgo.cache;

public enum CacheMode {
    /**
     * This is the only constant here. OkGo's CacheMode also has NO_CACHE, DEFAULT and other modes.
     */
    FIRST_CACHE_THEN_REQUEST
}
