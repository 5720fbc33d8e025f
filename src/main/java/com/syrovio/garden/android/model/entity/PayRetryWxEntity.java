/*
 * Wraps one PayWxParamEntity in a body field, which is null until setBody is called.
 */
package com.syrovio.garden.android.model.entity;

public class PayRetryWxEntity {

    private PayWxParamEntity body;

    public PayWxParamEntity getBody() {
        return body;
    }

    public void setBody(PayWxParamEntity body) {
        this.body = body;
    }
}
