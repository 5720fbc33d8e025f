/*
 * Stand-in for Huawei HMS Core's ApiException (not served by any registry).
 */
package com.huawei.hms.common;

/**
 * This stub holds only a message. HMS Core's ApiException is built from a Status and gives
 * getStatusCode().
 */
public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
