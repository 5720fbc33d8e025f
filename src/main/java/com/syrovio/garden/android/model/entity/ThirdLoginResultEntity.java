/*
 * Holds the profile and token fields of a WeChat or QQ sign-in, all as plain strings.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * What a WeChat or QQ authorisation returned, copied key by key from the sign-in answer map.
 * Serializable because it is handed to the binding screen in an Intent. The field names follow the
 * map keys, so both accessToken and access_token are kept.
 */
@Getter
@Setter
public class ThirdLoginResultEntity implements Serializable {
    private String unionid;
    /**
     * Lombok keeps the underscores in accessor names, giving getScreen_name, getProfile_image_url,
     * getAccess_token and getExpires_in.
     */
    private String screen_name;
    private String city;
    private String accessToken;
    private String gender;
    private String province;
    private String openid;
    private String profile_image_url;
    private String country;
    private String access_token;
    private String iconurl;
    private String name;
    private String uid;
    /**
     * expiration and expires_in stay strings; nothing here parses or compares them.
     */
    private String expiration;
    private String language;
    private String expires_in;
}
