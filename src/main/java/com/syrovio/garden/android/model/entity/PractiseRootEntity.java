/*
 * Names one practice tab by its code and label.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * A top-level practice catalog (one tab): its code, sent back as parentCatalogCode, and label.
 */
@Getter
@Setter
public class PractiseRootEntity implements Serializable {
    /**
     * Kept as a String, unlike the int code of PractiseNodeEntity.
     */
    private String catalogCode;
    private String catalogLabel;
}
