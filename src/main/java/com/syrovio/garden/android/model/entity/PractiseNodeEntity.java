/*
 * Describes one child catalog of a practice tab.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * A practice catalog node: its code and label, and how many sub-catalogs it has (0 means its
 * items are listed directly).
 */
@Getter
@Setter
public class PractiseNodeEntity implements Serializable {
    /**
     * An int here, unlike the String code of PractiseRootEntity.
     */
    private int catalogCode;
    private String catalogLabel;
    /**
     * A count the answer leaves out reads 0, the value that means the items are listed directly.
     */
    private int subSize;
}
