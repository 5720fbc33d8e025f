/*
 * Immutable event object that carries a single payment status code.
 */
package com.syrovio.garden.android.model.entity;

/**
 * EventBus event carrying the outcome of a WeChat payment to the paying screen: 0 paid, -1 error,
 * -2 cancelled by the user.
 */
public class ReturnWxPayResult {

    private final int status;

    /**
     * Accepts any int; nothing checks that it is one of the three codes.
     */
    public ReturnWxPayResult(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
