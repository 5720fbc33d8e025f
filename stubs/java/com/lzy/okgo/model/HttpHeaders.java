/*
 * Stand-in for OkGo 3.x's HttpHeaders (com.lzy.net:okgo, not served by any registry): the
 * headers a request will send, one value per name.
 */
package com.lzy.okgo.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class HttpHeaders {
    private final Map<String, String> headers = new LinkedHashMap<>();

    /** Sets the header, replacing an earlier value of the same name. */
    public void put(String name, String value) {
        headers.put(name, value);
    }

    public Set<String> getNames() {
        return Collections.unmodifiableSet(headers.keySet());
    }

    /** The value of the header, or null. */
    public String get(String name) {
        return headers.get(name);
    }
}
