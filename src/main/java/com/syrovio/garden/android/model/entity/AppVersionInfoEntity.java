/*
 * Serializable holder of the newest version name and its package address, with Lombok-generated
 * getters and setters.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * Latest published app version: the version name (e.g. "1.2.3", compared digit by digit with the
 * installed versionName) and the address the new package is downloaded from.
 */
@Getter
@Setter
public class AppVersionInfoEntity implements Serializable {
    private String version;
    private String downloadUrl;
}
