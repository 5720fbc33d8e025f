package com.syrovio.garden.android.model.entity;

/**
 * The WeChat prepay fields under the name the older course screens use; the same shape as
 * PayWxParamEntity.
 */
public class WxPayEntity extends PayWxParamEntity {
}
