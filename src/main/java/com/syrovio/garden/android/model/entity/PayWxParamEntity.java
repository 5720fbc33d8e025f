/*
 * Carries the signed prepay strings unchanged from the order answer to the pay request.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * The prepay fields the server signs for a WeChat payment, copied one by one into the WeChat pay
 * request (packageName goes to its packageValue).
 */
@Getter
@Setter
public class PayWxParamEntity implements Serializable {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * A Java field can't be named package, a reserved word, so this value sits under packageName.
     */
    private String packageName;
    private String sign;
}
