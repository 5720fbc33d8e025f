/*
 * Pairs a failed request's user-facing message with its cause; getMessage returns the same text,
 * which is also readable as a public field.
 */
package com.jalletia.devring.http.support.throwable;

/**
 * A failed request: {@link #message} tells the user why, the cause holds what went wrong.
 */
public class HttpThrowable extends Exception {

    public final String message;

    public HttpThrowable(String message, Throwable cause) {
        super(message, cause);
        this.message = message;
    }
}
