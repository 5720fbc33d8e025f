/*
 * Pairs an int order id with a structured PayWxParamEntity, where PayAliEntity holds its parameter
 * as plain text instead.
 */
package com.syrovio.garden.android.model.entity;

public class PayWxEntity {

    /**
     * Reads 0 until set.
     */
    private int orderId;
    private PayWxParamEntity payParam;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public PayWxParamEntity getPayParam() {
        return payParam;
    }

    public void setPayParam(PayWxParamEntity payParam) {
        this.payParam = payParam;
    }
}
