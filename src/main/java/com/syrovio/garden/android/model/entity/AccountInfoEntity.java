/*
 * Serializable holder, with Lombok getters and setters, of the bound phone and the WeChat and QQ
 * binding flags.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * Bindings of the signed-in account: the bound phone, and whether WeChat and QQ are bound. The
 * two flags are text; the account screens treat exactly "true" as bound.
 */
@Getter
@Setter
public class AccountInfoEntity implements Serializable {
    private String phone;
    private String wechat;
    private String qq;
}
