/*
 * Holds the single image address that one row displays; null until set.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * One image row of the image list screen, given by its address.
 */
@Getter
@Setter
public class ImageListEntity implements Serializable {
    private String url;
}
